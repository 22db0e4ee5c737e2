/*
 * Shows a searchable, paged history of chat messages for one conversation, using the conversation
 * id and type passed in the launching intent. initData reads those extras and fetches page 1.
 * After that, a pull-down fetches the next page and inserts it above the current rows, while a
 * keyboard search starts again from page 1 and replaces the rows. getChatRecord and its callbacks
 * share pageNum, the adapter data and the multi-state container, and pageNum is moved back when a
 * paged request fails. ListAdapter draws each record as text, image, file or voice, and voice rows
 * call play to start playback with an animated icon.
 */
package com.zennedor.lawyergiant.activity.news

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cc.shinichi.library.ImagePreview
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.FilePreviewActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutNewsChatrecordBinding
import com.zennedor.lawyergiant.entity.ChatRecordEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.FileIcons
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.MusicUtils
import com.zennedor.lawyergiant.utils.SoftInputUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DataCleanManager
import com.common.myapplibrary.utils.FastDoubleClick
import com.common.myapplibrary.utils.TimeUtils
import com.common.myapplibrary.utils.ToastUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.google.gson.reflect.TypeToken
import com.zy.multistatepage.OnNotifyListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState

class ChatRecordActivity : BaseActivity<ActivityLayoutNewsChatrecordBinding>() {

    /**
     * Page most recently requested. getChatRecord sets it before each request, and onFailure
     * undoes a paged step.
     */
    private var pageNum = 1
    private var pageSize = 20

