package com.zennedor.lawyergiant.activity

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.fragment.HomeFragment
import com.zennedor.lawyergiant.fragment.PersonalFragment
import com.zennedor.lawyergiant.fragment.VipFragment
import com.common.myapplibrary.BaseActivity

/**
 * The four-tab shell: home, messages, VIP and me. A tab's fragment is made when it is first
 * shown and kept; the others are hidden.
 */
class MainActivity : BaseActivity<ViewBinding>() {
    private val tabIds = intArrayOf(R.id.tabHome, R.id.tabNews, R.id.tabVip, R.id.tabPersonal)
    private val fragments = arrayOfNulls<Fragment>(tabIds.size)

    override fun findViewByLayout(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        setImmerseLayout(true)
    }

    override fun initData() {
        findViewById<RadioGroup>(R.id.rgTabs)!!.check(R.id.tabHome)
        showTab(0)
    }

    override fun addListener() {
        findViewById<RadioGroup>(R.id.rgTabs)!!.setOnCheckedChangeListener { _, checkedId ->
            showTab(tabIds.indexOf(checkedId))
        }
    }

    /** The fragment of each tab; a tab whose screen is not part of the app yet shows nothing. */
    private fun createTab(index: Int): Fragment? {
        return when (index) {
            0 -> HomeFragment()
            2 -> VipFragment()
            3 -> PersonalFragment()
            else -> null
        }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { fragment -> fragment?.let { transaction.hide(it) } }
        var fragment = fragments[index]
        if (fragment == null) {
            fragment = createTab(index)
            fragments[index] = fragment
            fragment?.let { transaction.add(R.id.container, it, "tab$index") }
        }
        fragment?.let { transaction.show(it) }
        transaction.commitNowAllowingStateLoss()
    }
}
