/*
 * Searches group chats by keyword and shows the matching groups in a paged list with
 * pull-to-refresh and load-more. The keyboard's search key, a pull-down and a pull-up all go
 * through getChatRecord, which reads the text box, sends search, pageNum and pageSize to
 * findGroupChatSearchList, then replaces or appends the adapter's rows. The request code and the
 * adapter share the search field: every row is bound with whatever keyword was last sent, which is
 * highlighted in the group name and content. A multi-state container switches between success,
 * empty and error views based on each result.
 */
package com.zennedor.lawyergiant.activity.news

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutNewsChatrecordBinding
import com.zennedor.lawyergiant.entity.GroupEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.session.SessionHelper
import com.zennedor.lawyergiant.utils.FontUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SoftInputUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState

class SearchRecordActivity : BaseActivity<ActivityLayoutNewsChatrecordBinding>() {

    /**
     * Set from the box by the search key and by each request; the adapter highlights this keyword
     * in each row.
     */
    private var search: String = ""//搜索关键词
    /**
     * One-based page sent as pageNum; for example, a refresh sets 1, a load-more sends 2, and if
     * that fails it drops back to 1 so the next load-more asks for 2 again.
     */
    private var pageNum: Int = 1
    /**
     * Rows requested per page; nothing in this class changes it.
     */
    private var pageSize: Int = 20
    /**
     * Assigned in initData; onSuccess touches it directly, so a result handled before then would
     * throw.
     */
    private lateinit var adapter: ListAdapter

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_news_chatrecord
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        val header = MaterialHeader(this)
        viewBinding.layout.refreshLayout.setRefreshHeader(header)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
        // Pull-down reloads page 1 and replaces the rows; pull-up requests the next page and
        // appends it.
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getChatRecord(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getChatRecord(true)
            }
        })
        viewBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled; returning false for other actions leaves them
                // to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = viewBinding.etSearch.text.toString()
                    // A blank keyword shows a toast and sends nothing, so the current list stays
                    // as it is.
                    if (TextUtils.isEmpty(search)) {
                        ToastUtils.showToast("请输入关键词")
                        return false
                    }
                    SoftInputUtils.hideSoftInput(this@SearchRecordActivity, viewBinding.etSearch)
                    getChatRecord(false)
                    return true
                }
                return false
            }

        })
    }

    fun getChatRecord(isLoad: Boolean) {
        // Load-more advances the page before the request, and steps back if it fails; refresh and
        // new searches restart at page 1.
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        // Each request reads the box afresh into the field that row highlighting uses, so refresh
        // or load-more after editing highlights the text that was sent.
        search = viewBinding.etSearch.text.toString()
        val params = HashMap<String, String>()
        params["search"] = search
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        HttpRequest.send(this, RetrofitUtils.getApiServer().findGroupChatSearchList(params), object : MyObserver<PageBean<GroupEntity>?>() {

            override fun onSuccess(data: PageBean<GroupEntity>?) {
                // closeRefresh runs on both the success and the failure path.
                closeRefresh(viewBinding.layout.refreshLayout)
                // Success is shown first and is only swapped for Empty below when the adapter
                // holds no rows; a load-more that returns an empty page onto a non-empty list
                // keeps the success view.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true) {

                }
                // When data or its list is null, the rows and the no-more-data flag are left
                // unchanged.
                data?.list?.apply {
                    if (isLoad) {
                        adapter.addData(this)
                    } else {
                        adapter.setData(this)
                    }
                    if (adapter.data.isEmpty()) {
                        viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true) {

                        }
                    }
                    // Set on every page, so a refresh whose page is not the last turns load-more
                    // back on after an earlier last page.
                    viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
                }
            }


            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
                // Undoes the increment from the start of getChatRecord so the failed page is
                // retried next time.
                if (isLoad) pageNum--
                viewBinding.layout.multiStateContainer.show(ErrorState().apply {
                    this.retry {
                        getChatRecord(false)
                    }
                })
            }

        })
    }

    inner class ListAdapter : CommonRecyclerAdapter<GroupEntity>(this@SearchRecordActivity, R.layout.item_layout_news_team) {

        /**
         * Binds one group row: avatar, highlighted name and content, and two click targets that
         * both use the group's tid.
         */
        override fun convert(holder: CommonRecyclerHolder?, bean: GroupEntity?) {
            val tvName = holder?.getView<TextView>(R.id.tvName)
            val tvContent = holder?.getView<TextView>(R.id.tvContent)
            val layout = holder?.getView<LinearLayout>(R.id.layout)
            val btnGroup = holder?.getView<TextView>(R.id.btnGroup)
            bean?.apply {
                holder?.setCircularImageByUrl(R.id.rivHead, this.headImg)
                // A null name or content becomes an empty string before highlighting, so
                // setPartColor always receives text.
                FontUtils.setPartColor(this@SearchRecordActivity, tvName!!, Color.parseColor("#FF4653"), this.name ?: "", search)
                FontUtils.setPartColor(this@SearchRecordActivity, tvContent!!, Color.parseColor("#FF4653"), this.content ?: "", search)
                // Content is hidden when it is null or empty, so the row shows the name alone.
                tvContent.visibility = if (!TextUtils.isEmpty(this.content)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Tapping the row opens ChatRecordActivity with type "team" and this group's tid.
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View) {
                        val params = Bundle()
                        params.putString("type", "team")
                        params.putString("id", this@apply.tid)
                        mystartActivity(ChatRecordActivity::class.java, params)
                    }
                })
                // The button opens the team chat session for the same tid instead of the record
                // screen.
                btnGroup?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View) {
                        SessionHelper.startTeamSession(this@SearchRecordActivity, this@apply.tid)
                    }
                })
            }
        }
    }
}
