/*
 * Shows the detail of one AI question-and-answer record. initData reads an "id" string from the
 * launching intent's extras and requests that record through HttpRequest. On success, the title,
 * time and a WebView are filled from the returned AiAnswersEntity; on failure, the error message
 * is shown as a toast. The view-count text is hidden in initView and is never made visible.
 */
package com.zennedor.lawyergiant.activity.home

import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutInformationBinding
import com.zennedor.lawyergiant.entity.AiAnswersEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.WebViewUtil

class AiInfoActivity : BaseActivity<ActivityLayoutInformationBinding>() {


    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        viewBinding.titleBar.setTitle("问答详情")
        viewBinding.titleBar.setRightLayoutVisibility(View.GONE)

        // The view-count text is hidden here and set to INVISIBLE on success, so neither path
        // shows it.
        viewBinding.tvViewNum.visibility = View.GONE
    }

    override fun initData() {
        intent?.let {
            val bundle = it.extras;
            bundle?.let {
                // A missing "id" extra becomes "", and that empty id is still requested; if the
                // intent has no extras, no request is made.
                val id = bundle.getString("id", "");
                getAIRecordInfo(id)
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
    }

    private fun getAIRecordInfo(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        // The observer is bound to this activity; a null body is ignored, and null fields in the
        // record display as empty text.
        HttpRequest.send(this,RetrofitUtils.getApiServer().getAIRecordInfo(map),object : MyObserver<AiAnswersEntity>(this){
            override fun onSuccess(data: AiAnswersEntity?) {
                data?.let {
                    viewBinding.tvTitle.text = data.title ?: ""
                    viewBinding.tvTime.text = data.createTime ?: ""
                    viewBinding.tvViewNum.visibility = View.INVISIBLE
                    // The record's content goes to WebViewUtil as the page data; a null content
                    // loads "".
                    WebViewUtil.getInstance(viewBinding.webView,null).initData(data.content ?: "")

                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_information
    }
}
