/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by the order-status label
 * passed in the "type" argument. initView creates the Alipay and WeChat payment helpers. initData
 * reads the label, attaches the adapter and loads page 1. getOrderList turns the label into a
 * numeric state code and fills the adapter, which shows different fields and buttons for each
 * label. Button clicks lead to a delete dialog, a server payment request followed by an SDK
 * payment, or screens started with request code 101, and a matching result reloads page 1.
 */
package com.zennedor.lawyergiant.fragment.personal

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.EcontractActivity
import com.zennedor.lawyergiant.activity.personal.UploadVoucherActivity
import com.zennedor.lawyergiant.entity.OrderEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.entity.PaymentParmsBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.adapter.ListenerWithPosition
import com.common.myapplibrary.databinding.LayoutListviewBinding
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.payment.alipay.Alipay
import com.common.myapplibrary.payment.weixin.WXPay
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * The base class supplies viewBinding and calls initView, addListener and initData; this class
 * reads the refreshLayout, list and multiStateContainer views from the binding.
 */
class OrderFragment : BaseFrament<LayoutListviewBinding>() {

    override fun findViewByLayout() = R.layout.layout_listview


    /**
     * Both payment helpers are lateinit and are set only in initView, so payOrder's success
     * callback depends on initView having run first.
     */
    lateinit var wxPay: WXPay
    lateinit var alipay: Alipay
    override fun initView() {
        alipay = Alipay.getInstance(requireActivity())
        wxPay = WXPay.getInstance(requireActivity(), "YOUR_WECHAT_APP_ID")
    }


