/*
 * Shows a paged list of contract templates that can be filtered, and opens a detail screen for the
 * tapped item. initData builds the filter popup and the adapter, then requests the filter
 * constants and the first page. addListener wires back, filter, pull-to-refresh, load-more and the
 * popup's filter callback. Every list request goes through getContractList, which reads the shared
 * pageNum, typeIds and sectorIds fields. addListener uses popupScreen, which initData creates, so
 * it must not run before initData.
 */
package com.zennedor.lawyergiant.activity.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.entity.ContractEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.popup.PopupScreen
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.OnNotifyListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * 合同模版列表
 */
class ContractListActivity : BaseActivity<ActivityLayoutListBinding>() {
    /**
     * Current page, starting at 1; getContractList moves it and the failure path rolls it back,
     * and every request asks for pageSize items.
     */
    private var pageNum:Int=1
    private var pageSize:Int=20
    /**
     * Comma-free filter values as handed over by the popup; they start empty and go out unchanged
     * on every list request, load-more included, so later pages keep the active filter.
     */
    private var typeIds:String=""
    private var sectorIds:String=""
    lateinit var popupScreen: PopupScreen
    lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(getViewBinding().titleBar.layout_title, true)

        getViewBinding().titleBar.setTitle("合同下载")
        getViewBinding().titleBar.setRightLayoutVisibility2(View.VISIBLE)
        getViewBinding().titleBar.setRightTxt("筛选")
        getViewBinding().titleBar.getTextView().setTextColor(Color.parseColor("#2969FA"))
    }

    override fun initData() {
        popupScreen= PopupScreen(this)

        adapter= ListAdapter()
        getViewBinding().layout.list.adapter=adapter

        getConstantList()
        getContractList(false)
    }

    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener { finish() }
        getViewBinding().titleBar.setRightLayoutClickListener2 { popupScreen.showPopupWindow() }
        getViewBinding().layout.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {getContractList(false)}
            override fun onLoadMore(refreshLayout: RefreshLayout) {getContractList(true)}
        })
        popupScreen.setOnScreenListener(object : PopupScreen.OnScreenListener {
            // Store the chosen filters before reloading, because getContractList reads the fields
            // rather than taking parameters; the reload restarts at page 1.
            override fun onScreen(sectorIds: String, typeIds: String) {
                this@ContractListActivity.typeIds=typeIds
                this@ContractListActivity.sectorIds=sectorIds
                getContractList(false)
            }
        })
    }


    /**获取合同列表*/
    private fun getContractList(isLoad:Boolean) {
        // Load-more advances to the next page and every other call restarts at page 1, so two
        // load-mores after a refresh request page 3; a failed load-more steps back, so the next
        // one asks for the same page again.
        if (isLoad)pageNum++ else pageNum=1
        val map = hashMapOf<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["typeIds"] = typeIds
        map["sectorIds"] = sectorIds
        HttpRequest.send(this,RetrofitUtils.getApiServer().getContractList(map),object : MyObserver<PageBean<ContractEntity>>(this){
            override fun onSuccess(data: PageBean<ContractEntity>) {
                // Switching to the content state first clears any earlier empty state, and the
                // empty state is only shown again if the merged adapter data is still empty.
                getViewBinding().layout.multiStateContainer.show(SuccessState::class.java,true,OnNotifyListener{})
                closeRefresh(getViewBinding().layout.refreshLayout)
                if (isLoad)adapter.addData(data.list)
                else adapter.setData(data.list)
                // Checked after merging, so an empty load-more page appended to existing rows
                // keeps showing content.
                if (adapter.data.isEmpty()){
                    getViewBinding().layout.multiStateContainer.show(EmptyState::class.java,true,OnNotifyListener{})
                }
                // A last page turns load-more off; the next successful request passes false again
                // and turns it back on.
                getViewBinding().layout.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(getViewBinding().layout.refreshLayout)
                // The state view and the adapter are left untouched on failure, so the rows
                // already shown stay visible.
                if (isLoad) pageNum--
            }
        })
    }

    /**获取常量*/
    private fun getConstantList() {
        val map = hashMapOf<String, String>()
        // Both constant types are asked for in one call, joined with a comma.
        map["types"] ="1,2"
        HttpRequest.send(this,RetrofitUtils.getApiServer().getConstantList(map),object : MyObserver<MutableList<ConstantEntity>>(this){
            override fun onSuccess(data: MutableList<ConstantEntity>?) {
                // A null or empty result leaves the popup without data, and nothing retries the
                // request.
                if (!data.isNullOrEmpty())popupScreen.setData(data)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {ToastUtils.showToast(errorMsg)}
        })
    }


    override fun findViewByLayout(): Int {return R.layout.activity_layout_list}

    /**
     * Declared inner so that the row click handler can call the activity's mystartActivity.
     */
    inner class ListAdapter: CommonRecyclerAdapter<ContractEntity>(this,
        R.layout.item_layout_contract
    ){
        override fun convert(holder: CommonRecyclerHolder?, bean: ContractEntity?) {
            val layout=holder?.getView<RelativeLayout>(R.id.layout)
            if (bean!=null){
                holder?.setImageByUrl(R.id.rivCover,bean.cover)
                holder?.setText(R.id.tvName,bean.name?:"")
                // A missing name becomes empty text, so a contract with neither type nor sector
                // name shows just "/".
                holder?.setText(R.id.tvType,(bean.typeNames?:"")+"/"+(bean.sectorNames?:""))
                holder?.setText(R.id.tvNum,bean.downloadNum?:"")

                // Each bind sets a new listener on the row, replacing the one left from the item
                // previously bound to this holder.
                layout?.setOnClickListener(object : IClickListener{override
                fun onClickView(view: View?) {
                    val bundle= Bundle()
                    // The detail screen receives the contract id under the key "id".
                    bundle.putString("id",bean.id)
                    mystartActivity(ContractInfoActivity::class.java,bundle)
                }})
            }
        }
    }
}
