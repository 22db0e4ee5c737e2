/*
 * Message tab screen: it puts red badges on three entries, sends any tap to login when no token is
 * stored, and otherwise opens search, system notices, team chat or a one-to-one chat with a
 * customer service account. The service account id is read from shared preferences. When it is
 * missing but a token exists, it is fetched from the server and cached back. A sticky EventBus
 * subscription toggles the notice badge and refetches the service id on login; it is registered in
 * initView after the badges are built and dropped in onDestroy. onResume relabels two entries from
 * the stored user JSON.
 */
package com.zennedor.lawyergiant.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.LoginActivity
import com.zennedor.lawyergiant.activity.news.SearchRecordActivity
import com.zennedor.lawyergiant.activity.news.SystemNoticeActivity
import com.zennedor.lawyergiant.activity.news.TeamChatActivity
import com.zennedor.lawyergiant.databinding.FragmentLayoutNavNewsBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.session.SessionHelper
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.badgeview.Badge
import com.common.myapplibrary.badgeview.QBadgeView
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
@Suppress("NAME_SHADOWING")
class NewsFragment : BaseFrament<FragmentLayoutNavNewsBinding>(), IClickListener {
    /**
     * The badges are lateinit and assigned in initView, so touching one before that, for example
     * from an early sticky event, would throw UninitializedPropertyAccessException.
     */
    private lateinit var badgeKefu: Badge

    private lateinit var badgeXttz: Badge

    private lateinit var badgeFwb: Badge

    /**
     * Account id used to open the one-to-one chat; an empty value means no id is known, and
     * onClickView then shows a toast instead of opening a session.
     */
    var kfId: String = ""

    override fun initView() {
        // Puts equal 5dp padding on all four sides of the right title icon, converted to pixels
        // for the screen density.
        viewBinding?.titleBar?.rightImageView?.setPadding(
            DisplayUtil.dip2px(requireActivity(), 5f),
            DisplayUtil.dip2px(requireActivity(), 5f),
            DisplayUtil.dip2px(requireActivity(), 5f),
            DisplayUtil.dip2px(requireActivity(), 5f)
        );
        setImmerseLayout(viewBinding?.titleBar?.layout_title,true)
        // All three badges share the same colour, top-end placement, 9sp text and no shadow;
        // bindTarget attaches each one to its label view.
        badgeXttz = QBadgeView(requireActivity())
            .bindTarget(viewBinding!!.tvXttz)
            .setBadgeBackgroundColor(Color.parseColor("#FF4653"))
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setShowShadow(false)
            .setBadgeTextSize(9f, true)

        badgeFwb = QBadgeView(requireActivity())
            .bindTarget(viewBinding!!.tvFwb)
            .setBadgeBackgroundColor(Color.parseColor("#FF4653"))
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setShowShadow(false)
            .setBadgeTextSize(9f, true)

        badgeKefu = QBadgeView(requireActivity())
            .bindTarget(viewBinding!!.tvLxkf)
            .setBadgeBackgroundColor(Color.parseColor("#FF4653"))
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setShowShadow(false)
            .setBadgeTextSize(9f, true)

        // Registering after the badges exist matters because the subscription is sticky: a stored
        // event can be delivered during register and reach badgeXttz at once. The isRegistered
        // check stops a repeated initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


    }

    /**
     * Both values come back as strings, empty when absent. A token with no cached kfId triggers a
     * fetch, and no token opens the login screen.
     */
    override fun initData() {
        val token = SharedPreferencesUtils.getParam("token", "").toString()
        kfId = SharedPreferencesUtils.getParam("kfId", "").toString()
        //获取客服id
        if(TextUtils.isEmpty(kfId) && !TextUtils.isEmpty(token)){
            getCustomerService()
        }
        if (TextUtils.isEmpty(token)) {
            mystartActivity(LoginActivity::class.java)
        }
    }

    override fun addListener() {
        viewBinding?.btnXttz?.setOnClickListener(this)
        viewBinding?.btnFwb?.setOnClickListener(this)
        viewBinding?.btnLxkf?.setOnClickListener(this)
        viewBinding?.titleBar?.setRightLayoutClickListener(this)
    }

