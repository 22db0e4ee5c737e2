/*
 * Shows the chosen VIP plan and spec and lets the user pick Alipay, WeChat Pay or offline payment.
 * The plan and spec arrive in the intent, and their ids are kept in comboId and specsId. Offline
 * payment opens VipOfflineActivity with those ids. The other methods post a buyVip request,
 * convert the response to PaymentParmsBean and pass the payment data to the matching SDK. A
 * successful SDK payment opens EcontractActivity with the order id and closes the purchase
 * screens.
 */
package com.zennedor.lawyergiant.activity.vip

import android.os.Bundle
import android.view.View

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.home.ContractInfoActivity
import com.zennedor.lawyergiant.activity.personal.EcontractActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutVipPayBinding
import com.zennedor.lawyergiant.entity.PaymentParmsBean
import com.zennedor.lawyergiant.entity.VipEditionEntity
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

class VipPayActivity : BaseActivity<ActivityLayoutVipPayBinding>(), View.OnClickListener {
    private var comboId = ""
    private var specsId = ""
    /**
     * This value is only set when the pay button is tapped, right before buyVip reads it.
     */
    var payWay = "1"//0微信支付，1支付宝支付，2线下支付
    lateinit var alipay: Alipay
    lateinit var wxPay: WXPay

    override fun initView() {
        setImmerseLayout(getViewBinding().titleBar.layout_title, true)
        // Both payment helpers are created up front because the buyVip success callback uses them
        // without checks.
        alipay = Alipay.getInstance(this)
        wxPay = WXPay.getInstance(this, "YOUR_WX_APP_ID")
    }

    override fun initData() {
        var bundle = intent?.extras
        if (bundle != null) {
            // The caller must put a VipEditionEntity under "data"; the cast is non-nullable, so a
            // missing or different value throws here.
            var dataBean = bundle.getSerializable("data") as VipEditionEntity
            // skupostion selects the spec inside specsList. A null specsList leaves skuBean null,
            // so the "-" and "0" fallbacks are shown and specsId becomes empty.
            var skupostion = bundle.getInt("skupostion", 0)
            var skuBean = dataBean.specsList?.get(skupostion)

            getViewBinding().tvName.text = dataBean.name ?: "-"
            StringUtils.setHtml(
                getViewBinding().tvYear, "有效期 <font color=\"#2969FA\"> ${
                    skuBean?.cycle ?: "-"
                } </font>年"
            )
            // The price text is the currency sign followed by sellPrice, or "0" when the spec has
            // no price.
            getViewBinding().tvMoney.text =
                StringUtils.changePartTextSize(this, "￥${skuBean?.sellPrice ?: "0"}", 15, 0, 1)

            comboId = dataBean?.id ?: ""
            specsId = skuBean?.id ?: ""
        }
    }

    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener(this)
        getViewBinding().ctvAlipay.setOnClickListener(this)
        getViewBinding().ctvWxpay.setOnClickListener(this)
        getViewBinding().ctvOffline.setOnClickListener(this)
        getViewBinding().btnPay.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The three payment options are made mutually exclusive by hand: each tap checks one
        // option and clears the other two.
        when (v?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            R.id.ctvAlipay -> {
                getViewBinding().ctvAlipay.isChecked = true
                getViewBinding().ctvWxpay.isChecked = false
                getViewBinding().ctvOffline.isChecked = false
            }
            R.id.ctvWxpay -> {
                getViewBinding().ctvAlipay.isChecked = false
                getViewBinding().ctvWxpay.isChecked = true
                getViewBinding().ctvOffline.isChecked = false
            }
            R.id.ctvOffline -> {
                getViewBinding().ctvAlipay.isChecked = false
                getViewBinding().ctvWxpay.isChecked = false
                getViewBinding().ctvOffline.isChecked = true
            }
            R.id.btnPay -> {
                // Offline payment never calls buyVip here; that order is placed by
                // VipOfflineActivity after the images are uploaded.
                if (getViewBinding().ctvOffline.isChecked) {
                    var bundle = Bundle()
                    bundle.putString("comboId", comboId)
                    bundle.putString("specsId", specsId)
                    mystartActivity(VipOfflineActivity::class.java, bundle)
                    return
                }
                // Alipay checked gives "1", WeChat checked gives "0", and neither checked gives
                // "2".
                payWay = if (getViewBinding().ctvAlipay.isChecked) "1" else
                    if (getViewBinding().ctvWxpay.isChecked) "0" else "2"
                buyVip()
            }
        }
    }

    private fun buyVip() {
        val hashMap = HashMap<String, String>()
        hashMap["comboId"] = comboId
        hashMap["specsId"] = specsId
        hashMap["payWay"] = payWay
        HttpRequest.send(this, RetrofitUtils.getApiServer().buyVip(hashMap), object :
            MyObserver<Any?>(this) {
            override fun onSuccess(data: Any?) {
                // The untyped response is serialized to JSON and parsed again to turn it into
                // PaymentParmsBean.
                var entity =
                    GsonUtils.gsonToObject(GsonUtils.gsonToString(data), PaymentParmsBean::class.java)
                // If a field is missing, an empty order id or empty payment string is passed on
                // rather than stopping here.
                var orderId: String = entity?.id ?: ""
                var payInfo: String = entity?.alipay ?: ""
                    // For Alipay, only the response's alipay field is handed to the SDK as the
                    // order string.
                    if (payWay == "1") {
                        alipay.doPay(payInfo, object : Alipay.AlipayResultCallBack {
                            override fun onSuccess() {//支付成功
                                var bundle = Bundle()
                                bundle.putString("id", orderId)
                                mystartActivity(EcontractActivity::class.java, bundle)
                                ToastUtils.showToast("提交成功")
                                // Here the contract-info screen is closed along with the plan and
                                // payment screens, and the e-contract screen is opened for the
                                // paid order.
                                ActivityCollector.finishAllByList(
                                    VipSetmealActivity::class.java,
                                    VipPayActivity::class.java,
                                    ContractInfoActivity::class.java
                                )
                            }

                            override fun onDealing() {//支付中

                            }

                            override fun onError(errorCode: Int) {//支付错误code
                                ToastUtils.showToast("支付错误code=$errorCode")
                            }

                            override fun onCancel() {//支付取消
                                ToastUtils.showToast("支付取消")
                            }

                        })
                    }

                    // With payWay "2", neither branch runs, so a successful response starts no
                    // payment.
                    if (payWay == "0") {
                        // For WeChat Pay, the whole response is serialized again and handed to the
                        // SDK instead of a single field.
                        wxPay.doPay(GsonUtils.gsonToString(data), object : WXPay.WXPayResultCallBack {
                            override fun onSuccess() {//支付成功
                                var bundle = Bundle()
                                bundle.putString("id", orderId)
                                mystartActivity(EcontractActivity::class.java, bundle)
                                ToastUtils.showToast("提交成功")
                                ActivityCollector.finishAllByList(
                                    VipSetmealActivity::class.java,
                                    VipPayActivity::class.java,
                                    ContractInfoActivity::class.java
                                )
                            }

                            override fun onError(errorCode: Int) {//支付错误code
                                ToastUtils.showToast("支付错误code=$errorCode")
                            }

                            override fun onCancel() {//支付取消
                                ToastUtils.showToast("支付取消")
                            }

                        })
                    }
            }

            // Only the server message is shown; the observer has already closed its loading
            // dialog.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_vip_pay
    }
}
