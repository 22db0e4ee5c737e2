/*
 * Shows a paged, refreshable list of agent records from the server, and lets the user add a record
 * or open one for editing. initData builds the adapter and loads page 1. The refresh layout's
 * refresh and load-more callbacks both go through getProxyStaff, which uses pageNum as the shared
 * paging cursor. The add button and each tapped row open another screen with request code 101, and
 * onActivityResult reloads from page 1 when that screen returns result code 101.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.entity.ProxyCityEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

class AgentGmActivity : BaseActivity<ActivityLayoutListBinding>() {
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private var pageNum = 1
    private var pageSize = 20//页大小
    lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // Converts the padding from dp to pixels so the add button's pill keeps the same size on
        // any screen density.
        val padV = DisplayUtil.dip2px(this, 7F)
        val padH = DisplayUtil.dip2px(this, 20F)
        viewBinding.titleBar.title = "代理管理"
        viewBinding.titleBar.setRightLayoutVisibility2(View.VISIBLE)
        viewBinding.titleBar.rightTxt = "添加"
        // Turns the right-hand title text into a blue rounded pill with small white text.
        viewBinding.titleBar.textView.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
        viewBinding.titleBar.textView.setPadding(padH, padV, padH, padV)
        viewBinding.titleBar.textView.setTextColor(Color.WHITE)
        viewBinding.titleBar.textView.textSize = 10F
    }

    override fun initData() {
        // The adapter must be assigned before getProxyStaff runs, because its success callback
        // reads the lateinit adapter.
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter
        getProxyStaff(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.titleBar.setRightLayoutClickListener2(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("type", "daili")
                // Request code 101 is the one onActivityResult checks before reloading the list.
                mystartActivityForResult(StaffAddActivity::class.java, bundle, 101)
            }
        })
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getProxyStaff(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getProxyStaff(true)
            }
        })
    }

    /**
     * isLoad true fetches the next page and appends it (a failed one steps the page back); false
     * resets to page 1 and replaces the list. With pageSize 20, the second load asks for items 21–40.
     */
    private fun getProxyStaff(isLoad: Boolean) {
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(
            this, RetrofitUtils.getApiServer().getProxyCity(
                map
            ), object : MyObserver<PageBean<ProxyCityEntity>>(this) {
                override fun onSuccess(data: PageBean<ProxyCityEntity>) {
                    // Switches to the success state first so an empty state from an earlier load
                    // is cleared before the new data is judged.
                    viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true) { }
                    closeRefresh(viewBinding.layout.refreshLayout)
                    if (isLoad) adapter.addData(data.list) else adapter.setData(data.list)
                    // Checks the adapter's merged data, not just this page. A load-more that
                    // returns no rows therefore keeps the existing rows on screen instead of
                    // showing the empty state.
                    if (adapter.data.isEmpty())
                        viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true) { }
                    // Stops further load-more once the server reports the last page. A later
                    // refresh passes isLastPage again, so it re-enables load-more when the first
                    // page isn't the last.
                    viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    closeRefresh(viewBinding.layout.refreshLayout)
                    // Steps the cursor back so the next load-more asks for the same page again
                    // instead of skipping it.
                    if (isLoad) pageNum--
                    ToastUtils.showToast(errorMsg)
                }
            })
    }


    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }

    inner class ListAdapter : CommonRecyclerAdapter<ProxyCityEntity>(
        this@AgentGmActivity,
        R.layout.item_layout_personal_agent
    ) {
        override fun convert(holder: CommonRecyclerHolder?, bean: ProxyCityEntity?) {
            // The holder is nullable, so every call on it is a safe call, and a null holder binds
            // nothing.
            val layout = holder?.getView<RelativeLayout>(R.id.layout)
            if (bean != null) {
                // A null or empty headImg falls back to the bundled default avatar.
                if (TextUtils.isEmpty(bean.headImg)) {
                    holder?.setImageResource(
                        R.id.rivHead,
                        R.drawable.default_head
                    )
                } else {
                    holder?.setCircularImageByUrl(R.id.rivHead, bean.headImg)
                }
                holder?.setText(R.id.tvName, bean.fullname ?: "")
                // Region parts separated by commas are shown separated by slashes, so "A,B,C"
                // becomes "A/B/C".
                holder?.setText(R.id.tvCity, bean.region?.replace(",", "/"))
                holder?.setText(R.id.tvTel, "联系方式：" + (bean.contactInform ?: ""))
                // Only proxyState "1" shows 启用. Any other value, including null, shows 冻结. The sex
                // icon follows the same rule, with "1" as the only value that picks the boy icon.
                holder?.setText(R.id.tvStatus, if ("1" == bean.proxyState) "启用" else "冻结")
                holder?.setImageResource(
                    R.id.ivSex,
                    if ("1" == bean.sex) R.drawable.icon_boy else R.drawable.icon_girl
                )
                // The listener is set again on every bind, so a recycled row opens the record
                // currently bound to it.
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putSerializable("data", bean)
                        mystartActivityForResult(AgentInfoEditActivity::class.java, bundle, 101)
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 101, so a cancelled or otherwise finished screen leaves the list as
        // it is.
        if (101 == requestCode && 101 == resultCode) {
            getProxyStaff(false)
        }
    }

}
