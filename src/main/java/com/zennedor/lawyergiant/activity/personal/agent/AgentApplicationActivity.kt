/*
 * Lets the user view and submit an agent application. On start, getAgentApply loads any stored
 * application and fills the form. It turns the stored proxyIdentity code into a label and shows or
 * hides the form, status and reason views according to checkState. onClickView routes every
 * registered click: choosing an identity clears the region, and the region picker that opens
 * depends on the identity label. Submitting runs saveAgentApply, which checks the required fields,
 * turns the label back into a code and posts the form. Picked regions are stored with commas where
 * the picker returned hyphens.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalAgentapplicationBinding
import com.zennedor.lawyergiant.entity.AgentApplyEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.utils.ToastUtils

/**
 * Implementing IClickListener lets the single onClickView handle the title bar, region, identity
 * and submit clicks that addListener registers.
 */
class AgentApplicationActivity : BaseActivity<ActivityLayoutPersonalAgentapplicationBinding>(),IClickListener{

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btn_title_left -> finish()
            // A region can only be picked after an identity is chosen, because the picker variant
            // depends on it. An identity label that matches neither branch opens no picker.
            R.id.tvAddress ->{
                val identity =  viewBinding.tvIdentity.text.toString()
                if(TextUtils.isEmpty(identity)){
                    ToastUtils.showToast("请先选择代理身份")
                    return
                }
                if("市级代理" == identity){
                    SelectPickeUtils.getInstance(this).showCityPickerView2(viewBinding.layoutRoot,object : PickerUtils.OnSelectListener{
                        override fun onSelect(select: String?) {
                            // Hyphens in the picked value become commas before display, and
                            // saveAgentApply later sends this text unchanged as region.
                            viewBinding.tvAddress.setText(select?.replace("-",","))
                        }

                    })
                }else if("服务商" == identity){
                    SelectPickeUtils.getInstance(this).showCityPickerView3(viewBinding.layoutRoot,object : PickerUtils.OnSelectListener{
                        override fun onSelect(select: String?) {
                            viewBinding.tvAddress.setText(select?.replace("-",","))
                        }

                    })
                }
            }
            R.id.tvIdentity -> selectIdentity()
            R.id.btnCommit -> saveAgentApply()
        }

    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        getAgentApply()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.tvAddress.setOnClickListener(this)
        viewBinding.tvIdentity.setOnClickListener(this)
        viewBinding.btnCommit.setOnClickListener(this)
    }

    /**
     * Only the two labels in this list can be chosen here. options1 indexes the same list, so the
     * label shown is the row that was picked.
     */
    private fun selectIdentity(){
        val list = arrayListOf("市级代理","服务商")
        SelectPickeUtils.getInstance(this).showPickerView("代理身份",list,viewBinding.layoutRoot,object : OnOptionsSelectListener{
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                viewBinding.tvIdentity.setText(list[options1])
                // Clearing the region forces a new pick after every identity change, so the region
                // always comes from the picker that matches the current identity.
                viewBinding.tvAddress.setText("")
            }

        })
    }

    private fun getAgentApply(){
        HttpRequest.send(this, RetrofitUtils.getApiServer().getAgentApply(), object : MyObserver<AgentApplyEntity>(this) {
            override fun onSuccess(data: AgentApplyEntity?) {
                data?.let {
                    viewBinding.etInputName.setText(it.fullname)
                    viewBinding.etInputTel.setText(it.contactInform)
                    viewBinding.etInputCompName.setText(it.company)
                    viewBinding.tvAddress.setText(it.region)
                    // A code outside "0" to "3" leaves the identity view unchanged.
                    when(it.proxyIdentity){
                        "0" -> viewBinding.tvIdentity.setText("省级代理")
                        "1" -> viewBinding.tvIdentity.setText("市级代理")
                        "2" -> viewBinding.tvIdentity.setText("员工代理")
                        "3" -> viewBinding.tvIdentity.setText("服务商")
                    }
                    // A checkState of "0" hides the form and shows the status view. "2" shows the
                    // form together with the reason row filled from notpassCause. "1" hides only
                    // the submit button. Any other value keeps the layout's default visibility.
                    val checkState = it.checkState
                    if("0" == checkState){
                        viewBinding.scContent.visibility = View.INVISIBLE
                        viewBinding.tvStatus.visibility =  View.VISIBLE
                    }
                    if("2" == checkState){
                        viewBinding.scContent.visibility = View.VISIBLE
                        viewBinding.tvStatus.visibility =  View.INVISIBLE
                        viewBinding.layoutReason.visibility = View.VISIBLE
                        viewBinding.tvReason.setText(it.notpassCause)
                    }
                    if("1" == checkState){
                        viewBinding.btnCommit.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }

    /**
     * Checks the name, then tel, then region, then identity. The first empty field shows its toast
     * and stops the submit. The company name is not checked and may be sent empty.
     */
    private fun saveAgentApply(){
        val name = viewBinding.etInputName.text.toString()
        val tel = viewBinding.etInputTel.text.toString()
        val compName = viewBinding.etInputCompName.text.toString()
        val address = viewBinding.tvAddress.text.toString()
        var identity = viewBinding.tvIdentity.text.toString()
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("请输入真实姓名")
            return
        }
        if(TextUtils.isEmpty(tel)){
            ToastUtils.showToast("请输入联系方式")
            return
        }
        if(TextUtils.isEmpty(address)){
            ToastUtils.showToast("请选择所属地区")
            return
        }
        if(TextUtils.isEmpty(identity)){
            ToastUtils.showToast("请选择代理身份")
            return
        }

        // map the displayed identity to the code the server expects
        if("省级代理" == identity ){
            identity = "0"
        }else if("市级代理" == identity){
            identity = "1"
        }else if("员工代理" == identity){
            identity = "2"
        }else if("服务商" == identity){
            identity = "3"
        }
        // All values are sent as strings. proxyIdentity holds a code only for the four labels
        // mapped above; any other label is sent as the label text itself.
        val map = HashMap<String,String>()
        map["fullname"] = name
        map["contactInform"] = tel
        map["company"] = compName
        map["region"] = address
        map["proxyIdentity"] = identity
        // On success the screen shows a toast and closes. On failure it stays open with the
        // entered values, so the user can submit again.
        HttpRequest.send(this, RetrofitUtils.getApiServer().saveAgentApply(map), object : MyObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("提交成功，请耐心等待后台审核")
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }


        })
    }

    /**
     * Supplies the layout resource for this screen's view binding.
     */
    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_agentapplication
    }

}
