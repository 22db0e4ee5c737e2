/*
 * Shows the user's orders as swipeable tabs. Each title in magicTitle gets one OrderFragment,
 * which receives that title as its "type" argument, and all of them are paged by a ViewPager
 * through CommonViewPagerAdapter. A MagicIndicator CommonNavigator draws the same titles as
 * scaling tab views with a line under the selected tab. ViewPagerHelper.bind then keeps the
 * selected tab and the pager position in step. The base class drives setup through initView,
 * initData and addListener, and gets the layout from findViewByLayout.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalOrderBinding
import com.zennedor.lawyergiant.fragment.personal.OrderFragment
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

class OrderListActivity : BaseActivity<ActivityLayoutPersonalOrderBinding>() {
    /**
     * The order of this list sets both the page order and the tab order. Fragments and tab views
     * are each looked up by position in it, so adding a title adds both a page and a tab.
     */
    private val magicTitle = arrayListOf("待付款", "待审核", "待使用", "服务中", "已完成")

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)

    }

    override fun initData() {
        initCommonNavigator()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    private fun initCommonNavigator() {
        val list = ArrayList<Fragment>()
        magicTitle.forEach {
            val fragment=OrderFragment()
            val bundle=Bundle()
            // The fragment gets the displayed title itself as "type", so renaming a title also
            // changes the value each fragment receives.
            bundle.putString("type",it)
            fragment.arguments=bundle
            list.add(fragment)
        }

        val adapter = CommonViewPagerAdapter(supportFragmentManager, list)
        viewBinding.viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#666666")
                titleView.selectedColor = Color.parseColor("#222222")
                titleView.text = magicTitle[index]
                titleView.textSize = 17f
                titleView.setPadding(0, 5, 0, 5)
                titleView.setOnClickListener {
                    // The tab index equals the page index because pages and tabs are both built
                    // from magicTitle in the same order.
                    viewBinding.viewPager.currentItem = index
                }
                return titleView
            }

            override fun getCount(): Int {
                return if (magicTitle.isEmpty()) 0 else magicTitle.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY with lineWidth keeps the underline a fixed 22dp wide, converted to
                // pixels by dip2px, whatever the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = DisplayUtil.dip2px(this@OrderListActivity, 2f).toFloat()
                indicator.lineWidth = DisplayUtil.dip2px(this@OrderListActivity, 22f).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(this@OrderListActivity, R.color.theme)
                )
                return indicator
            }
        }
        // Adjust mode spreads the five tabs evenly across the width instead of making the strip
        // scroll.
        commonNavigator.isAdjustMode = true
        viewBinding.magicIndicator.navigator = commonNavigator
        // Binding forwards pager scroll and selection events to the indicator. Without it, the
        // highlighted tab would not follow swipes.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_order
    }
}
