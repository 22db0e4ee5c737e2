/*
 * Shows one group chat's details: it reads the group id from the launching intent, fetches the
 * group, and fills two lists that share one row layout, one for group members and one for legal
 * members. After each successful load, it gathers the user ids from both lists into listAcc and
 * subscribes them to online-state events. A shared status listener redraws both lists whenever a
 * state changes, so each row's offline marker is recomputed. On destroy, it unsubscribes the same
 * ids and clears the listener.
 */
package com.zennedor.lawyergiant.activity.news

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutTeamchatInfoBinding
import com.zennedor.lawyergiant.entity.GroupEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.event.DemoOnlineStateContentProvider
import com.zennedor.lawyergiant.nim.event.OnlineStateEventManager
import com.zennedor.lawyergiant.nim.event.OnlineStateEventSubscribe
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils

class TeamChatInfoActivity : BaseActivity<ActivityLayoutTeamchatInfoBinding>() {

    /**
     * Group id sent as "tid". It stays empty if the extras lack "id", and the request is still
     * sent with the empty value.
     */
    private var id = ""
    /**
     * Created in initData; both adapters query it in convert, so it must exist before any row
     * binds.
     */
    private lateinit var onlineStateContentProvider: DemoOnlineStateContentProvider

    lateinit var legalListAdapter: LegalListAdapter
    lateinit var adapter: MemberListAdapter
    /**
     * User ids of both lists, in member order then legal order. It is rebuilt on each successful
     * load and reused by onDestroy to unsubscribe.
     */
    val listAcc = ArrayList<String>()

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        // The provider and adapters are created before the request starts, so onSuccess always has
        // adapters to fill.
        onlineStateContentProvider = DemoOnlineStateContentProvider()
        adapter = MemberListAdapter()
        viewBinding.rcMember.setAdapter(adapter)
        legalListAdapter = LegalListAdapter()
        viewBinding.rcLegal.setAdapter(legalListAdapter)
        // With no extras at all, no request is made and both lists stay empty.
        intent?.extras?.let {
            id = it.getString("id", "")
            getGroupChatInfo()
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }

        // A single static slot: assigning it replaces any listener set earlier, which is why
        // onDestroy sets it back to null.
        OnlineStateEventManager.listener = object : OnlineStateEventManager.onStatusChangeListener {
            override fun onStatusChange() {
                // Rebinding every row makes convert ask the provider again for each user's current
                // state.
                adapter.notifyDataSetChanged()
                legalListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getGroupChatInfo() {
        val map = HashMap<String, String>()
        map["tid"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().getGroupChatInfo(map), object :
            MyObserver<GroupEntity>(this) {
            override fun onSuccess(data: GroupEntity?) {
                data?.let {
                    // A null list leaves that adapter's previous rows in place.
                    it.groupMemberList?.let {
                        adapter.setData(it)
                    }
                    it.legalMemberList?.let {
                        legalListAdapter.setData(it)
                    }
                    viewBinding.tvTeamName.text = it.name ?: "暂无"
                    // Cleared first so a repeated load does not stack ids. A user present in both
                    // lists still appears twice.
                    listAcc.clear()
                    adapter.data.forEach {
                        // A null userId is added as an empty string rather than skipped.
                        listAcc.add(it.userId ?: "")
                    }
                    // With, for example, 3 members and 2 legal members, listAcc holds 5 ids, and
                    // all of them are subscribed in one call.
                    legalListAdapter.data.forEach {
                        listAcc.add(it.userId ?: "")
                    }
                    //订阅事件
                    OnlineStateEventSubscribe.subscribeOnlineStateEvent(listAcc, 3600)
                }
            }

            // On failure, only a toast is shown; the lists, listAcc and the subscription keep
            // their earlier state.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    inner class MemberListAdapter :
        CommonRecyclerAdapter<GroupEntity.GroupMember>(this, R.layout.item_layout_news_teamchat_member) {
        override fun convert(holder: CommonRecyclerHolder?, bean: GroupEntity.GroupMember?) {
            val llayout = holder?.getView<RelativeLayout>(R.id.layout)
            val vline = holder?.getView<View>(R.id.vline)
            val tvJob = holder?.getView<TextView>(R.id.tvJob)
            // Set on every bind because recycled holders may arrive with any visibility.
            tvJob?.setVisibility(View.VISIBLE)
            bean?.let {
                val str = onlineStateContentProvider.getDetailDisplay(it.userId)
                // vline is shown only when the provider's text equals that exact literal; any
                // other text hides it.
                vline?.setVisibility(if ("离线" != str) View.INVISIBLE else View.VISIBLE)
                // A null or empty headImg falls back to the default drawable instead of loading an
                // image from a URL.
                if (TextUtils.isEmpty(it.headImg)) {
                    holder?.setImageResource(R.id.rivHead, R.drawable.default_head)
                } else {
                    holder?.setCircularImageByUrl(R.id.rivHead, it.headImg)
                }
                // A null nickname shows an empty label here, while the legal list shows a fallback
                // literal instead.
                tvJob?.text = it.nickname ?: ""
                llayout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                    }
                })
            }
        }
    }

    /**
     * Uses the same row layout and online-marker rule as MemberListAdapter, but binds LegalMember
     * items.
     */
    inner class LegalListAdapter :
        CommonRecyclerAdapter<GroupEntity.LegalMember>(this, R.layout.item_layout_news_teamchat_member) {
        override fun convert(holder: CommonRecyclerHolder?, bean: GroupEntity.LegalMember?) {
            val llayout = holder?.getView<RelativeLayout>(R.id.layout)
            val tvJob = holder?.getView<TextView>(R.id.tvJob)
            val vline = holder?.getView<View>(R.id.vline)
            tvJob?.setVisibility(View.VISIBLE)
            bean?.let {
                val str = onlineStateContentProvider.getDetailDisplay(it.userId)
                // This is the same check as in the member list, so both lists mark offline users
                // the same way.
                vline?.setVisibility(if ("离线" != str) View.INVISIBLE else View.VISIBLE)

                if (TextUtils.isEmpty(it.headImg)) {
                    holder?.setImageResource(R.id.rivHead, R.drawable.default_head)
                } else {
                    holder?.setCircularImageByUrl(R.id.rivHead, it.headImg)
                }
                // A null nickname shows the fallback literal rather than empty text.
                tvJob?.text = it.nickname ?: "暂无"
                llayout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                    }
                })
            }
        }
    }

    /**
     * If no load ever succeeded, listAcc is empty and nothing is unsubscribed. The manager's
     * listener is dropped so it no longer holds this screen.
     */
    override fun onDestroy() {
        //取消订阅
        OnlineStateEventSubscribe.unSubscribeOnlineStateEvent(listAcc)
        OnlineStateEventManager.listener = null
        // The base class teardown runs only after the unsubscribe and listener reset.
        super.onDestroy()
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_teamchat_info
    }
}
