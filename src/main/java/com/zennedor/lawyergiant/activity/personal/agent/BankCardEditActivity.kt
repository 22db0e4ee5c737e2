/*
 * Collects a bank card's bank name, branch info, holder's real name and account number, and
 * submits them to the server. initView pre-fills the fields from a serialized BankCardEntiy in the
 * extras and keeps that card's id. editBankCar then uses the id twice: it adds the id to the
 * request map and it picks the edit endpoint over the add endpoint. On success the screen sets
 * result code 101 and closes.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.text.TextUtils
import android.view.View
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalBankEditBinding
import com.zennedor.lawyergiant.entity.BankCardEntiy
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.HttpResult
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 添加和修改银行卡
 */
class BankCardEditActivity : BaseActivity<ActivityLayoutPersonalBankEditBinding>() {
    /**
     * An empty value means a new card. It is filled from the passed card's id, so a passed card
     * whose id is null is still submitted as an add.
     */
    private var id: String = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)

        // The "type" extra only changes the title and button text. Whether the request edits or
        // adds depends solely on whether a card with a non-empty id was passed.
        intent?.extras?.let { it ->
            if ("edit" == it.getString("type", "")) {
                viewBinding.titleBar.setTitle("编辑银行卡")
                viewBinding.btnAdd.text = "提交"
            }
            // With no "data" extra the fields stay blank and id stays empty.
            val data = it.getSerializable("data") as BankCardEntiy?
            data?.let {
                this.id = it.id ?: ""
                viewBinding.etInputBankName.setText(it.bankName)
                viewBinding.etInputBankInfo.setText(it.bankInfo)
                viewBinding.etInputName.setText(it.bankFullname)
                viewBinding.etInputBankNum.setText(it.bankAccount)
            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnAdd.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                editBankCar()
            }
        })
    }

    /**
     * 编辑银行卡
     */
    private fun editBankCar() {
        val bankName = viewBinding.etInputBankName.text.toString()
        val bankInfo = viewBinding.etInputBankInfo.text.toString()
        val bankFullname = viewBinding.etInputName.text.toString()
        val bankAccount = viewBinding.etInputBankNum.text.toString()

        // Fields are checked in screen order, and only the first empty one is reported.
        // Whitespace-only input passes, because TextUtils.isEmpty only rejects null or zero-length
        // text.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast("请输入银行名称")
            return
        }
        if (TextUtils.isEmpty(bankInfo)) {
            ToastUtils.showToast("请输入开户行信息")
            return
        }
        if (TextUtils.isEmpty(bankFullname)) {
            ToastUtils.showToast("请输入真实姓名")
            return
        }
        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showToast("请输入银行账号")
            return
        }

        val map = HashMap<String, String>()
        map["bankName"] = bankName
        map["bankInfo"] = bankInfo
        map["bankFullname"] = bankFullname
        map["bankAccount"] = bankAccount
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }

        // Both endpoints get the same map. The edit call is used exactly when the map carries
        // "id".
        val observable: Observable<HttpResult<Any>>
        if (!TextUtils.isEmpty(id)) {
            observable = RetrofitUtils.getApiServer().editBankCar(map)
        } else {
            observable = RetrofitUtils.getApiServer().addBankCar(map)
        }
        HttpRequest.send(this, observable, object : MyObserver<Any>() {
            override fun onSuccess(data: Any) {
                ToastUtils.showToast("操作成功")
                // Result code 101 is set without an Intent, so the caller learns that a save
                // happened but not which card was saved.
                setResult(101)
                finish()
            }

            // On failure the screen stays open with the input kept, so the user can submit again.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun initData() {
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_bank_edit
    }
}
