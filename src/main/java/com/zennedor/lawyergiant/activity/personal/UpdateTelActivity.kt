/*
 * Runs the screen for moving an account to a new phone number. Each send-code button checks its
 * number, records in type which number is being verified and opens a captcha dialog. A captcha
 * result arriving on EventBus starts a chain: fetch a server timestamp, then request an SMS code
 * signed with that timestamp, then start the countdown for that button. Submit checks all four
 * fields and sends one change request; on success it clears stored preferences and returns to
 * login. Because type is read again only when later callbacks run, it must be set before the
 * captcha dialog opens.
 */
package com.zennedor.lawyergiant.activity.personal

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.LoginActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalUpdateTelBinding
import com.zennedor.lawyergiant.entity.EventData
import com.zennedor.lawyergiant.entity.MsgcodeBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.TimerCount
import com.zennedor.lawyergiant.utils.WebUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ActivityCollector
import com.common.myapplibrary.utils.MD5Utils
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.VerifyUtils
import com.luck.picture.lib.tools.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *描述：修改手机号
 */
class UpdateTelActivity : BaseActivity<ActivityLayoutPersonalUpdateTelBinding>(), IClickListener {
    /**
     * "1" means the current number is being verified and "2" the new one; it picks both the phone
     * field read in myEvent and the countdown started in getCode.
     */
    private var type = "1"
    private lateinit var timerCount: TimerCount
    private lateinit var timerCount2: TimerCount
    /**
     * Kept so the event handler and onDestroy can dismiss the captcha dialog that is still open.
     */
    private var verifyDialog: Dialog? = null

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_update_tel
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initData() {
        // Both countdowns are built here, once the binding exists, so the cancel calls in
        // onDestroy always find them initialized.
        timerCount = TimerCount(viewBinding.btnSendcode, 60000, 1000)
        timerCount2 = TimerCount(viewBinding.btnSendcode2, 60000, 1000)
        val bundle = intent?.extras
        bundle?.apply {
            val tel = getString("tel", "")
            viewBinding.etInputTel.setText(tel)
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnSendcode.setOnClickListener(this)
        viewBinding.btnSendcode2.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            R.id.btnSendcode -> {//获取旧手机验证码
                val tel = viewBinding.etInputTel.text.toString()
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入当前登录的手机号")
                    return
                }

                if (!VerifyUtils.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号")
                    return
                }

                // Set before the dialog opens; tapping the other send button before the captcha
                // finishes switches type, and the result then goes to the other number.
                type = "1"
                verifyDialog = showVerify(this)
            }
            R.id.btnSendcode2 -> {
                val tel = viewBinding.etInputTel2.text.toString()
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入新手机号")
                    return
                }

                if (!VerifyUtils.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号")
                    return
                }

                type = "2"
                verifyDialog = showVerify(this)
            }
            R.id.btnSubmit -> {
                changeAccount()
            }
        }
    }

    private fun showVerify(context: Context): Dialog {
        val dialog =
            BaseDialog.creatDialog(this, R.layout.dialog_verify_code, Gravity.CENTER)
        val webView = dialog.findViewById<WebView>(R.id.webView)
        val closeView = dialog.findViewById<RelativeLayout>(R.id.btnClose)

        // The dialog is sized from the screen width alone, for example 1080 px gives 972 by 648.
        val screenWidth = ScreenUtils.getScreenWidth(context)
        dialog.window?.apply {
            val params = attributes
            params?.width = (screenWidth * 0.9).toInt()
            params?.height = (screenWidth * 0.6).toInt()
            attributes = params
        }

        WebUtils.webViewLoad("https://captcha.example/verify/", webView)
        closeView.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * 获取时间戳
     */
    private fun getTimestamp(tel: String, aliParam: String) {
        // Loading starts here and is stopped by getCode's callbacks or by this request's failure,
        // so it covers both requests.
        startLoading()
        val map = HashMap<String, String>()
        map["account"] = tel
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getTimestamp(map),
            object : MyObserver<String>() {
                override fun onSuccess(data: String?) {
                    // A null timestamp becomes an empty string, so getCode still runs and signs
                    // with tel alone plus the fixed string.
                    getCode(tel, data ?: "", aliParam)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }

    /**
     * 获取验证码
     */
    private fun getCode(tel: String, time: String, aliParam: String) {
        val map = HashMap<String, String>()
        map["account"] = tel
        // Phone number, server timestamp and a fixed string are joined with no separators and
        // hashed, tying the signature to this number and this timestamp.
        val key = String.format("%s%s%s", tel, time, "YOUR_SIGN_SECRET")
        val secret = MD5Utils.MD5(key)
        map["secret"] = secret
        map["captchaVerifyParam"] = aliParam
        map["port"] = "user"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCode(map),
            object : MyObserver<MsgcodeBean>() {
                override fun onSuccess(data: MsgcodeBean?) {
                    // type is read when the reply arrives, not when the request was sent.
                    if ("1" == type) {
                        timerCount.start()
                    } else {
                        timerCount2.start()
                    }
                    stopLoading()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }

    /**
     * 修改手机号
     */
    private fun changeAccount() {
        val tel = viewBinding.etInputTel.text.toString()
        val code = viewBinding.etInputCode.text.toString()
        val tel2 = viewBinding.etInputTel2.text.toString()
        val code2 = viewBinding.etInputCode2.text.toString()

        // Checks run in field order and the first failure shows its message and returns, so no
        // request is sent until all four fields pass.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast("请输入当前登录的手机号")
            return
        }

        if (!VerifyUtils.isMobileNum(tel)) {
            ToastUtils.showToast("请输入合法的手机号")
            return
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码")
            return
        }

        if (TextUtils.isEmpty(tel2)) {
            ToastUtils.showToast("请输入新手机号")
            return
        }

        if (!VerifyUtils.isMobileNum(tel2)) {
            ToastUtils.showToast("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(code2)) {
            ToastUtils.showToast("请输入新手机验证码")
            return
        }

        val map = HashMap<String, String>()
        map["oldAccount"] = tel
        map["oldMsgCode"] = code
        map["newAccount"] = tel2
        map["newMsgCode"] = code2
        HttpRequest.send(this, RetrofitUtils.getApiServer().changeAccount(map),
            object : MyObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    // Stored login data is cleared before LoginActivity opens, and every other
                    // activity is then finished, so the user must sign in with the new number.
                    SharedPreferencesUtils.ClearData()
                    ToastUtils.showToast("修改成功请重新登录")
                    mystartActivity(LoginActivity::class.java)
                    ActivityCollector.finishAllExcludeList(LoginActivity::class.java)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(cmd: EventData) {
        // Runs on the main thread, so the views can be read here; other commands are ignored.
        if (cmd.cmd == "action_update_verify_code") {
            Log.e("main", "=====22===" + cmd.data)
            // The captcha dialog is closed first, then the number is chosen by type, and a null
            // payload becomes an empty captchaVerifyParam.
            if (verifyDialog != null && verifyDialog!!.isShowing)
                verifyDialog!!.dismiss()
            val tel = if ("1" == type) viewBinding.etInputTel.text.toString() else viewBinding.etInputTel2.text.toString()
            getTimestamp(tel, cmd.data?.toString() ?: "")
        }
    }

    override fun onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first; the countdowns are cancelled so they stop ticking once the screen is
        // gone.
        if (verifyDialog != null && verifyDialog!!.isShowing)
            verifyDialog!!.dismiss()
        timerCount.cancel()
        timerCount2.cancel()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
