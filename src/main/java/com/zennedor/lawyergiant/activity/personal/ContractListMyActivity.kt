/*
 * Shows a paged list of the user's contracts fetched from the API, with pull-to-refresh and
 * load-more. initData creates the adapter and requests page 1; the refresh layout calls
 * getContractList with false for a refresh and true for load-more. Each response either replaces
 * or appends to the adapter's data, then shows the matching page state. pageNum is shared by all
 * requests and rolled back by a failed load-more. Tapping a row opens ContractInfoActivity with
 * that contract's id.
 */
package com.zennedor.lawyergiant.activity.personal

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.home.ContractInfoActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.ContractEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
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
 * 我的合同下载
 */
class ContractListMyActivity : BaseActivity<ActivityLayoutListBinding>() {
    /**
     * Assigned in initData; the response callbacks read it, so requests must not start before it
     * is set.
     */
    private lateinit var adapter : ListAdapter
    /**
     * 1-based number of the page last requested; after two load-mores from a refresh it is 3.
     */
    private var pageNum = 1
    private var pageSize = 20

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.titleBar.setTitle("合同下载")
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter
        getContractList(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }

        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getContractList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getContractList(true)
            }

        })
    }


    /**
     * isLoad true advances to the next page and appends; false resets to page 1 and replaces the
     * list. A failed load-more steps the page back, so the same page is asked for again.
     */
    private fun getContractList(isLoad: Boolean) {
        if (isLoad){
            pageNum ++
        }else{
            pageNum = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()

        HttpRequest.send(this,
            RetrofitUtils.getApiServer().getContractMyList(map), object : MyObserver<PageBean<ContractEntity>>(){
            override fun onSuccess(data: PageBean<ContractEntity>) {
                // The success state is shown first so that a list that was empty before can show
                // rows again; the empty check below overrides it when nothing is loaded.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true, OnNotifyListener { })
                closeRefresh(viewBinding.layout.refreshLayout)
                if (isLoad){
                    adapter.addData(data.list)
                }else{
                    adapter.setData(data.list)
                }
                // Checks the accumulated adapter data, not just this page, so an empty later page
                // keeps an already filled list on screen.
                if (adapter.data.isEmpty()) {
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true, OnNotifyListener { })
                }

                // A true isLastPage stops further load-more; a refresh that returns a non-last
                // page passes false and enables it again.
                viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
                // A failed refresh leaves pageNum at 1 and keeps the previously shown rows.
                if (isLoad) pageNum--
            }

        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }


    inner class ListAdapter : CommonRecyclerAdapter<ContractEntity>(this@ContractListMyActivity,R.layout.item_layout_contract_my){
        override fun convert(holder: CommonRecyclerHolder?, bean: ContractEntity?) {
            val layout : RelativeLayout? = holder?.getView(R.id.layout)
            bean?.let {
                holder?.setImageByUrl(R.id.rivCover,bean.cover)
                holder?.setText(R.id.tvName,bean.name?: "")
                // Null parts become empty text, so a null typeNames with a sectorNames of "Tech"
                // shows "/Tech".
                holder?.setText(R.id.tvType,"${bean.typeNames?:""}/${bean.sectorNames?:""}")
                // The listener is set again on every bind, so a recycled row opens the contract it
                // currently shows.
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // The contract id is passed under the key "id".
                        bundle.putString("id",bean.id)
                        mystartActivity(ContractInfoActivity::class.java,bundle)

                    }

                })
            }
        }

    }
}
