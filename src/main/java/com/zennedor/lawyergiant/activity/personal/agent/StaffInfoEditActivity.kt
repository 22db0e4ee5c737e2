/*
 * Lets the user edit an agent's staff member: the form is prefilled from a ProxyStaffEntity passed
 * as the "data" extra, and the edits are submitted to the changeProxyStaff API. initData stores
 * the staff id and current avatar URL in fields. Tapping the avatar picks one image and uploads it
 * through OssUtils; a successful upload swaps headImg for the new OSS URL. Submit reads the form,
 * checks that the name and phone are filled in, and sends every field together with headImg.
 * ossUtils is created in initView and must exist before any upload, and a saved edit returns
 * result code 101 and closes the screen.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.os.Build
import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalStaffgmInfoeditBinding
import com.zennedor.lawyergiant.entity.ProxyStaffEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.selectimage.SelectPicUtils
import com.common.myapplibrary.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.util.HashMap

// 员工 信息编辑 Activity
class StaffInfoEditActivity : BaseActivity<ActivityLayoutPersonalStaffgmInfoeditBinding>() ,
        IClickListener{

    /**
     * Staff id from the incoming entity, or empty if it has none; it is sent unchanged as the "id"
     * parameter.
     */
    private var id = ""
    /**
     * Avatar URL sent on submit. It starts as the entity's headImg and changes only after a
     * successful upload, so submitting without a new picture resends the old URL.
     */
    private var headImg = ""
    /**
     * Set in initView; uplaodFiles relies on it being initialised, since a lateinit read before
     * assignment throws.
     */
    private lateinit var ossUtils: OssUtils

    override fun initView() {
        ossUtils = OssUtils.getInstance().initAliOss()
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        intent?.run {
            extras?.run {
                getSerializable("data")?.run {
                    val bean = this as ProxyStaffEntity
                    this@StaffInfoEditActivity.id = bean.id ?: ""
                    this@StaffInfoEditActivity.headImg = bean.headImg ?: ""
                    ImageLoadUtils.showImageViewCircle(this@StaffInfoEditActivity, R.drawable.default_head,
                            bean.headImg, viewBinding.rivHead)
                    viewBinding.etInputName.setText(bean.fullname)
                    // A sex of "1" shows 男 (male), and any other value, including null, shows 女
                    // (female). changeProxyStaff maps the label back, so a null sex is submitted
                    // as "0".
                    viewBinding.tvSex.text = if ("1" == bean.sex) "男" else "女"
                    viewBinding.etInputTel.setText(bean.contactInform ?: "")
                    // The switch is on only when proxyState is "1", and changeProxyStaff maps it back
                    // the same way.
                    viewBinding.swStatus.isChecked = "1" == bean.proxyState
                }
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.rivHead.setOnClickListener(this)
        viewBinding.layoutSex.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when(v?.id) {
            R.id.btn_title_left -> finish()
            R.id.rivHead -> SelectPicUtils.getInstance(this)
                    .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // 判断用户选择的上传的图片是否被压缩，再判断用户选择的图片有没有裁剪过，
                            // 如果两者都没有则取用户原来选中的图片地址
                            result?.run {
                                // Only the first selected item is used, because the picker is
                                // opened for a single picture.
                                uplaodFiles(when {
                                    this[0].isCompressed -> this[0].compressPath
                                    this[0].isCut -> this[0].cutPath
                                    else -> {
                                        // On Android Q (API 29) and above the item's
                                        // androidQToPath is uploaded instead of realPath.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                            this[0].androidQToPath else this[0].realPath
                                    }
                                })
                            }
                        }

                        override fun onCancel() {}
                    })
            R.id.layoutSex -> selectSex()
            R.id.btnSubmit -> changeProxyStaff()
        }
    }

    // 选择性别
    private fun selectSex() {
        // The list order is what the picker's options1 indexes into, and indexOf on the current
        // label preselects it; for example, a label of 女 gives index 1.
        val options1Items = arrayListOf<String>("男", "女")
        // 性别选择器
        SelectPickeUtils.getInstance(this)
                .showPickerView("性别", options1Items , viewBinding.layoutRoot,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            viewBinding.tvSex.text = options1Items[options1]
                        })
                .setSelectOptions(options1Items.indexOf(viewBinding.tvSex.text.toString()))
    }

    // 上传文件
    private fun uplaodFiles(path: String) {
        startLoading()
        ossUtils.uploadFile(path,
                object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                    ) {
                        stopLoading()
                        // The public URL is built by appending the uploaded object's key to
                        // HttpUrls.OSS_HOST.
                        val url = HttpUrls.OSS_HOST + request?.objectKey
                        // The field write and the image load are posted to the UI thread so the
                        // views are only touched there.
                        runOnUiThread {
                            headImg = url
                            // 头像上传成功
                            ImageLoadUtils.showImageViewCircle(this@StaffInfoEditActivity,
                                    url, viewBinding.rivHead)
                        }
                    }

                    override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                    ) {
                        // The loading indicator is cleared and the user is told, on the UI thread;
                        // the previous headImg is left as it was.
                        runOnUiThread {
                            stopLoading()
                            ToastUtils.showToast("头像上传失败")
                        }
                    }

                    override fun onProgress(progress: Int) {}
                })
    }

    // 修改员工信息接口
    private fun changeProxyStaff() {
        val name = viewBinding.etInputName.text.toString()
        val tel = viewBinding.etInputTel.text.toString()
        // Inverse of the mapping in initData: 男 becomes "1", and any other label becomes "0".
        val sex = if ("男" == viewBinding.tvSex.text.toString()) "1" else "0"
        // A checked switch sends proxyState "1" and an unchecked one sends "0", matching how
        // initData sets the switch.
        val status = if (viewBinding.swStatus.isChecked) "1" else "0"
        // 校验非空
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写员工真实姓名")
            return
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast("请填写员工联系方式")
            return
        }

        // Every field is sent on each submit, including unchanged ones such as headImg.
        val params = HashMap<String, String>()
        params["id"] = id
        params["headImg"] = headImg
        params["fullname"] = name
        params["sex"] = sex
        params["contactInform"] = tel
        params["proxyState"] = status

        HttpRequest.send(this,
                RetrofitUtils.getApiServer().changeProxyStaff(params),
                object : MyObserver<Any>(this) {
                    override fun onSuccess(data: Any?) {
                        ToastUtils.showToast("提交成功")
                        // Result code 101 lets the calling screen know that a change was saved; on
                        // failure the screen stays open and shows the server message.
                        setResult(101)
                        finish()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        ToastUtils.showToast(errorMsg)
                    }
                })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_staffgm_infoedit
    }

}
