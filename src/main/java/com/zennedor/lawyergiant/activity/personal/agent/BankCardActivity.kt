/*
 * Shows the user's bank cards as a paged list, with buttons to add or edit a card in
 * BankCardEditActivity and to delete one after a confirm dialog. initData builds the adapter and
 * loads page one. Add and edit both start the edit screen with request code 101, and a matching
 * result reloads the list from page one. pageNum is the paging cursor and only getBankCar changes
 * it. A delete removes the row locally, using the adapter position captured when its button was
 * clicked.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalBankBinding
import com.zennedor.lawyergiant.entity.BankCardEntiy
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.zy.multistatepage.OnNotifyListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/*
* 我的银行卡
* */
class BankCardActivity: BaseActivity<ActivityLayoutPersonalBankBinding>() {

    /**
     * Set in initData before the first request is sent, so the network callbacks and
     * onActivityResult can use it.
     */
    lateinit var adapter: ListAdapter

    private var pageNum = 1
    /**
     * Fixed number of rows asked for in each request.
     */
    private var pageSize = 20

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter

        getBankCar(false)
    }

    override fun addListener() {
        //返回
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }

        //添加银行卡
        viewBinding.btnAdd.setOnClickListener(object : IClickListener{
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("type", "add")
                // The edit button in ListAdapter uses the same request code 101, so adding and
                // editing both end in the reload in onActivityResult.
                mystartActivityForResult(BankCardEditActivity::class.java, bundle, 101)
            }
        })
    }

    /**
     * Builds a centred dialog from layout_dialog. Only the OK button calls delBankCar, and it
     * closes the dialog before the request is sent, while Cancel only closes it.
     */
    fun showDel(id: String, position: Int){
        var dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER)
        var tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        var btnCancel: TextView = dialog.findViewById(R.id.btnCancel)
        var btnOk: TextView = dialog.findViewById(R.id.btnOk)
        tvTitle.setText("确认删除银行卡?")
        btnCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        btnOk.setOnClickListener(object : IClickListener{
            override fun onClickView(view: View?) {
                dialog.dismiss()
                delBankCar(id, position)
            }
        })
    }

    /*
    * 我的银行卡列表
    * */
    private fun getBankCar(isLoad : Boolean){
        // A load-more call moves to the next page (and steps back if it fails). Any other call
        // starts again from page one and replaces the whole list.
        if(isLoad){
            pageNum++
        }else{
            pageNum = 1
        }

        val map = HashMap<String, String>()
        // For example, after the first load and one load-more call, the map holds pageNum=2 and
        // pageSize=20. If that call fails, pageNum goes back to 1.
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(this, RetrofitUtils.getApiServer().getBankCar(map), object : MyObserver<PageBean<BankCardEntiy>>(){
            override fun onSuccess(data: PageBean<BankCardEntiy>) {
                // The success state is shown first and then replaced below if the list is empty.
                // The check reads the adapter after the merge, so an empty load-more page that
                // follows rows already shown keeps the success state.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true, OnNotifyListener {  })
                closeRefresh(viewBinding.layout.refreshLayout)
                if(isLoad){
                    adapter.addData(data.list)
                }else{
                    adapter.setData(data.list)
                }

                if(adapter.data.isEmpty()){
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true, OnNotifyListener {  })
                }

                // The server's isLastPage flag decides whether the refresh layout allows loading
                // further pages.
                viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
                // On failure the list and the page state are left as they were, and only the
                // cursor is restored.
                if(isLoad) pageNum--
            }
        })
    }

    /*
    * 删除银行卡
    * */
    fun delBankCar(id : String, position: Int){
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().delBankCar(map), object : MyObserver<Any>(this@BankCardActivity){
            override fun onSuccess(data: Any) {
                ToastUtils.showToast("删除成功")
                // position is the row position captured when the delete button was clicked. The
                // row is removed locally, with no reload.
                adapter.removeData(position)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result comes back for both add and edit, so a reload from page one is the only
        // refresh done here.
        if(101 == requestCode && 101 == resultCode){  //覆盖到银行卡管理列表
            getBankCar(false)
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_bank
    }

    /**
     * Declared as an inner class so that convert can call the activity's mystartActivityForResult
     * and showDel.
     */
    inner class ListAdapter : CommonRecyclerAdapter<BankCardEntiy>(this, R.layout.item_layout_personal_bankcard){
        override fun convert(holder: CommonRecyclerHolder?, bean: BankCardEntiy?) {
            val btnEdit: ImageView? = holder?.getView(R.id.btnEdit)
            val btnDel: ImageView? = holder?.getView(R.id.btnDel)

            bean?.let { data->
                holder?.setText(R.id.tvBankName, "开户银行: ".plus(data.bankName ?: ""))
                holder?.setText(R.id.tvBankInfo, "开户行信息: ".plus(data.bankInfo ?: ""))
                holder?.setText(R.id.tvName, "开户姓名: ".plus(data.bankFullname ?: ""))
                holder?.setText(R.id.tvNumber, "银行账号: ".plus(data.bankAccount ?: ""))

                //编辑
                btnEdit?.setOnClickListener(object : IClickListener{
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("type", "edit")
                        // The whole entity goes into the bundle through putSerializable, so
                        // BankCardEntiy has to be Serializable.
                        bundle.putSerializable("data", data)
                        mystartActivityForResult(BankCardEditActivity::class.java, bundle, 101)
                    }
                })

                //删除
                btnDel?.setOnClickListener(object : IClickListener{
                    override fun onClickView(view: View?) {
                        // A missing id is sent as an empty string, and a null holder gives
                        // position 0.
                        showDel(data.id ?: "", holder?.listPosition ?: 0)
                    }
                })
            }
        }
    }
}
