/*
 * Submits an invoice request for orders passed in through the intent extra "datas", sent to a
 * chosen shipping address. initData fills the list and asks the server for the default address.
 * Tapping the address row opens AddressGmActivity, and its result can replace that address.
 * addressId is shared state: both the default-address fetch and the picker result write it, and
 * submitting is refused while it is empty. A successful submit posts a "cmd_kp" EventBus event and
 * closes the screen.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalApplyinvoicingBinding
import com.zennedor.lawyergiant.entity.AddressEntity
import com.zennedor.lawyergiant.entity.InvoiceEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * 申请开发票页面
 */
class ApplyInvoicingActivity : BaseActivity<ActivityLayoutPersonalApplyinvoicingBinding>() {


    /**
     * Empty means no address is chosen yet. Whichever of getAddressList or onActivityResult writes
     * last wins.
     */
    private var addressId : String = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // Assigning flags replaces every earlier paint flag, so anti-aliasing is OR-ed back in
        // next to the underline.
        viewBinding.tvChooies.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG;
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_applyinvoicing
    }


    /**
     * Assigned in initData. applyInvoice reads adapter.data, so a submit can only work after
     * initData has run.
     */
    private lateinit var adapter: ListAdapter
    override fun initData() {
        adapter = ListAdapter()
        viewBinding.rcList.adapter = adapter
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val serializable = extras.getSerializable("datas")
                // Callers must put an ArrayList<InvoiceEntity> under "datas". The cast does not
                // check the element type.
                val list = (serializable as  ArrayList<InvoiceEntity>?)!!
                adapter.setData(list)
            }
        }
        // Fetches the default address at once, so the user can submit without opening the picker.
        getAddressList()

    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener{finish()}
        viewBinding.btnSubmit.setOnClickListener(object : IClickListener{
            override fun onClickView(v: View?) {
                applyInvoice()
            }
        })
        viewBinding.layoutAddress.setOnClickListener(object :IClickListener{
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                bundle.putString("action","kp")
                // Request code 101 must match the check in onActivityResult, and "kp" is passed as
                // the picker's action.
                mystartActivityForResult(AddressGmActivity::class.java,bundle,101)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 101. Any other result, such as backing
        // out of the picker, keeps the previous address.
        if (requestCode == 101 && resultCode == 101){
            if (data != null){
                val extras = data.extras
                if (extras != null){
                    val serializable = extras.getSerializable("data")
                    val entity = (serializable as  AddressEntity?)!!
                    // A null id becomes "", which keeps submit blocked just as if no address were
                    // chosen.
                    addressId = entity.id ?: ""
                    viewBinding.tvAddress.text = entity.region
                    viewBinding.tvRegion.text = entity.detail
                    viewBinding.tvNickName.text = entity.consignee
                    viewBinding.tvTel.text = entity.mobilePhone
                    viewBinding.layoutNoAddress.visibility = View.GONE
                    // Same view filling as in getAddressList: hides the placeholder and shows the
                    // address details.
                    viewBinding.layoutHasAddress.visibility = View.VISIBLE
                }
            }
        }
    }

    //订单开发票
    private fun applyInvoice() {
        var ids : String = ""
        // Joins order ids with commas, e.g. ids a, b, c give "a,b,c". If the first id is null, ids
        // stays empty and the next id starts the string.
        for (entity in adapter.data) {
            if (TextUtils.isEmpty(ids)){
                ids = entity.id ?: ""
            }else{
                ids = ids + "," + entity.id
            }
        }
        // Enterprise checked sends "0" and personal sends "1". If neither is checked, billingType
        // is sent as an empty string.
        var type : String = ""
        if (viewBinding.rbQiYe.isChecked){
            type = "0"
        }
        if (viewBinding.rbGeren.isChecked){
            type = "1"
        }

        // The address check comes before any request is made, so no network call happens without
        // an address.
        if (TextUtils.isEmpty(addressId)){
            ToastUtils.showToast("请选择收货地址")
            return
        }

        val map = HashMap<String,String>()
        map["ids"] = ids
        map["billingType"] = type
        map["addressId"] = addressId

        HttpRequest.send(this, RetrofitUtils.getApiServer().applyInvoice(map),object : MyObserver<Any>(this){
            override fun onSuccess(data: Any?) {
                // Other EventBus subscribers get the "cmd_kp" event with a null payload before
                // this screen finishes.
                EventBus.getDefault().post(MessageEvent("cmd_kp", null))
                ToastUtils.showToast("提交成功")
                finish()
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    //获取默认收货地址
    private fun getAddressList() {
        val map = HashMap<String,String>()
        // "1" asks for the default address. Only the first entry returned is used.
        map["defaultAddr"] = "1"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getAddressList(map),object : MyObserver<List<AddressEntity>>(this){
            override fun onSuccess(data: List<AddressEntity>?) {
                if (data != null){
                    // An empty or null list leaves the "no address" layout shown and addressId
                    // unchanged.
                    if (data.isNotEmpty()){
                      val entity = data[0]
                        addressId = entity.id ?: ""
                        viewBinding.tvAddress.text = entity.region
                        viewBinding.tvRegion.text = entity.detail
                        viewBinding.tvNickName.text = entity.consignee
                        viewBinding.tvTel.text = entity.mobilePhone
                        viewBinding.layoutNoAddress.visibility = View.GONE
                        viewBinding.layoutHasAddress.visibility = View.VISIBLE
                    }
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }


    private inner class ListAdapter : CommonRecyclerAdapter<InvoiceEntity>(
        this@ApplyInvoicingActivity, R.layout.item_layout_personal_applyinvoicing
    ) {
        override fun convert(holder: CommonRecyclerHolder?, bean: InvoiceEntity?) {
            holder?.getView<RelativeLayout>(R.id.layout)
            val tvPrice: TextView? = holder?.getView(R.id.tvPrice)
            bean?.let {
                // Any orderType other than "0", "1" or "2" leaves tvType as it is.
                when(it.orderType){
                    "0" -> holder?.setText(R.id.tvType,"套餐购买")
                    "1" -> holder?.setText(R.id.tvType,"视频咨询")
                    "2" -> holder?.setText(R.id.tvType,"合同下载")
                }
                holder?.setText(R.id.tvOrdNum,"订单编号 ${it.orderNo}")
                // The string is "￥" followed by the amount. The range 0 to 1 covers only the
                // leading ￥ character, and 15 is passed as its size.
                val changePartTextSize = StringUtils.changePartTextSize(
                    this@ApplyInvoicingActivity,
                    "￥" + it.orderMoney, 15,
                    0, 1
                )
                tvPrice?.text = changePartTextSize
            }
        }
    }
}
