/*
 * Shows a paged list of system notices fetched from the server, with pull-to-refresh and
 * load-more, and opens a screen chosen by the notice type when a row is tapped. initData builds
 * the adapter and requests the first page. After that, the refresh layout's listener calls
 * getMessageList with false to restart or true to append. pageNum is the mutable state shared by
 * those requests and their failure handler. A tap on a row marks it read both in the row's entity
 * and on the server through readMsgById, then navigates.
 */
package com.zennedor.lawyergiant.activity.news

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.CaseEntrustmentMyDetailsActivity
import com.zennedor.lawyergiant.activity.personal.OrderListActivity
import com.zennedor.lawyergiant.activity.personal.ReasonsReasonActivity
import com.zennedor.lawyergiant.activity.personal.UploadVoucherActivity
import com.zennedor.lawyergiant.activity.personal.VideoConsultationMyDetailsActivity
import com.zennedor.lawyergiant.activity.personal.agent.AgentApplicationActivity
import com.zennedor.lawyergiant.activity.personal.agent.WithdrawalFailedActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.NoticeEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.session.SessionHelper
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

import org.greenrobot.eventbus.EventBus

import java.util.HashMap

/**
 * 系统通知
 */
class SystemNoticeActivity : BaseActivity<ActivityLayoutListBinding>() {

