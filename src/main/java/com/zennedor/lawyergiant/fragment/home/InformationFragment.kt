/*
 * Shows the server's information feed in pages of 20 and opens InformationActivity for a tapped
 * item. The first page loads in initData. Load-more appends the next page, and a sticky
 * MessageEvent with action "cmd_sy" reloads from page 1. The fragment registers with EventBus in
 * initView and unregisters in onDestroy. Between those points it can receive events, and each
 * event replaces the list. The list container switches between its success and empty states from
 * the combined adapter data, so a reply's page alone does not decide it.
 */
package com.zennedor.lawyergiant.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.home.InformationActivity
import com.zennedor.lawyergiant.entity.InformationEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.databinding.LayoutListviewBinding
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InformationFragment : BaseFrament<LayoutListviewBinding>() {

    private var pageNum = 1
    /**
     * This value is never changed, so every request asks for 20 items.
     */
    private var pageSize = 20

    private lateinit var adapter: InfoListAdapter

    override fun initView() {
        // The check keeps a repeated initView from registering twice, which EventBus would reject
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        adapter = InfoListAdapter()
        viewBinding.list.adapter = adapter
        // Pull-to-refresh is off, so a full reload happens only through the first load or a
        // "cmd_sy" event.
        viewBinding.refreshLayout.setEnableRefresh(false)
        getInformationList(false)
    }

    override fun addListener() {
        viewBinding.refreshLayout.setOnLoadMoreListener {
            getInformationList(true)
        }
    }

    private fun getInformationList(isLoad: Boolean) {
        // Load-more moves to the next page before sending, so successive loads ask for 2, 3, and
        // so on; a failed one steps back, so the next asks for the same page. A reload resets to
        // page 1.
        if(isLoad){
            pageNum++
        }else pageNum = 1
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getInformationList(map),
            object : MyObserver<PageBean<InformationEntity>>() {
                override fun onSuccess(data: PageBean<InformationEntity>) {
                    viewBinding.multiStateContainer.show(SuccessState::class.java,true) {}
                    closeRefresh(viewBinding.refreshLayout)
                    if(isLoad){
                        adapter.addData(data.list)
                    }else adapter.setData(data.list)
                    // The check runs on the whole adapter list after merging. A load-more page
                    // with no items therefore keeps the success state when earlier rows exist,
                    // while an empty first page shows the empty state.
                    if(adapter.data.isEmpty()){
                        viewBinding.multiStateContainer.show(EmptyState::class.java, true) { }
                    }
                    // Once the server reports the last page, load-more is disabled. A later reload
                    // that returns a non-last page turns it back on.
                    viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.refreshLayout)
                    if (isLoad) pageNum--
                }
            }
        )
    }

    inner class InfoListAdapter : CommonRecyclerAdapter<InformationEntity>(requireActivity(), R.layout.item_layout_information) {
        override fun convert(holder: CommonRecyclerHolder?, bean: InformationEntity?) {
            val layout = holder?.getView<RelativeLayout>(R.id.layout)
            bean?.run {
                holder?.setImageByUrl(R.id.rivCover, imgs)
                holder?.setText(R.id.tvTitle, title ?: "")
                holder?.setText(R.id.tvTime, createTime ?: "")
                holder?.setText(R.id.tvViewNum, actualViews ?: "")

                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // The tapped item's id and cover image URL are passed under the keys "id"
                        // and "img".
                        mystartActivity(InformationActivity::class.java, Bundle().apply {
                            putString("id", id)
                            putString("img", imgs)
                        })
                    }
                })
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when initView registers. Delivery on the main thread lets the handler touch the views
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if(event?.action == "cmd_sy"){
            getInformationList(false)
        }
    }

    override fun findViewByLayout(): Int {
        return R.layout.layout_listview
    }
}
