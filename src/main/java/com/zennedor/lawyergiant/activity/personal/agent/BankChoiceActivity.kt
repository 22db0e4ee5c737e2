/*
 * Shows the user's bank cards in a paged list with pull-to-refresh and load-more, lets one card be
 * checked, and returns it to the caller. getBankCar fetches a page into ListAdapter, replacing the
 * list on refresh and appending on load-more. It switches the multi-state container to the empty
 * state when no rows are loaded. ListAdapter renders each card, and a tap stores that row's
 * position in selectPostion and redraws all rows. The submit button sends the card at
 * selectPostion back as a serializable "data" extra with result code 101.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalChoicebankBinding
import com.zennedor.lawyergiant.entity.BankCardEntiy
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * 选择银行卡
 */
class BankChoiceActivity : BaseActivity<ActivityLayoutPersonalChoicebankBinding>() {
    /**
     * This is lateinit and is assigned in initData before the first load, so any access before
     * initData runs throws.
     */
    private lateinit var adapter: ListAdapter
    private var pageNum = 1
    /**
     * Sent with every request. The server's isLastPage flag, not this size, decides when load-more
     * is switched off.
     */
    private var pageSize = 20
    /**
     * -1 means no card is chosen. Any other value is an index into adapter.data, used when
     * submitting; a refreshed list clears it.
     */
    var selectPostion = -1

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter

        // The first load goes through the refresh path, so it starts at page 1 and replaces any
        // rows.
        getBankCar(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnSubmit.setOnClickListener {
            if (-1 == selectPostion) {
                ToastUtils.showToast("请选择提现银行卡")
            } else {
                val bundle = Bundle()
                // The index refers to the adapter's current data. A refresh resets it to -1 before
                // replacing rows, and load-more only appends, so an index held here still points
                // at the card the user tapped.
                bundle.putSerializable("data", adapter.data[selectPostion])
                val intent = Intent()
                intent.putExtras(bundle)
                setResult(101, intent)
                finish()
            }
        }
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getBankCar(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getBankCar(true)
            }
        })
    }

    /**
     * 获取银行卡
     */
    private fun getBankCar(isLoad: Boolean) {
        // Load-more advances one page (stepped back if it fails). Refresh restarts at page 1.
        // Example: after two load-mores, pageNum is 3, and a pull-to-refresh sets it back to 1.
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }

        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(this, RetrofitUtils.getApiServer().getBankCar(map), object : MyObserver<PageBean<BankCardEntiy>>() {
            override fun onSuccess(data: PageBean<BankCardEntiy>) {
                // The success state is shown first and is then replaced by the empty state if the
                // adapter holds no rows after this page is applied, for example when a refresh
                // returns an empty list.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true) { }
                closeRefresh(viewBinding.layout.refreshLayout)

                if (isLoad) {
                    // Appending keeps the positions of existing rows, so a card checked earlier
                    // stays checked at the same index.
                    adapter.addData(data.list)
                } else {
                    selectPostion = -1
                    adapter.setData(data.list)
                }

                // This checks the adapter's total, not this page. An empty load-more page
                // therefore leaves earlier rows visible and does not show the empty state.
                if (adapter.data.isEmpty()) {
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true) { }
                }

                // true 没有更多数据，false 还有更多数据
                viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
                if (isLoad) pageNum--
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_choicebank
    }

    inner class ListAdapter : CommonRecyclerAdapter<BankCardEntiy>(this@BankChoiceActivity, R.layout.item_layout_personal_bankcard_choice) {

        override fun convert(holder: CommonRecyclerHolder?, bean: BankCardEntiy?) {
            // When holder is null, every view lookup and setText call is skipped through the safe
            // calls, so nothing is bound.
            val tvBankName = holder?.getView(R.id.tvBankName) as CheckedTextView?
            val layout = holder?.getView(R.id.layout) as RelativeLayout?
            bean?.let {
                holder?.setText(R.id.tvBankName, "开户银行: " + (bean.bankName ?: ""))
                holder?.setText(R.id.tvBankInfo, "开户行信息: " + (bean.bankInfo ?: ""))
                holder?.setText(R.id.tvName, "开户姓名: " + (bean.bankFullname ?: ""))
                holder?.setText(R.id.tvNumber, "银行账号: " + (bean.bankAccount ?: ""))

                // The check mark is recomputed on every bind from selectPostion, because recycled
                // rows would otherwise keep another row's checked state. For example, tapping row
                // 2 after row 0 stores 2, and notifyDataSetChanged rebinds row 0 unchecked and row
                // 2 checked.
                tvBankName?.isChecked = (selectPostion == holder?.listPosition)
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        // The position is read at tap time from the holder rather than captured at
                        // bind time, so it reflects the row the holder currently shows.
                        this@BankChoiceActivity.selectPostion = holder?.listPosition ?: 0
                        notifyDataSetChanged()
                    }

                })
            }
        }
    }
}
