/*
 * Shows a contract's details passed in through the intent and starts a payment for it through
 * WeChat or Alipay. initView creates the two payment clients, and initData fills the views from
 * the serialized ContractInfoEntity and keeps it in bean. onClickView either switches between the
 * two payment choices or starts buyContract. buyContract posts the contract id and the chosen way
 * to the server, then hands the returned payment data to the matching client; on payment success
 * the activity sets result code 101 and finishes.
 */
package com.zennedor.lawyergiant.activity.home

import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutContractpayBinding
import com.zennedor.lawyergiant.entity.ContractInfoEntity
import com.zennedor.lawyergiant.entity.PaymentParmsBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.payment.alipay.Alipay
import com.common.myapplibrary.payment.weixin.WXPay
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils

class ContractPayActivity : BaseActivity<ActivityLayoutContractpayBinding>(),IClickListener {
    lateinit var wxPay:WXPay
    lateinit var alipay: Alipay
    /**
     * Set only by initData when the extras hold a "data" entry; it stays null otherwise, and
     * buyContract then sends an empty id.
     */
    private var bean:ContractInfoEntity?=null
    override fun initView() {
        // Both clients are created here, before any click can reach buyContract, because the
        // lateinit fields are read inside its success callback.
        wxPay= WXPay.getInstance(this,"YOUR_WX_APP_ID")
        alipay= Alipay.getInstance(this)
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
    }

    override fun initData() {
        val bundle=intent?.extras
        if (bundle!=null){
            // The "data" extra is cast to ContractInfoEntity, so a different serializable type
            // under that key fails at the cast.
            val bean=bundle.getSerializable("data")
            bean?.let {
                this.bean=bean as ContractInfoEntity
                ImageLoadUtils.showImageView(this, this.bean!!.cover,viewBinding.rivCover)
                viewBinding.tvName.text=this.bean!!.name?:"-"
                viewBinding.tvNum.text=this.bean!!.downloadNum?:"-"
                viewBinding.tvType.text="${this.bean!!.typeNames?:"-"}/${this.bean!!.sectorNames?:"-"}"
                // A missing price still gives the styled text a two-character string, the currency
                // sign followed by "-".
                val builder=StringUtils.changePartTextSize(this,"\uffe5${this.bean!!.price?:"-"}",15,0,1)
                viewBinding.tvMoney.text=builder
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.ctvAlipay.setOnClickListener(this)
        viewBinding.ctvWxpay.setOnClickListener(this)
        viewBinding.btnPay.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnPay->{
                buyContract()
            }
            // The two checked views act as one choice: each tap checks one and unchecks the other,
            // so at most one is checked at a time.
            R.id.ctvWxpay->{
                viewBinding.ctvAlipay.isChecked=false
                viewBinding.ctvWxpay.isChecked=true
            }
            R.id.ctvAlipay->{
                viewBinding.ctvAlipay.isChecked=true
                viewBinding.ctvWxpay.isChecked=false
            }
            R.id.btn_title_left->{
                this.finish()
            }
        }
    }

    private fun buyContract(){
        // "1" means Alipay and "0" means WeChat; anything other than a checked Alipay view,
        // including neither being checked, falls through to WeChat.
        val payWay=if (!viewBinding.ctvAlipay.isChecked) "0" else "1"
        val map=HashMap<String,String>()
        map["contactId"]=bean?.id?:""
        map["payWay"]=payWay
        // The response body arrives untyped as Any and is serialized back to JSON below, in a
        // different way for each payment client.
        HttpRequest.send(this,RetrofitUtils.getApiServer().buyContract(map),object :MyObserver<Any>(this){
            override fun onSuccess(data: Any?) {
                if (payWay=="1"){
                    // The response is parsed as PaymentParmsBean and only its alipay field goes to
                    // the Alipay client; a null bean or field passes an empty string.
                    val bean=GsonUtils.gsonToObject(GsonUtils.gsonToString(data),PaymentParmsBean::class.java)
                    alipay.doPay(bean?.alipay?:"",object :Alipay.AlipayResultCallBack{
                        override fun onSuccess() {
                            ToastUtils.showToast("购买成功")
                            // Result code 101 tells the caller the purchase went through; error
                            // and cancel only show a toast and leave the screen open for another
                            // try.
                            setResult(101)
                            finish()
                        }

                        override fun onDealing() {

                        }
                        override fun onError(error_code: Int) {
                            ToastUtils.showToast("支付错误code=$error_code")
                        }

                        override fun onCancel() {
                            ToastUtils.showToast("支付取消")
                        }

                    })
                }
                if (payWay=="0"){
                    // For WeChat, the whole response, serialized back to JSON, is passed on rather
                    // than one field of it.
                    wxPay.doPay(GsonUtils.gsonToString(data),object :WXPay.WXPayResultCallBack{
                        override fun onSuccess() {
                            ToastUtils.showToast("购买成功")
                            setResult(101)
                            finish()
                        }

                        override fun onError(error_code: Int) {
                            ToastUtils.showToast("支付错误code=$error_code")
                        }

                        override fun onCancel() {
                            ToastUtils.showToast("支付取消")
                        }

                    })
                }
            }

            // A failed server call only shows its message, and no payment client is started.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_contractpay
    }
}
