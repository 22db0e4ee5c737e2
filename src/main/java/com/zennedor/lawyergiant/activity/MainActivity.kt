/*
 * Builds the tab shell on one RadioGroup. The checked button maps through tabIds to an index, and
 * showTab hides every fragment made so far, creates the indexed one on first use and shows it in
 * one immediate transaction. The EventBus registration lasts from initData to onDestroy. During
 * that time onMessageEvent can switch tabs by checking a button, which runs through the same
 * listener.
 */
package com.zennedor.lawyergiant.activity

import android.text.TextUtils
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.fragment.HomeFragment
import com.zennedor.lawyergiant.fragment.NewsFragment
import com.zennedor.lawyergiant.fragment.PersonalFragment
import com.zennedor.lawyergiant.fragment.VipFragment
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The four-tab shell: home, messages, VIP and me. A tab's fragment is made when it is first
 * shown and kept; the others are hidden. The unread count of system notices is fetched whenever
 * this screen shows and posted (sticky "cmd_news") for the messages tab's badge; "cmd_dqtx" (a plan
 * about to expire) opens the VIP tab.
 */
class MainActivity : BaseActivity<ViewBinding>() {
    /**
     * Their order is the fragment index and matches the cases in createTab.
     */
    private val tabIds = intArrayOf(R.id.tabHome, R.id.tabNews, R.id.tabVip, R.id.tabPersonal)
    /**
     * Each slot stays null until its tab is first shown.
     */
    private val fragments = arrayOfNulls<Fragment>(tabIds.size)

    override fun findViewByLayout(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        setImmerseLayout(true)
    }

    override fun initData() {
        findViewById<RadioGroup>(R.id.rgTabs)!!.check(R.id.tabHome)
        // Also shown directly, since the check may run before the listener is attached; calling it
        // twice for the same tab only shows the kept fragment again.
        showTab(0)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Without a stored token, no unread count is requested.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {
            return
        }
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUnreadNum(), object : MyObserver<String?>() {
            override fun onSuccess(data: String?) {
                // Sticky, so the messages tab still gets the last count when it is created later.
                EventBus.getDefault().postSticky(MessageEvent("cmd_news", data))
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
            }
        })
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event?.action == "cmd_dqtx") {
            findViewById<RadioGroup>(R.id.rgTabs)!!.check(R.id.tabVip)
        }
    }

    override fun addListener() {
        // indexOf gives the slot of the checked button; for example, tabVip gives 2.
        findViewById<RadioGroup>(R.id.rgTabs)!!.setOnCheckedChangeListener { _, checkedId ->
            showTab(tabIds.indexOf(checkedId))
        }
    }

    /** The fragment of each tab. */
    private fun createTab(index: Int): Fragment? {
        return when (index) {
            0 -> HomeFragment()
            1 -> NewsFragment()
            2 -> VipFragment()
            3 -> PersonalFragment()
            else -> null
        }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every fragment made so far, the target included, before one is shown.
        fragments.forEach { fragment -> fragment?.let { transaction.hide(it) } }
        var fragment = fragments[index]
        if (fragment == null) {
            fragment = createTab(index)
            fragments[index] = fragment
            // Added only once, under the tag "tab" plus its index; after that it is only hidden
            // and shown.
            fragment?.let { transaction.add(R.id.container, it, "tab$index") }
        }
        fragment?.let { transaction.show(it) }
        // Commits at once so a quick next switch sees this state, and it still runs after the
        // state has been saved.
        transaction.commitNowAllowingStateLoss()
    }
}
