/*
 * Account-deletion screen. On start it fetches the system code stored under "logoutProtocol" and
 * renders its value in the web view as the deletion agreement. The join button opens a
 * confirmation dialog, and only the dialog's OK button calls cancellationUser. A successful logout
 * call clears the shared preferences, opens the login screen and closes every other activity. Any
 * failure, whether loading the agreement or deleting the account, only shows the server's error
 * message as a toast and leaves the user on this screen.
 */
package com.zennedor.lawyergiant.activity.personal

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.LoginActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalUnregBinding
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ActivityCollector
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.WebViewUtil

//注销账号
class UnregsActivity : BaseActivity<ActivityLayoutPersonalUnregBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        getCodeValue("logoutProtocol")
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
        // Deletion is never sent straight from this button; it always goes through the
        // confirmation dialog first.
        viewBinding.btnJoin.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                showDialog()
            }
        })
    }

    private fun showDialog() {
        // The dialog reuses a generic layout with tvTitle, btnCancel and btnOk views, so the title
        // and both click handlers are set here each time.
        val alertDialog =
            BaseDialog.creatDialog(
                this,
                R.layout.layout_dialog,
                Gravity.CENTER
            )
        val tvTitle = alertDialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = alertDialog.findViewById<TextView>(R.id.btnCancel)
        val btnOk = alertDialog.findViewById<TextView>(R.id.btnOk)
        tvTitle.text = "确认注销当前账号?"
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        btnOk.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                // The dialog is dismissed before the request starts, so it is already closed
                // whether the call succeeds or fails.
                alertDialog.dismiss()
                cancellationUser()
            }
        })
    }

    private fun getCodeValue(codeKey: String) {
        val param: HashMap<String, String> = HashMap()
        // The code key is sent under the parameter name "id", not under a key of its own.
        param["id"] = codeKey
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getSysCode(param),
            object : MyObserver<SysCodeEntity>(this@UnregsActivity) {
                override fun onSuccess(data: SysCodeEntity?) {
                    data?.run {
                        //加载数据
                        WebViewUtil.getInstance(viewBinding.webView, null)
                            .initData(codeValue ?: "暂无数据")
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    //用户注销
    private fun cancellationUser() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().userLogout(),
            object : MyObserver<String>(this@UnregsActivity) {
                override fun onSuccess(data: String?) {
                    ToastUtils.showToast("注销成功")
                    // Stored preferences are wiped before the login screen starts, so it opens
                    // without the deleted account's saved data.
                    SharedPreferencesUtils.ClearData()
                    // The login screen opens and every other open activity, this one too, closes.
                    mystartActivity(LoginActivity::class.java)
                    ActivityCollector.finishAllExcludeList(LoginActivity::class.java)
                    finish()
                }

                // On failure the account stays as it was and the user remains here, free to retry
                // through the dialog.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_unreg
    }
}
