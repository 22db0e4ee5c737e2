/*
 * Shows a file whose name and URL arrive as intent extras. Image extensions are loaded straight
 * into an image view; other files are downloaded and then opened in the TBS document reader inside
 * layoutFile. The extension is taken from the name first, then from the URL. When neither has one,
 * temporary OSS credentials are fetched from the server, a HEAD request reads the object's content
 * type, and that type's extension names the download. Each download path ends in downFile, whose
 * success callback stores filePath for the share button and calls displayFile.
 */
package com.zennedor.lawyergiant.activity.personal

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.HeadObjectResult
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalContractmyDetailsBinding
import com.zennedor.lawyergiant.entity.OssKeyEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.popup.PopupShare
import com.zennedor.lawyergiant.utils.FileIoUtils
import com.zennedor.lawyergiant.utils.FileShareUtils
import com.zennedor.lawyergiant.utils.OssUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.FileUtils
import com.common.myapplibrary.utils.ToastUtils
import com.netease.nim.highavailable.LogUtils
import com.tencent.smtt.sdk.TbsReaderView
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

class FilePreviewActivity : BaseActivity<ActivityLayoutPersonalContractmyDetailsBinding?>() {
    /**
     * Empty until a download succeeds, and File("").exists() is false, so tapping share before
     * then only shows the not-found toast.
     */
    private var filePath: String = ""
    private var fileName: String? = null
    private var fileUrl: String? = null
    private var popupShare: PopupShare? = null
    /**
     * Created in initView and stopped in onDestroy; being lateinit, it throws there if initView
     * never ran.
     */
    private lateinit var tbsReaderView: TbsReaderView
    override fun initView() {
        setImmerseLayout(viewBinding!!.titleBar.layout_title, true)
        tbsReaderView =
            TbsReaderView(this, readerCallback)
        viewBinding!!.layoutFile.addView(
            tbsReaderView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun initData() {
        popupShare = PopupShare(this)
        // Both extras default to empty when missing, but stay null when the intent has no extras
        // at all; later calls turn null into an empty string.
        fileName = intent?.extras?.getString("name", "")
        fileUrl = intent?.extras?.getString("url", "")
        viewBinding!!.titleBar.setTitle(fileName)

        val fileType = FileUtils.getExtension(fileName)
        val fileType2 = FileUtils.getExtension(fileUrl)

        // The name's extension is checked first, so the URL's extension is used only when the name
        // has none.
        if (!TextUtils.isEmpty(fileType)) {
            // Images stop here: they are loaded from the URL and never downloaded, so filePath
            // stays empty and sharing is refused.
            if (setImageView(fileType, fileUrl ?: "")) {
                return
            }
            // 有后缀
            val distPath: String = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.absolutePath + File.separator + fileName
             downFile(fileUrl, fileName)
        } else if (!TextUtils.isEmpty(fileType2)) {
            if (setImageView(fileType2, fileUrl ?: "")) {
                return
            }
            // 有后缀
            fileName = "${fileName}${fileType2}"
            val distPath: String = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.absolutePath + File.separator + fileName
            downFile(fileUrl, fileName)
        } else {
            // 阿里云获取
            initAliOss()
        }
    }

    /**
     * Returns true only for the four listed extensions, compared with the leading dot and
     * case-sensitively, so ".JPG" falls through to the download path.
     */
    fun setImageView(fileType: String, url: String): Boolean {
        if (fileType == ".jpg"
            || fileType == ".jpeg"
            || fileType == ".png"
            || fileType == ".gif"
        ) {
            ImageLoadUtils.showImageView(this, url, viewBinding!!.imgView)
            return true
        }
        return false
    }

    override fun addListener() {
        viewBinding!!.titleBar.setLeftLayoutClickListener { finish() }

        viewBinding!!.titleBar.setRightLayoutClickListener {
            if (!File(filePath).exists()) {
                ToastUtils.showToast("文件不存在")
                return@setRightLayoutClickListener
            }
            FileShareUtils.shearFile(this, filePath)
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_contractmy_details
    }

    /**
     * Only a success listener is passed, so this activity reacts only to a finished download,
     * recording its path and displaying it.
     */
    private fun downFile(fileUrl: String?, fileName: String?) {
        FileIoUtils.fileDownload(
            this@FilePreviewActivity,
            fileUrl ?: "",
            fileName ?: "",
            object : FileIoUtils.OnSuccessListener {
                override fun onSuccess(path: String) {
                    filePath = path
                    displayFile(File(path))
                }
            })
    }

    var readerCallback: TbsReaderView.ReaderCallback =
        object : TbsReaderView.ReaderCallback {
            override fun onCallBackAction(actionType: Int?, arg1: Any?, arg2: Any?) {}
        }

    /**
     * Passes the file path, its bare extension and a temp directory under the app's external files
     * to the reader, and opens it only when canOpenFileExt accepts that extension.
     */
    private fun displayFile(file: File) {
        val bundle = Bundle()
        bundle.putString("filePath", file.absolutePath)
        val currentPath = File(externalCacheDir?.absolutePath, "tempPath/")
        if (!currentPath.parentFile.exists()) {
            currentPath.mkdirs()
        }
        bundle.putString("tempPath", currentPath.absolutePath)
        // 加载文件
        val fileType: String = FileUtils.getExtension(file.absolutePath)
        // replace strips every dot, so ".pdf" gives "pdf", the form both canOpenFileExt and the
        // reader's fileExt key receive.
        val fileExt = fileType.replace(".", "")


        val bundle2 = Bundle()
        // 传递文件路径
        bundle2.putString("filePath", file.absolutePath)
        bundle2.putString("fileExt", fileExt)
        // 插件保存临时文件的目录
        bundle2.putString("tempPath", getExternalFilesDir("temp")!!.absolutePath)
        val canOpen: Boolean = TbsFileInterfaceImpl.canOpenFileExt(fileExt)
        if (canOpen) {
            // Renders into layoutFile, the container that also holds tbsReaderView; any non-zero
            // return code is shown in a toast.
            TbsFileInterfaceImpl.getInstance().openFileReader(
                this,
                bundle2,
                object : ITbsReaderCallback {
                    override fun onCallBackAction(actionType: Int?, arg1: Any?, result: Any?) {
                        // Action 7000 carrying a Bundle whose typeId is 1 finishes the activity;
                        // every other action is ignored.
                        if (null != actionType && 7000 == actionType) {
                            if (arg1 is Bundle) {
                                if (1 == arg1.getInt("typeId")) {
                                    finish()
                                }
                            }
                        }
                    }
                },
                viewBinding?.layoutFile
            ).let { if (it != 0) ToastUtils.showToast("文档打开失败code=${it}") }
        } else {
            ToastUtils.showToast("不支持的文档类型fileType=$fileExt")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tbsReaderView.onStop()
        TbsFileInterfaceImpl.getInstance().closeFileReader()
    }

    /**
     * Reached only when neither the name nor the URL has an extension: the server returns a key
     * id, secret and security token, which build the OSSClient handed to getFileType. A failed
     * request only shows the server's error message.
     */
    fun initAliOss() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getOss(),
            object : MyObserver<OssKeyEntity>() {
                override fun onSuccess(data: OssKeyEntity) {
                    val credentialProvider = OSSStsTokenCredentialProvider(
                        data.accessKeyId, data.accessKeySecret, data.securityToken
                    )
                    // 对OSSClient进行配置
                    val conf = ClientConfiguration()
                    conf.connectionTimeout = 3000 // 连接超时
                    conf.socketTimeout = 30000 // Socket超时
                    conf.maxConcurrentRequest = 10 // 最大并发请求数
                    conf.maxErrorRetry = 3 // 失败后最大重试次数
                    val ossClient = OSSClient(
                        this@FilePreviewActivity, OssUtils.endpoint(),
                        credentialProvider,
                        conf
                    )
                    getFileType(ossClient)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    ToastUtils.showToast(errorMsg)
                }

            })
    }

    /**
     * The object key is fileUrl with HttpUrls.OSS_HOST removed, and a HEAD request reads only its
     * metadata. Results are posted back to the UI thread before downloading or toasting. A success
     * without a content type stops here, so nothing is shown.
     */
    fun getFileType(ossClient: OSSClient) {
        ossClient.asyncHeadObject(
            HeadObjectRequest(
                OssUtils.BUCKET,
                fileUrl?.replace(HttpUrls.OSS_HOST, "")
            ),
            object :
                OSSCompletedCallback<HeadObjectRequest, HeadObjectResult> {
                override fun onSuccess(request: HeadObjectRequest?, result: HeadObjectResult) {
                    val contentType = result.metadata.contentType
                    if (null != contentType) {
                        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                        LogUtils.e("TAG", "文件后缀===${fileName}.${ext}")
                        runOnUiThread {
                            // The type's own extension: "application/msword" with name "contract"
                            // downloads as "contract.doc".
                            downFile(fileUrl, "${fileName}.${ext}")
                        }
                    }
                }

                override fun onFailure(
                    request: HeadObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    clientException?.printStackTrace()
                    runOnUiThread { ToastUtils.showToast("文件获取失败") }
                }
            }
        )
    }
}
