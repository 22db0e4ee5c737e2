/*
 * Shows a searchable, pull-to-refresh list of people fetched from the getNoIdentityUser endpoint
 * and lets the user pick one to add as either staff or agent, depending on the "type" extra.
 * initData reads the type, titles the screen and creates the adapter before the first fetch, so it
 * must run before any refresh or search calls getNoIdentityUser. Tapping a row opens the matching
 * info screen with request code 101. When that screen returns 101, this screen passes the result
 * on and reloads the list.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalStaffgmAddBinding
import com.zennedor.lawyergiant.entity.ProxyStaffEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SoftInputUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

class StaffAddActivity : BaseActivity<ActivityLayoutPersonalStaffgmAddBinding?>() {
    /**
     * Holds "yuangong" for the staff flow; any other value, including empty when the extra is
     * missing, selects the agent flow.
     */
    var type: String = ""
    lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding!!.titleBar.layout_title, true)

        // Only refresh is used, because the whole list arrives in one response and there is no
        // paging.
        viewBinding!!.layout.refreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        // The null-aware chain falls back to "" when the activity was started without extras or
        // without this key.
        type = intent?.extras?.getString("type", "") ?: ""
        if ("yuangong" == type) viewBinding!!.titleBar.setTitle("添加员工")
        else viewBinding!!.titleBar.setTitle("添加代理")

        adapter = ListAdapter()
        viewBinding!!.layout.list.setAdapter(adapter)

        getNoIdentityUser()
    }

    override fun addListener() {
        viewBinding!!.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding!!.layout.refreshLayout.setOnRefreshListener { getNoIdentityUser() }
        viewBinding!!.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftInputUtils.hideSoftInput(
                    this@StaffAddActivity,
                    viewBinding!!.etSearch
                )
                getNoIdentityUser()
                return@OnEditorActionListener true
            }
            false
        })
    }

    private fun getNoIdentityUser() {
        // The current search text, possibly empty, is sent on every fetch, so refresh and the
        // keyboard search action share the same filter.
        val searchName = viewBinding!!.etSearch.getText().toString()
        val params = HashMap<String, String>()
        params.put("searchName", searchName)
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getNoIdentityUser(params),
            object : MyObserver<List<ProxyStaffEntity>>(this) {
                override fun onSuccess(data: List<ProxyStaffEntity>) {
                    // The success state is shown first and is replaced by the empty state only
                    // when the new data set has no items.
                    viewBinding!!.layout.multiStateContainer.show<SuccessState>()
                    closeRefresh(viewBinding!!.layout.refreshLayout)
                    adapter.setData(data)
                    if (adapter.getData().isEmpty()) viewBinding!!.layout.multiStateContainer.show<EmptyState>()
                }

                // On failure the previous list and page state stay as they were; only the refresh
                // indicator is closed and the message shown.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    closeRefresh(viewBinding!!.layout.refreshLayout)
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 101: the request code comes from the adapter's click handler, and the
        // result code is the one the info screen returns.
        if (requestCode == 101 && resultCode == 101) {
            setResult(101) // passed on, so StaffGmActivity / AgentGmActivity reload their lists
            getNoIdentityUser()
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_staffgm_add
    }

    inner class ListAdapter : CommonRecyclerAdapter<ProxyStaffEntity?>(
        this@StaffAddActivity,
        R.layout.item_layout_personal_staffgm_add
    ) {
        override fun convert(holder: CommonRecyclerHolder?, bean: ProxyStaffEntity?) {
            val layout = holder?.getView<RelativeLayout?>(R.id.layout)
            // The row view is looked up before this check, but nothing is bound or made clickable
            // for a null item.
            if (bean == null) return
            if (TextUtils.isEmpty(bean.headImg)) holder?.setImageResource(
                R.id.rivHead,
                R.drawable.default_head
            )
            else holder?.setCircularImageByUrl(R.id.rivHead, bean.headImg)
            holder?.setText(R.id.tvName, bean.name)
            // A sex value of "1" shows the boy icon; any other value, including null, shows the
            // girl icon.
            holder?.setImageResource(
                R.id.ivSex,
                if ("1" == bean.sex) R.drawable.icon_boy else R.drawable.icon_girl
            )

            layout?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    val bundle = Bundle()
                    // A missing id is passed as an empty string rather than left out of the
                    // bundle.
                    bundle.putString("id", bean.id ?: "")
                    // The activity's type is read at click time, and both targets use request code
                    // 101, which onActivityResult handles.
                    if ("yuangong" == type) mystartActivityForResult(
                        StaffInfoAddActivity::class.java,
                        bundle,
                        101
                    )
                    else mystartActivityForResult(AgentInfoAddActivity::class.java, bundle, 101)
                }
            })
        }
    }
}
