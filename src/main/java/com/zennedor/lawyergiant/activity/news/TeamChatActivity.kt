/*
 * Shows a paged list of the user's group chats, with pull-to-refresh and load-more, and lets a row
 * either open that team's chat or share a file into it. initData reads an optional "path" extra
 * into filePath and starts the first load; the refresh listener calls the same getGroupChat.
 * pageNum is state shared between each request and its failure callback. A row click checks
 * filePath at click time and picks between showShareDialog and opening the team session. After a
 * successful file send, the team message screen opens after a delay and this activity then closes
 * itself.
 */
package com.zennedor.lawyergiant.activity.news

import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.GroupEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.activity.MyTeamMessageActivity
import com.zennedor.lawyergiant.nim.session.SessionHelper
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.FileUtils
import com.common.myapplibrary.utils.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.io.File

class TeamChatActivity : BaseActivity<ActivityLayoutListBinding>() {

    /**
     * One-based page number of the most recent request; it is only changed inside getGroupChat.
     */
    private var pageNum = 1
    private val pageSize = 20
    lateinit var adapter: ListAdapter
    /**
     * Stays empty unless the launching intent carries a "path" extra; a non-empty value switches
     * every row click to sharing mode.
     */
    var filePath: String = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        viewBinding.titleBar.setTitle("群聊列表")
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter

        intent?.extras?.let {
            filePath = it.getString("path", "")
        }

        // The first load is made as a refresh, so it asks for page 1 and replaces any rows.
        getGroupChat(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getGroupChat(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getGroupChat(true)
            }
        })
    }

    /**
     * 获取群聊列表
     */
    private fun getGroupChat(isLoad: Boolean) {
        // Load-more moves to the next page, and back if it fails; refresh and the first load start
        // again at page 1.
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getGroupChat(map),
            object : MyObserver<PageBean<GroupEntity>>(this) {
                override fun onSuccess(data: PageBean<GroupEntity>) {
                    // The success state is shown first and then replaced by the empty state below
                    // if no rows remain, so a load-more page with no rows keeps the earlier rows
                    // on screen.
                    viewBinding.layout.multiStateContainer.show<SuccessState>()
                    closeRefresh(viewBinding.layout.refreshLayout)
                    adapter.let {
                        if (isLoad) {
                            it.addData(data.list)
                        } else {
                            it.setData(data.list)
                        }
                    }
                    // This checks everything the adapter holds, not only the page just received.
                    if (adapter.data.isEmpty()) {
                        viewBinding.layout.multiStateContainer.show<EmptyState>()
                    }
                    // Passing isLastPage each time also lets a later refresh turn load-more back
                    // on once more pages exist.
                    viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.layout.refreshLayout)
                    // For example, a load-more from page 2 asks for page 3; if that fails, pageNum
                    // returns to 2, so the next load-more asks for page 3 again.
                    if (isLoad) pageNum--
                }
            })

    }

    /**
     * 分享
     */
    fun showShareDialog(bean: GroupEntity?) {
        // A null bean gives an empty target id for the message.
        var groupId = bean?.tid ?: ""
        val alertDialog =
            BaseDialog.creatDialog(this, R.layout.dialog_layout_share_file, Gravity.CENTER)

        val rivHead = alertDialog.findViewById<RoundedImageView>(R.id.rivHead)
        val tvTitle = alertDialog.findViewById<TextView>(R.id.tvTitle)
        val tvFileName = alertDialog.findViewById<TextView>(R.id.tvFileName)
        val btnCancel = alertDialog.findViewById<Button>(R.id.btnCancel)
        val btnShare = alertDialog.findViewById<Button>(R.id.btnShare)

        // With no head image URL, the default group avatar is used.
        if (!TextUtils.isEmpty(bean?.headImg)) {
            ImageLoadUtils.showImageViewCircle(this, bean?.headImg, rivHead)
        } else {
            rivHead?.setImageResource(R.drawable.nim_avatar_group)
        }
        tvTitle.text = bean?.name ?: "暂无名称"
        tvFileName.text = "[文件]" + FileUtils.getNameWithSuffix(filePath)

        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        btnShare.setOnClickListener {
            val file = File(filePath)
            // isFile is false for a missing path and for a directory, so only a regular file can
            // be sent.
            if (!file.isFile) {
                ToastUtils.showToast("分享文件不存在")
                return@setOnClickListener
            }
            // Builds a team-session file message addressed to groupId, using the file's own name
            // as its display name.
            val message =
                MessageBuilder.createFileMessage(groupId, SessionTypeEnum.Team, file, file.name)
            startLoading()
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                .setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(param: Void?) {
                        // The team message screen opens 1.5 s after a successful send, and the
                        // loading indicator is stopped there.
                        Handler().postDelayed({
                            MyTeamMessageActivity.start(
                                this@TeamChatActivity,
                                groupId,
                                NimUIKit.getCommonTeamSessionCustomization(),
                                null,
                                null
                            )
                            stopLoading()
                            ToastUtils.showToast("发送成功")
                        }, 1500)
                        // Finishing 0.5 s after the chat screen opens closes this list behind the
                        // chat.
                        Handler().postDelayed({
                            finish()
                        }, 2000)
                    }

                    // Each failure path stops the loading indicator; the dialog is already closed
                    // by then.
                    override fun onFailed(code: Int) {
                        stopLoading()
                        ToastUtils.showToast("发送失败")
                    }

                    override fun onException(exception: Throwable?) {
                        stopLoading()
                        ToastUtils.showToast("发送失败")
                    }
                })

            // The dialog closes as soon as the send starts, before any callback runs.
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }

    /**
     * Inner class so its row clicks can read filePath and call showShareDialog on the activity.
     */
    inner class ListAdapter : CommonRecyclerAdapter<GroupEntity>(
        this@TeamChatActivity,
        R.layout.item_layout_news_teamchat
    ) {

        override fun convert(holder: CommonRecyclerHolder?, bean: GroupEntity?) {
            // If the row has no view with this id, the cast gives null and the row gets no click
            // handler.
            val layout = holder?.getView(R.id.layout) as RelativeLayout?
            bean?.let {
                holder?.setCircularImageByUrl(R.id.rivHead, it.headImg)
                holder?.setText(R.id.tvTeamName, it.name ?: "")

                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View) {
                        // filePath is read when the click happens, not when the row is bound.
                        if (!TextUtils.isEmpty(filePath)) {
                            showShareDialog(bean)
                        } else {
                            SessionHelper.startTeamSession(this@TeamChatActivity, it.tid)
                        }
                    }
                })
            }
        }
    }
}
