/*
 * Shows a VIP screen made of two parts: a two-column list of VIP editions fetched from the server,
 * and a WebView that renders an explanatory document fetched by a separate code lookup. initData
 * sets up the grid and its adapter, then sends both requests. Pull-to-refresh sends both requests
 * again. Only the edition request closes the refresh indicator. Each list cell is styled from its
 * position, cycling through four name colours and four card backgrounds, and tapping a cell opens
 * the package screen with that position in a bundle.
 */
package com.zennedor.lawyergiant.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.vip.VipSetmealActivity
import com.zennedor.lawyergiant.databinding.FragmentLayoutNavVipBinding
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.entity.VipEditionEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.ViewHeightUtil
import com.common.myapplibrary.utils.WebViewUtil
import com.scwang.smart.refresh.header.MaterialHeader

class VipFragment:BaseFrament<FragmentLayoutNavVipBinding>() {
    /**
     * Assigned in initData before getVipEdition is first called, because that request's onSuccess
     * writes the fetched list into it.
     */
    lateinit var adapter:ListAdapter

    override fun initView() {
        setImmerseLayout(false)
        refreshLayout()
    }

    override fun initData() {
        // Two vertical columns, so the cells are laid out in a staggered two-column grid.
        getViewBinding().rcVipList.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        adapter = ListAdapter()
        getViewBinding().rcVipList.adapter = adapter
        getVipEdition()
        getSysCode()
    }

    override fun addListener() {
        // Refreshing reloads both the edition list and the document, but only getVipEdition's
        // callbacks close the refresh header.
        getViewBinding().refreshLayout.setOnRefreshListener {
            getVipEdition()
            getSysCode()
        }
    }

    /**
     * A fragment that is shown or hidden through a transaction gets this callback instead of being
     * recreated, so the immersive layout setting is applied again whenever the fragment becomes
     * visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setImmerseLayout(false)
        }
    }

    /**
     * 配置刷新头部
     */
    private fun refreshLayout() {
        val header = MaterialHeader(requireActivity())
        getViewBinding().refreshLayout.setRefreshHeader(header)
        // A transparent colour and zero alpha make the WebView transparent so the page background
        // shows through.
        getViewBinding().webView.setBackgroundColor(Color.TRANSPARENT)
        getViewBinding().webView.background.setAlpha(0)
    }

    /**
     * 获取vip版本信息
     */
    private fun getVipEdition(){
        HttpRequest.send(requireActivity(),RetrofitUtils.getApiServer().getVipEdition(),object:MyObserver<MutableList<VipEditionEntity>>(requireActivity()){
            override fun onSuccess(data: MutableList<VipEditionEntity>?) {
                // The refresh header is closed before the data is checked, so a null body still
                // stops the spinner.
                closeRefresh(getViewBinding().refreshLayout)
                data?.let {
                    adapter.setData(it)
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                // The refresh header is also closed on failure; otherwise a failed refresh would
                // leave the header spinning.
                closeRefresh(getViewBinding().refreshLayout)
                ToastUtils.showToast(errorMsg)
            }

        })
    }

    /**
     * 获取说明文档
     */
    private fun getSysCode(){
        val map = HashMap<String, String>()
        // The id openBenefits selects which system code entry the server returns; that entry's
        // codeValue is what the WebView displays.
        map.put("id", "openBenefits")
        HttpRequest.send(requireActivity(),RetrofitUtils.getApiServer().getSysCode(map),object:MyObserver<SysCodeEntity>(){
            override fun onSuccess(data: SysCodeEntity?) {
                data?.let {
                    // A null codeValue falls back to an empty string, so the WebView loads empty
                    // content instead of receiving null.
                    WebViewUtil.getInstance(getViewBinding().webView,null).initData(it.codeValue?:"")
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }
    inner class ListAdapter:CommonRecyclerAdapter<VipEditionEntity>(requireActivity(),R.layout.item_layout_viptype){
        /**
         * colors and cards are indexed by position modulo 4, so styles repeat every four items.
         * For example, position 5 uses index 1: colour #C679FF and card two.
         */
        var colors = arrayListOf("#4477FE","#C679FF","#26CAA5","#7B61FF")
        var cards = arrayListOf(R.drawable.img_vip_card_one,R.drawable.img_vip_card_two,R.drawable.img_vip_card_three,R.drawable.img_vip_card_four)
        override fun convert(holder: CommonRecyclerHolder?, bean: VipEditionEntity?) {
            val layout = holder?.getView(R.id.layout) as LinearLayout?
            val layoutCard = holder?.getView(R.id.layoutCard) as LinearLayout?
            val layoutCardMoney = holder?.getView(R.id.layoutCardMoney) as LinearLayout?
            val tvMoney = holder?.getView(R.id.tvMoney) as TextView?
            val tvName = holder?.getView(R.id.tvName) as TextView?
            ViewHeightUtil.setViewSize(requireActivity(),layoutCard,30,2,172,219)
            ViewHeightUtil.setViewSize(requireActivity(),layoutCardMoney,125,2,125,78)
            bean?.let {
                tvName?.text = it.name
                val builder: SpannableStringBuilder = StringUtils.changePartTextSize(
                    requireActivity(), "￥", 11, 0, 1
                )
                // The price is formatted with two decimals between the ￥ prefix and the 起 suffix.
                // A minPrice of 99.5 gives ￥99.50起, and a null minPrice gives ￥0.00起.
                builder.append(String.format("%.2f", it.minPrice?.toFloat()?:0f))
                builder.append(StringUtils.changePartTextSize(requireActivity(), "起", 11, 0, 1))
                tvMoney?.text = builder
                val px = DisplayUtil.dip2px(requireActivity(), 30f)
                // Only the first item gets 30dp of top padding. The else branch resets the padding
                // because holders are recycled, and a reused holder would otherwise keep the first
                // item's padding.
                if (holder?.listPosition == 0){
                    layout?.setPadding(0,px,0,0)
                }else{
                    layout?.setPadding(0,0,0,0)
                }
                layoutCardMoney?.setBackgroundResource(cards[(holder?.listPosition?:0)%4])
                tvName?.setTextColor(Color.parseColor(colors[(holder?.listPosition?:0)%4]))
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // The position is stored under the key exactly as spelled, so
                        // VipSetmealActivity has to read the same key to get it.
                        bundle.putInt("postion",holder?.listPosition?:0)
                        mystartActivity(VipSetmealActivity::class.java,bundle)
                    }
                })
            }
        }
    }

    /**
     * Supplies the layout resource that the base class inflates for this fragment's binding.
     */
    override fun findViewByLayout(): Int = R.layout.fragment_layout_nav_vip
}
