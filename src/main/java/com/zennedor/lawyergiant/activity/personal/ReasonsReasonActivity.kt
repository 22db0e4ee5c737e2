/*
 * Shows why an invoice request was turned down. initData reads the invoice "id" from the launch
 * extras into the id field, then getInvoiceInfoById sends it to the server. On success the
 * invoice's order type, order number, price and refusal reason fill the included layout and
 * tvReason. On failure only a toast with the error message appears. The title bar's back button
 * closes the screen.
 */
package com.zennedor.lawyergiant.activity.personal

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalInvoicegmRefusereasonBinding
import com.zennedor.lawyergiant.entity.InvoiceInfoEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils

//开票 - 查看不通过原因
class ReasonsReasonActivity : BaseActivity<ActivityLayoutPersonalInvoicegmRefusereasonBinding>() {

    private var id = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        // With no extras the whole block is skipped, so id stays empty and no request is sent.
        intent?.extras?.run {
            id = getString("id", "")
            getInvoiceInfoById()
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
    }

    private fun getInvoiceInfoById() {
        val param: HashMap<String, String> = HashMap()
        param["id"] = id
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getInvoiceInfoById(param),
            object : MyObserver<InvoiceInfoEntity>(this@ReasonsReasonActivity) {
                override fun onSuccess(data: InvoiceInfoEntity?) {
                    data?.run {
                        // This local shadows the entity's orderType inside run. Only "0", "1" and
                        // "2" get a label; null or any other value shows empty text. Putting the
                        // literal first lets a null orderType simply fail the comparison.
                        val orderType =
                            if ("0" == orderType) "套餐购买" else if ("1" == orderType) "视频咨询" else if ("2" == orderType) "合同下载" else ""
                        viewBinding?.layoutInclud?.tvType?.text = orderType
                        viewBinding?.layoutInclud?.tvOrdNum?.text = "订单编号：${orderNo ?: ""}"
                        // A null orderMoney falls back to "0", so the text becomes "￥0".
                        viewBinding?.layoutInclud?.tvPrice?.text = StringUtils.changePartTextSize(
                            this@ReasonsReasonActivity,
                            "￥" + (orderMoney ?: "0"),
                            15,
                            0,
                            1
                        )
                        // A null notpassCause clears the reason text instead of showing "null".
                        viewBinding.tvReason.text = notpassCause ?: ""
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_invoicegm_refusereason
    }
}
