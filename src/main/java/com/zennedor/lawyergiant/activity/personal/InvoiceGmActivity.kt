/*
 * Builds a four-tab invoice screen in which each title in magicTitle gets its own
 * InvoiceGmFragment and a MagicIndicator tab strip stays in step with the ViewPager holding those
 * fragments. The same list drives the page count, the tab labels and the fragment arguments, so
 * tab index i always matches page i.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalInvoicegmBinding
import com.zennedor.lawyergiant.fragment.personal.InvoiceGmFragment
import com.zennedor.lawyergiant.view.ScaleTransitionPagerTitleView
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonViewPagerAdapter
import com.common.myapplibrary.utils.DisplayUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class InvoiceGmActivity : BaseActivity<ActivityLayoutPersonalInvoicegmBinding?>() {
    /**
     * Order matters: one index picks the tab label, the fragment's "type" argument and the pager
     * page, so adding a title adds a matching page.
     */
    private val magicTitle = arrayListOf("未开票", "开票中", "已开票", "已驳回")
    override fun initView() {
        setImmerseLayout(viewBinding!!.titleBar.layout_title, true)
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_invoicegm
    }

    override fun initData() {
        initCommonNavigator()
    }

    override fun addListener() {
        viewBinding!!.titleBar.setLeftLayoutClickListener { finish() }
    }


    private fun initCommonNavigator() {
        val fragments: MutableList<Fragment?> = ArrayList<Fragment?>()
        for (item in magicTitle) {
            val bundle = Bundle()
            // The fragment receives the title string itself as its type, so renaming a tab also
            // changes the value the fragment gets.
            bundle.putString("type", item)
            val fragment = InvoiceGmFragment()
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        // Fragments are added in title order, which keeps the adapter's pages aligned with the
        // indicator's indices.
        val adapter = CommonViewPagerAdapter(supportFragmentManager, fragments)
        viewBinding!!.viewPager.adapter = adapter
        //CommonNavigator 的 setAdjustMode(true)时即是 宽度等分
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            //设置标题
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#222222")
                simplePagerTitleView.text = magicTitle[index]
                simplePagerTitleView.textSize = 18f
                // Tapping a tab moves the pager to that index; ViewPagerHelper.bind below moves
                // the indicator when the pager is swiped.
                simplePagerTitleView.setOnClickListener {
                    viewBinding!!.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                // Both branches yield the list size, so an empty list gives 0 and the current list
                // gives 4.
                return if (magicTitle.isEmpty()) 0 else magicTitle.size
            }

            //设置底部线
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth set below (22dp converted to
                // pixels) rather than at the title's width, with 2dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.roundRadius = DisplayUtil.dip2px(this@InvoiceGmActivity, 2f).toFloat()
                indicator.lineWidth = DisplayUtil.dip2px(this@InvoiceGmActivity, 22f).toFloat()
                indicator.setColors(ContextCompat.getColor(this@InvoiceGmActivity, R.color.theme))
                return indicator
            }
        })
        commonNavigator.isAdjustMode = true
        viewBinding!!.magicIndicator.setNavigator(commonNavigator)
        //绑定viewpager的联动效果
        ViewPagerHelper.bind(viewBinding!!.magicIndicator, viewBinding!!.viewPager)
        // With four pages, a limit of four keeps every page within range of the current one, so no
        // page is torn down when switching tabs.
        viewBinding!!.viewPager.offscreenPageLimit = magicTitle.size
    }
}
