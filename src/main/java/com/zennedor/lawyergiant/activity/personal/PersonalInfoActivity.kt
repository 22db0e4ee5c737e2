/*
 * Edits the signed-in user's profile. initData fills the form from the user JSON cached under
 * "userInfo" in SharedPreferences. headImg holds the avatar URL that will be submitted. Tapping
 * the avatar requests storage permissions, opens a single-picture selector and uploads the chosen
 * file through OssUtils (Aliyun OSS); a successful upload sets headImg to HttpUrls.OSS_HOST plus
 * the object key. Sex and region come from pickers that write into text views. saveUserInfo
 * validates four fields, posts them, and on success replaces the cached user with the server's
 * copy and closes the screen.
 */
package com.zennedor.lawyergiant.activity.personal

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.home.InvitationCodeMyActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutPresonalInfoBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.permissions.PermissionListener
import com.common.myapplibrary.permissions.PermissionsUtil
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.selectimage.SelectPicUtils
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PersonalInfoActivity : BaseActivity<ActivityLayoutPresonalInfoBinding>(), IClickListener {
    /**
     * Starts empty and is filled from the cache or by a successful upload. saveUserInfo refuses to
     * submit while it is still empty.
     */
    private var headImg: String = ""
    /**
     * Assigned in initView, so it must be set before uplaodFiles is called.
     */
    private lateinit var ossUtils: OssUtils

    override fun initView() {
        ossUtils = OssUtils.getInstance().initAliOss()
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        val userInfo = SharedPreferencesUtils.getParam("userInfo", "").toString()
        var userData = GsonUtils.gsonJson(userInfo, LoginBeanEntity.UserBean::class.java)
        // When parsing yields null, this whole block is skipped and every field stays blank, so
        // the save checks will stop on the first missing value.
        if (userData != null) {
            // A null avatar becomes an empty string, which saveUserInfo then treats as "no avatar
            // uploaded".
            headImg = userData.headImg ?: ""
            ImageLoadUtils.showImageViewCircle(
                this,
                R.drawable.default_head,
                userData.headImg,
                viewBinding.rivHead
            )
            viewBinding.etInputName.setText(userData.nickname)
            if (!TextUtils.isEmpty(userData.sex)) {
                // "1" shows 男 and any other non-empty value shows 女. An empty sex leaves the field
                // blank, so the user must pick one before saving.
                viewBinding.tvSex.setText(if ("1" == userData.sex) "男" else "女")
            }
            viewBinding.tvTel.text = userData.account
            viewBinding.tvWxbind.text = if ("1" == userData.bindWXState) "已绑定" else "未绑定"
            viewBinding.tvCity.text = userData.region
            viewBinding.etInvitationCode.setText(userData.inviteCode)
            // Users whose userType is "provProxy" do not see the invitation-code row.
            if ("provProxy" == userData.userType) viewBinding.layoutCode.setVisibility(View.GONE) else viewBinding.layoutCode.setVisibility(
                View.VISIBLE
            )
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.rivHead.setOnClickListener(this)
        viewBinding.layoutSex.setOnClickListener(this)
        viewBinding.layoutTel.setOnClickListener(this)
        viewBinding.layoutBindwx.setOnClickListener(this)
        viewBinding.layoutCity.setOnClickListener(this)
        viewBinding.layoutCode.setOnClickListener(this)
        viewBinding.layoutInvoice.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btn_title_left -> finish()
            R.id.rivHead -> selectImage()
            R.id.layoutSex -> selectSex()
            R.id.layoutTel -> {
                val userTel = viewBinding.tvTel.text.toString()
                // Without a displayed phone number, tapping the phone row does nothing.
                if (TextUtils.isEmpty(userTel)) return
                val bundle = Bundle()
                bundle.putString("tel", userTel)
                mystartActivity(UpdateTelActivity::class.java, bundle)
            }
            R.id.layoutCity -> {
                SelectPickeUtils.getInstance(this)
                    .showCityPickerView2(viewBinding.layoutRoot, object : PickerUtils.OnSelectListener {
                        override fun onSelect(select: String?) {
                            // The picker joins the levels with "-". They become comma-separated
                            // here, for example "A-B-C" becomes "A,B,C", and this text is what
                            // saveUserInfo sends as region.
                            viewBinding.tvCity.text = select?.replace("-", ",")
                        }
                    })
            }
            R.id.layoutCode -> {
                mystartActivity(InvitationCodeMyActivity::class.java)
            }
            R.id.layoutInvoice -> {
                mystartActivity(BillingInformationActivity::class.java)
            }
            R.id.btnSubmit -> {
                saveUserInfo()
            }
        }
    }

    private fun selectImage() {
        // The selector opens only after both permissions are granted. A denial just ends the flow
        // without a message.
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionsUtil.requestPermission(
            this,
            object : PermissionListener {
                override fun permissionGranted(permission: Array<out String>) {
                    SelectPicUtils.getInstance(this@PersonalInfoActivity)
                        .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                if (result != null) {
                                    val localMedia = result[0]
                                    // Chooses the first path that applies, in this order: the
                                    // compressed file, then the cropped file, then the Android Q+
                                    // sandbox copy, and otherwise the real path.
                                    val pathUrl: String =
                                        if (localMedia.isCompressed) localMedia.compressPath else if (localMedia.isCut) localMedia.cutPath else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) localMedia.androidQToPath else localMedia.realPath
                                    uplaodFiles(pathUrl)
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }

                override fun permissionDenied(permission: Array<out String>) {}
            },
            permission,
            "存储,相机权限用于：读取或拍照上传"
        )
    }

    private fun selectSex() {
        val datas = arrayListOf("男", "女")
        SelectPickeUtils.getInstance(this).showPickerView("性别", datas, viewBinding.layoutRoot,
            object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // options1 is the chosen index into datas, so 0 gives 男 and 1 gives 女.
                    viewBinding.tvSex.text = datas[options1]
                }

            })
    }

    private fun saveUserInfo() {
        val username = viewBinding.etInputName.text.toString()
        val userSex = viewBinding.tvSex.text.toString()
        val city = viewBinding.tvCity.text.toString()
        // The checks run in order: avatar, nickname, sex, region. The first one that fails shows
        // its toast and aborts the save.
        if (TextUtils.isEmpty(headImg)) {
            ToastUtils.showToast("请上传头像")
            return
        }
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast("请输入昵称")
            return
        }

        if (TextUtils.isEmpty(userSex)) {
            ToastUtils.showToast("请选择性别")
            return
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择所在地区")
            return
        }
        // Reverses initData's mapping: 男 becomes "1" and any other text becomes "0", so 女 is sent
        // as "0".
        val sex: String = if ("男" == userSex) "1" else "0"
        val map = HashMap<String, String>()
        map["headImg"] = headImg
        map["nickname"] = username
        map["sex"] = sex
        map["region"] = city
        HttpRequest.send(this, RetrofitUtils.getApiServer().saveUserInfo(map),
            object : MyObserver<LoginBeanEntity.UserBean>(this) {
                override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                    // A successful response with no body leaves the screen open and shows nothing.
                    if (data != null) {
                        // Overwrites the cache so that the next screen to read "userInfo" sees the
                        // saved profile.
                        SharedPreferencesUtils.setParam("userInfo", GsonUtils.gsonToString(data))
                        ToastUtils.showToast("提交成功")
                        finish()
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    fun uplaodFiles(url: String?) {
        // The loading indicator stays up until the upload callback reports success or failure.
        startLoading()
        ossUtils.uploadFile(
            url,
            object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    stopLoading()
                    // The public avatar URL is the OSS host string concatenated with the uploaded
                    // object's key.
                    val picIm =HttpUrls.OSS_HOST + request?.objectKey
                    // The OSS callback may arrive off the main thread, so the view and field
                    // updates are posted to the UI thread.
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            // headImg changes only after a successful upload, so saveUserInfo
                            // submits the new URL only once the upload has finished.
                            headImg = picIm
                            ImageLoadUtils.showImageViewCircle(
                                this@PersonalInfoActivity,
                                picIm,
                                viewBinding.rivHead
                            )
                        }

                    })
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // On failure the loading state is cleared and the user is told. headImg keeps
                    // its previous value, so the old avatar is what gets submitted.
                    runOnUiThread(Runnable {
                        stopLoading()
                        ToastUtils.showToast("头像上传失败")
                    })
                }

            })

    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_presonal_info
    }
}
