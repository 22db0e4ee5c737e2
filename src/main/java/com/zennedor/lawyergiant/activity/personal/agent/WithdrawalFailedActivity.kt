/*
 * Shows the details of one failed agent withdrawal. initData reads the "id" extra and requests
 * getWithFailMsgById right away. On success each field of the returned WithFailEntity fills its
 * TextView, with null fields shown as empty text. On failure the server's error message is shown
 * as a toast.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalWithdrawalFailedBinding
import com.zennedor.lawyergiant.entity.WithFailEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import java.util.HashMap

// 代理商 提现失败 详情
class WithdrawalFailedActivity : BaseActivity<ActivityLayoutPersonalWithdrawalFailedBinding>() {

    /**
     * Withdrawal record id taken from the extras and sent as the only request parameter.
     */
    private var id = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        intent?.run {
            extras?.run {
                // The lookup runs only when the intent has extras; a missing "id" key still sends
                // a request, with an empty id.
                id = getString("id", "")
                getWithFailMsgById()
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
    }

    // 提现失败信息 接口
    private fun getWithFailMsgById() {
        val params = HashMap<String, String>()
        params["id"] = id
        HttpRequest.send(this,
                RetrofitUtils.getApiServer().getWithFailMsgById(params),
                object : MyObserver<WithFailEntity>(this) {
                    override fun onSuccess(data: WithFailEntity?) {
                        data?.run {
                            viewBinding.tvReason.text = notpassCause ?: ""
                            // The amount is prefixed with ￥, so a null money shows just "￥".
                            viewBinding.tvMoney.text = "￥${money ?: ""}"
                            viewBinding.tvBank.text = bankName ?: ""
                            viewBinding.tvBankInfo.text = bankInfo ?: ""
                            viewBinding.tvName.text = bankFullname ?: ""
                            viewBinding.tvBankNum.text = bankAccount ?: ""
                            // createTime and orderNo are shown as given, with no formatting.
                            viewBinding.tvTime.text = createTime ?: ""
                            viewBinding.tvOrdNum.text = orderNo ?: ""
                        }
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        ToastUtils.showToast(errorMsg)
                    }
                })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_withdrawal_failed;
    }

}
