/*
 * Shows a paged list of invoice orders for one invoice status, taken from the "type" argument, and
 * lets the user select orders to delete them or to request invoicing. initData sets up the bottom
 * bar and adapter for that status, then loads page 1. After that, the refresh layout's callbacks
 * and a "cmd_kp" EventBus message call getInvoiceList again. Selection is kept twice and must stay
 * in step: each InvoiceEntity's isSelect flag drives the row checkboxes, and selectList is what
 * the bottom button acts on. Select-all, row taps, a fresh first page and a successful delete each
 * update both, along with the order-count label.
 */
package com.zennedor.lawyergiant.fragment.personal

import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.ApplyInvoicingActivity
import com.zennedor.lawyergiant.activity.personal.ReasonsReasonActivity
import com.zennedor.lawyergiant.databinding.FragmentLayoutPersonalInvoicegmNotBinding
import com.zennedor.lawyergiant.entity.InvoiceEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvoiceGmFragment :
    BaseFrament<FragmentLayoutPersonalInvoicegmNotBinding>() {
    /**
     * Assigned in initData; the listeners and callbacks below all read it, so it must be set
     * before any of them fires.
     */
    lateinit var adapter: ListAdapter
    /**
     * One-based page of the last request; only getInvoiceList moves it.
     */
    private var pageNum = 1
    private var pageSize = 20
    /**
     * Status label from the arguments. If it is missing it stays empty, no status branch matches,
     * and the request is sent with an empty state.
     */
    private var type = ""
    /**
     * Holds the same entity objects as adapter.data, in the order they were ticked. It is sent to
     * the next screen or used to build the delete ids.
     */
    var selectList = ArrayList<InvoiceEntity>()

    override fun findViewByLayout(): Int {
        return R.layout.fragment_layout_personal_invoicegm_not
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        val bundle = arguments
        if (null != bundle) {
            type = bundle.getString("type", "")
            // "已开票" gets a delete button and "开票中" hides the bar. "已驳回" and "未开票" get the
            // apply-for-invoice button.
            when (type) {
                "已开票" -> {
                    viewBinding.layoutBottom.visibility = View.VISIBLE
                    viewBinding.btnApply.text = "删除"
                }
                "开票中" -> {
                    viewBinding.layoutBottom.visibility = View.GONE

                }
                "已驳回" -> {
                    viewBinding.layoutBottom.visibility = View.VISIBLE
                    viewBinding.btnApply.text = "申请开票"
                }
                "未开票" -> {
                    viewBinding.layoutBottom.visibility = View.VISIBLE
                    viewBinding.btnApply.text = "申请开票"
                }
            }
        }
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter


        // Loads as a refresh so pageNum starts from 1.
        getInvoiceList(false)
    }

    override fun addListener() {
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getInvoiceList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getInvoiceList(true)
            }
        })

        // An empty selection only shows a toast. For "已开票" the button deletes the selection. For
        // every other status it passes selectList as "datas" to ApplyInvoicingActivity. The bar is
        // hidden for "开票中", so the button cannot be reached there.
        viewBinding.btnApply?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                if (selectList.isEmpty()) {
                    ToastUtils.showToast("请选择操作的开票订单")
                    return
                }
                if ("已开票" == type) {
                    delInvoice()
                    return
                }

                val bundle = Bundle()
                bundle.putSerializable("datas", selectList)
                mystartActivity(ApplyInvoicingActivity::class.java, bundle)
            }
        })

        // The entity flags are set first, then selectList is rebuilt from every loaded row. Rows
        // on pages not yet loaded are not included, and unticking empties the list.
        viewBinding.cbAll.setOnClickListener {
            setSelect(viewBinding.cbAll.isChecked)
            selectList.clear()
            if (viewBinding.cbAll.isChecked) {
                selectList.addAll(adapter.data)
            }
            viewBinding.tvOrderNum.text = "订单数量 ${selectList.size}"
        }
    }

    private fun setSelect(isSelect: Boolean) {
        for (bean in adapter.data) {
            bean.isSelect = isSelect
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns true when there are no rows, because the loop never runs. With 3 rows of which 2 are
     * ticked, it returns false at the unticked one.
     */
    fun isAllSelect(): Boolean {
        for (bean in adapter.data) {
            if (!bean.isSelect)
                return false
        }
        return true
    }

    private fun getInvoiceList(isLoad: Boolean) {
        var state = ""
        // Maps the status label to the server's state code: 未开票 is 0, 开票中 is 1, 已开票 is 2 and 已驳回
        // is 3.
        when (type) {
            "未开票" -> {
                state = "0"
            }
            "开票中" -> {
                state = "1"
            }
            "已开票" -> {
                state = "2"
            }

            "已驳回" -> {
                state = "3"
            }
        }

        // Load-more moves to the next page before the request is sent, and refresh resets to page
        // 1. The request body and the onSuccess branch both rely on this order; a failed load-more
        // steps back.
        if (isLoad) {
            pageNum += 1
        } else {
            pageNum = 1
        }
        val map: HashMap<String, String> = HashMap()
        map["pageNum"] = "" + pageNum
        map["pageSize"] = "" + pageSize
        map["state"] = "" + state
        HttpRequest.send(requireActivity(),
            RetrofitUtils.getApiServer().getInvoiceList(map),
            object : MyObserver<PageBean<InvoiceEntity>>() {
                // Load-more appends to the list. Refresh replaces the rows and clears the
                // selection, since the old entities are no longer shown. The empty state is
                // checked after merging, so a load-more that returns nothing does not blank a list
                // that has rows. isLastPage stops further load-more.
                override fun onSuccess(data: PageBean<InvoiceEntity>) {
                    viewBinding.layout.multiStateContainer.show<SuccessState>(true) {}
                    closeRefresh(viewBinding.layout.refreshLayout)
                    if (isLoad) {
                        adapter.addData(data.list)
                    } else {
                        adapter.setData(data.list)
                        selectList.clear()
                        viewBinding.tvOrderNum.text = "订单数量 ${selectList.size}"

                    }
                    if (adapter.data.isEmpty()) {
                        viewBinding.layout.multiStateContainer.show<EmptyState>(true) {}
                    }
                    viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.layout.refreshLayout)
                    if (isLoad) pageNum--
                }
            })

    }


    /**
     * Joins ids with commas in selection order; a null id counts as an empty string. For ids "a",
     * null, "c" this gives "a,,c". For null, "b" it gives just "b", because ids is still empty
     * when "b" is reached.
     */
    private fun delInvoice() {
        var ids = ""
        for (bean in selectList) {
            if (ids.isEmpty()) {
                ids = bean.id ?: ""
            } else {
                ids = ids + "," + (bean.id ?: "")
            }
        }
        val map: HashMap<String, String> = HashMap()
        map["ids"] = ids
        HttpRequest.send(requireActivity(),
            RetrofitUtils.getApiServer().delInvoice(map),
            object : MyObserver<Any>(requireActivity()) {
                // Removes each selected entity from the adapter's list, redraws, then resets the
                // selection and the count.
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("删除成功")
                    for (bean in selectList) {
                        adapter.data.remove(bean)
                    }
                    adapter.notifyDataSetChanged()
                    selectList.clear()
                    viewBinding.tvOrderNum.text = "订单数量 ${selectList.size}"
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Inner class so that binding can read the fragment's type, selectList and viewBinding, and
     * update the select-all box and count label.
     */
    inner class ListAdapter :
        CommonRecyclerAdapter<InvoiceEntity>(requireActivity(), R.layout.item_layout_personal_invicegm_not) {

        override fun convert(holder: CommonRecyclerHolder?, bean: InvoiceEntity?) {
            val btnView = holder?.getView<TextView>(R.id.btnView)
            val layout = holder?.getView<RelativeLayout>(R.id.layout)
            val tvPrice = holder?.getView<TextView>(R.id.tvPrice)
            val ctvSelect = holder?.getView<CheckedTextView>(R.id.ctvSelect)
            if (null != bean) {
                // Order type and pay way codes are turned into display labels. A code not listed
                // leaves that text unset.
                when (bean.orderType) {
                    "0" -> {
                        holder?.setText(R.id.tvType, "套餐购买")
                    }
                    "1" -> {
                        holder?.setText(R.id.tvType, "视频咨询")
                    }
                    "2" -> {
                        holder?.setText(R.id.tvType, "合同下载")
                    }
                }
                holder?.setText(R.id.tvOrdNum, "订单编号 " + bean.orderNo)

                when (bean.orderPayWay) {
                    "0" -> {
                        holder?.setText(R.id.tvPayWay, "支付方式 微信")
                    }
                    "1" -> {
                        holder?.setText(R.id.tvPayWay, "支付方式 支付宝")
                    }
                    "2" -> {
                        holder?.setText(R.id.tvPayWay, "支付方式 线下")
                    }
                }

                holder?.setText(R.id.tvTime, "交易时间 " + bean.payTime)

                // The row checkbox is shown for every status except "开票中", matching the hidden
                // bottom bar.
                when (type) {
                    "未开票" -> {
                        ctvSelect?.visibility = View.VISIBLE
                    }
                    "开票中" -> {
                        ctvSelect?.visibility = View.GONE
                    }
                    "已开票" -> {
                        ctvSelect?.visibility = View.VISIBLE
                    }

                    "已驳回" -> {
                        ctvSelect?.visibility = View.VISIBLE
                    }
                }

                // The reason button exists only for rejected orders. INVISIBLE keeps its space, so
                // row layouts line up across statuses.
                btnView?.visibility = if ("已驳回" == type) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                ctvSelect?.isChecked = bean.isSelect

                // A null amount shows as "￥0". Positions 0 to 1 passed below cover just the "￥"
                // sign.
                val string = "￥${bean.orderMoney ?: "0"}"
                val builder = StringUtils.changePartTextSize(requireActivity(), string, 15, 0, 1)
                tvPrice?.text = builder

                layout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Flips both the visible checkbox and the entity flag.
                        // notifyDataSetChanged then rebinds every row from the flags. selectList
                        // gets the same change, and the select-all box is recomputed from all
                        // loaded rows.
                        ctvSelect?.isChecked = ctvSelect?.isChecked?.not() ?: false
                        bean.isSelect = bean.isSelect.not()
                        notifyDataSetChanged()

                        if (bean.isSelect) {
                            selectList.add(bean)
                        } else {
                            selectList.remove(bean)
                        }
                        viewBinding.cbAll.isChecked = isAllSelect()
                        viewBinding.tvOrderNum.text = "订单数量 ${selectList.size}"
                    }
                })

                // Opens the rejection-reason screen for this order, passing its id under "id".
                btnView?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", bean.id)
                        mystartActivity(ReasonsReasonActivity::class.java, bundle)
                    }

                })
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread. Only the "cmd_kp" action, or no event at all, is ignored otherwise:
     * a "cmd_kp" message reloads from page 1, which also clears the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event?.action == "cmd_kp") {
            getInvoiceList(false)
        }
    }
}
