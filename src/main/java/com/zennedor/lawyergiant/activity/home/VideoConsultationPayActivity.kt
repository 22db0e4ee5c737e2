/*
 * Shows a summary of a video consultation booking passed in by the previous screen, lets the user
 * choose Alipay or WeChat Pay, and submits the booking. The server's reply is then handed to the
 * chosen payment client. initView creates both payment clients, initData fills the labels from the
 * "parms" map and fetches the price, and addListener wires the clicks. onClick sends the pay
 * button to addVideoConsultation, which posts the same map read in initData, now with the payment
 * method added.
 */
package com.zennedor.lawyergiant.activity.home

import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutVideoConsultationPayBinding
import com.zennedor.lawyergiant.entity.PaymentParmsBean
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.payment.alipay.Alipay
import com.common.myapplibrary.payment.weixin.WXPay
import com.common.myapplibrary.utils.ActivityCollector
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils

class VideoConsultationPayActivity : BaseActivity<ActivityLayoutVideoConsultationPayBinding>(), View.OnClickListener {


    /**
     * Holds the booking fields from the intent. It stays null if the intent carried no extras, and
     * then the pay button does nothing.
     */
    private var parms: HashMap<String, String>? = null
    lateinit var alipay: Alipay
    lateinit var wxPay: WXPay

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // Both clients are lateinit, so a payment callback that runs before initView would throw.
        alipay = Alipay.getInstance(this)
        wxPay = WXPay.getInstance(this, "YOUR_WX_APP_ID")
    }

    override fun initData() {
        intent?.extras?.let { extras ->
            (extras.getSerializable("parms") as HashMap<String, String>).let {
                parms = it
                with(viewBinding) {
                    tvName.text = parms?.get("name")
                    tvType.text = parms?.get("consultTypeName")
                    // The value is wrapped in HTML so the label keeps the default colour and the
                    // value shows in grey.
                    StringUtils.setHtml(tvTel, "联系方式  <font color=\"#999999\"> ${parms?.get("contactInform")} </font>")
                    StringUtils.setHtml(tvTime, "预约时间  <font color=\"#999999\"> ${parms?.get("appointmentDate")} ${parms?.get("appointmentTime")} </font>")
                }
            }
        }
        // The price is fetched whether or not extras were present.
        getSysCode()
    }

    override fun addListener() {
        with(viewBinding) {
            titleBar.setLeftLayoutClickListener(this@VideoConsultationPayActivity)
            ctvAlipay.setOnClickListener(this@VideoConsultationPayActivity)
            ctvWxpay.setOnClickListener(this@VideoConsultationPayActivity)
            btnPay.setOnClickListener(this@VideoConsultationPayActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            // The two checkboxes act as a radio pair: checking one unchecks the other.
            R.id.ctvAlipay -> {
                viewBinding.ctvAlipay.isChecked = true
                viewBinding.ctvWxpay.isChecked = false
            }
            R.id.ctvWxpay -> {
                viewBinding.ctvAlipay.isChecked = false
                viewBinding.ctvWxpay.isChecked = true
            }
            R.id.btnPay -> {
                // payWay is written into the map held by the field, so each tap overwrites it. If
                // neither option is checked, payWay becomes "0" and WeChat Pay is used.
                parms?.let {
                    // payWay: "1" = Alipay, "0" = WeChat Pay
                    it["payWay"] = if (viewBinding.ctvAlipay.isChecked) "1" else "0"
                    addVideoConsultation(it)
                }
            }
        }
    }

    /**
     * Posts the booking map. On success, the response is sent to a payment client based on the
     * payWay value the map carries.
     */
    private fun addVideoConsultation(parms: HashMap<String, String>) {
        HttpRequest.send(this, RetrofitUtils.getApiServer()
                .addVideoConsultation(parms), object : MyObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                when (parms["payWay"]) {
                    "1" -> {
                        // Converts the untyped response to JSON and back to read it as
                        // PaymentParmsBean. A missing alipay field passes an empty order string to
                        // doPay.
                        GsonUtils.gsonToObject(GsonUtils.gsonToString(data), PaymentParmsBean::class.java).let {
                            alipay.doPay(it?.alipay ?: "", object :Alipay.AlipayResultCallBack{
                                override fun onSuccess() {
                                    ToastUtils.showToast("提交成功")
                                    // On Alipay success, both the booking form and this screen are
                                    // closed.
                                    ActivityCollector.finishAllByList(VideoConsultationActivity::class.java,VideoConsultationPayActivity::class.java)
                                }

                                override fun onError(error_code: Int) {
                                    ToastUtils.showToast("支付错误code=${error_code}")
                                }

                                override fun onCancel() {
                                    ToastUtils.showToast("支付取消")
                                }

                                override fun onDealing() {
                                }
                            })
                        }
                    }
                }
                // payWay holds a single value, so at most one of the two when blocks runs.
                when (parms["payWay"]) {
                    "0" -> {
                        // WeChat Pay receives the whole response converted back to JSON, not a
                        // single field.
                        wxPay.doPay(GsonUtils.gsonToString(data), object :WXPay.WXPayResultCallBack{
                            override fun onSuccess() {
                                ToastUtils.showToast("提交成功")
                                // Unlike the Alipay path, only this screen is finished here.
                                finish()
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
            }
            // Only the message is shown. The map keeps its payWay, so tapping pay again resends
            // the same booking.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    private fun getSysCode() {
        val map= HashMap<String,String>()
        // Asks the server for the system code with id "videoConsultation", whose codeValue is
        // shown as the price.
        map["id"]="videoConsultation"
        HttpRequest.send(this, RetrofitUtils.getApiServer()
                .getSysCode(map), object : MyObserver<SysCodeEntity>(this) {
            override fun onSuccess(data: SysCodeEntity?) {
                data?.let {
                    // A null codeValue shows as ￥0. For example, codeValue "200" gives "￥200"
                    // before changePartTextSize is applied.
                    val text= StringUtils.changePartTextSize(this@VideoConsultationPayActivity,"￥"+ (it.codeValue ?: "0"),15,0,1)
                    viewBinding.tvMoney.text=text
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun findViewByLayout(): Int = R.layout.activity_layout_video_consultation_pay
}
