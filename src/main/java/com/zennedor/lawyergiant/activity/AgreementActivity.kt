/*
 * Puts first launch behind a consent screen for the user agreement and privacy policy. initView
 * reads the isFirst flag from the lxy preferences; if the flag is already false, it jumps straight
 * to MainActivity and closes. Otherwise initData fills the text with two tappable links that open
 * WebActivity and wires up the agree and cancel buttons. Agreeing starts the push and IM SDKs,
 * stores isFirst as false through the editor saved in initView, and moves on to GuideActivity.
 * Cancelling only closes, so the screen appears again on the next launch.
 */
package com.zennedor.lawyergiant.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.DialogLayoutYsxyiBinding
import com.zennedor.lawyergiant.nim.DemoPushContentProvider
import com.zennedor.lawyergiant.nim.NIMInitManager
import com.zennedor.lawyergiant.nim.NimSDKOptionConfig
import com.zennedor.lawyergiant.nim.preference.UserPreferences
import com.zennedor.lawyergiant.nim.session.SessionHelper
import com.common.myapplibrary.BaseActivity
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.support.common.ActivityMgr
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.UIKitOptions
import com.netease.nim.uikit.business.contact.core.query.PinYin
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.util.NIMUtil

class AgreementActivity : BaseActivity<DialogLayoutYsxyiBinding>() {
    /**
     * Set in initView and reused by the agree handler; because the writes use safe calls, the flag
     * is simply not saved if initView never ran.
     */
    private var editor: SharedPreferences.Editor? = null

    override fun addListener() {
    }

    override fun findViewByLayout(): Int {
        return R.layout.dialog_layout_ysxyi
    }

    override fun initView() {
        setImmerseLayout(true)
        val preferences = getSharedPreferences("lxy", Context.MODE_PRIVATE)
        editor = preferences.edit()
        // The default is true, so a fresh install with no stored value shows the agreement.
        val isFirst = preferences.getBoolean("isFirst", true)
        if (!isFirst) {
            // 进入主页面
            mystartActivity(MainActivity::class.java)
            finish()
            return
        }
    }

    override fun initData() {
        initLabel()
        showDialog()
    }

    private fun initLabel() {
        val tvAgreement = viewBinding.tvInfo
        // Fixed lead-in text; the two policy links are appended after it, so they appear right
        // after its last line.
        val contentStr: String =
            "欢迎来到 律小优!\n我们将通过《律小优用户协议》和《隐私政策》帮助您了解我们为您提供的服务及收集、处理您个人信息的方式。点击[同意并继续]按钮代表您已同意前述协议及以下约定。\n查看完整版"
        tvAgreement.setText(contentStr)
        val userPolicy = SpannableString("《用户协议》")
        val userPolicyClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Making the highlight transparent keeps the tapped link from flashing a tinted
                // background.
                tvAgreement.setHighlightColor(
                    ContextCompat.getColor(
                        this@AgreementActivity,
                        android.R.color.transparent
                    )
                )
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                // key tells WebActivity which document to load; the privacy link sends
                // privacyProtocol instead.
                bundle.putString("key", "userPolicy")
                mystartActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link underlined in the theme colour rather than the default link
                // colour.
                ds.setUnderlineText(true)
                ds.setColor(ContextCompat.getColor(this@AgreementActivity, R.color.theme))
            }
        }
        userPolicy.setSpan(userPolicyClick, 0, userPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.append(userPolicy)
        tvAgreement.append(SpannableString(" 和 "))
        val privacyPolicy = SpannableString("《隐私政策》")
        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                tvAgreement.setHighlightColor(
                    ContextCompat.getColor(
                        this@AgreementActivity,
                        android.R.color.transparent
                    )
                )
                val bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("key", "privacyProtocol")
                mystartActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@AgreementActivity, R.color.theme)
            }
        }
        privacyPolicy.setSpan(privacyPolicyClick, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.append(privacyPolicy)
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans;
        // turning off long-click stops a long press from acting on the text.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance())
        tvAgreement.setLongClickable(false)
    }


    fun showDialog() {
        val btnAgree = findViewById<TextView>(R.id.btnAgree)
        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        btnAgree.setOnClickListener {
            val context: Context = this@AgreementActivity

            /**
             * 极光收集权限，参数为 true 表示允许采集
             */
            JCollectionAuth.setAuth(context, true)
            /**
             * 关闭智能推送
             */
            JPushInterface.setSmartPushEnable(context, false)

            /**
             * 判断是否为主进程，只在主进程初始化 SDK
             */
            if (NIMUtil.isMainProcess(context)) {
                // Runs only in the main process; in any other process the handler skips straight
                // to saving the flag and opening GuideActivity.
                NIMClient.initSDK()
                ActivityMgr.INST.init(application)
                HeytapPushManager.init(context, true)
                // 设置自定义推送文案以及选项
                NimUIKitImpl.setCustomPushContentProvider(DemoPushContentProvider())
                PinYin.init(context)
                PinYin.validate()
                // initUIKit runs after initSDK in this sequence and sets up the UI kit options and
                // session customisation.
                this.initUIKit()
                // 设置通知是否提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle())
                // 更新配置项
                NIMClient.toggleRevokeMessageNotification(false)

                // The init manager is started last, after the client, push content provider and
                // notification toggles are in place.
                NIMInitManager.getInstance().init(true)
            }
            editor?.putBoolean("isFirst", false)
            // commit writes synchronously, so the flag is stored before this activity finishes.
            editor?.commit()

            mystartActivity(GuideActivity::class.java)
            finish()
        }

        btnCancel.setOnClickListener {
            // Closes without starting any SDK.
            finish()
        }

    }

    /**
     * 初始化云信UI组件
     */
    private fun initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions())

        // 会话窗口的定制初始化
        SessionHelper.init()
    }


    private fun buildUIKitOptions(): UIKitOptions {
        // The cache directory is the config's app cache path plus an app subfolder; for example, a
        // base of /data/cache gives /data/cache/app.
        val options: UIKitOptions = UIKitOptions()
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app"
        return options
    }
}
