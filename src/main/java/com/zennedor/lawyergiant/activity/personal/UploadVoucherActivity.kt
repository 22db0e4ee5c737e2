/*
 * Lets the user submit voucher images for one order. On open it loads the order named by the
 * intent's id and shows its rejection reason and existing images. On commit it uploads any newly
 * picked local images to OSS one at a time, then sends the full comma-joined image list with the
 * id. uploadIndex, localImgsList and uploadImgsList are shared between the upload chain and the
 * submission, so the commit click resets them before each attempt.
 */
package com.zennedor.lawyergiant.activity.personal

import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalUploadvoucherBinding
import com.zennedor.lawyergiant.entity.OrderInfoEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.selectimage.SelectedImgAdapter
import com.common.myapplibrary.utils.ToastUtils

class UploadVoucherActivity : BaseActivity<ActivityLayoutPersonalUploadvoucherBinding>() {

    /**
     * OSS client wrapper set in initView; uplaodFiles depends on it, so initView must run before
     * any commit.
     */
    private lateinit var ossUtils: OssUtils

    lateinit var imgAdapter: SelectedImgAdapter

    /**
     * Position in localImgsList of the image now uploading; the success callback advances it to
     * chain the next upload.
     */
    private var uploadIndex = 0

    /**
     * URLs of finished uploads in upload order; uploadCert later prepends the server images, so it
     * must be cleared on every commit.
     */
    private val uploadImgsList = arrayListOf<String>()
    private val localImgsList = arrayListOf<String>()

    /**
     * Order id from the extras, used both to load the order and as the id of the submission; stays
     * empty when no extras arrive.
     */
    private var id = ""

    override fun initView() {
        ossUtils = OssUtils.getInstance().initAliOss()
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        imgAdapter = SelectedImgAdapter(this, viewBinding.rcList)
        viewBinding.rcList.adapter = imgAdapter
        imgAdapter.setUploadImg(R.drawable.icon_upload_touxiang)

        // The order is only fetched when extras exist; the reason shown here is replaced by the
        // server's value once the order loads.
        intent?.apply {
            extras?.apply {
                id = getString("id", "")

                val reason = getString("reason", "")
                viewBinding.tvReason.text = reason

                getOrderInfoById()
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnCommit.setOnClickListener(object : IClickListener{
            override fun onClickView(view: View?) {
                // Resetting here keeps a retried commit from appending to the lists of the
                // previous attempt.
                uploadIndex = 0
                localImgsList.clear()
                uploadImgsList.clear()
                imgAdapter.getLocalImageData()?.apply {
                    localImgsList.addAll(this)
                }
                if (localImgsList.size>0){
                    startLoading()
                    uplaodFiles(localImgsList[uploadIndex])
                }else{
                    // With no new local images, images already on the server are enough to
                    // resubmit without touching OSS.
                    if (imgAdapter.getHttpImageData().size > 0) {
                        uploadCert()
                    } else {
                        ToastUtils.showToast("请上传支付凭证")
                    }
                }
            }

        })
    }

    // Local images are uploaded one after another; the voucher is submitted once all are done
    private fun uplaodFiles(imgPath: String?) {
        ossUtils.uploadFile(imgPath, object : OssUtils.OssCallbackListener<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                uploadImgsList.add("${HttpUrls.OSS_HOST}${request?.objectKey}")
                // Completion is detected by count: with 3 local images, the third success makes
                // both sizes 3 and triggers the submission.
                if (uploadImgsList.size == localImgsList.size) {
                    // Loading state and the request go through runOnUiThread because this
                    // callback's thread is not assumed to be the UI thread.
                    runOnUiThread {
                        stopLoading()
                        uploadCert()
                    }
                } else {
                    try {
                        // Starting the next upload from inside this callback keeps uploads
                        // sequential, so the URLs keep the order of localImgsList.
                        uplaodFiles(localImgsList[++uploadIndex])
                    } catch (e: Exception) {
                        runOnUiThread {
                            stopLoading()
                        }
                        e.printStackTrace()
                    }
                }
            }

            // A failed upload only ends loading; nothing is submitted, and the next commit starts
            // over from the first image.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                runOnUiThread {
                    stopLoading()
                }
            }

            override fun onProgress(progress: Int) {

            }
        })
    }

    private fun uploadCert() {
        if (imgAdapter.getHttpImageData().size > 0) {
            // Server images go first: server [a] plus uploads [b, c] gives a, b, c.
            uploadImgsList.addAll(0, imgAdapter.getHttpImageData())
        }
        var imgsStr = ""
        // Joins with commas and no trailing separator; an empty list gives an empty string.
        for (img in uploadImgsList) {
            if (TextUtils.isEmpty(imgsStr)) {
                imgsStr = img
            } else {
                imgsStr += ",$img"
            }
        }

        val hashMap = HashMap<String, String>()
        hashMap["id"] = id
        hashMap["imgs"] = imgsStr

        HttpRequest.send(this, RetrofitUtils.getApiServer().uploadCert(hashMap), object : MyObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("上传成功,请耐心等待后台审核")
                // Result code 101 goes back to whichever activity started this one for a result.
                setResult(101)
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    private fun getOrderInfoById(){
        val hashMap = HashMap<String, String>()
        hashMap["id"] = id
        HttpRequest.send(this,RetrofitUtils.getApiServer().getOrderInfoById(hashMap),object : MyObserver<OrderInfoEntity>(this){
            override fun onSuccess(data: OrderInfoEntity?) {
                if (data!=null){
                    viewBinding.tvReason.text = data.notpassCause?:""
                    // The server's comma-separated URLs become the adapter's existing images; a
                    // null imgs gives an empty list.
                    val imgsList = data.imgs?.split(",")
                    imgAdapter.setData(ArrayList(imgsList?: emptyList()))

                    // Voucher pending or approved: no further commit allowed
                    if (data.checkState == "0"|| data.checkState == "1") {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        viewBinding.btnCommit.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_uploadvoucher
    }
}
