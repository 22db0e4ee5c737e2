/*
 * Shows billing details as two swipeable tabs, one per fragment: company first, personal second.
 * initData builds the ViewPager adapter from the fragment list. It then builds a CommonNavigator
 * whose adapter makes one title view per entry in magicTitle, plus a single line indicator.
 * ViewPagerHelper.bind links the indicator to the pager, so swipes and title taps stay in step.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalBillingInformationBinding
import com.zennedor.lawyergiant.fragment.personal.InvoiceCompanyFragment
import com.zennedor.lawyergiant.fragment.personal.InvoicePersonalFragment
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

/**
 * 开票信息页面
 */
class BillingInformationActivity : BaseActivity<ActivityLayoutPersonalBillingInformationBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_billing_information
    }

    override fun initData() {
        initCommonNavigator()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener{finish()}
    }


    /**
     * Order and count must match the fragments list in initCommonNavigator. The same index picks
     * both the tab title and the pager page.
     */
    private val magicTitle = arrayListOf("企业单位","个人")
    //初始化磁性导航
    private fun initCommonNavigator() {
        val fragments = ArrayList<Fragment>()
        fragments.add(InvoiceCompanyFragment())
        fragments.add(InvoicePersonalFragment())

        val mAdapter = CommonViewPagerAdapter(supportFragmentManager, fragments)
        viewBinding.viewPager.adapter = mAdapter


        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Called once per index. A tap on the title moves the pager to that index, and the
                // bound indicator follows.
                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                // Grey for unselected titles, darker grey for the title of the current page.
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#222222")
                simplePagerTitleView.text = magicTitle[index]
                simplePagerTitleView.textSize = 18f

                simplePagerTitleView.setOnClickListener {
                    viewBinding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return if (magicTitle.isEmpty()){
                    0
                }else(
                        magicTitle.size
                        )
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth instead of matching the
                // title's width.
                indicator.mode =  LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius =  DisplayUtil.dip2px(this@BillingInformationActivity, 2f).toFloat()
                // Converts dp to pixels for the screen, e.g. 22dp on a density-2 screen gives
                // 44px.
                indicator.lineWidth = DisplayUtil.dip2px(this@BillingInformationActivity, 22f).toFloat()
                indicator.setColors(ContextCompat.getColor(this@BillingInformationActivity, R.color.theme))
                return indicator
            }
        }

        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the bar.
        commonNavigator.isAdjustMode = false
        viewBinding.magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and page-change events to the indicator. Without it, the
        // indicator would not follow swipes.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)

    }
}
