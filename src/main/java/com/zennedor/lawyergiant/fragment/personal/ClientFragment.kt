/*
 * Shows a paged list of agent clients from the server, filtered by whether the `type` argument
 * contains "未成交" (clinchState "0") or not (clinchState "1"). initData reads `type`, attaches the
 * adapter and loads page 1. addListener wires pull-to-refresh, which reloads page 1, and
 * load-more, which fetches the next page. Both go through getAgentClients. Its callback replaces
 * or appends the adapter data, switches the state container between success and empty, and turns
 * off load-more once the last page arrives. Each row shows the client's avatar, name, sex, invite
 * time and spending total. Tapping a row opens ClientInfoActivity only when `type` lacks "未成交".
 */
package com.zennedor.lawyergiant.fragment.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.ClientInfoActivity
import com.zennedor.lawyergiant.entity.AgentClientEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.databinding.LayoutListviewBinding
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.OnNotifyListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

class ClientFragment : BaseFrament<LayoutListviewBinding>() {
    /**
     * Assigned in initData before the first request, and the request callbacks and addListener's
     * handlers all use it, so initData must run before any load.
     */
    private lateinit var adapter : ListAdapter
    /**
     * When no "type" argument is given this stays empty, so contains("未成交") is false: clinchState
     * is "1", the spending layout is visible and rows are clickable.
     */
    var type = ""
    /**
     * One-based number of the page most recently requested; getAgentClients moves it, and
     * onFailure undoes a load-more step.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    override fun findViewByLayout(): Int {
        return R.layout.layout_listview
    }

    override fun initData() {
        type = arguments?.getString("type","") ?: ""
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter
        getAgentClients(false)
    }

    override fun initView() {

    }

    override fun addListener() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getAgentClients(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getAgentClients(true)
            }
        })
    }

    private fun getAgentClients(isLoad: Boolean){
        // For example, a type of "未成交客户" yields "0", while "已成交客户" or an empty type yields "1".
        val clinchState: String  = if(type.contains("未成交")) "0" else "1"
        // Load-more moves to the next page (a failed one steps back); a refresh always restarts at
        // page 1 so the list is rebuilt from the top.
        if(isLoad){
            pageNum++
        }else{
            pageNum = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["clinchState"] = clinchState
        HttpRequest.send(requireActivity(),RetrofitUtils.getApiServer().getAgentClients(map), object : MyObserver<PageBean<AgentClientEntity>>() {
            override fun onSuccess(data: PageBean<AgentClientEntity>) {
                // The success state is shown first so that the empty check below can still replace
                // it when the merged list has no rows.
                viewBinding.multiStateContainer.show(SuccessState::class.java, true,
                    OnNotifyListener {

                    })
                closeRefresh(viewBinding.refreshLayout)
                if(isLoad){
                    adapter.addData(data.list)
                }else{
                    adapter.setData(data.list)
                }
                // Tests the whole adapter list, not just this page, so an empty load-more page
                // after earlier rows keeps the success state.
                if(adapter.data.isEmpty()){
                    viewBinding.multiStateContainer.show(EmptyState::class.java, true, OnNotifyListener {

                    })
                }
                // Once isLastPage is true, load-more stays off until a refresh starts again from
                // page 1 and gets a response where isLastPage is false.
                viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.refreshLayout)
                // Undoes the increment from the start of this call, so the next load-more asks for
                // the same page again, e.g. failing on page 3 returns pageNum to 2.
                if (isLoad) pageNum--
            }
        })
    }

    /**
     * It is an inner class so that it can read the fragment's `type` and call mystartActivity;
     * constructing it calls requireActivity, so the fragment must already be attached.
     */
    inner class ListAdapter : CommonRecyclerAdapter<AgentClientEntity>(
        requireActivity(), R.layout.item_layout_personal_client
    ) {
        override fun convert(holder: CommonRecyclerHolder?, bean: AgentClientEntity?) {
            val layoutView :RelativeLayout ?= holder?.getView(R.id.layout)
            val consumeLayout :RelativeLayout ?= holder?.getView(R.id.layoutXiaofei)
            val priceView :TextView?= holder?.getView(R.id.tvPrice)
            // INVISIBLE rather than GONE keeps the spending area's space, so rows look the same in
            // both list types.
            consumeLayout?.visibility = if(type.contains("未成交")) View.INVISIBLE else View.VISIBLE
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.headImg)) {
                    holder?.setCircularImageByUrl(R.id.rivHead, bean.headImg)
                } else {
                    holder?.setImageResource(R.id.rivHead,R.drawable.default_head)
                }
                holder?.setText(R.id.tvName,bean.nickname)
                // Only the exact value "1" picks the boy icon; any other value, including null,
                // shows the girl icon.
                holder?.setImageResource(R.id.ivSex,if("1" == bean.sex) R.drawable.icon_boy else R.drawable.icon_girl)
                holder?.setText(R.id.tvTime,"邀请时间："+(bean.inviteTime?:""))
                // A null total is shown as "￥0"; a total of "35.5" becomes "￥35.5" before
                // changePartTextSize styles part of the text.
                priceView?.text = StringUtils.changePartTextSize(requireActivity(), "￥"+(bean.totalConsumMoney?:"0"), 12, 0, 1)
                layoutView?.setOnClickListener(object :IClickListener{
                    override fun onClickView(view: View?) {
                        if(type.contains("未成交")){
                            //未成交
                        }else{
                            //以成交
                            val bundle = Bundle()
                            // The target screen receives the client id and also the whole
                            // serialized entity.
                            bundle.putString("id",bean.id)
                            bundle.putSerializable("data",bean)
                            mystartActivity(ClientInfoActivity::class.java,bundle)
                        }

                    }

                })
            }
        }

    }

}
