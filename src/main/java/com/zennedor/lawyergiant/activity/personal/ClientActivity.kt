/*
 * Lists clients in two tabs, each a ClientFragment, and adds counts fetched from the server to the
 * tab titles. initData first builds the pager and MagicIndicator through initCommonNavigator, then
 * calls getClientNum. That order matters because the response handler rewrites magicTitle and
 * refreshes commonNavigator's adapter, and commonNavigator is a lateinit property assigned only
 * during setup. magicTitle is shared by the fragment loop, the navigator adapter and the count
 * update, so tab labels and pages stay tied by index.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalClientBinding
import com.zennedor.lawyergiant.fragment.personal.ClientFragment
import com.zennedor.lawyergiant.entity.ClientNumEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.view.ScaleTransitionPagerTitleView
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonViewPagerAdapter
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.ToastUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ClientActivity : BaseActivity<ActivityLayoutPersonalClientBinding>() {

    /**
     * getClientNum overwrites indices 0 and 1, so the list has to keep at least two entries.
     */
    var magicTitle= arrayListOf("未成交", "已成交")

    /**
     * Assigned in initCommonNavigator; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonNavigator:CommonNavigator

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_client
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
    }

    override fun initData() {
        initCommonNavigator()
        getClientNum()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    private fun initCommonNavigator() {
        val fragments: MutableList<Fragment> = arrayListOf()
        magicTitle.forEach {
            val fragment = ClientFragment()
            val bundle = Bundle()
            // Each fragment stores the title as it is at creation; the later count update replaces
            // list entries, not this stored string, so fragments keep the plain title without a
            // count.
            bundle.putString("type", it)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        //初始化viewpager的适配器
        val adapter = CommonViewPagerAdapter(supportFragmentManager, fragments)
        viewBinding.viewPager.adapter = adapter

        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // One tab per title, so this returns 2 both before and after the counts arrive.
            override fun getCount(): Int {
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
                // One underline shared by all tabs, drawn at the fixed lineWidth because of
                // MODE_EXACTLY, with dp values converted to pixels for the current screen.
                val indicator = LinePagerIndicator(context)
                //指示器的样式
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                //设置指示器class的圆角度数
                indicator.roundRadius = DisplayUtil.dip2px(this@ClientActivity, 2f).toFloat()
                //设置指示器class宽度
                indicator.lineWidth = DisplayUtil.dip2px(this@ClientActivity, 22f).toFloat()
                //设置下方指示器的色值
                indicator.setColors(ContextCompat.getColor(this@ClientActivity, R.color.theme))
                return indicator
            }
        }
        // Titles keep their own widths; this matters here because counts make them longer after
        // the response.
        commonNavigator.isAdjustMode = false
        viewBinding.magicIndicator.navigator = commonNavigator
        // Swiping pages moves the selected tab and underline, while the click listener above moves
        // the pager, keeping both directions in step.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    private fun getClientNum() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getClientNum(),object :MyObserver<ClientNumEntity>(this@ClientActivity){
            override fun onSuccess(data: ClientNumEntity?) {
                data?.let {
                    // A notClinchNum of 5 makes the first title 未成交(5); a missing count falls back
                    // to (0), and the second title is built the same way from alreadyClinchNum.
                    magicTitle[0]="未成交("+ (it.notClinchNum?:"0")+")"
                    magicTitle[1]="已成交("+ (it.alreadyClinchNum?:"0")+")"
                    // Changing the list alone does not redraw the tabs; notifying the adapter
                    // makes the navigator ask getCount and getTitleView again, so the new text
                    // appears.
                    commonNavigator?.adapter?.notifyDataSetChanged()
                }
            }
            // On failure, the tabs keep their titles without counts and a toast shows the message.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }
}
