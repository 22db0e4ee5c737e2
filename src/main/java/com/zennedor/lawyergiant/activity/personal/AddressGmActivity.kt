/*
 * Shows the addresses fetched from the server in a pull-to-refresh list and lets each row be
 * deleted, edited or marked default. When the screen is opened with action "kp", tapping a row
 * instead returns that address to the caller. initData creates the adapter before the first
 * getAddressList call, because the response callbacks write into it. Setting a default, a
 * pull-to-refresh and a result from AddressEditActivity each reload the whole list from the
 * server, while a delete only removes the row locally.
 */
package com.zennedor.lawyergiant.activity.personal

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalAddressgmBinding
import com.zennedor.lawyergiant.entity.AddressEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

import java.util.HashMap

/**
 *
 * 地址管理界面
 */
class AddressGmActivity : BaseActivity<ActivityLayoutPersonalAddressgmBinding>() {

    /**
     * Read from the "action" extra and left empty when there are no extras; only the value "kp"
     * changes behaviour, making a row tap return the address.
     */
    private var action = ""

    /**
     * Created in initData, which runs before any request is sent, so the callbacks in
     * getAddressList always find it initialised.
     */
    private lateinit var adapter: ListAdapter

    override fun initView() {
        // The list arrives in one request with no paging, so load-more stays off and onLoadMore
        // does nothing.
        viewBinding.layout.refreshLayout.setEnableLoadMore(false)
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        val bundle = intent?.extras
        if (null != bundle)
            action = bundle.getString("action", "")
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_addressgm
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter
        getAddressList()

    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnAddress.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                bundle.putString("form", "add")
                // Request code 101 matches the check in onActivityResult, so saving a new address
                // triggers a reload.
                mystartActivityForResult(AddressEditActivity::class.java, bundle, 101)
            }
        })
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getAddressList()
            }
        })
    }


    /**
     * Builds a centred confirmation dialog; only the OK button calls delAddress with the same id
     * and position, while cancel just dismisses it.
     */
    private fun showDel(id: String, position: Int) {
        val alertDialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER)
        val tvTitle = alertDialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = alertDialog.findViewById<TextView>(R.id.btnCancel)
        val btnOk = alertDialog.findViewById<TextView>(R.id.btnOk)
        tvTitle.text = "确认删除地址?"
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        btnOk.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                alertDialog.dismiss()
                delAddress(id, position)
            }
        })
    }

    /**
     * 获取地址列表
     */
    private fun getAddressList() {
        val params = HashMap<String, String>()
        params["defaultAddr"] = ""
        HttpRequest.send(this, RetrofitUtils.getApiServer().getAddressList(params), object : MyObserver<List<AddressEntity>>(this) {
            override fun onSuccess(result: List<AddressEntity>?) {
                // The success state is shown first and swapped for the empty state below when the
                // result is null or has no items, so a response with 0 addresses ends on
                // EmptyState.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java) {

                }
                closeRefresh(viewBinding.layout.refreshLayout)
                // The whole adapter data is replaced by the result, including a null result.
                adapter.data = result
                if (adapter.data.isNullOrEmpty())
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java) {

                    }
            }

            // On failure the previous list and page state stay as they were; only the refresh
            // indicator is closed.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
            }
        })
    }

    /**
     * 删除地址
     */
    private fun delAddress(id: String, position: Int) {
        val params = HashMap<String, String>()
        params["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().delAddress(params), object : MyObserver<Any>(this) {
            override fun onSuccess(result: Any?) {
                ToastUtils.showToast("删除成功")
                // The row is removed at the position captured when its delete button was bound,
                // without reloading from the server.
                adapter.removeData(position)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 设置默认地址
     */
    private fun setDefAddress(id: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().setDefAddress(params), object : MyObserver<Any>(this) {
            override fun onSuccess(result: Any?) {
                ToastUtils.showToast("设置成功")
                // The list is refetched rather than patched, so every row's check mark shows the
                // server's defaultAddr values.
                getAddressList()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }


    /**
     * Declared inner so its click handlers can read action and call the activity's showDel,
     * setDefAddress, mystartActivityForResult, setResult and finish.
     */
    inner class ListAdapter : CommonRecyclerAdapter<AddressEntity>(this, R.layout.item_layout_personal_address) {
        override fun convert(holder: CommonRecyclerHolder?, bean: AddressEntity?) {
            val layout = holder?.getView<RelativeLayout>(R.id.layout)
            val btnDel = holder?.getView<ImageView>(R.id.btnDel)
            val btnEdit = holder?.getView<ImageView>(R.id.btnEdit)
            val btnDef = holder?.getView<CheckedTextView>(R.id.btnDef)
            bean?.run {
                holder?.setText(R.id.tvAddress, region)
                holder?.setText(R.id.tvRegion, detail)
                holder?.setText(R.id.tvNickName, consignee)
                holder?.setText(R.id.tvTel, mobilePhone)
                // Checked only when defaultAddr is exactly the string "1"; null or any other value
                // leaves the box unchecked.
                btnDef?.isChecked = "1" == defaultAddr
                btnDel?.setOnClickListener {
                    // A missing id is sent as an empty string, and a missing holder falls back to
                    // position 0.
                    showDel(id ?: "", holder?.listPosition ?: 0)
                }
                btnEdit?.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("form", "edit")
                    // Inside run, this is the AddressEntity bean, so the edit screen receives the
                    // whole address to prefill its form.
                    bundle.putSerializable("data", this)
                    mystartActivityForResult(AddressEditActivity::class.java, bundle, 101)
                }
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        if ("kp" == action) {
                            val intent = Intent()
                            val bundle = Bundle()
                            // The label is needed because inside the anonymous listener a bare
                            // this would be the listener itself, not the bean.
                            bundle.putSerializable("data", this@run)
                            intent.putExtras(bundle)
                            // Result code 101 with the address under "data" is what the caller
                            // receives; outside "kp" mode a row tap does nothing.
                            setResult(101, intent)
                            finish()
                        }
                    }
                })
                btnDef?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        setDefAddress(this@run.id ?: "")
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 101; any other result from the edit screen leaves the list unchanged.
        if (101 == requestCode && 101 == resultCode)
            getAddressList()
    }

}
