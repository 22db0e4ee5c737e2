/*
 * Loads a saved bill-info name from the server and lets the user edit and resubmit it. initData
 * calls getBillInfo, which prefills etInputHead; the save button runs saveBillInfo, which checks
 * the field, posts it and closes the host activity once the request succeeds. Both requests go
 * through HttpRequest.send with a MyObserver callback, and each failure shows the returned error
 * message as a toast.
 */
package com.zennedor.lawyergiant.fragment.personal

import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.FragmentLayoutPersonalInvoicepersonalBinding
import com.zennedor.lawyergiant.entity.BillInfoEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils

class InvoicePersonalFragment : BaseFrament<FragmentLayoutPersonalInvoicepersonalBinding>() {

    override fun findViewByLayout(): Int {
        return R.layout.fragment_layout_personal_invoicepersonal
    }

    override fun initView() {
    }

    override fun initData() {
        getBillInfo()
    }

    override fun addListener() {
        getViewBinding().btnSave.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                saveBillInfo()
            }
        })
    }

    private fun saveBillInfo() {
        val accountHead = getViewBinding().etInputHead.text.toString()
        // An empty field stops the request before any network call; whitespace-only text still
        // passes, since isEmpty checks only the length.
        if (TextUtils.isEmpty(accountHead)) {
            ToastUtils.showToast("请输入发票抬头")
            return
        }
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["name"] = accountHead
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().addBillInfo(map),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    // The activity closes only after success; on failure the user stays on the
                    // screen with their input intact.
                    requireActivity().finish()
                }

                override fun onFailure(error: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun getBillInfo() {
        val map = HashMap<String, String>()
        // Sends the same type value that saveBillInfo sends.
        map["type"] = "1"
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getBillInfo(map),
            object : MyObserver<BillInfoEntity>(activity) {
                override fun onSuccess(data: BillInfoEntity?) {
                    // A null result leaves whatever the field already holds.
                    if (data != null)
                        getViewBinding().etInputHead.setText(data.name)
                }

                override fun onFailure(error: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

}
