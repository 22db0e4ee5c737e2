package com.zennedor.lawyergiant.activity.personal.agent

import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalAgentgmAddinfoBinding
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils

/**
 * 代理信息补全
 */
class AgentInfoAddActivity : BaseActivity<ActivityLayoutPersonalAgentgmAddinfoBinding>() {

    /**
     * Read from the "id" extra. If the extra is missing, an empty id is sent.
     */
    private var id = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        intent?.extras?.let {
            id = it.getString("id", "")
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.tvCity.setOnClickListener {
            // The stored region can be a comma-separated list. Only the part before the first
            // comma is passed to the picker as its initial name, for example "A,B" gives "A".
            var dlsf = SharedPreferencesUtils.getParam("dlsf", "").toString()
            if (!TextUtils.isEmpty(dlsf) && dlsf.contains(",")) {
                dlsf = dlsf.split(",")[0]
            }
            SelectPickeUtils.getInstance(this).showCityPickerViewByName(
                viewBinding.layoutRoot,
                dlsf,
                object : PickerUtils.OnSelectListener {
                    override fun onSelect(select: String?) {
                        // Dashes in the picker's result are replaced with commas, so "X-Y-Z"
                        // becomes "X,Y,Z", the same separator the stored region uses. A null
                        // result leaves the label empty, and submitting then stops at the region
                        // check.
                        viewBinding.tvCity.text = select?.replace("-", ",") ?: ""
                    }
                })
        }
        viewBinding.btnSubmit.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                changeProxyCity()
            }
        })
    }

    private fun changeProxyCity() {
        val name = viewBinding.etInputName.text.toString()
        val phone = viewBinding.etInputTel.text.toString()
        val company = viewBinding.etInputCompName.text.toString()
        val city = viewBinding.tvCity.text.toString()
        // The checks run in field order. The first empty field shows its message and stops the
        // submission before any request is sent. Text that contains only spaces passes these
        // checks.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写代理真实姓名")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写代理联系方式")
            return
        }
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showToast("请输入公司名称")
            return
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择所在地")
            return
        }
        val maps = HashMap<String, String>()
        maps["id"] = id
        maps["fullname"] = name
        maps["contactInform"] = phone
        maps["company"] = company
        maps["region"] = city
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().changeProxyCity(maps),
            object : MyObserver<Any>(this@AgentInfoAddActivity) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    // Result code 101 tells the caller that the submission succeeded.
                    setResult(101)
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_agentgm_addinfo
    }
}
