/*
 * Collects a lawyer's profile on one screen and submits it for review. initData loads any saved
 * profile into the inputs and into the id and file-URL fields. Picked images are uploaded through
 * OssUtils, and each one's URL goes into headImg, profQualCert or lawyerCert. Practice areas
 * chosen in GoodatActivity come back through onActivityResult into businessIds. settledLawyer
 * reads the inputs plus these fields, checks them in a fixed order and posts them as one map.
 * ossUtils is set in initView, so uploads can only start after that.
 */
package com.zennedor.lawyergiant.activity.home

import android.Manifest
import android.content.Intent
import android.graphics.Color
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
import com.zennedor.lawyergiant.databinding.ActivityLayoutLawyerSettledBinding
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.entity.LawyerSettledInfoEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.permissions.PermissionListener
import com.common.myapplibrary.permissions.PermissionsUtil
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.selectimage.SelectPicUtils
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.ViewHeightUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * One activity that loads, edits, uploads images for and submits the profile; it also serves as
 * the click listener for every tappable view it registers.
 */
class LawyerSettledActivity : BaseActivity<ActivityLayoutLawyerSettledBinding>(), IClickListener {
    /**
     * Set in initView; uploading before that throws, because it is lateinit.
     */
    private lateinit var ossUtils: OssUtils
    /**
     * Remote URL of the avatar, from the loaded profile or a type "1" upload; an empty value
     * blocks submission.
     */
    var headImg = ""
    /**
     * Comma-joined practice-area ids. Filled on load, rebuilt from the GoodatActivity result, sent
     * back to that screen as "ids" and required on submit.
     */
    var businessIds = ""
    var profQualCert = ""
    var lawyerCert = ""
    /**
     * Server id of an existing profile; it is added to the submit map only when non-empty.
     */
    var id = ""

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_lawyer_settled
    }

    /**
     * Prepares the OSS client and styles the title bar's right text as a blue rounded button with
     * white text.
     */
    override fun initView() {
        ossUtils = OssUtils.getInstance().initAliOss()

        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // Horizontal padding of 20dp and vertical padding of 7dp, converted to pixels for
        // setPadding.
        val dip2px = DisplayUtil.dip2px(this, 20f)
        val dip2px1 = DisplayUtil.dip2px(this, 7f)
        viewBinding.titleBar.textView.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
        viewBinding.titleBar.textView.setPadding(dip2px, dip2px1, dip2px, dip2px1)
        viewBinding.titleBar.textView.setTextColor(Color.WHITE)
        viewBinding.titleBar.textView.textSize = 10f

        // Both certificate images are sized through ViewHeightUtil with identical arguments, so
        // the two previews match.
        ViewHeightUtil.setViewHeight(this, viewBinding.rivCyzz, 30, 1, 345, 150)
        ViewHeightUtil.setViewHeight(this, viewBinding.rivLsz, 30, 1, 345, 150)
    }

    /**
     * Loads the saved profile as soon as the screen starts, so the fields show the last submitted
     * values.
     */
    override fun initData() {
        getSettledLawyer()
    }

    /**
     * Every listener is this activity, so onClickView picks the action from the view id.
     */
    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.titleBar.setRightLayoutClickListener2(this)
        viewBinding.rivHead.setOnClickListener(this)
        viewBinding.tvYears.setOnClickListener(this)
        viewBinding.tvGoodat.setOnClickListener(this)
        viewBinding.rivCyzz.setOnClickListener(this)
        viewBinding.rivLsz.setOnClickListener(this)
        viewBinding.tvRegion.setOnClickListener(this)
        viewBinding.tvSex.setOnClickListener(this)

    }

    /**
     * Routes taps. The avatar and both certificates go through the same permission and
     * single-image flow and differ only in the type passed to uplaodFiles. Years and gender open
     * list pickers, region opens a city picker, and practice areas open another screen.
     */
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btn_title_left -> finish()
            // The title bar's second right button is the submit action.
            R.id.btn_title_right2 -> settledLawyer()
            R.id.rivHead -> {
                // Storage and camera are requested together, so the picker can read a file or take
                // a photo.
                val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
                // Only a grant opens the picker; denial and cancel do nothing.
                PermissionsUtil.requestPermission(this, object : PermissionListener {
                    override fun permissionGranted(permission: Array<String>) {
                        SelectPicUtils.getInstance(this@LawyerSettledActivity)
                            .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>?) {
                                    // Only the first selected item is used. For the avatar the
                                    // path is chosen in this order: compressed file, cropped file,
                                    // the Android Q path on API 29 and above, and otherwise the
                                    // real path.
                                    result?.let { list ->
                                        val path: String =
                                            if (list[0].isCompressed) list[0].compressPath else if (list[0].isCut) list[0].cutPath else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) list[0].androidQToPath else list[0].realPath
                                        // "1" tells uplaodFiles to store the result in headImg and
                                        // show it in rivHead.
                                        uplaodFiles(path, "1")
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    }

                    override fun permissionDenied(permission: Array<String>) {
                    }
                }, permissions, "存储,相机权限用于：读取或拍照上传")
            }
            R.id.tvYears -> selectYears()
            R.id.tvGoodat -> {
                val bundle = Bundle()
                // Passes the current ids so the selection screen can start from them; request code
                // 101 must match the check in onActivityResult.
                bundle.putString("ids", businessIds)
                mystartActivityForResult(GoodatActivity::class.java, bundle, 101)
            }
            R.id.rivCyzz -> {
                val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
                PermissionsUtil.requestPermission(this, object : PermissionListener {
                    override fun permissionGranted(permission: Array<String>) {
                        SelectPicUtils.getInstance(this@LawyerSettledActivity)
                            .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>?) {
                                    // The certificate path skips the crop check: compressed file
                                    // first, then the Android Q path or the real path. "2" targets
                                    // profQualCert and rivCyzz.
                                    result?.let { list ->
                                        val path: String =
                                            if (list[0].isCompressed) list[0].compressPath else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) list[0].androidQToPath else list[0].realPath
                                        uplaodFiles(path, "2")
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    }

                    override fun permissionDenied(permission: Array<String>) {
                    }
                }, permissions, "存储,相机权限用于：读取或拍照上传")
            }
            // The same flow as rivCyzz, except that "3" stores the result in lawyerCert and shows
            // it in rivLsz.
            R.id.rivLsz -> {
                val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
                PermissionsUtil.requestPermission(this, object : PermissionListener {
                    override fun permissionGranted(permission: Array<String>) {
                        SelectPicUtils.getInstance(this@LawyerSettledActivity)
                            .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>?) {
                                    result?.let { list ->
                                        val path: String =
                                            if (list[0].isCompressed) list[0].compressPath else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) list[0].androidQToPath else list[0].realPath
                                        uplaodFiles(path, "3")
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    }

                    override fun permissionDenied(permission: Array<String>) {
                    }
                }, permissions, "存储,相机权限用于：读取或拍照上传")
            }
            R.id.tvRegion -> {
                SelectPickeUtils.getInstance(this).showCityPickerView2(viewBinding.layout, object : PickerUtils.OnSelectListener{
                    override fun onSelect(select: String?) {
                        // The picker gives the region joined with "-", and it is shown and later
                        // submitted with commas instead, for example "A-B-C" becomes "A,B,C".
                        viewBinding.tvRegion.text = select?.replace("-", ",")
                    }

                })
            }
            R.id.tvSex -> {
                selectSex()
            }
        }
    }

    /**
     * Fills tvSex with the picked label; settledLawyer later turns that label into the "0" or "1"
     * code.
     */
    private fun selectSex() {
        val list = arrayListOf("男", "女")
        SelectPickeUtils.getInstance(this)
            .showPickerView("性别", list, viewBinding.layout, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    // options1 is the index into list, so index 0 gives the first label.
                    viewBinding.tvSex.text = list[options1]
                }
            })
    }

    /**
     * Picks one practice-years label; the label text itself is submitted as practiceYears.
     */
    private fun selectYears() {
        val list = arrayListOf("1-3年", "3-5年", "5-10年", "10年以上")
        SelectPickeUtils.getInstance(this)
            .showPickerView("选择年限", list, viewBinding.layout, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    viewBinding.tvYears.text = list[options1]
                }
            })
    }

    /**
     * Handles the practice-area selection screen's result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 101; any other result keeps the
        // previous selection.
        if (101 == requestCode && 101 == resultCode) {
            data?.let {
                // The extra "data" is expected to be a serialized list of ConstantEntity.DataList;
                // names are joined for display and ids for businessIds.
                val list = it.getSerializableExtra("data") as ArrayList<ConstantEntity.DataList>
                // Cleared first, so an empty returned list leaves no ids and submission asks for a
                // practice area again.
                businessIds = ""
                var business = ""
                for (dataList: ConstantEntity.DataList in list) {
                    // The first item starts both strings, and later items append with a comma. For
                    // example, items (id "3", name "A") and (id "7", name "B") give "A,B" and
                    // "3,7".
                    if (TextUtils.isEmpty(business)) {
                        business = dataList.name ?: ""
                        businessIds = dataList.id ?: ""
                    } else {
                        business += ",${dataList.name ?: ""}"
                        businessIds += ",${dataList.id ?: ""}"
                    }
                }
                viewBinding.tvGoodat.text = business
            }
        }
    }

    /**
     * Fetches the saved profile. Each field falls back to "" when null, so the submit checks treat
     * missing data as not yet filled.
     */
    private fun getSettledLawyer() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getSettledLawyer(),
            object : MyObserver<LawyerSettledInfoEntity>(this) {
                override fun onSuccess(data: LawyerSettledInfoEntity?) {
                    // A null body leaves every field and input unchanged.
                    data?.let { info ->
                        id = info.id ?: ""
                        headImg = info.headImg ?: ""
                        profQualCert = info.profQualCert ?: ""
                        lawyerCert = info.lawyerCert ?: ""
                        businessIds = info.businessIds ?: ""
                        // An image is loaded only when its URL is non-empty, so the placeholder
                        // stays otherwise.
                        if (!TextUtils.isEmpty(info.headImg)) ImageLoadUtils.showImageView(this@LawyerSettledActivity, info.headImg, viewBinding.rivHead)
                        viewBinding.etInputName.setText(info.fullname)
                        viewBinding.tvYears.text = info.practiceYears
                        viewBinding.etInputLawfirm.setText(info.lawFirm ?: "")
                        viewBinding.tvGoodat.text = info.businessNames
                        if (!TextUtils.isEmpty(info.profQualCert)) ImageLoadUtils.showImageView(this@LawyerSettledActivity, info.profQualCert, viewBinding.rivCyzz)
                        if (!TextUtils.isEmpty(info.lawyerCert)) ImageLoadUtils.showImageView(this@LawyerSettledActivity, info.lawyerCert, viewBinding.rivLsz)
                        viewBinding.etInputNumber.setText(info.licenseNum)
                        viewBinding.etInputRemarks.setText(info.qualIntrod)
                        viewBinding.etInputTel.setText(info.contactInform)
                        viewBinding.etInputCode.setText(info.inviteCode)
                        // An invite code that was already saved is locked; the field stays
                        // editable only while it is empty.
                        viewBinding.etInputCode.isEnabled = TextUtils.isEmpty(info.inviteCode)
                        viewBinding.tvRegion.text = info.region
                        // Review state: "0" shows a pending message, "2" shows a failure message
                        // with notpassCause, and "1", any other value or null hides tvReason.
                        info.checkState?.let { state ->
                            when(state){
                                "0" -> {
                                    viewBinding.tvReason.text = "审核中..."
                                    viewBinding.tvReason.visibility = View.VISIBLE
                                }
                                "1" -> viewBinding.tvReason.visibility = View.GONE
                                "2" -> {
                                    viewBinding.tvReason.text = "审核失败：${info.notpassCause}"
                                    viewBinding.tvReason.visibility = View.VISIBLE
                                }
                                else -> viewBinding.tvReason.visibility = View.GONE
                            }
                        } ?: run { viewBinding.tvReason.visibility = View.GONE }
                        // The gender code maps to its label, "0" to 女 and "1" to 男; any other
                        // value leaves the label empty, which blocks submission until it is
                        // picked.
                        viewBinding.tvSex.text = when (info.sex ?: "") {
                            "0" -> "女"
                            "1" -> "男"
                            else -> ""
                        }
                    }
                }

                // Shows the server's message and ends the loading indicator.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }
    /**
     * Reads the current inputs and checks them in a fixed order, stopping with a toast at the
     * first empty one. It then posts them, and on success it closes the screen.
     */
    private fun settledLawyer(){
        // The uploaded URLs are read from fields, while text values are read straight from the
        // views at the moment of submission.
        val headImg1 = headImg
        val fullname = viewBinding.etInputName.text.toString()
        val practiceYears = viewBinding.tvYears.text.toString()
        val lawFirm = viewBinding.etInputLawfirm.text.toString()
        val licenseNum = viewBinding.etInputNumber.text.toString()
        val qualIntrod = viewBinding.etInputRemarks.text.toString()
        val contactInform = viewBinding.etInputTel.text.toString()
        val inviteCode = viewBinding.etInputCode.text.toString()
        val region = viewBinding.tvRegion.text.toString()
        val sex = viewBinding.tvSex.text.toString()

        if (TextUtils.isEmpty(headImg1)) {
            ToastUtils.showToast("请上传头像")
            return
        }
        if (TextUtils.isEmpty(fullname)) {
            ToastUtils.showToast("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showToast("请选择性别")
            return
        }
        if (TextUtils.isEmpty(practiceYears)) {
            ToastUtils.showToast("请选择执业年限")
            return
        }
        if (TextUtils.isEmpty(lawFirm)) {
            ToastUtils.showToast("请输入所在律所")
            return
        }
        // Checks the id string rather than tvGoodat, so a loaded profile with ids passes even if
        // no names are shown.
        if (TextUtils.isEmpty(businessIds)) {
            ToastUtils.showToast("请选择擅长业务")
            return
        }
        if (TextUtils.isEmpty(profQualCert)) {
            ToastUtils.showToast("请上传从业资质")
            return
        }
        if (TextUtils.isEmpty(lawyerCert)) {
            ToastUtils.showToast("请上传律师证")
            return
        }
        if (TextUtils.isEmpty(licenseNum)) {
            ToastUtils.showToast("请输入执业编号")
            return
        }
        if (TextUtils.isEmpty(qualIntrod)) {
            ToastUtils.showToast("请输入资历介绍")
            return
        }
        if (TextUtils.isEmpty(contactInform)) {
            ToastUtils.showToast("请输入联系方式")
            return
        }
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast("请选择服务范围")
            return
        }

        // inviteCode is the only value sent without a check, so it may be empty.
        val map = HashMap<String, String>()
        // With an id the server receives the existing profile's id; without one, no id key is sent
        // at all.
        if (!TextUtils.isEmpty(id)) map["id"] = id
        map["headImg"] = headImg1
        map["fullname"] = fullname
        map["practiceYears"] = practiceYears
        map["lawFirm"] = lawFirm
        map["businessIds"] = businessIds
        map["profQualCert"] = profQualCert
        map["lawyerCert"] = lawyerCert
        map["licenseNum"] = licenseNum
        map["qualIntrod"] = qualIntrod
        map["contactInform"] = contactInform
        map["inviteCode"] = inviteCode
        map["region"] = region
        // Any label other than 男, including an unexpected one, is sent as "0".
        map["sex"] = if ("男" == sex) "1" else "0" //性别(0:女,1:男)
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().settledLawyer(map),
            object : MyObserver<Any>(this) {
                // The returned body is ignored; success alone closes the screen.
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }

    /**
     * Uploads a local file and routes the URL by type: "1" to the avatar, "2" to the qualification
     * certificate and "3" to the lawyer certificate. Any other type uploads the file but stores
     * nothing.
     */
    fun uplaodFiles(url: String, type: String) {
        // Shows loading for the upload; each callback ends it.
        startLoading()
        ossUtils.uploadFile(url, object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                stopLoading()
                // The public URL is OSS_HOST followed by the object key; for example, key
                // "a/b.jpg" gives OSS_HOST + "a/b.jpg". A null request leaves just the host.
                val fileUrl = HttpUrls.OSS_HOST + (request?.objectKey ?: "")
                // The callback may arrive off the main thread, so the fields and views are updated
                // on the UI thread.
                runOnUiThread {
                    when (type) {
                        "1" -> {
                            this@LawyerSettledActivity.headImg = fileUrl
                            ImageLoadUtils.showImageView(this@LawyerSettledActivity, fileUrl, viewBinding.rivHead)
                        }
                        "2" -> {
                            this@LawyerSettledActivity.profQualCert = fileUrl
                            ImageLoadUtils.showImageView(this@LawyerSettledActivity, fileUrl, viewBinding.rivCyzz)
                        }
                        "3" -> {
                            this@LawyerSettledActivity.lawyerCert = fileUrl
                            ImageLoadUtils.showImageView(this@LawyerSettledActivity, fileUrl, viewBinding.rivLsz)
                        }
                    }
                }
            }

            // A failed upload only ends the loading indicator, so the earlier URL and image remain
            // and no message is shown.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                runOnUiThread {
                    stopLoading()
                }
            }

            // Progress is not shown.
            override fun onProgress(progress: Int) {
            }

        })
    }
}
