/*
 * Opens the camera to scan a QR code and hands the decoded text back to the calling screen.
 * initData asks for camera permission, and the preview and recognition start only once it is
 * granted. addListener registers the scanner delegate; on a decode it vibrates, puts the text in
 * the result and finishes. The lifecycle overrides stop the camera in onStop, start it again in
 * onRestart if the permission is still held, and release the scanner view in onDestroy.
 */
package com.zennedor.lawyergiant.activity.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.annotation.NonNull
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutScannerBinding
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.permissions.PermissionListener
import com.common.myapplibrary.permissions.PermissionsUtil
import com.common.myapplibrary.utils.ToastUtils

/*
* 扫描通用页面
*  返回的Intent是   intent.putExtras(bundle);  bundle里面其是为 key (code) 值是二维码的内容
* */
class ScannerActivity : BaseActivity<ActivityLayoutScannerBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        // Camera is the only permission requested.
        val permission:Array<String> = arrayOf(Manifest.permission.CAMERA)
        PermissionsUtil.requestPermission(this,
                object : PermissionListener {
                    override fun permissionGranted(@NonNull permission: Array<String>) {
                        //扫码
                        viewBinding.zxingview.startCamera();
                        // Recognition runs on the preview, so it starts after the camera is open.
                        viewBinding.zxingview.startSpot();
                    }

                    override fun permissionDenied(@NonNull permission: Array<String>) {
                        // After a denial the page stays open with no preview; only the toast tells
                        // the user.
                        ToastUtils.showToast("摄像头权限不可用,请手动打开后重试")
                    }
                }, permission,"相机权限用于：打开相机识别二维码")
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(View.OnClickListener { finish() })
        viewBinding.zxingview.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeSuccess(result: String?) {
                // The phone vibrates for 500 ms on every decode callback, even when the result
                // turns out to be null.
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(500)
                // A null result sets no result and leaves the page open.
                if (result != null) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("code", result)
                    intent.putExtras(bundle)
                    // The result code is 101 rather than RESULT_OK, so callers must check for 101
                    // before reading "code".
                    setResult(101, intent)
                    finish()
                }
            }

            override fun onScanQRCodeOpenCameraError() {
                ToastUtils.showToast("打开摄像头失败")
            }

            // Only a change to dark shows a toast; nothing here switches the flash on.
            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
                if (isDark) {
                    ToastUtils.showToast("当前光线较暗建议打开闪光灯")
                }
            }
        })
    }

    /** The camera is let go while the screen is out of sight and taken again when it returns. */
    override fun onStop() {
        viewBinding.zxingview.stopCamera()
        super.onStop()
    }

    /**
     * onRestart follows the onStop above when the user comes back. The permission is checked again
     * because it may have been revoked in the meantime.
     */
    override fun onRestart() {
        super.onRestart()
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            viewBinding.zxingview.startCamera()
            viewBinding.zxingview.startSpot()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is stopped once more before the view is released, since onDestroy can follow
        // without a restart.
        viewBinding.zxingview.stopCamera();
        viewBinding.zxingview.onDestroy();
    }

    private fun fillInviteCode(code:String){
        val params = HashMap<String, String>()
        params["inviteCode"] = code
        HttpRequest.send(this, RetrofitUtils.getApiServer().fillInviteCode(params), object :MyObserver<Any>(this){
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("提交成功")
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                finish()
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_scanner
    }
}