    override fun addListener() {
        // Pull-down refresh calls getOrderList(false), which resets to page 1 and replaces the
        // rows; load-more calls getOrderList(true), which appends the next page.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getOrderList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getOrderList(true)
            }
        })
    }

    /**
     * Holds the status label that picks the request's state code in getOrderList and the branch in
     * ListAdapter.convert. If the argument is missing, this stays "", so no branch matches and all
     * four buttons stay hidden.
     */
    private var type = ""
    lateinit var adapter: ListAdapter
    override fun initData() {
        // A null arguments bundle and a missing key both end as "".
        type = arguments?.getString("type", "") ?: ""

        // The adapter must be assigned before getOrderList runs, because its callbacks read and
        // write it.
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter

        getOrderList(false)
    }

    /**
     * This is an inner class, so it can read the fragment's type and call showDel, payOrder and
     * mystartActivityForResult. It calls requireActivity when it is built, so it can only be
     * created while the fragment is attached.
     */
    inner class ListAdapter :
        CommonRecyclerAdapter<OrderEntity>(requireActivity(), R.layout.item_layout_personal_order) {
        override fun convert(holder: CommonRecyclerHolder?, bean: OrderEntity?) {
            val layout: RelativeLayout? = holder?.getView(R.id.layout)
            val tvPrice: TextView? = holder?.getView(R.id.tvPrice)
            val tvYear: TextView? = holder?.getView(R.id.tvYear)
            val btnDel: TextView? = holder?.getView(R.id.btnDel)
            val btnPay: TextView? = holder?.getView(R.id.btnPay)
            val btnVoucher: TextView? = holder?.getView(R.id.btnVoucher)
            val btnEcontract: TextView? = holder?.getView(R.id.btnEcontract)
            val tvPayWay: TextView? = holder?.getView(R.id.tvPayWay)
            val tvTime: TextView? = holder?.getView(R.id.tvTime)
            val ivHtStatus: ImageView? = holder?.getView(R.id.ivHtStatus)

            // Holders are reused between rows, so all four buttons are hidden first, and each
            // status branch then shows only the ones it needs.
            btnDel?.visibility = View.GONE
            btnPay?.visibility = View.GONE
            btnVoucher?.visibility = View.GONE
            btnEcontract?.visibility = View.GONE
            var priceStr = "0"
            if (bean != null) {
                holder?.setText(R.id.tvName, bean.comboName)
                // A null payMoney falls back to "0", so the price reads ￥0 rather than ￥null.
                priceStr = bean.payMoney ?: "0"

                when (type) {
                    "待付款" -> {
                        btnDel?.visibility = View.VISIBLE
                        btnPay?.visibility = View.VISIBLE

                        tvPayWay?.let {
                            // Here only payWay codes "0" to "2" have labels; any other code, "3"
                            // included, shows the unknown label.
                            val payWay = when (bean.payWay) {
                                "0" -> "支付方式 微信"
                                "1" -> "支付方式 支付宝"
                                "2" -> "支付方式 线下"
                                else -> "支付方式 未知"
                            }
                            tvPayWay.text = payWay
                        }
                    }

                    "待审核" -> {
                        tvPayWay?.visibility = View.INVISIBLE
                        tvTime?.text = "支付时间 ${bean.payTime}"
                        tvPayWay?.let {
                            val payWay = when (bean.payWay) {
                                "0" -> "支付方式 微信"
                                "1" -> "支付方式 支付宝"
                                "2" -> "支付方式 线下"
                                "3" -> "支付方式 苹果支付"
                                else -> "支付方式 未知"
                            }
                            tvPayWay.text = payWay
                        }
                        // The voucher button appears only when checkState is "2". INVISIBLE,
                        // unlike GONE, keeps its space in the row.
                        btnVoucher?.visibility = if ("2" == bean.checkState) View.VISIBLE else View.INVISIBLE
                    }

                    "待使用" -> {
                        btnEcontract?.visibility = View.VISIBLE
                        ivHtStatus?.visibility = View.VISIBLE

                        tvPayWay?.text = "支付时间 ${bean.payTime}"
                        tvTime?.text = "到期时间 暂无到期时间"

                        // The button text and the status icon both follow signState. Any value
                        // other than "1", null included, takes the unsigned branch.
                        if ("1" == bean.signState) {  //已签
                            btnEcontract?.text = "查看合同"
                            ivHtStatus?.setImageResource(R.drawable.icon_ht_yiqian)
                        } else {
                            btnEcontract?.text = "电子合同"
                            ivHtStatus?.setImageResource(R.drawable.icon_ht_weiqian)
                        }
                    }

                    "服务中" -> {
                        btnEcontract?.visibility = View.VISIBLE
                        tvPayWay?.text = "开通时间 ${bean.openTime}"
                        tvTime?.text = "到期时间 ${bean.expireTime}"

                        if ("1" == bean.signState) { //已签
                            btnEcontract?.text = "查看合同"
                            ivHtStatus?.setImageResource(R.drawable.icon_ht_yiqian)
                        } else {
                            btnEcontract?.text = "电子合同"
                            ivHtStatus?.setImageResource(R.drawable.icon_ht_weiqian)
                        }
                    }

                    "已完成" -> {
                        btnDel?.visibility = View.VISIBLE
                        tvPayWay?.text = "开通时间 ${bean.openTime}"
                        tvTime?.text = "到期时间 ${bean.expireTime}"
                    }
                }

                // The price is prefixed with ￥ before being passed to changePartTextSize with size
                // 15 and range 0 to 1.
                tvPrice?.text = StringUtils.changePartTextSize(
                    requireActivity(), "￥${priceStr}", 15, 0, 1
                )


                // specsCycle is put inside an HTML font span; a null value becomes the text "null"
                // through Kotlin's string template.
                StringUtils.setHtml(
                    tvYear,
                    "有效期 <font color=\"#2969FA\"> ${bean.specsCycle} </font>年"
                )

                // One listener serves the four button ids listed after it, and the when below
                // tells them apart by the clicked view's id. The position passed in is the one
                // later used to remove the row.
                holder?.setOnClickListener(object : ListenerWithPosition.OnClickWithPositionListener<Any> {
                    override fun onClick(v: View?, position: Int, holder: Any?) {
                        when (v?.id) {
                            R.id.btnDel -> {
                                // A null id is sent as "".
                                showDel(bean.id ?: "", position)
                            }

                            R.id.btnPay -> {
                                // Orders whose payWay is "3" are stopped here with a toast, so no
                                // payment request is sent for them.
                                if ("3" == bean.payWay) {
                                    ToastUtils.showToast("请使用苹果支付")
                                    return
                                }
                                // payWay is passed along because payOrder uses it, once the server
                                // answers, to pick Alipay or WeChat.
                                payOrder(bean.id ?: "", position, bean.payWay ?: "")
                            }

                            R.id.btnVoucher -> {
                                val bundle = Bundle()
                                bundle.putString("id", bean.id)
                                bundle.putString("reason", bean.notpassCause)
                                // Request code 101 pairs with onActivityResult, which reloads the
                                // list when the result code is also 101.
                                mystartActivityForResult(
                                    UploadVoucherActivity::class.java, bundle, 101
                                )
                            }

                            R.id.btnEcontract -> {
                                val bundle = Bundle()
                                bundle.putString("id", bean.id)
                               bundle.putString("status", bean.signState)
                                bundle.putString("singImg", bean.elecContract)
                                // The bundle keys "id", "status" and "singImg" must match what the
                                // opened screen reads; the same request code 101 triggers the
                                // reload.
                                mystartActivityForResult(EcontractActivity::class.java, bundle, 101)
                            }
                        }
                    }
                }, R.id.btnDel, R.id.btnPay, R.id.btnVoucher, R.id.btnEcontract)
            }
        }
    }


    /**
     * Opens a centered confirmation dialog. Cancel only dismisses it, while OK dismisses it and
     * then calls delOrderById with the same id and row position.
     */
    fun showDel(id: String, position: Int) {
        val dialog = BaseDialog.creatDialog(
            requireActivity(), R.layout.layout_dialog, Gravity.CENTER
        )
        val tvTitle: TextView = dialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel: TextView = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnOk: TextView = dialog.findViewById<TextView>(R.id.btnOk)
        tvTitle.text = "确认删除订单?"
        btnCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        btnOk.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                dialog.dismiss()
                delOrderById(id, position)
            }
        })
    }

    /**
     * pageNum is shared by every getOrderList call; pageSize stays at 20 for every request.
     */
    private var pageNum = 1
    private var pageSize = 20
    private fun getOrderList(isLoad: Boolean) {
        // The five known labels map to state codes "0" to "4", and any other label sends an empty
        // state.
        val state = when (type) {
            "待付款" -> "0"
            "待审核" -> "1"
            "待使用" -> "2"
            "服务中" -> "3"
            "已完成" -> "4"
            else -> {
                ""
            }
        }

        // Load more advances pageNum and refresh resets it to 1. The same counter is sent below,
        // so a refresh followed by two load-mores requests pages 1, 2 and 3; a failed load-more
        // steps it back.
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }

        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["state"] = state
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().getOrderList(params),
            object : MyObserver<PageBean<OrderEntity>>() {
                override fun onSuccess(data: PageBean<OrderEntity>) {
                    // The success state is shown first, and is then replaced by the empty state if
                    // the adapter ends up with no rows after the data is applied.
                    viewBinding.multiStateContainer.show(SuccessState::class.java, true) {
                    }
                    closeRefresh(viewBinding.refreshLayout)
                    // Load-more appends the new page, while a refresh replaces every row.
                    if (isLoad) {
                        adapter.addData(data.list)
                    } else {
                        adapter.data = data.list
                    }

                    if (adapter.data.isEmpty()) {
                        viewBinding.multiStateContainer.show(EmptyState::class.java, true) {
                        }
                    }
                    // isLastPage switches off further load-more. A later refresh whose page is not
                    // the last switches it back on.
                    viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    // On a failed refresh, pageNum stays 1 and the rows already shown are kept.
                    closeRefresh(viewBinding.refreshLayout)
                    if (isLoad) pageNum--
                }
            })
    }

    /**
     * Asks the server to delete the order. On success it removes only the row at the given
     * position, with no reload, so other rows keep their current data.
     */
    fun delOrderById(id: String, position: Int) {
        val params = HashMap<String, String>()
        params["id"] = id
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().delOrderById(params),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("删除成功")
                    // The position is the one captured when the button was clicked.
                    adapter.removeData(position)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Sends the order id to the server, then uses the returned payment data with the SDK chosen by
     * payWay: "1" goes to Alipay and "0" goes to WeChat. Any other code, such as "2", does nothing
     * after the server succeeds.
     */
    fun payOrder(id: String, position: Int, payWay: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        HttpRequest.send(requireActivity(),
            RetrofitUtils.getApiServer().payOrder(params),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    if ("1" == payWay) {   //支付宝
                        // data arrives untyped, so it is written to JSON and read back as
                        // PaymentParmsBean to reach its alipay field.
                        val paymentParmsBean =
                            GsonUtils.gsonToObject(
                                GsonUtils.gsonToString(data),
                                PaymentParmsBean::class.java
                            )

                        alipay.doPay(
                            paymentParmsBean?.alipay ?: "",
                            object : Alipay.AlipayResultCallBack {
                                override fun onSuccess() {
                                    ToastUtils.showToast("提交成功")
                                    // A successful payment removes the row locally, because the
                                    // order no longer belongs under this status.
                                    adapter.removeData(position)
                                }

                                override fun onDealing() {

                                }

                                override fun onError(error_code: Int) {
                                    ToastUtils.showToast("支付错误code=${error_code}")
                                }

                                override fun onCancel() {
                                    ToastUtils.showToast("支付取消")
                                }
                            })
                    }
                    if ("0" == payWay) {
                        // For WeChat, the whole response is passed as a JSON string instead of a
                        // single field.
                        wxPay.doPay(GsonUtils.gsonToString(data), object : WXPay.WXPayResultCallBack {
                            override fun onSuccess() {
                                ToastUtils.showToast("提交成功")
                                // As with Alipay, success removes the row at the clicked position
                                // without reloading.
                                adapter.removeData(position)
                            }

                            override fun onError(error_code: Int) {
                                ToastUtils.showToast("支付错误code=${error_code}")
                            }

                            override fun onCancel() {
                                ToastUtils.showToast("支付取消")
                            }
                        })
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 101; a matching pair reloads page 1, and any other result is ignored.
        if (101 == requestCode && 101 == resultCode) {
            getOrderList(false)
        }
    }


}
