/*
 * Shows the user's video consultations under three tabs, each a VideoConsultationFragment that
 * receives its tab title as the "type" argument. initCommonNavigator first builds the fragments
 * and the pager adapter. It then builds a MagicIndicator navigator whose titles and count come
 * from the same magicTitle list. Finally it binds indicator and pager so that swipes and title
 * taps stay in sync.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalInvoicegmBinding
import com.zennedor.lawyergiant.fragment.personal.VideoConsultationFragment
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

class VideoConsultationMyActivity : BaseActivity<ActivityLayoutPersonalInvoicegmBinding>() {

    /**
     * Tab titles; their order sets the page order, and each string doubles as its fragment's
     * "type" argument, so editing one changes what that fragment receives.
     */
    private val magicTitle = arrayListOf("正在预约", "受理中", "已完成")

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        viewBinding.titleBar.setTitle("视频咨询")
    }

    override fun initData() {
        initCommonNavigator()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    private fun initCommonNavigator() {
        val mFragments = arrayListOf<Fragment>()
        for (magic in magicTitle) {
            val fragment = VideoConsultationFragment()
            val bundle = Bundle()
            // The fragment gets the title text itself, not an index.
            bundle.putString("type", magic)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }

        // One fragment per title is created up front, so pager index i always matches
        // magicTitle[i].
        val mAdapter: CommonViewPagerAdapter = CommonViewPagerAdapter(supportFragmentManager, mFragments)
        viewBinding.viewPager.adapter = mAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView: ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                scaleTransitionPagerTitleView.normalColor = Color.parseColor("#666666")
                scaleTransitionPagerTitleView.selectedColor = Color.parseColor("#222222")
                scaleTransitionPagerTitleView.text = magicTitle[index]
                scaleTransitionPagerTitleView.textSize = 18F
                // Tapping a title moves the pager; the other direction comes from
                // ViewPagerHelper.bind below.
                scaleTransitionPagerTitleView.setOnClickListener {
                    viewBinding.viewPager.currentItem = index
                }
                return scaleTransitionPagerTitleView
            }

            override fun getCount(): Int {
                // Both branches give the list size, so an empty list yields 0 tabs.
                return if (magicTitle.isEmpty()) 0 else magicTitle.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at lineWidth, 22dp converted to pixels, instead
                // of at the title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.roundRadius = DisplayUtil.dip2px(this@VideoConsultationMyActivity, 2f).toFloat()
                linePagerIndicator.lineWidth = DisplayUtil.dip2px(this@VideoConsultationMyActivity, 22f).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@VideoConsultationMyActivity, R.color.theme))
                return linePagerIndicator
            }
        }
        // With adjust mode off, titles keep their own widths rather than splitting the bar
        // equally.
        commonNavigator.isAdjustMode = false
        viewBinding.magicIndicator.navigator = commonNavigator
        // Forwards pager scroll and page changes to the indicator so it follows swipes.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_invoicegm
    }
}
