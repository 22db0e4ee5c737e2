/*
 * Edits a company's invoice details, using type "0" in both requests. initData fetches the saved
 * details and fills the input fields. A two-item picker lets the user set the bill type, and the
 * chosen label is written straight into tvBiliType. Save checks the three required fields, posts
 * every field, and closes the host activity on success.
 */
package com.zennedor.lawyergiant.fragment.personal

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.FragmentLayoutPersonalInvoicecompanyBinding
import com.zennedor.lawyergiant.entity.BillInfoEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils

class InvoiceCompanyFragment : BaseFrament<FragmentLayoutPersonalInvoicecompanyBinding>() {
    override fun findViewByLayout(): Int {
        return R.layout.fragment_layout_personal_invoicecompany
    }

    override fun initData() {
        getBillInfo()
    }

    override fun initView() {

    }

    override fun addListener() {
        viewBinding.btnSave.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                saveBillInfo()
            }

        })

        // Unlike the save button, which uses IClickListener, this uses a plain
        // View.OnClickListener.
        viewBinding.tvBiliType.setOnClickListener(View.OnClickListener {
            selectBiblType()
        })
    }

    //选择发票类型
    private fun selectBiblType(){
        // The order of this list sets the picker indices, so options1 maps back to the label that
        // is shown and later sent as billType.
        val list:ArrayList<String> = arrayListOf<String>()
        list.add("普票")
        list.add("专票")
        val  pvOptions = SelectPickeUtils.getInstance(requireActivity()).showPickerView("选择",list,viewBinding.layoutRoot,object :
            OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

                viewBinding.tvBiliType.text = list[options1]
            }
        })
        // Reads the current label after the picker is built so that the picker opens on the
        // matching entry, e.g. "专票" selects index 1.
        val billType = viewBinding.tvBiliType.text.toString()
        val index = list.indexOf(billType)
        pvOptions.setSelectOptions(index)
    }
    //保存
    private fun saveBillInfo(){
        val name = viewBinding.etInputComp.text.toString()
        val taxid = viewBinding.etInputNum.text.toString()
        val address = viewBinding.etInputAddress.text.toString()
        val bankName = viewBinding.etInputBank.text.toString()
        val bankAccount = viewBinding.etInputBankNum.text.toString()
        val telNum = viewBinding.etInputTel.text.toString()
        val billType = viewBinding.tvBiliType.text.toString()
        // Only company name, tax id and bill type are checked here; address, bank, account and
        // phone may be empty and are sent as empty strings.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("请输入公司名称")
            return
        }

        if(TextUtils.isEmpty(taxid)){
            ToastUtils.showToast("请输入公司税号")
            return
        }
        if(TextUtils.isEmpty(billType)){
            ToastUtils.showToast("请选择开票信息")
            return
        }
        val map = java.util.HashMap<String, String>()
        // The same "0" is used by getBillInfo, so loading and saving refer to the same kind of
        // record.
        map["type"] = "0"
        map["name"] = name
        map["taxid"] = taxid
        map["address"] = address
        map["bankName"] = bankName
        map["bankAccount"] = bankAccount
        map["telNum"] = telNum
        map["billType"] = billType
        HttpRequest.send(
            requireActivity(), RetrofitUtils.getApiServer().addBillInfo(
                map
            ), object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    // This closes the whole host activity, not just this fragment.
                    requireActivity().finish()
                }

                override fun onFailure(e: Throwable, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun getBillInfo(){
        val map = HashMap<String, String>()
        map["type"] = "0"
        HttpRequest.send(requireActivity(),RetrofitUtils.getApiServer().getBillInfo(map), object : MyObserver<BillInfoEntity>() {
            override fun onSuccess(data: BillInfoEntity?) {
                // If data is null, the fields keep whatever they already show.
                if (data != null) {
                    viewBinding.etInputComp.setText(data.name)
                    viewBinding.etInputNum.setText(data.taxid)
                    viewBinding.etInputAddress.setText(data.address)
                    viewBinding.etInputTel.setText(data.telNum)
                    viewBinding.etInputBank.setText(data.bankName)
                    viewBinding.etInputBankNum.setText(data.bankAccount)
                    // A null billType becomes an empty label, so saving stops at the bill type
                    // check until the user picks one.
                    viewBinding.tvBiliType.setText(data.billType ?: "")
                }
            }

            override fun onFailure(e: Throwable, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }
}
