/*
 * Shows a single notice. initData reads the "id" extra, and getNoticeInfo sends it through
 * HttpRequest. On success the title and creation time are filled in, and the content is loaded
 * into the web view through WebViewUtil. The view-count field never receives a number, and a
 * failed request only shows a toast.
 */
package com.zennedor.lawyergiant.activity.home

import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutInformationBinding
import com.zennedor.lawyergiant.entity.NoticeEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.WebViewUtil

class NoticeInfoActivity : BaseActivity<ActivityLayoutInformationBinding>() {


    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_information
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.titleBar.setTitle("公告详情")
        viewBinding.titleBar.setRightLayoutVisibility(View.GONE)
        // The view count starts GONE. A successful load switches it to INVISIBLE, so it then takes
        // up space but still shows nothing.
        viewBinding.tvViewNum.visibility = View.GONE
    }

    override fun initData() {
        intent?.extras?.let {
            // Missing extras skip the request. A missing "id" sends an empty one.
            getNoticeInfo(it.getString("id",""))
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }


    private fun getNoticeInfo(id:String){
        val map = hashMapOf<String,String>()
        // The notice id is sent as the only entry of the request map.
        map["id"] = id

        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getNoticeInfo(map),
            object : MyObserver<NoticeEntity>(this){
                override fun onSuccess(data: NoticeEntity?) {
                    data?.let {
                        viewBinding.tvTitle.text = it.title ?: ""
                        viewBinding.tvTime.text = it.createTime ?: ""
                        viewBinding.tvViewNum.visibility = View.INVISIBLE
                        // Null content is loaded as an empty string rather than skipped, so the
                        // web view is still set up.
                        WebViewUtil.getInstance(viewBinding.webView, null)
                            .initData(it.content ?: "")
                    }
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        )


    }


}
