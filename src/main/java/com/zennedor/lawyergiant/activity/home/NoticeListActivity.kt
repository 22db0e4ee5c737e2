/*
 * Shows a paged list of notices fetched from the API server, with pull-to-refresh and load-more.
 * initData builds the adapter and loads page 1. The refresh layout's listener then calls
 * getNoticeList with false for a refresh or true for the next page, and every call shares pageNum.
 * Each response fills the adapter, switches the multi-state container to success or empty, and
 * sets the footer's no-more-data flag from isLastPage. Tapping a row opens NoticeInfoActivity with
 * that notice's id.
 */
package com.zennedor.lawyergiant.activity.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.NoticeEntity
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

class NoticeListActivity : BaseActivity<ActivityLayoutListBinding>() {

    /**
     * Created in initData, which must run before any getNoticeList callback arrives, since
     * onSuccess reads it.
     */
    lateinit var adapter: NoticeListAdapter
    /**
     * Page index sent with each request, counted from 1; only getNoticeList changes it.
     */
    private var pageNum = 1
    /**
     * Fixed row count asked for per page.
     */
    private var pageSize = 20

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        adapter = NoticeListAdapter()
        viewBinding.layout.list.adapter = adapter
        getNoticeList(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(View.OnClickListener { finish() })
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getNoticeList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getNoticeList(true)
            }
        })
    }

    /**
     * isLoad true fetches the next page and appends it. False resets to page 1 and replaces the
     * list, which covers both the first load and pull-to-refresh. pageNum is advanced before the
     * request is sent and stepped back when a load-more fails, so the next one asks for that page
     * again.
     */
    private fun getNoticeList(isLoad: Boolean) {
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        HttpRequest.send(this, RetrofitUtils.getApiServer().getNoticeList(params), object :MyObserver<PageBean<NoticeEntity>>(this){
            override fun onSuccess(data: PageBean<NoticeEntity>) {
                // The success state is shown first, and the check below can replace it; for
                // example, a refresh that returns an empty list ends on the empty state.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true){}
                closeRefresh(viewBinding.layout.refreshLayout)
                if (isLoad) {
                    adapter.addData(data.list)
                } else {
                    adapter.setData(data.list)
                }
                // This checks all the rows the adapter holds, not only this page, so a load-more
                // that returns zero rows after earlier pages keeps the list on screen.
                if (adapter.data.isEmpty()) {
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true){}
                }
                // While isLastPage is true the footer stops offering load-more; the next refresh
                // resets the flag from its own response.
                viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
                // A failure leaves the adapter data and the shown state as they were, so rows
                // already loaded stay visible.
                if (isLoad) pageNum--
            }
        })
    }

    inner class NoticeListAdapter : CommonRecyclerAdapter<NoticeEntity>(
        this@NoticeListActivity,
        R.layout.item_layout_notice
    ) {
        /**
         * When bean is null, the row's text and click listener stay as the recycled view last had
         * them.
         */
        override fun convert(holder: CommonRecyclerHolder?, bean: NoticeEntity?) {
            val layout = holder?.getView<RelativeLayout>(R.id.layout)
            if (bean != null) {
                holder?.setText(R.id.tvTitle, bean.title ?: "")
                holder?.setText(R.id.tvTime, bean.createTime ?: "")

                // The listener is set again on each bind, so a recycled row opens the notice it
                // currently shows; the id goes under the key "id".
                layout?.setOnClickListener(object : IClickListener{
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", bean.id)
                        mystartActivity(NoticeInfoActivity::class.java, bundle)
                    }
                })
            }

        }

    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }
}
