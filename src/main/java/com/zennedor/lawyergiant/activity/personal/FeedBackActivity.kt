/*
 * Collects feedback text. On the title bar's right action, it only checks that the input is
 * non-empty, then shows a success toast and closes; the text itself is not used further in this
 * class.
 */
package com.zennedor.lawyergiant.activity.personal

import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalFeedbackBinding
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.utils.ToastUtils

//意见反馈
class FeedBackActivity : BaseActivity<ActivityLayoutPersonalFeedbackBinding>() {
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
    }

    override fun initData() {

    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }

        viewBinding.titleBar.setRightLayoutClickListener2 {
            // An empty field blocks submission, but whitespace-only input counts as non-empty and
            // passes.
            if (TextUtils.isEmpty(viewBinding.etInput.text.toString())){
                ToastUtils.showToast("请输入内容")
                return@setRightLayoutClickListener2
            }
            ToastUtils.showToast("提交成功")
            finish()
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_feedback
    }

}
