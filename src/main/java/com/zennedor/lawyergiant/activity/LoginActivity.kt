/*
 * Runs phone-number and WeChat login for the app, then signs the user into the NIM
 * instant-messaging service and tags the device for JPush. Sending an SMS code takes three steps.
 * The send button validates the number and opens a WebView captcha dialog. An EventBus EventData
 * with cmd "action_update_verify_code" carries the captcha result back into myEvent. That event
 * triggers getTimestamp and then getCode. Both the SMS login and the WeChat login end the same
 * way: they store the token and the user JSON in SharedPreferences, set the JPush alias, call
 * loginNim and finish the activity.
 */
package com.zennedor.lawyergiant.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutLoginBinding
import com.zennedor.lawyergiant.entity.EventData
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.MsgcodeBean
import com.zennedor.lawyergiant.entity.WxUserInfoEntity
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
import com.common.myapplibrary.utils.LogUtil
import com.common.myapplibrary.utils.MD5Utils
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.VerifyUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<ActivityLayoutLoginBinding>(), IClickListener {
    /**
     * The captcha dialog from the latest send-code tap. myEvent and onDestroy dismiss it, so each
     * new tap replaces the reference to the previous dialog.
     */
    private var verifyDialog: Dialog? = null
    /**
     * Created in initView, and used later by myEvent, getCode and onDestroy. Any of those running
     * before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var timerCount:TimerCount
    override fun initData() {
    }

    override fun initView() {
        // The guard prevents a second register call for the same subscriber, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Counts down on the send-code button for 60000 ms in 1000 ms steps, which gives 60 ticks
        // before the button resets.
        timerCount = TimerCount(viewBinding.btnSendcode,60000, 1000)
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        initLabel()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnSendcode.setOnClickListener(this)
        viewBinding.btnLogin.setOnClickListener(this)
        viewBinding.btnWxlogin.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        // A null view matches no branch, so the tap is ignored.
        when (view?.getId()) {
            R.id.btn_title_left -> finish()
            R.id.btnSendcode -> {
                val tel: String = viewBinding.etInputTel.text.toString()
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入手机号")
                    return
                }
                if (!VerifyUtils.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号")
                    return
                }
                // No code is requested here yet. The request waits for the captcha result to come
                // back through myEvent.
                verifyDialog = showVerify(this)
            }
            R.id.btnLogin -> {
                loginCode()
            }
            R.id.btnWxlogin -> {
                // WeChat login requires the agreement checkbox before authorization starts. The
                // SMS path checks it inside loginCode instead.
                if (!viewBinding.cbBox.isChecked) {
                    ToastUtils.showToast("请仔细阅读并同意相关协议")
                    return
                }
                weChatLogin()
            }
        }
    }

    private fun initLabel() {
        viewBinding.cbBox.text = "我已阅读并同意"
        val titleUser = SpannableString("《用户协议》")
        titleUser.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A transparent highlight stops LinkMovementMethod from painting a coloured
                // background over the tapped link.
                viewBinding.cbBox.highlightColor = ContextCompat.getColor(this@LoginActivity, android.R.color.transparent)
                val bundleUser = Bundle()
                bundleUser.putString("title", "用户协议")
                bundleUser.putString("key", "userPolicy")
                mystartActivity(WebActivity::class.java, bundleUser)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default link underline and draws the title in the theme colour
                // instead.
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.theme
                )
            }
        }, 0, titleUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Appending keeps the spans, so the two titles stay clickable while the plain text before
        // them does not.
        viewBinding.cbBox.append(titleUser)
        viewBinding.cbBox.append(SpannableString(" 和 "))
        val titleSafe = SpannableString("《隐私政策》")
        titleSafe.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewBinding.cbBox.highlightColor = ContextCompat.getColor(this@LoginActivity, android.R.color.transparent)
                val bundleSafe = Bundle()
                bundleSafe.putString("title", "隐私政策")
                bundleSafe.putString("key", "privacyProtocol")
                mystartActivity(WebActivity::class.java, bundleSafe)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.theme
                )
            }
        }, 0, titleSafe.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.cbBox.append(titleSafe)
        // Without LinkMovementMethod the ClickableSpan onClick callbacks would never fire.
        viewBinding.cbBox.movementMethod = LinkMovementMethod.getInstance()
        // Disabling long-click keeps the label from entering text selection when the user presses
        // on a link.
        viewBinding.cbBox.isLongClickable = false
    }

    /**
     * Asks the server for a timestamp tied to the phone number and passes it to getCode. The
     * loading indicator opened here stays up on success until getCode's request finishes.
     */
    private fun getTimestamp(tel:String,aliParam:String?){
        startLoading()
        val map = HashMap<String, String>()
        map["account"] = tel
        HttpRequest.send(this, RetrofitUtils.getApiServer().getTimestamp(map), object : MyObserver<String>(){
            override fun onSuccess(bean: String?) {
                // A null response becomes an empty string, so getCode always receives non-null
                // arguments.
                getCode(tel,bean?:"",aliParam?:"")
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                stopLoading()
            }

        })
    }

    /**
     * Builds the captcha dialog: a centred layout holding a WebView and a close button. It is
     * sized from the screen width, so a 1080-pixel-wide screen gives 972 by 648 pixels.
     */
    private fun showVerify(context: Context?): Dialog {
        val dialog = BaseDialog.creatDialog(this, R.layout.dialog_verify_code, Gravity.CENTER)
        val webView = dialog.findViewById<WebView>(R.id.webView)
        val btnClose = dialog.findViewById<RelativeLayout>(R.id.btnClose)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val params = dialog.window?.attributes
        params?.width = (screenWidth * 0.9).toInt()
        params?.height = (screenWidth * 0.6).toInt()
        // The window only picks up size changes once the attributes are assigned back to it.
        dialog.window?.attributes = params
        WebUtils.webViewLoad("https://captcha.example/verify/",webView)
        btnClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * Requests the SMS code for the number. It sends the captcha result and the "user" port along
     * with a secret that the server can recompute.
     */
    private  fun getCode(tel: String, time: String, aliParam: String) {
        val map = HashMap<String, String>()
        map["account"] = tel
        // The secret is the MD5 of phone + server timestamp + a fixed salt constant. For example,
        // phone "13800000000" and time "1700000000" are hashed as "138000000001700000000" followed
        // by the salt.
        val encryStr = tel + time+"YOUR_SMS_SALT"
        map["secret"] = MD5Utils.MD5(encryStr)
        map["captchaVerifyParam"] = aliParam
        map["port"]="user"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCode(map), object : MyObserver<MsgcodeBean>(){
            override fun onSuccess(bean: MsgcodeBean?) {
                // Starts the countdown only after the server accepts the request. Loading ends on
                // either outcome.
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
     * Validates in this order: phone present, phone format, code present, agreement checked. The
     * first check that fails shows its toast and stops.
     */
    private fun loginCode() {
        val tel = viewBinding.etInputTel.text.toString()
        val code = viewBinding.etInputCode.text.toString()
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
        if (!viewBinding.cbBox.isChecked) {
            ToastUtils.showToast("请仔细阅读并同意相关协议")
            return
        }
        val map = HashMap<String, String>()
        map["account"] = tel
        map["msgCode"] = code
        HttpRequest.send(this, RetrofitUtils.getApiServer().loginCode(map), object : MyObserver<LoginBeanEntity>(this){
            override fun onSuccess(bean: LoginBeanEntity?) {
                // If the response or its user is null, nothing is stored and the activity stays
                // open.
                bean?.user?.apply {
                    SharedPreferencesUtils.setParam("token",token)
                    SharedPreferencesUtils.setParam("userInfo", GsonUtils.gsonToString(this))
                    JPushInterface.setAlias(this@LoginActivity,1001,id)
                    // The user's password field is used as the NIM token. Empty strings replace
                    // nulls.
                    loginNim(id?:"",password?:"")
                    // finish runs right after loginNim starts, so the NIM callbacks arrive after
                    // this screen has closed.
                    finish()
                }

            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })

    }

    /**
     * Announces the login with a "cmd_login" MessageEvent, then logs into NIM asynchronously. The
     * account and token are saved to DemoCache and Preferences only if NIM reports success.
     */
    fun loginNim(account:String,token:String){
        EventBus.getDefault().post(MessageEvent("cmd_login",null))
        val loginInfo = LoginInfo(account, token)
        NimUIKit.login(loginInfo, object : RequestCallback<LoginInfo?> {
            override fun onSuccess(info: LoginInfo?) {
                NimUIKit.loginSuccess(account)
                DemoCache.setAccount(account)
                Preferences.saveUserAccount(account)
                Preferences.saveUserToken(token)
            }

            override fun onFailed(code: Int) {
                // Any NIM login failure clears all data in SharedPreferencesUtils, including the
                // token just saved by loginCode or threeLogin.
                SharedPreferencesUtils.ClearData()
                if (code == 302 || code == 404) {
                    ToastUtils.showToast( "即时通讯登录失败")
                } else {
                    ToastUtils.showToast( "登录失败: $code")
                }
            }

            // An exception only logs and toasts. Unlike onFailed, it leaves stored data in place.
            override fun onException(exception: Throwable) {
                LogUtil.e("TAG", "IM登录异常=" + exception.message);
                ToastUtils.showToast( "IM登录异常")
            }
        })
    }

    /**
     * Authorizes through ShareSDK's Wechat platform. The listener callbacks may arrive off the
     * main thread, which is why the UI work inside them is wrapped in runOnUiThread.
     */
    private fun weChatLogin() {
        startLoading()
        //授权信息初始化
        val plat = ShareSDK.getPlatform(Wechat.NAME)
        // Removing an existing valid authorization forces a fresh one, so the user info read in
        // onComplete comes from this login.
        if (plat.isAuthValid) {
            plat.removeAccount(true)
        }
        plat.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                runOnUiThread(Runnable {
                    stopLoading()
                    ToastUtils.showToast("授权错误")
                })
                throwable.printStackTrace()
                LogUtil.e("TAG-", throwable.message.toString())
            }

            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
                stopLoading()
                LogUtil.v("TAG=", "==" + hashMap)
                // The platform database export is JSON that is parsed into WxUserInfoEntity. Only
                // the unionid is used afterwards.
                val userInfoEntity = GsonUtils.gsonToObject(
                        platform.db.exportData(),
                        WxUserInfoEntity::class.java
                )
                val userID: String? = userInfoEntity.userID
                val unionID: String? = userInfoEntity.unionid // 同一应用微信用户唯一id
                val nickname: String? = userInfoEntity.nickname // 微信昵称
                val icon: String? = userInfoEntity.icon // 头像
                LogUtil.v("TAG---", "" + platform.db.exportData() + "-------------")
                // The unionid is sent to the server as "openId". A missing unionid becomes an
                // empty string.
                runOnUiThread(Runnable { threeLogin(unionID ?: "") })
            }

            override fun onCancel(platform: Platform, action: Int) {
                runOnUiThread(Runnable {
                    stopLoading()
                    ToastUtils.showToast("取消授权")
                })
            }
        }
        plat.SSOSetting(false)
        // showUser starts the authorization. The result comes back through the listener set above.
        plat.showUser(null)
    }

    /**
     * Logs in with the WeChat id. The response decides whether the account still needs a phone
     * number.
     */
    private fun threeLogin(openId: String) {
        val map = HashMap<String,String>()
        map["openId"]=openId
        HttpRequest.send(this,RetrofitUtils.getApiServer().loginWechat(map),object :MyObserver<LoginBeanEntity>(this){
            override fun onSuccess(bean: LoginBeanEntity?) {
                bean?.user?.apply {
                      // A bindPhoneNumState of "0" sends the user to BindTelActivity with the same
                      // openId, and no token is stored. Any other value completes the login the
                      // same way the SMS path does.
                      if ("0"==bindPhoneNumState){
                          val bundle = Bundle()
                          bundle.putString("openId", openId)
                          mystartActivity(BindTelActivity::class.java, bundle)
                          finish()
                      }else{
                          SharedPreferencesUtils.setParam(
                              "token",
                              bean?.user?.token
                          )
                          SharedPreferencesUtils.setParam(
                              "userInfo",
                              GsonUtils.gsonToString(bean?.user)
                          )
                          loginNim(id?:"",password?:"")
                          JPushInterface.setAlias(this@LoginActivity, 1001, bean?.user?.id)
                          finish()
                      }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * Receives the captcha result on the main thread. The dialog's WebView is expected to post
     * this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(cmd: EventData){
        if (cmd.cmd=="action_update_verify_code"){
            if (verifyDialog?.isShowing==true){
                verifyDialog?.dismiss()
            }
            // Spaces are stripped here, so "138 0000 0000" becomes "13800000000". The click
            // handler validated the raw text instead.
            val phone: String = viewBinding.etInputTel.text.toString().replace(" ", "")
            timerCount.start()
            // cmd.data is the captcha verification parameter. Null becomes an empty string before
            // getCode receives it.
            getTimestamp(phone,cmd.data?.toString()?:"")
        }
    }

    /**
     * Dismissing the dialog before super.onDestroy avoids a leaked window. Cancelling the timer
     * stops ticks on the destroyed button, and unregistering stops events from reaching a dead
     * activity.
     */
    override fun onDestroy() {
        if (verifyDialog?.isShowing==true){
            verifyDialog?.dismiss()
        }
        timerCount.cancel()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_login
    }
}
