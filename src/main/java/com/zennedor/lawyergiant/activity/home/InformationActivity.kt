/*
 * Shows one news item, fetched by its id, and lets the user share it. initData reads the id and
 * image from the launching intent and requests the item. The success callback fills the title,
 * time, view count and a WebView with the item's HTML content. The share button then reuses the
 * stored id and image, the on-screen title and the cached user's invite code to fill the share
 * popup.
 */
package com.zennedor.lawyergiant.activity.home

import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutInformationBinding
import com.zennedor.lawyergiant.entity.InformationEntity
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.popup.PopupShare
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.WebViewUtil

/**
 * 描述：资讯详情页
 */
class InformationActivity : BaseActivity<ActivityLayoutInformationBinding>() {

    /**
     * Item id from the intent extras. It stays empty when the activity starts without extras, and
     * then no request is sent.
     */
    private var id = ""
    /**
     * Passed on to the share popup as its image and not shown on this screen.
     */
    private var img = ""
    /**
     * Built in initData and read by the share click, so initData must have run before that click.
     */
    private lateinit var popupShare: PopupShare

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_information
    }

    override fun initView() {
        setImmerseLayout(getViewBinding().titleBar.layout_title, true)
    }

    override fun initData() {
        popupShare = PopupShare(this)
        val bundle = intent?.extras
        if (bundle != null) {
            id = bundle.getString("id", "")
            img = bundle.getString("img", "")
            getInformationInfoById(id)
        }
    }

    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener {
            finish()
        }
        getViewBinding().titleBar.setRightLayoutClickListener {
            // Login user parsed from the "userInfo" preference; when it is null, the shared link
            // carries an empty invite code.
            val user =
                GsonUtils.gsonJson(
                    SharedPreferencesUtils.getParam("userInfo", "")
                        .toString(), LoginBeanEntity.UserBean::class.java
                )
            var inviteCode = ""
            if (user != null) {
                inviteCode = user.inviteCode ?: ""
            }
            // Read from the view rather than the response, so sharing before the request succeeds
            // uses whatever title the layout holds.
            val title = getViewBinding().tvTitle.text.toString()
            val url = "https://share.example/share/index.html#/pages/richText?id=${id}&inviteCode=${inviteCode}"
            val content = getString(R.string.share_zx)
            popupShare.setData(title, url, content, img, "2")
            popupShare.showPopupWindow()
        }
    }

    //获取资讯详情
    private fun getInformationInfoById(id: String) {
        val params: HashMap<String, String> = HashMap()
        params["id"] = id
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getInformationInfoById(params),
            object : MyObserver<InformationEntity>(this@InformationActivity) {
                override fun onSuccess(data: InformationEntity?) {
                    // A null body leaves the screen unchanged and shows no message.
                    if (data != null) {
                        getViewBinding().tvTitle.text = data.title ?: ""
                        getViewBinding().tvTime.text = data.createTime ?: ""
                        // The counter becomes visible only once data arrives, and a null count
                        // shows as "0".
                        getViewBinding().tvViewNum.visibility = View.VISIBLE
                        getViewBinding().tvViewNum.text = data.actualViews ?: "0"
                        val webViewUtil = WebViewUtil.getInstance(getViewBinding().webView, null)
                        webViewUtil.initData(data.content ?: "")
                    }
                }

                // Shows the failure message as a toast, and the fields keep their layout defaults.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }
}