    private lateinit var adapter:ListAdapter
    private var id = ""
    private var type = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.layout.refreshLayout.setRefreshHeader(MaterialHeader(this))
        // Paging uses only the pull-down gesture, so onLoadMore cannot fire while this stays
        // false.
        viewBinding.layout.refreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter
        // Missing extras leave id and type empty, and the first request still runs with those
        // blank values.
        if (intent != null && intent.extras != null) {
            id = intent.extras?.getString("id", "") ?: ""
            type = intent.extras?.getString("type", "") ?: ""
        }
        getChatRecord(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {  finish()
        }
        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            // The pull-down advances to the next page and prepends it rather than reloading what
            // is shown, because it passes true.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getChatRecord(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getChatRecord(true)
            }

        })
        viewBinding.etSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A search restarts at page 1 with the current text and closes the keyboard first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtils.hideSoftInput(this@ChatRecordActivity,viewBinding.etSearch);
                    getChatRecord(false)
                    return true
                }
                return false;
            }

        })
    }

    /**
     * Ignores rapid repeated taps, switches the icon to the animation-list drawable and, when that
     * background is an AnimationDrawable, hands the url and the animation to a new MusicUtils
     * instance.
     */
    fun play(animationView: ImageView?, url:String) {
        if (FastDoubleClick.isFastDoubleClick()) {
            return
        }
        if (animationView != null) {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left)
        }
        // This check also covers a null view, because a null background is not an
        // AnimationDrawable, so nothing plays without an icon.
        if (animationView?.background is AnimationDrawable) {
            MusicUtils(this).addMusic(url,animationView.background as AnimationDrawable)
        }
    }

    /**
     * isLoad moves to the next page (back again if the request fails) and false restarts from
     * page 1. For example, the first load uses page 1 and two pulls later the request asks for
     * page 3.
     */
    fun getChatRecord(isLoad: Boolean) {
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        // The search text is sent with every request, so paging stays within the current filter;
        // an empty box sends an empty string.
        val search: String = viewBinding.etSearch.text.toString()
        val params: HashMap<String, String> = HashMap()
        params["search"] = search
        params["receiveId"] = id;
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        // The value "team" selects the group endpoint. Any other value, including the empty
        // default, selects the P2P endpoint.
        var observable = if("team" == type) RetrofitUtils.getApiServer().getChatRecord(params)
        else RetrofitUtils.getApiServer().getChatRecordP2P(params)
        HttpRequest.send(this@ChatRecordActivity, observable, object : MyObserver<PageBean<ChatRecordEntity>>() {
            override fun onSuccess(data: PageBean<ChatRecordEntity>) {
                closeRefresh(viewBinding.layout.refreshLayout)
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java,true,
                    OnNotifyListener {})
                if (isLoad) {
                    if (data.list != null) {
                        // Each new page is inserted at index 0, above the rows already shown. For
                        // example, if 20 rows are present and 20 more arrive, the new rows take
                        // positions 0 to 19 and the old ones move to 20 to 39.
                        adapter.data.addAll(0,data.list!!)
                        adapter.notifyItemRangeInserted(0, data.list!!.size)
                    }
                } else {
                    data.list?.let {
                        // A fresh load replaces the whole list. A null list leaves the previous
                        // rows in place.
                        adapter.data = it
                        adapter.notifyDataSetChanged()
                    }
                }
                // Only a page-1 result scrolls to the last row at the bottom. After a prepend, the
                // view stays where the user was.
                if(pageNum == 1 && adapter.data.isNotEmpty()) {
                    viewBinding.layout.list.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
                // 没有数据 显示空布局效果
                if (adapter.data.isEmpty()) {
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java,true,OnNotifyListener {
                    })
                }
                // Pulling is switched off once the server reports the last page, so pageNum cannot
                // pass it. Each later success sets it again from isLastPage.
                viewBinding.layout.refreshLayout.setEnableRefresh(!data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg);
                closeRefresh(viewBinding.layout.refreshLayout)
                // Moves the counter back so the next pull asks for the same page again; for
                // example, a failed request for page 3 leaves pageNum at 2.
                if (isLoad) pageNum--
                viewBinding.layout.multiStateContainer.show(ErrorState().apply {
                    retry(object : ErrorState.OnRetryClickListener{
                        override fun retry() {
                            // Retry restarts from page 1 rather than repeating the failed page.
                            getChatRecord(false)
                        }
                    })
                })
            }
        })
    }


    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_news_chatrecord
    }

    inner class ListAdapter : CommonRecyclerAdapter<ChatRecordEntity>(this@ChatRecordActivity, R.layout.item_layout_news_chatrecord) {

        /**
         * Holders are recycled, so all four content views are hidden first and then only the view
         * for this message type is shown. Without this, a reused row could still show, for
         * example, the image from an earlier picture message.
         */
        override fun convert(holder: CommonRecyclerHolder?, bean: ChatRecordEntity?) {
            val tvTxt = holder?.getView(R.id.tvTxt) as TextView?
            val ivImg = holder?.getView(R.id.ivImg) as ImageView?
            val layout = holder?.getView(R.id.layout) as LinearLayout?
            val layoutAudio = holder?.getView(R.id.layoutAudio) as LinearLayout?
            val layoutFile = holder?.getView(R.id.layoutFile) as RelativeLayout?
            tvTxt?.visibility = View.GONE
            ivImg?.visibility = View.GONE
            layoutAudio?.visibility = View.GONE
            layoutFile?.visibility = View.GONE
            bean?.apply {
                // Inside bean.apply, names such as sendTime, attach and bodyJson resolve against
                // the bean. A null sendTime falls back to 0.
                holder?.setText(R.id.tvTime, TimeUtil.getTimeShowString(sendTime?.toLong()?:0L,false))
                if (TextUtils.isEmpty(sendHead)) {
                    holder?.setImageResource(R.id.rivHead,R.drawable.default_head)
                } else {
                    holder?.setCircularImageByUrl(R.id.rivHead, sendHead ?: "")
                }
                holder?.setText(R.id.tvName, sendName)
                when(type?:""){// 消息类型|TEXT：文本|PICTURE：图片|FILE：文件|AUDIO：语音
                    "TEXT" ->
                    {
                        tvTxt?.visibility = View.VISIBLE
                        // The text body is rendered through the NIM kit, which turns emoji codes
                        // in it into images.
                        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tvTxt
                            , this.bodyJson
                            , 0)
                    }
                    "PICTURE" ->
                    {
                        ivImg?.visibility = View.VISIBLE
                        // attach holds a JSON object with string values. The image address is its
                        // url entry, or an empty string when that entry is absent.
                        var map:HashMap<String,String> = GsonUtils.gsonJson(
                            this.attach?:"",
                            object : TypeToken<HashMap<String?, String?>?>() {}.type)
                        holder?.setImageByUrl(R.id.ivImg,map["url"]?:"")
                        ivImg?.setOnClickListener(object : IClickListener{
                            override fun onClickView(view: View?) {
                                // The preview opens this single image only, so the index is always
                                // 0.
                                ImagePreview.getInstance().setContext(this@ChatRecordActivity).setIndex(0)
                                    .setImage(map["url"]?:"").setEnableUpDragClose(true).setEnableDragClose(true).start()
                            }

                        })
                    }
                    "FILE" ->
                    {
                        var map:HashMap<String,String> = GsonUtils.gsonJson(this.attach?:"",
                            object : TypeToken<HashMap<String?, String?>?>() {}.type)
                        holder?.setText(R.id.tvFileName,map["name"])
                        // The size string is parsed to a double and formatted for display, with a
                        // missing entry treated as "0".
                        holder?.setText(R.id.tvFileSize,DataCleanManager.getFormatSize((map["size"]?:"0").toDouble()))
                        // The displayed file name joins name and ext with a dot; for example, name
                        // report and ext pdf give report.pdf. The same string is used for the icon
                        // lookup and the preview title.
                        holder?.setImageResource(R.id.ivIcon, FileIcons.smallIcon(map["name"]+"."+map["ext"]))
                        layoutFile?.visibility = View.VISIBLE
                        layoutFile?.setOnClickListener(object : IClickListener{
                            override fun onClickView(view: View?) {
                                mystartActivity(FilePreviewActivity::class.java, Bundle().apply {
                                    putString("url",map["url"]?:"")
                                    putString("name",map["name"]+"."+map["ext"])
                                })
                            }

                        })
                    }
                    "AUDIO" ->
                    {
                        var map:HashMap<String,String> = GsonUtils.gsonJson(this.attach?:"",
                            object : TypeToken<HashMap<String?, String?>?>() {}.type)
                        // The dur entry is parsed as a long, with a missing entry treated as 0,
                        // and formatted as the shown duration.
                        holder?.setText(R.id.tvDuration,TimeUtils.setTime((map["dur"]?:"0").toLong()))
                        layoutAudio?.visibility = View.VISIBLE
                        val ivPlayingAnimation = holder?.getView(R.id.ivPlayingAnimation) as ImageView?
                        ivPlayingAnimation?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                        layoutAudio?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                play(ivPlayingAnimation,map["url"]?:"")
                            }
                        })
                    }
                    else ->
                    {
                        tvTxt?.visibility = View.VISIBLE
                        // Any type other than the four handled ones falls back to showing this
                        // fixed label in the text view.
                        tvTxt?.text = "[未知消息类型]"
                    }
                }


            }


        }

    }
}