    /**
     * The stored token is checked before the view id, so a logged-out user reaches LoginActivity
     * whichever entry was tapped.
     */
    override fun onClickView(view: View?) {
        val token = SharedPreferencesUtils.getParam("token", "").toString()
        if (TextUtils.isEmpty(token)) {
            mystartActivity(LoginActivity::class.java)
            return
        }
        when (view?.id) {
            R.id.btn_title_right -> {//搜索记录
                mystartActivity(SearchRecordActivity::class.java)
            }
            R.id.btnXttz -> {//系统通知
                mystartActivity(SystemNoticeActivity::class.java)

            }
            R.id.btnFwb -> {//法务部
                mystartActivity(TeamChatActivity::class.java)
            }
            R.id.btnLxkf -> {//联系客服
                // kfId can still be empty here if the fetch failed, is still running, or returned
                // no id.
                if(TextUtils.isEmpty(kfId)){
                    ToastUtils.showToast("暂无指派客服")
                    return
                }

               SessionHelper.startP2PSession(requireActivity(),kfId)
            }
        }
    }

    /**
     * Re-applies the immersive title layout each time this fragment goes from hidden to shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            setImmerseLayout(viewBinding?.titleBar?.layout_title,true)
        }
    }

    /**
     * Labels follow the cached user JSON on every resume; with no cached user, or JSON that yields
     * no entity, the previous labels stay.
     */
    override fun onResume() {
        super.onResume()
        val userInfo = SharedPreferencesUtils.getParam("userInfo", "").toString()
        if (TextUtils.isEmpty(userInfo)) {
            return
        }
        val entity: LoginBeanEntity.UserBean? = GsonUtils.gsonJson(userInfo, LoginBeanEntity.UserBean::class.java)
        if (entity != null) {
            val userType = entity.userType ?: ""
            // The three proxy user types get the channel group label; any other type, including a
            // missing one mapped to "", gets the legal department label.
            if("provProxy" == userType || "muniProxy"==userType || "staffProxy"==userType){
                viewBinding!!.tvFwb.text  = "渠道对接群"
            }else{
                viewBinding!!.tvFwb.text  = "我的法务部"
            }
            // A memberState of "1" selects the dedicated service label; null or any other value
            // gives the plain contact label.
            viewBinding!!.tvLxkf.text = if ("1" == entity.memberState) {
                "专属客服"
            } else {
                "联系客服"
            }
        }

    }

    /**
     * A reply of "0" hides the notice badge, while any other non-null reply shows it with empty
     * text rather than the number; for example, "5" shows a badge without a count.
     */
    private fun getUnreadNum() {
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getUnreadNum(), object : MyObserver<String?>() {
            override fun onSuccess(data: String?) {
                if (data != null) {
                    if ("0" != data) {
                        badgeXttz.setBadgeText("")
                    } else {
                        badgeXttz.hide(false)
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                stopLoading()
            }
        })
    }

    /**
     * The returned id is stored both in kfId and in preferences, so later initData calls skip this
     * request. A null id is saved as "", and a null body leaves both untouched.
     */
    private fun getCustomerService() {
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().getCustomerService(),
            object : MyObserver<LoginBeanEntity.UserBean>(requireActivity()) {
                override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                    if (data != null) {
                        kfId = data.id?:""
                        SharedPreferencesUtils.setParam("kfId", kfId)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            })
    }

    /**
     * Pairs with the registration in initView; the isRegistered guard makes this a no-op if
     * registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN thread mode means the badge view is only touched on the UI thread, whatever thread
     * posts the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // A null event, or any action other than these two, is ignored.
        when (event?.action) {
            "cmd_news" -> {//更新数量
                // event.obj carries the count as text: a null obj skips the update, "0" hides the
                // badge, and any other value shows it without a number.
                val cmd = event.obj?.toString();
                cmd?.let {
                    if ("0" != cmd) {
                        badgeXttz.setBadgeText("")
                    } else {
                        badgeXttz.hide(false)
                    }
                }
            }
            "cmd_login" -> getCustomerService()
        }
    }

    override fun findViewByLayout(): Int = R.layout.fragment_layout_nav_news
}
