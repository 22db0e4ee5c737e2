/*
 * Fills one WebView from one of two sources. A url extra is loaded directly and ends initData.
 * Otherwise the key extra is sent as "id" to getSysCode, and the returned codeValue is shown as an
 * HTML fragment. With neither extra, the page stays blank.
 */
package com.zennedor.lawyergiant.activity

import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseTitleBar
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.WebViewUtil

/**
 * Shows a document that the backend keeps under a system code: extras "title" and "key"
 * (userPolicy, privacyProtocol, aboutUs); or a web page: extras "title" and "url".
 */
class WebActivity : BaseActivity<ViewBinding>() {

    override fun findViewByLayout(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        val titleBar = findViewById<BaseTitleBar>(R.id.titleBar)!!
        setImmerseLayout(titleBar.layout_title, true)
        titleBar.setTitle(intent.getStringExtra("title") ?: "")
        titleBar.setLeftLayoutClickListener { finish() }
    }

    override fun initData() {
        val webView = findViewById<WebView>(R.id.webView)!!
        // WebViewUtil is built here only to apply its settings and client before the load.
        intent.getStringExtra("url")?.let { WebViewUtil.getInstance(webView, null); return webView.loadUrl(it) }
        val key = intent.getStringExtra("key") ?: return
        val param = HashMap<String, String>()
        param["id"] = key
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode(param),
            object : MyObserver<SysCodeEntity>(this) {
                override fun onSuccess(data: SysCodeEntity?) {
                    WebViewUtil.getInstance(findViewById<WebView>(R.id.webView), null)
                        .initData(data?.codeValue ?: "暂无数据")
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // An error only shows a toast; the page stays empty.
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun addListener() {
    }
}
