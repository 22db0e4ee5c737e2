/*
 * Shows an electronic contract image and, while the order is unsigned, collects a handwritten
 * signature and submits it. initData reads "id" and "status" from the extras. A status of "1" sets
 * up download mode, and any other value sets up signing mode. The image URL comes from the
 * "singImg" extra if present, otherwise from the order fetched by id, otherwise from the
 * "electContTemplate" system code, and each source is shown through loadLargeImage. On submit, the
 * signature is saved to a file, uploaded by uplaodFiles through ossUtils, and the resulting URL is
 * posted by signElectContract against the same id.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalEcontractBinding
import com.zennedor.lawyergiant.entity.OrderInfoEntity
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.OssUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.TimeUtils
import com.common.myapplibrary.utils.ToastUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

//电子合同
class EcontractActivity : BaseActivity<ActivityLayoutPersonalEcontractBinding>() {
    /**
     * Order id, which stays empty if the extra is missing; both getOrderInfoById and
     * signElectContract send it, so it must be set before either runs.
     */
    private var id: String = ""
    /**
     * Only the exact string "1" selects download mode; an empty or any other value selects signing
     * mode.
     */
    private var status: String = ""
    /**
     * Assigned in initView; uplaodFiles relies on it being set before any submit.
     */
    private lateinit var ossUtils : OssUtils
    /**
     * Holds the contract image URL used for both display and download. It stays empty until the
     * "singImg" extra or order info supplies it.
     */
    var singImg:String=""
    override fun initView() {
        ossUtils= OssUtils.getInstance().initAliOss()
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
    }

    override fun initData() {
        intent?.extras?.apply {
           id= getString("id","")
           status= getString("status","")
            if ("1" == status){
                viewBinding.layoutSing.visibility = View.GONE
                viewBinding.btnDownload.visibility = View.VISIBLE
                viewBinding.btnSubmit.visibility = View.GONE
            }else{
                viewBinding.singView.setBackColor(Color.TRANSPARENT)
                viewBinding.layoutSing.visibility = View.VISIBLE
                viewBinding.btnDownload.visibility = View.GONE
                viewBinding.btnSubmit.visibility = View.VISIBLE
            }

            // A non-empty "singImg" extra skips the order request entirely; otherwise
            // getOrderInfoById fills singImg asynchronously.
            if (!TextUtils.isEmpty(getString("singImg",""))){
                singImg= getString("singImg","")
                loadLargeImage(this@EcontractActivity,singImg,viewBinding.bigImage)
            }else{
                getOrderInfoById()
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }

        viewBinding.btnClear.setOnClickListener {
            viewBinding.singView.clear()
        }

        viewBinding.btnDownload.setOnClickListener {
            startLoading()
            // The file name is "contract_" followed by a 14-digit yyyyMMddHHmmss timestamp, so
            // saves made in different seconds get distinct names.
            ImageLoadUtils.savePicture(this@EcontractActivity,"contract_"+TimeUtils.getFormatTime(System.currentTimeMillis(),"yyyyMMddHHmmss"),singImg)
            stopLoading()
        }

        viewBinding.btnSubmit.setOnClickListener {
            // Submission requires the pad to have been drawn on; an untouched pad only shows a
            // prompt to sign first.
            if (!viewBinding.singView.touched){
                ToastUtils.showToast("请先签名后再提交")
                return@setOnClickListener
            }
            // The signature is written to a fixed name in the app's external Downloads folder, so
            // each submit reuses the same path.
            val path="${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}sing.jpg"
            // The file must exist before uplaodFiles runs, because the upload reads from this
            // path.
            viewBinding.singView.save(path,false,10)
            uplaodFiles(path)

        }

    }

    //获取系统code
    private fun getSysCode(){
        // Used only when the order has no contract image; codeValue is treated as the template
        // image URL, and a null value becomes "". The URL is not stored in singImg.
        val observable = RetrofitUtils.getApiServer().getSysCode(HashMap<String,String>().apply {
            this["id"]="electContTemplate"
        })
        HttpRequest.send(this,observable, object : MyObserver<SysCodeEntity>(this) {
            override fun onSuccess(data: SysCodeEntity?) {
                data?.apply {
                    loadLargeImage(this@EcontractActivity,codeValue?:"",viewBinding.bigImage)
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    //获取订单详情
    private fun getOrderInfoById(){
        val observable = RetrofitUtils.getApiServer().getOrderInfoById(HashMap<String,String>().apply {
            this["id"]=id
        })
        HttpRequest.send(this,observable, object : MyObserver<OrderInfoEntity>(this) {
            override fun onSuccess(data: OrderInfoEntity?) {
                data?.apply {
                    // A null elecContract becomes an empty string, which is also what the download
                    // button then saves. An order not yet signed shows the template to sign.
                    singImg=elecContract?:""
                    if (TextUtils.isEmpty(singImg)) getSysCode()
                    else loadLargeImage(this@EcontractActivity,singImg,viewBinding.bigImage)
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })

    }



    /**
     * Despite the name, url is the local file path of the saved signature. Loading is shown for
     * the duration of the upload.
     */
    private fun uplaodFiles(url:String){
        startLoading()
        ossUtils.uploadFile(url,object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>{
            override fun onSuccess(requset: PutObjectRequest?, result: PutObjectResult?) {
               stopLoading()
                // The public URL is OSS_HOST joined directly with the object key; for example, a
                // key "sign/x.jpg" yields OSS_HOST + "sign/x.jpg".
                val imageUrl="${HttpUrls.OSS_HOST}${requset?.objectKey}"
                // The signing request and its UI work are started inside runOnUiThread.
                runOnUiThread {
                    //电子签署
                    signElectContract(imageUrl)
                }
            }

            override fun onProgress(progress: Int) {

            }

            // Upload failure only hides the loading indicator; no message is shown and the
            // activity stays open for a retry.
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

    /**
     * Stores the uploaded URL under "elecContract", the same field getOrderInfoById reads back
     * later. Success returns result code 101 to the caller and closes the screen.
     */
    private fun signElectContract(imgs:String){
        val observable = RetrofitUtils.getApiServer().signElectContract(HashMap<String,String>().apply {
            this["id"]=id
            this["elecContract"]=imgs
        })
        HttpRequest.send(this,observable, object : MyObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("提交成功")
                setResult(101)
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })

    }


    /**
     * 加载大图
     */
    fun loadLargeImage(
        context: Context,
        imgUrl: String,
        imageView: SubsamplingScaleImageView
    ) {
        // Zoom settings are applied before the download, so they are already in place when the
        // image arrives.
        imageView.setQuickScaleEnabled(true)
        imageView.setMaxScale(15f)
        imageView.isZoomEnabled = true
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

        // The image is fetched as a File rather than a bitmap so the view can decode it from a URI
        // instead of holding it fully in memory.
        Glide.with(context).load(imgUrl).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {


                // The target type of the resource is File, but you can't display it directly in the ImageView,
                // We need to use `SubsamplingScaleImageView`

                // set DecodeBounds to true, and it will not actually load the bitmap
                // so that we can get the width and height of the bitmap.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no
                // pixels are allocated.
                BitmapFactory.decodeFile(resource.absolutePath, options)
                val width = options.outWidth
                val height = options.outHeight
                options.inJustDecodeBounds = false

                //获取屏幕的宽、高
                val windowManager = ContextCompat.getSystemService(context,WindowManager::class.java)
                // If no window manager is available, both dimensions fall back to 0, so the height
                // check on the long-image branch passes for any image.
                val screenWidth = windowManager?.defaultDisplay?.width?:0
                val screenHeight = windowManager?.defaultDisplay?.height?:0

                //长图
                if (height >= screenHeight && (height / width) >= 3) {
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    // Long images are center-cropped and start at scale 0.5 anchored at the
                    // top-left corner, so viewing begins at the top of the page.
                    imageView.setImage(
                        ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(0.5f, PointF(0F, 0F), SubsamplingScaleImageView.ORIENTATION_0)
                    )
                }
                //标准
                else {
                    // The minimum scale type is reset here because the same view may previously
                    // have been switched to center crop.
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                    imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
                }
            }

            // A failed download leaves the view empty, with no message to the user.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }
        })

    }

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_econtract
    }

}
