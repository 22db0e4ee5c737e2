/*
 * Lets the user submit an invite code, either typed in or filled from a QR scan, and links to a
 * page showing the user's own code. The scan path asks for camera permission, opens
 * ScannerActivity with request code 101 and copies the returned "code" extra into the input field.
 * Submitting posts that field's text and closes the screen on success.
 */
package com.zennedor.lawyergiant.activity.home

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutInvitationCodeBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.permissions.PermissionListener
import com.common.myapplibrary.permissions.PermissionsUtil
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils

/**
 * 描述：yaoqingma
 */
class InvitationCodeActivity : BaseActivity<ActivityLayoutInvitationCodeBinding>() {

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_invitation_code
    }

    override fun initView() {
        setImmerseLayout(getViewBinding().titleBar.layout_title, true)
        // Underlines the link-styled text and keeps it anti-aliased; assigning the OR-ed value
        // replaces any flags set before.
        getViewBinding().btnMyCode.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        val user =
            GsonUtils.gsonJson(
                SharedPreferencesUtils.getParam("userInfo", "").toString(),
                LoginBeanEntity.UserBean::class.java
            )
        if (user != null) {
            val userType = user.userType
            // Users of type "provProxy" get no link to their own code, and every other type sees
            // it. With no cached user, the layout's own visibility stays.
            if (userType == "provProxy") {
                getViewBinding().btnMyCode.visibility = View.GONE
            } else {
                getViewBinding().btnMyCode.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {}
    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener {
            finish()
        }
        getViewBinding().btnSubmit.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                //提交
                fillInviteCode()
            }
        })
        getViewBinding().btnMyCode.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                mystartActivity(InvitationCodeMyActivity::class.java)
            }
        })
        getViewBinding().btnScanner.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                //扫一扫
                permissionDialog()
            }
        })
    }

    //填写邀请码
    private fun fillInviteCode() {
        val code = getViewBinding().etInputCode.text.toString()
        // Empty input is stopped here with a toast, so no request goes out; text made only of
        // spaces still passes.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请填写邀请码")
            return
        }
        val params: HashMap<String, String> = HashMap()
        params["inviteCode"] = code
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().fillInviteCode(params),
            object : MyObserver<Any>(this@InvitationCodeActivity) {
                // The response body is ignored, so any success shows the toast and closes the
                // screen.
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 101. The request code matches the scanner launch in permissionDialog,
        // and any other result code, such as a cancel, leaves the field unchanged.
        if (101 == requestCode && 101 == resultCode) {
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // A result without a "code" extra writes an empty string, which clears what
                    // the user had typed.
                    val code = bundle.getString("code", "")
                    getViewBinding().etInputCode.setText(code)
                }
            }
        }
    }


    /**
     * Only CAMERA is requested, and the scanner opens only after it is granted.
     */
    private fun permissionDialog() {
        val permissionList: Array<String> = arrayOf(
            Manifest.permission.CAMERA
        )
        PermissionsUtil.requestPermission(this, object : PermissionListener {
            override fun permissionGranted(permission: Array<String?>) {
                //允许获取权限
                mystartActivityForResult(ScannerActivity::class.java, 101)
            }

            // Denial does nothing, so the scan button then has no visible effect.
            override fun permissionDenied(permission: Array<String?>) {}
        }, permissionList, "存储、相机、麦克风权限用于：读取设备照片及文件发送,拍摄照片发送，录制语音发送")
    }

}
