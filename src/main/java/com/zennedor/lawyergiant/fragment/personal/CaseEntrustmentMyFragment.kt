/*
 * Shows a paged, pull-to-refresh list of the user's entrustment records, filtered by the "type"
 * string passed in the fragment arguments. initData reads that type, attaches ListAdapter and
 * loads page 1. The refresh listener then calls getEntrustmentList to refresh or load more, and
 * each response either replaces or appends the adapter data and switches the multi-state
 * container. Each row's button either opens the details activity with the record id or, for the
 * "已完成" type, confirms through showDel and then calls delEntrustment, which removes the row on
 * success. The type, pageNum and adapter are shared by all of these calls, so initData must run
 * before any listener fires.
 */
package com.zennedor.lawyergiant.fragment.personal

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.CaseEntrustmentMyDetailsActivity
import com.zennedor.lawyergiant.entity.EntrustmentEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.databinding.LayoutListviewBinding
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

class CaseEntrustmentMyFragment : BaseFrament<LayoutListviewBinding>() {


    /**
     * 列表数据
     */
    lateinit var adapter: ListAdapter
    /**
     * Decides both the state filter sent to the server and whether row buttons delete or open
     * details; stays empty when no "type" argument was given.
     */
    var type = ""


    override fun initData() {
        type = arguments?.getString("type") ?: ""
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter
        // The first load is a refresh (isLoad false), so it resets pageNum to 1 and replaces any
        // adapter data.
        getEntrustmentList(false)
    }

    override fun initView() {
    }

    override fun addListener() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getEntrustmentList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getEntrustmentList(true)
            }
        })
    }

    inner class ListAdapter : CommonRecyclerAdapter<EntrustmentEntity>(
        requireActivity(), R.layout.item_layout_personal_caseentrustment_my
    ) {
        override fun convert(
            holder: CommonRecyclerHolder?, bean: EntrustmentEntity?
        ) {
            holder?.getView<RelativeLayout>(R.id.layout)
            val btnOption = holder?.getView<TextView>(R.id.btnOption)
            val tvMinPrice = holder?.getView<TextView>(R.id.tvMinPrice)
            val tvMaxPrice = holder?.getView<TextView>(R.id.tvMaxPrice)
            bean?.let {
                holder?.setText(R.id.tvType, it.typeName)
                holder?.setText(R.id.tvAddress, "咨询地点 ${it.site}")
                holder?.setText(R.id.tvTime, "创建时间 ${it.createTime}")
                // A quote such as "100-200" splits into two parts, giving ￥100 and ￥200; "300"
                // gives ￥300 in both fields, and "1-2-3" has three parts, so both fields show ￥1.
                // A null quote skips this block and leaves both price views unchanged.
                it.quote?.split("-")?.let {
                    if (it.size == 2) {
                        tvMinPrice?.text = "￥${it[0]}"
                        tvMaxPrice?.text = "￥${it[1]}"
                    } else {
                        tvMinPrice?.text = "￥${it[0]}"
                        tvMaxPrice?.text = "￥${it[0]}"
                    }
                }
                if ("已完成" == type) {
                    btnOption?.text = "删除"
                    btnOption?.setTextColor(Color.parseColor("#999999"))
                    btnOption?.setBackgroundResource(R.drawable.shape_stroke_bg_e9_25dp)
                } else {
                    btnOption?.text = "查看详情"
                    btnOption?.setTextColor(Color.parseColor("#FFFFFF"))
                    btnOption?.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
                }
                // The listener reads type when clicked, not when the row was bound, and uses the
                // bean captured for this row.
                btnOption?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        if ("已完成" == type) {
                            // A missing id is sent as an empty string, and a null holder falls
                            // back to position 0.
                            showDel(bean.id ?: "", holder?.listPosition ?: 0)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("id", bean.id)
                            mystartActivity(
                                CaseEntrustmentMyDetailsActivity::class.java, bundle
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds a centered confirmation dialog from R.layout.layout_dialog; nothing is sent to the
     * server unless the OK button is pressed.
     */
    fun showDel(id: String, position: Int) {
        val dialog = BaseDialog.creatDialog(requireActivity(), R.layout.layout_dialog, Gravity.CENTER)

        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnOk = dialog.findViewById<TextView>(R.id.btnOk)
        tvTitle.text = "确认删除咨询记录?"

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnOk.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // The dialog is dismissed before the request starts, so a failed delete only shows
                // a toast and the row stays in the list.
                dialog.dismiss()
                delEntrustment(id, position)
            }
        })
    }


    /**
     * Sends the record id as the only request field; the row is removed locally only after the
     * server reports success.
     */
    fun delEntrustment(id: String, position: Int) {
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().delEntrustment(map),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any) {
                    ToastUtils.showToast("删除成功")
                    adapter.removeData(position)
                }

                override fun onFailure(e: Throwable?, errorMsg: String) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun getEntrustmentList(isLoad: Boolean) {
        // Maps "正在受理" to "0" and "已完成" to "1". Any other type, including the empty default, sends
        // an empty state value.
        val getType = when (type) {
            "正在受理" -> {
                "0"
            }

            "已完成" -> {
                "1"
            }

            else -> {
                ""
            }
        }
        // Load-more asks for the next page and refresh starts over at page 1. The page number
        // changes before the request is sent, and a failed load-more steps it back.
        when (isLoad) {
            true -> {
                pageNum++
            }

            else -> {
                pageNum = 1
            }
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["state"] = getType

        HttpRequest.send(requireActivity(),
            RetrofitUtils.getApiServer().getEntrustmentList(map),
            object : MyObserver<PageBean<EntrustmentEntity>>() {
                override fun onSuccess(data: PageBean<EntrustmentEntity>) {
                    // The success state is shown first and then replaced by the empty state when
                    // the adapter holds no rows after the update. A load-more that returns nothing
                    // keeps the list already shown.
                    viewBinding.multiStateContainer.show(
                        SuccessState::class.java, true
                    ) { }
                    closeRefresh(viewBinding.refreshLayout)
                    when (isLoad) {
                        true -> {
                            adapter.addData(data.list)
                        }

                        else -> {
                            adapter.setData(data.list)
                        }
                    }
                    if (adapter.getData().isEmpty()) {
                        viewBinding.multiStateContainer.show(
                            EmptyState::class.java, true
                        ) { }
                    }
                    // When the page is the last one, the refresh layout stops offering load-more
                    // until the next refresh resets it.
                    viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.refreshLayout)
                    // Undoing the increment means the next load-more asks for the same page again;
                    // a failed refresh leaves pageNum at 1.
                    if (isLoad) pageNum--
                }
            })
    }

    /**
     * Page counter shared by refresh and load-more; it starts at 1 and is reset there on every
     * refresh.
     */
    private var pageNum = 1
    /**
     * Fixed page size of 20, sent with every list request.
     */
    private var pageSize = 20

    override fun findViewByLayout() = R.layout.layout_listview
}
