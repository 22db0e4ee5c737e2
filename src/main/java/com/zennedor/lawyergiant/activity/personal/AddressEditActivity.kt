/*
 * Shows a form for adding or editing a shipping address, then sends it to the server. initView
 * decides between add and edit mode from the "form" extra and fills the fields from an optional
 * AddressEntity. addListener connects the city picker and the submit button. addAddress checks the
 * fields, builds one parameter map and picks the add or edit endpoint. On success it sets result
 * code 101 and closes.
 */
package com.zennedor.lawyergiant.activity.personal

import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalAddressEditBinding
import com.zennedor.lawyergiant.entity.AddressEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.network.HttpResult
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class AddressEditActivity : BaseActivity<ActivityLayoutPersonalAddressEditBinding>() {

    /**
     * Only the exact value "add" selects add mode; any other value, including a missing extra,
     * means edit mode.
     */
    private var form:String=""

    /**
     * Stays empty unless an AddressEntity was passed. It is sent only in edit mode.
     */
    private var id:String=""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)

        // If extras is null, the null result becomes the text "null" through toString, which is
        // not "add", so the screen opens in edit mode.
        form=intent?.extras?.getString("form","").toString()
        if("add"==form){
            viewBinding.titleBar.setTitle("添加地址")
        } else {
            viewBinding.titleBar.setTitle("编辑地址")
        }

        intent?.also {
            val bundle = it.extras
            bundle?.also {
                val data = it.getSerializable("data")
                data?.also {
                    // Callers must put an AddressEntity under "data"; any other Serializable makes
                    // this cast throw.
                    val addressEntity = data as AddressEntity
                    id=addressEntity.id?:""
                    viewBinding.etInputName.setText(addressEntity.consignee)
                    viewBinding.etInputTel.setText(addressEntity.mobilePhone)
                    viewBinding.tvCity.setText(addressEntity.region)
                    viewBinding.etRegion.setText(addressEntity.detail)
                    // The default flag is the string "1". addAddress writes it back with the same
                    // encoding.
                    viewBinding.btnDef.isChecked= "1"==addressEntity.defaultAddr
                }
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }

        viewBinding.tvCity.setOnClickListener {
            // The picked text goes into tvCity, and addAddress later sends it as "region".
            SelectPickeUtils.getInstance(this).showCityPickerView3(viewBinding.layout,object :PickerUtils.OnSelectListener{
                override fun onSelect(select: String) {
                    viewBinding.tvCity.setText(select)
                }
            })
        }

        viewBinding.btnCommit.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                addAddress()
            }
        })
    }


    private fun addAddress(){
        val name=viewBinding.etInputName.text.toString()
        val tel=viewBinding.etInputTel.text.toString()
        val city=viewBinding.tvCity.text.toString()
        val region=viewBinding.etRegion.text.toString()
        val def:String=if( viewBinding.btnDef.isChecked ) "1" else "0"

        // Checks run in field order, and the first empty field stops the submit with a toast.
        // isEmpty only tests length, so input made only of spaces passes.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("请输入名称")
            return
        }

        if(TextUtils.isEmpty(tel)){
            ToastUtils.showToast("请输入手机号")
            return
        }

        if(TextUtils.isEmpty(city)){
            ToastUtils.showToast("请选择所在区域")
            return
        }

        if(TextUtils.isEmpty(region)){
            ToastUtils.showToast("请填写详细地址")
            return
        }

        val params: HashMap<String, String> = HashMap()
        params["consignee"] = name
        params["mobilePhone"] = tel
        params["region"] = city
        params["detail"] = region
        params["defaultAddr"] = def

        var observable: Observable<HttpResult<Any>>?=null

        if("add"==form){
            observable= RetrofitUtils.getApiServer().addAddress(params)
        } else {
            // In edit mode without a passed entity, this sends an empty id.
            params["id"]=id
            observable= RetrofitUtils.getApiServer().editAddress(params)
        }

        HttpRequest.send(
            this,
            observable,
            object : MyObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    // Result 101 is set only here, so closing the screen any other way leaves the
                    // caller with the default result.
                    setResult(101)
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // The screen stays open on failure, so the user can submit again.
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_address_edit
    }

    override fun initData() {

    }
}