    /**
     * One-based page index sent to the server as a string; getMessageList updates it before each
     * request.
     */
    private var pageNum = 1;
    /**
     * Fixed page size, sent as the string "20" with every list request.
     */
    private var pageSize = 20;

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        viewBinding.titleBar.setTitle("系统通知");
    }

    /**
     * Set in initData; the success callback of getMessageList and the row binding both read it, so
     * it must be assigned before any list response arrives.
     */
    lateinit var adapter: ListAdapter

    /**
     * The first load goes through the refresh path (isLoad false), so it starts at page 1 and
     * replaces the adapter contents.
     */
    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter

        getMessageList(false);
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        // Pull-down restarts from page 1 and replaces the list; pull-up appends the next page.
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getMessageList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getMessageList(true)
            }
        })

    }

    private fun getMessageList(isLoad: Boolean) {
        // Load-more moves to the next page before the request is sent, and back if it fails;
        // refresh always restarts at page 1. For example, two load-mores after a refresh ask for
        // page 3.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        val map = HashMap<String, String>()
        // Both paging values go into the request map as strings.
        map["pageNum"] = "$pageNum"
        map["pageSize"] = "$pageSize"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getMessageList(map),
            object : MyObserver<PageBean<NoticeEntity>>(this) {
                override fun onSuccess(data: PageBean<NoticeEntity>) {
                    // The success state is shown first, and the empty check below then replaces it
                    // when the adapter holds no rows, so the empty view wins for an empty first
                    // page.
                    viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true, {

                    })
                    // The spinner is closed on both the success and failure paths so that neither
                    // a refresh nor a load-more stays stuck.
                    closeRefresh(viewBinding.layout.refreshLayout)
                    if (isLoad) {
                        adapter.addData(data.list)
                    } else {
                        adapter.setData(data.list)
                    }
                    // The check runs on the adapter's whole data, not on this page, so an empty
                    // later page after earlier rows still shows the list.
                    if (adapter.data.isEmpty()){
                        viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true, {

                        })
                    }

                    // Every response resets the footer state, so a refresh that returns a non-last
                    // page turns load-more back on after an earlier last page turned it off.
                    viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)

                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.layout.refreshLayout)
                    // A failed refresh leaves pageNum at 1; only a failed load-more steps it back
                    // so that a retry asks for the same page.
                    if (isLoad) pageNum--
                }
            },
        )
    }

    /**
     * Sends a read mark for one notice and ignores both the result and any error; the row has
     * already been shown as read before this call.
     */
    fun readMsgById(id:String?){
        val map = HashMap<String, String>()
        // A null id is sent as an empty string rather than being skipped.
        map["id"] = "${id?:""}"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().readMsgById(map),
            object : MyObserver<Any>() {
                override fun onSuccess(data: Any) {
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                }
            },
        )
    }


    /**
     * Inner class so that row clicks can call the activity's readMsgById, mystartActivity and
     * finish.
     */
    inner class ListAdapter :
        CommonRecyclerAdapter<NoticeEntity>(this, R.layout.item_layout_news_systemnotice) {
        override fun convert(holder: CommonRecyclerHolder?, bean: NoticeEntity?) {
            // The whole row layout receives the click, and ivUnread is the dot whose visibility
            // follows the entity's isRead flag.
            val view = holder?.getView<RelativeLayout>(R.id.layout);
            val ivUnread = holder?.getView<View>(R.id.ivUnread);
            bean?.let { bean ->
                holder?.setText(R.id.tvTime, bean?.createTime)
                // A null type is treated as "0". A type outside "0" to "9" sets no default text or
                // icon in this block.
                when (bean?.type ?: "0") {
                    "0" -> {
                        holder?.setText(R.id.tvTitle, "套餐开通")
                        holder?.setText(R.id.tvContent, "您购买的套餐已开通")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_tckt)
                    }

                    "1" -> {
                        holder?.setText(R.id.tvTitle, "咨询提醒")
                        holder?.setText(R.id.tvContent, "您已发起新的咨询")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_wttx)
                    }

                    "2" -> {
                        holder?.setText(R.id.tvTitle, "视频咨询")
                        holder?.setText(R.id.tvContent, "您已发起新的视频咨询")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_spzx)
                    }

                    "3" -> {
                        holder?.setText(R.id.tvTitle, "提现失败")
                        holder?.setText(R.id.tvContent, "您已发起的提现失败")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_txsb)
                    }
                    "4" -> {
                        holder?.setText(R.id.tvTitle, "代理审核失败")
                        holder?.setText(R.id.tvContent, "您已发起的代理商审核失败")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_dlshsb)
                    }
                    "5" -> {
                        holder?.setText(R.id.tvTitle, "套餐审核失败")
                        holder?.setText(R.id.tvContent, "您购买的套餐审核失败")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_tcshsb)
                    }
                    "6" -> {
                        holder?.setText(R.id.tvTitle, "发票驳回")
                        holder?.setText(R.id.tvContent, "您申请开票订单已驳回")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_fpbh)
                    }
                    "7" -> {
                        holder?.setText(R.id.tvTitle, "加入群聊")
                        holder?.setText(R.id.tvContent, "您已经加入群聊【交通事故交流群】")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_jrql)
                    }
                    "8" -> {
                        holder?.setText(R.id.tvTitle, "解散群聊")
                        holder?.setText(R.id.tvContent, "群聊【交通事故交流群】已被解散")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_jsql)
                    }
                    "9" -> {
                        holder?.setText(R.id.tvTitle, "套餐到期提醒")
                        holder?.setText(R.id.tvContent, "群聊【交通事故交流群】已被解散")
                        holder?.setImageResource(R.id.ivIcon, R.drawable.icon_news_xttz_tckt)
                    }

                }
                // Server-provided title and content take precedence over the defaults above
                holder?.setText(R.id.tvTitle, bean?.title)
                holder?.setText(R.id.tvContent, bean?.content ?:"")
                // The order matters: the row is updated and the read mark is sent before
                // navigating, because type "9" finishes this activity.
                view?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        ivUnread?.visibility = View.INVISIBLE
                        // Writing "1" back to the entity keeps the row read when it is bound again
                        // after scrolling, since the visibility below is derived from isRead.
                        bean?.isRead = "1"
                        readMsgById(bean?.id)
                        var bundle = Bundle();
                        // Branches 1 to 6 receive jumpObjId under the key "id". Type "0" opens its
                        // screen without the bundle.
                        bundle.putString("id", bean?.jumpObjId)
                        // Types without a branch here, including "8", only mark the notice read.
                        when (bean?.type ?: "0") {
                            "0" -> {
                                mystartActivity(OrderListActivity::class.java,);
                            }

                            "1" -> {
                                mystartActivity(
                                    CaseEntrustmentMyDetailsActivity::class.java,
                                    bundle)
                            }

                            "2" -> {
                                mystartActivity(
                                    VideoConsultationMyDetailsActivity::class.java,
                                    bundle)
                            }

                            "3" -> {
                                mystartActivity(
                                    WithdrawalFailedActivity::class.java,
                                    bundle
                                )
                            }
                            "4" -> {
                                mystartActivity(
                                    AgentApplicationActivity::class.java,
                                    bundle
                                )
                            }
                            "5" -> {
                                mystartActivity(
                                    UploadVoucherActivity::class.java,
                                    bundle)
                            }
                            "6" -> {
                                mystartActivity(
                                    ReasonsReasonActivity::class.java,
                                    bundle)
                            }
                            "7" -> {
                                // For this type, jumpObjId is passed directly as the team session
                                // id instead of going through the bundle.
                                SessionHelper.startTeamSession(this@SystemNoticeActivity, bean?.jumpObjId)
                            }

                            "9" -> {
                                // Posts a command event for other subscribers and then closes this
                                // screen instead of opening a new one.
                                EventBus.getDefault().post(MessageEvent("cmd_dqtx", null));
                                finish();
                            }

                        }

                    }
                })
                // Only the exact string "0" shows the unread dot. A null or any other value hides
                // it.
                ivUnread?.visibility =
                    if ("0" == (bean?.isRead)) {
                        View.VISIBLE;
                    } else {
                        View.INVISIBLE;
                    }
            }
        }
    }
}
