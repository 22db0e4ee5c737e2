/*
 * Collects a staff name and contact for an id taken from the launching intent, and posts all three
 * through changeProxyStaff after checking that both fields are filled. On success it sets result
 * code 101, the value StaffGmActivity checks before reloading its list, and closes. On failure it
 * stays open so the user can resubmit.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalStaffgmAddinfoBinding
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import java.util.HashMap

/*员工修改信息*/
class StaffInfoAddActivity : BaseActivity<ActivityLayoutPersonalStaffgmAddinfoBinding>() {

    /**
     * The id stays empty when no extras or no "id" key arrive, and is sent as it is.
     */
    private var id = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }


    override fun initData() {
        if (intent != null) {
            val extras = intent.extras
            // The default of "" means a missing key gives an empty string, not null.
            if (extras != null) id = extras.getString("id", "")
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnSubmit.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                changeProxyStaff()
            }
        })
    }

    private fun changeProxyStaff() {
        val name = viewBinding.etInputName.text.toString()
        val tel = viewBinding.etInputTel.text.toString()
        // isEmpty only rejects empty text, so whitespace-only input passes. The name is checked
        // first, so with both fields blank only the name prompt appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写员工真实姓名")
            return
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast("请填写员工联系方式")
            return
        }
        val map = HashMap<String, String>()
        map["id"] = id
        map["fullname"] = name
        map["contactInform"] = tel
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().changeProxyStaff(map),
            object : MyObserver<Any>(this@StaffInfoAddActivity) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    // The result is set before finish so the caller receives code 101.
                    setResult(101)
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_staffgm_addinfo
    }
}
