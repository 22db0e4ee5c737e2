/*
 * Shows two swipeable tabs, each backed by its own CaseEntrustmentMyFragment, under a title bar
 * whose back button closes the activity. initData builds everything through initCommonNavigator.
 * That method creates one fragment per entry in magicTitle, passes that title string as the
 * fragment's "type" argument, and then installs a MagicIndicator navigator whose tab views and
 * underline come from an anonymous CommonNavigatorAdapter. magicTitle alone sets the page count,
 * the tab count and the tab text, so pager and indicator line up only while the list keeps its
 * setup contents.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalInvoicegmBinding
import com.zennedor.lawyergiant.fragment.personal.CaseEntrustmentMyFragment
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

class CaseEntrustmentMyActivity : BaseActivity<ActivityLayoutPersonalInvoicegmBinding>() {

    /**
     * Index i of this list is both the label of tab i and the "type" given to page i, so its size
     * is the number of pages.
     */
    private var magicTitle= arrayListOf("正在受理", "已完成")

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_invoicegm
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.titleBar.setTitle("案件咨询")
    }

    override fun initData() {
        initCommonNavigator()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    private fun initCommonNavigator() {
        // Fragments are added in the same order as magicTitle, so page i and tab i always refer to
        // the same entry; each fragment receives its tab's title string under the key "type".
        val fragments: MutableList<Fragment> = arrayListOf()
        magicTitle.forEach {
            val fragment = CaseEntrustmentMyFragment()
            val bundle = Bundle()
            bundle.putString("type", it)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        //初始化viewpager的适配器
        val adapter = CommonViewPagerAdapter(supportFragmentManager, fragments)
        viewBinding.viewPager.adapter = adapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Reports one tab per title; the empty branch returns the same 0 that size would,
                // and the two titles give a count of 2.
                return if (magicTitle.isEmpty()) {
                    0
                } else magicTitle.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                //设置tab标题字体颜色
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                //设置tab标题选中的字体颜色
                simplePagerTitleView.selectedColor = Color.parseColor("#222222")
                //设置title 字符串
                simplePagerTitleView.text = magicTitle[index]
                simplePagerTitleView.textSize = 18f
                //点击
                simplePagerTitleView.setOnClickListener { viewBinding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            //下方的游标
            override fun getIndicator(context: Context): IPagerIndicator {
                // Builds the single underline shared by all tabs; in MODE_EXACTLY it is drawn at
                // the fixed lineWidth set below rather than at the title's text width, and the dp
                // values are converted to pixels for the current screen.
                val indicator = LinePagerIndicator(context)
                //指示器的样式
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                //设置指示器class的圆角度数
                indicator.roundRadius = DisplayUtil.dip2px(this@CaseEntrustmentMyActivity, 2f).toFloat()
                //设置指示器class宽度
                indicator.lineWidth = DisplayUtil.dip2px(this@CaseEntrustmentMyActivity, 22f).toFloat()
                //设置下方指示器的色值
                indicator.setColors(ContextCompat.getColor(this@CaseEntrustmentMyActivity, R.color.theme))
                return indicator
            }
        }
        // With adjust mode off, each title keeps its own width instead of being stretched to split
        // the bar evenly.
        commonNavigator.isAdjustMode = false
        viewBinding.magicIndicator.navigator = commonNavigator
        // Called after both the pager adapter and the navigator are set, so swiping pages moves
        // the selected tab and the underline.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }
}
