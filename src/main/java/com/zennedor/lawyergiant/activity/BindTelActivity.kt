/*
 * Binds a phone number to the account identified by openId, then logs the user in. Tapping send
 * opens a captcha dialog in a WebView. When an EventBus EventData with cmd
 * "action_update_verify_code" arrives, the dialog closes and the countdown starts. getTimestamp
 * then fetches a server timestamp, which getCode hashes with the phone number to request the SMS
 * code. bindTel posts phone, code and openId; on success it stores the token and user info, logs
 * into NIM, sets the push alias and closes this and the login screen. Stored data is cleared on
 * any finish() while isBind is still false.
 */
package com.zennedor.lawyergiant.activity

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutBingtelBinding
import com.zennedor.lawyergiant.entity.EventData
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.MsgcodeBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.DemoCache
import com.zennedor.lawyergiant.nim.preference.Preferences
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.TimerCount
import com.zennedor.lawyergiant.utils.WebUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ActivityCollector
import com.common.myapplibrary.utils.LogUtil
import com.common.myapplibrary.utils.MD5Utils
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.VerifyUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo

import cn.jpush.android.api.JPushInterface

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindTelActivity : BaseActivity<ActivityLayoutBingtelBinding>(), IClickListener {
    /**
     * Set only after a successful bind response; finish() reads it to decide whether to keep the
     * saved login data.
     */
    var isBind = false
    /**
     * Countdown on the send-code button, 60 s ticking once a second; started when the captcha
     * result arrives and cancelled in onDestroy.
     */
    private lateinit var timerCount: TimerCount


    override fun initView() {
        // The guard skips a second registration, which EventBus rejects with an exception, if
        // initView runs while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this)
        }
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        timerCount = TimerCount(viewBinding.btnSendcode, 60000, 1000)
        closeSlideBack()
    }

    /**
     * Stays empty unless the launching intent carries an "openId" extra; it is sent as-is with the
     * bind request.
     */
    private var openId = ""
    override fun initData() {
        intent?.extras?.let {
            openId = it.getString("openId", openId)
        }
    }

    override fun findViewByLayout(): Int = R.layout.activity_layout_bingtel

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnSendcode.setOnClickListener(this)
        viewBinding.btnLogin.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btn_title_left -> {
                // Backing out clears stored preferences here, and finish() clears them again
                // unless isBind is true.
                SharedPreferencesUtils.ClearData()
                finish()
            }
            R.id.btnSendcode -> {
                val tel = viewBinding.etInputTel.text.toString()
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入手机号")
                    return
                }
                // The same phone checks run in bindTel; here they stop the captcha from opening
                // for an empty or malformed number.
                if (!VerifyUtils.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号")
                    return
                }
                // Only opens the captcha; the code request starts from myEvent once the captcha
                // result is posted over EventBus.
                verifyDialog= showVerify(this);
            }
            R.id.btnLogin -> bindTel()
        }
    }


    private var verifyDialog:Dialog?=null
    /**
     * Builds a centred dialog whose size comes only from screen width: on a 1080 px wide screen it
     * is 972 by 648 px. The WebView inside loads the captcha page, and the close button only
     * dismisses the dialog.
     */
    private fun showVerify(context: Context):Dialog{
        val dialog = BaseDialog.creatDialog(this, R.layout.dialog_verify_code, Gravity.CENTER)
        val webView = dialog?.findViewById<WebView>(R.id.webView)
        val btnClose = dialog?.findViewById<RelativeLayout>(R.id.btnClose)

        val width = ScreenUtils.getScreenWidth(context)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = (width * 0.90).toInt()
        layoutParams?.height = (width * 0.60).toInt()
        dialog?.window?.attributes = layoutParams

        WebUtils.webViewLoad("https://captcha.example/verify/", webView)
        btnClose?.setOnClickListener { dialog.dismiss() }
        return  dialog
    }

    /**
     * 获取时间戳
     */
    private fun getTimestamp(tel: String, aliParam:String) {
        // The loading indicator stays up through getCode; both failure branches and getCode's
        // success call stopLoading.
        startLoading()
        val map = HashMap<String, String>()
        map["account"] = tel
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getTimestamp(map),
            object : MyObserver<String>() {
                override fun onSuccess(data: String?) {
                  // A null timestamp becomes an empty string, so the code request is still sent,
                  // hashing only the phone number and salt.
                  getCode(tel, data?:"",aliParam)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }

    /***
     * 获取验证码
     */
    private fun getCode(tel: String, time: String, aliParam:String) {
        val map = HashMap<String, String>()
        map["account"] = tel
        // The secret is the MD5 of phone, timestamp and a fixed salt joined with no separators.
        // For example, phone 13800000000 and time 1700 hash "138000000001700" followed by the
        // salt.
        val s = String.format("%s%s%s", tel, time, "SECRET_SALT_PLACEHOLDER")
        val md5s: String = MD5Utils.MD5(s)
        map["secret"] = md5s
        // Passes on the captcha result that arrived in the EventBus event.
        map["captchaVerifyParam"] = aliParam
        map["port"] = "user"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getCode(map),
            object : MyObserver<MsgcodeBean>() {
                override fun onSuccess(data: MsgcodeBean?) {
                    timerCount.start()
                    stopLoading()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }


    /**
     * 绑定账号
     */
    private fun bindTel() {
        val tel = viewBinding.etInputTel.text.toString()
        val code = viewBinding.etInputCode.text.toString()
        // Checks run in order: empty phone, then phone format, then empty code. The first failure
        // shows its toast and nothing is sent.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast("请输入手机号")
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
        val map = HashMap<String, String>()
        map["account"] = tel
        map["msgCode"] = code
        map["openId"] = openId
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().bindTel(map),
            object : MyObserver<LoginBeanEntity>(this){
                override fun onSuccess(data: LoginBeanEntity?) {
                    // Set before the null check, so even a response without a user stops finish()
                    // from clearing data.
                    isBind = true

                    if (data?.user != null) {
                        // A missing id or password becomes an empty string before the IM login.
                        loginNim(data.user?.id?:"", data.user?.password?:"")
                        SharedPreferencesUtils.setParam("token", data.user?.token)
                            SharedPreferencesUtils.setParam(
                                "userInfo",
                                GsonUtils.gsonToString(data.user)
                            )//保存用户信息
                        JPushInterface.setAlias(this@BindTelActivity, 1001, data.user?.id)
                        // Tells subscribers a login happened, after the token and user info are
                        // already stored.
                        EventBus.getDefault().post(MessageEvent("cmd_login", null))

                        ActivityCollector.finishAllByList(
                            BindTelActivity::class.java,
                            LoginActivity::class.java
                        )
                        ToastUtils.showToast("绑定成功")
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * 登录IM账号
     */
    internal fun loginNim(account:String, token:String) {
        // Runs asynchronously and the bind flow does not wait for it, so a failed IM login only
        // shows a toast.
        NimUIKit.login(LoginInfo(account, token), object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo?) {
                NimUIKit.loginSuccess(account)
                DemoCache.setAccount(account)
                Preferences.saveUserAccount(account)
                Preferences.saveUserToken(token)
            }

            override fun onFailed(code: Int) {
                // These two codes get a generic IM failure message; any other code is shown with
                // its number.
                if (code == 302 || code == 404) {
                    ToastUtils.showToast("即时通讯登录失败")
                } else {
                    ToastUtils.showToast("登录失败: $code")
                }
            }

            override fun onException(exception: Throwable) {
                LogUtil.e("TAG", "IM登录异常="+exception.message)
                ToastUtils.showToast("IM登录异常")
            }
        })
    }


    /**
     * Every exit through finish() wipes saved data unless isBind is true, so an abandoned bind
     * leaves nothing stored.
     */
    override fun finish() {
        if (!isBind) { // 绑定手机后直接登录
            SharedPreferencesUtils.ClearData()
        }
        super.finish()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(cmd: EventData) {
        if (cmd.cmd.equals("action_update_verify_code")) {
            if(verifyDialog?.isShowing == true){
                verifyDialog?.dismiss()
            }
            // Spaces are stripped here, while the send-button check validated the unstripped text.
            val tel: String = viewBinding.etInputTel.text.toString().replace(" ", "")
            timerCount.start()
            getTimestamp(tel, cmd.data?.toString() ?: "");
        }
    }

    override fun onDestroy() {
        // Dismissing an open dialog before destroy keeps it from leaking the activity's window.
        if(verifyDialog?.isShowing == true){
            verifyDialog?.dismiss()
        }
        // Cancelling stops further tick callbacks on the button of a destroyed screen.
        timerCount.cancel()
        super.onDestroy()
        // Checked for the same reason as the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().unregister(this)
        }
    }
}
