/*
 * Lets the user pay for a VIP plan offline by uploading payment-proof images and then placing the
 * order. Tapping commit copies the adapter's local image paths and uploads them to OSS one at a
 * time. Each upload success appends the hosted URL and starts the next upload. Once every file is
 * uploaded, buyVip joins the URLs and posts the order with payWay "2". uploadIndex and the two
 * lists are shared between the click handler and the upload callbacks, and they are reset on every
 * commit.
 */
package com.zennedor.lawyergiant.activity.vip

import android.text.TextUtils
import android.view.View

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutVipOfflineBinding
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.selectimage.SelectedImgAdapter
import com.common.myapplibrary.utils.ActivityCollector
import com.common.myapplibrary.utils.ToastUtils

class VipOfflineActivity : BaseActivity<ActivityLayoutVipOfflineBinding>() {
    private var comboId = ""
    private var specsId = ""
    private lateinit var imgAdapter: SelectedImgAdapter
    private lateinit var ossUtils: OssUtils
    private var uploadIndex: Int = 0
    private var uploadImgsList = arrayListOf<String>()
    private var localImgsList = arrayListOf<String>()//用于遍历上传

    override fun initView() {
        // The OSS client must exist before any commit tap, because uplaodFiles uses it directly.
        ossUtils = OssUtils.getInstance().initAliOss()
        setImmerseLayout(getViewBinding().titleBar.layout_title, true)

        // If an extra is missing, its id stays an empty string and is sent as-is in the order.
        var bundle = intent?.extras
        if (bundle != null) {
            comboId = bundle.getString("comboId", "")
            specsId = bundle.getString("specsId", "")
        }
    }

    override fun initData() {
        imgAdapter = SelectedImgAdapter(this, getViewBinding().rcList)
        getViewBinding().rcList.adapter = imgAdapter
        imgAdapter.setUploadImg(R.drawable.icon_upload_touxiang)
    }

    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener { finish() }
        getViewBinding().btnCommit.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                // Resetting here means a retry after a failed or partial run starts again from the
                // first image, with no stale URLs.
                uploadIndex = 0
                localImgsList.clear()
                uploadImgsList.clear()
                val localImageData = imgAdapter.localImageData
                if (localImageData != null) {
                    localImgsList.addAll(localImageData)
                }

                // Only the first upload is started here; each later upload is chained from the
                // previous one's success callback.
                if (localImgsList.size > 0) {
                    startLoading()
                    uplaodFiles(localImgsList[uploadIndex])
                } else {
                    ToastUtils.showToast("请上传支付凭证")
                }
            }
        })
    }


    /**
     * 上传文件
     */
    private fun uplaodFiles(url: String) {
            ossUtils.uploadFile(url, object :
            OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Each uploaded URL is the OSS host followed by the object key, appended in upload
                // order.
                uploadImgsList.add(HttpUrls.OSS_HOST + request?.objectKey)
                // The list sizes act as the completion test. For example, with 3 images the sizes
                // after each success are 1, 2 and 3, and only the third success calls buyVip.
                if (uploadImgsList.size == localImgsList.size) {
                    // The upload callback may not run on the main thread, so UI work and the order
                    // request are moved onto it.
                    runOnUiThread {
                        buyVip()
                    }
                }else{
                    // Any exception thrown while picking the next path or starting its upload ends
                    // the chain and closes the loading dialog.
                    try {
                        uplaodFiles(localImgsList[++uploadIndex])
                    }catch (e:Exception){
                        runOnUiThread {
                            stopLoading()
                        }
                        e.printStackTrace()
                    }
                }
            }

            override fun onProgress(progress: Int) {

            }

            // A failure on any file stops the whole chain, and the order is not placed; the URLs
            // collected so far are cleared on the next commit.
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                runOnUiThread {
                    stopLoading()
                }
            }
        })
    }

    private fun buyVip() {
        // Builds a comma-separated string, for example "u1,u2,u3" from three URLs, with no leading
        // comma.
        var imgs = ""
        uploadImgsList.forEach {
            if (TextUtils.isEmpty(imgs))
                imgs = it
            else
                imgs += "," + it
        }

        val hashMap = HashMap<String, String>()
        hashMap["comboId"] = comboId
        hashMap["specsId"] = specsId
        hashMap["payWay"] = "2"
        hashMap["imgs"] = imgs
        HttpRequest.send(this, RetrofitUtils.getApiServer().buyVip(hashMap), object :
            MyObserver<Any?>(this) {
            override fun onSuccess(data: Any?) {
                stopLoading()
                ToastUtils.showToast("提交成功")
                // On success, the plan-selection, payment and offline screens are closed together.
                ActivityCollector.finishAllByList(
                    VipSetmealActivity::class.java,
                    VipPayActivity::class.java,
                    VipOfflineActivity::class.java
                )
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                stopLoading()
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_vip_offline
    }
}
