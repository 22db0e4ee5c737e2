/*
 * Shows a paged, pull-to-refresh list of staff entries fetched through getProxyStaff, each row
 * showing an avatar, name, contact and an enabled or frozen status. Refresh and load-more share
 * pageNum, and the success callback either replaces or appends the adapter's rows depending on
 * isLoad. The add button opens StaffAddActivity and a row tap opens StaffInfoEditActivity, both
 * with request code 101. A returned result of 101 reloads the list from page 1.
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
import com.zennedor.lawyergiant.entity.ProxyStaffEntity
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
import java.util.HashMap

/*员工管理*/
class StaffGmActivity : BaseActivity<ActivityLayoutListBinding>() {

    /**
     * pageNum is the 1-based page requested next, shared by refresh and load-more; pageSize stays
     * 20 for every request.
     */
    private var pageNum = 1
    private var pageSize = 20
    /**
     * The success callback reads this, so initData must assign it before the first request can
     * complete.
     */
    lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // Pixel values of 20dp and 7dp, used as the horizontal and vertical padding of the
        // right-hand title button.
        val dp20 = DisplayUtil.dip2px(this, 20F)
        val dp7 = DisplayUtil.dip2px(this, 7F)
        viewBinding.titleBar.setTitle("员工管理")
        viewBinding.titleBar.setRightLayoutVisibility2(View.VISIBLE)
        viewBinding.titleBar.setRightTxt("添加")
        viewBinding.titleBar.textView.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
        viewBinding.titleBar.textView.setPadding(dp20, dp7, dp20, dp7)
        viewBinding.titleBar.textView.setTextColor(Color.WHITE)
        viewBinding.titleBar.textView.textSize = 10F
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter
        // The first load is treated as a refresh, so it requests page 1 and replaces the rows.
        getProxyStaff(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.titleBar.setRightLayoutClickListener2(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                bundle.putString("type", "yuangong")
                // Request code 101 is the value onActivityResult checks before reloading.
                mystartActivityForResult(StaffAddActivity::class.java, bundle, 101)
            }
        })
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getProxyStaff(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getProxyStaff(true)
            }
        })
    }

    private fun getProxyStaff(isLoad: Boolean) {
        // Refresh restarts at page 1 and load-more moves to the next page, so after a refresh two
        // load-mores request page 3. pageNum changes before the request; a failed load-more steps
        // it back.
        if (isLoad) pageNum++ else pageNum = 1
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getProxyStaff(map),
            object : MyObserver<PageBean<ProxyStaffEntity>>(this@StaffGmActivity) {
                override fun onSuccess(data: PageBean<ProxyStaffEntity>) {
                    // The success state is shown first; the check below may switch it to the empty
                    // state.
                    viewBinding.layout.multiStateContainer.show<SuccessState>()
                    closeRefresh(viewBinding.layout.refreshLayout)
                    if (isLoad) adapter.addData(data.list) else adapter.setData(data.list)

                    // This tests all accumulated rows, not just this page, so an empty load-more
                    // page after earlier rows keeps the list visible.
                    if (adapter.data.isEmpty()) viewBinding.layout.multiStateContainer.show<EmptyState>()
                    // This is set on every success, so a refresh that returns more pages turns
                    // load-more back on after the last page was reached.
                    viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    closeRefresh(viewBinding.layout.refreshLayout)
                    // Undoing the increment makes the next load-more ask for the same page again;
                    // a failed refresh leaves pageNum at 1.
                    if (isLoad) pageNum--
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 101, so a cancelled child screen returning RESULT_CANCELED leaves the
        // list untouched.
        if (101 == requestCode && 101 == resultCode) {
            getProxyStaff(false)
        }
    }

    inner class ListAdapter : CommonRecyclerAdapter<ProxyStaffEntity>(
        this@StaffGmActivity, R.layout.item_layout_personal_staff
    ) {
        override fun convert(holder: CommonRecyclerHolder?, bean: ProxyStaffEntity?) {
            // With a null holder the view is null, and the click listener below is skipped.
            val view = holder?.getView(R.id.layout) as RelativeLayout?
            if (bean == null) return

            // A null or empty headImg falls back to the default drawable; otherwise the URL is
            // loaded as a circular image.
            if (TextUtils.isEmpty(bean.headImg)) {
                holder?.setImageResource(R.id.rivHead, R.drawable.default_head)
            } else holder?.setCircularImageByUrl(R.id.rivHead, bean.headImg)
            holder?.setText(R.id.tvName, bean.fullname)
            holder?.setText(R.id.tvTel, "联系方式：" + bean.contactInform)
            // Only the exact string "1" shows 启用; any other value, including null, shows 冻结.
            if ("1" == bean.proxyState) {
                holder?.setText(R.id.tvStatus, "启用")
            } else {
                holder?.setText(R.id.tvStatus, "冻结")
            }

            view?.setOnClickListener(object : IClickListener {
                override fun onClickView(v: View?) {
                    val bundle = Bundle()
                    // The whole row object is passed under "data".
                    bundle.putSerializable("data", bean)
                    // Reusing code 101 means a 101 result from the edit screen also triggers a
                    // reload from page 1.
                    mystartActivityForResult(StaffInfoEditActivity::class.java, bundle, 101)
                }
            })
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }
}
