/*
 * Shows a paged list of lawyers from the server and opens a lawyer's detail screen when a row is
 * tapped. initData attaches the adapter and loads page 1, the load-more listener set in
 * addListener asks for the next page, and a sticky main-thread event with action "cmd_sy" reloads
 * from page 1. pageNum is changed before each request and read again in its failure callback. The
 * fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.zennedor.lawyergiant.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.home.LawyerInfoActivity
import com.zennedor.lawyergiant.entity.LawyerEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.view.MyTagContainerLayout
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.databinding.LayoutListviewBinding
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawyerFragment: BaseFrament<LayoutListviewBinding>() {
    /**
     * Holds the page last requested, not the page last received.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    private lateinit var adapter: InfoListAdapter

    override fun findViewByLayout(): Int {
       return R.layout.layout_listview
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {

        adapter = InfoListAdapter()
        getViewBinding().list.adapter = adapter
        // Only load-more stays enabled, so a fresh page 1 comes only from initData or the "cmd_sy"
        // event.
        getViewBinding().refreshLayout.setEnableRefresh(false)

        getLawyerStyleList(false)
    }

    override fun addListener() {
        getViewBinding().refreshLayout.setOnLoadMoreListener {
            getLawyerStyleList(true)
        }
    }

    /**
     * Load-more asks for the next page (1, 2, 3...), and any other call starts again at page 1. A
     * failed load-more steps the page back, so the next one asks for it again.
     */
    private fun getLawyerStyleList(isLoad: Boolean) {
        if (isLoad)
            pageNum++
        else
            pageNum = 1

        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()

        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getLawyerStyleList(map),
            object : MyObserver<PageBean<LawyerEntity>>() {
                override fun onSuccess(data: PageBean<LawyerEntity>) {
                    // The content state is shown first so the empty check below can replace it.
                    getViewBinding().multiStateContainer.show(SuccessState::class.java) {
                    }
                    closeRefresh(getViewBinding().refreshLayout)

                    // Load-more appends and any other load replaces, so a page-1 reload drops
                    // every page appended before it.
                    if (isLoad)
                        adapter.addData(data.list)
                    else
                        adapter.setData(data.list)

                    // Tests the whole adapter list and not this page alone, so an empty later page
                    // after earlier results keeps the content state.
                    if (adapter.data.isEmpty())
                        getViewBinding().multiStateContainer.show(EmptyState::class.java) {
                        }

                    // When true, load-more stops firing; a later page-1 result with isLastPage
                    // false turns it back on.
                    getViewBinding().refreshLayout.setNoMoreData(data.isLastPage)
                }

                // A failed page-1 load leaves the current list and container state unchanged and
                // shows only the toast.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(getViewBinding().refreshLayout)
                    if (isLoad) pageNum--
                }
            }
        )
    }

    /**
     * Inner so it can reach requireActivity and mystartActivity; it is built in initData, once the
     * fragment is attached.
     */
    inner class InfoListAdapter : CommonRecyclerAdapter<LawyerEntity>(requireActivity(), R.layout.item_layout_lawyer) {
        override fun convert(holder: CommonRecyclerHolder?, bean: LawyerEntity?) {
            val layout: RelativeLayout? = holder?.getView(R.id.layout)
            val tag: MyTagContainerLayout? = holder?.getView(R.id.tag)
            val tvYear: TextView? = holder?.getView(R.id.tvYear)
            if (bean != null) {
                holder?.setImageByUrl(R.id.rivCover, bean.headImg)
                holder?.setText(R.id.tvName, bean.fullname?:"")
                holder?.setText(R.id.tvCity, bean.region?:"")
                // A missing practiceYears shows as 0, inside a coloured font tag that setHtml
                // renders.
                StringUtils.setHtml(tvYear, "执业 <font color=\"#2969FA\"> " + (bean.practiceYears?:"0") + " </font>")
                // A comma-separated value such as "A,B" gives two tags; when it is null, setTags
                // is not called.
                bean.businessNames?.let { tag?.setTags(it.split(",")) }
                // Only "1" selects the boy icon; any other value, null included, selects the girl
                // icon.
                holder?.setImageResource(R.id.ivSex, if ("1" == bean.sex) R.drawable.icon_boy else R.drawable.icon_girl)

                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // Each row's listener captures its own bean, so the tap passes that
                        // lawyer's id under the "id" key.
                        bundle.putString("id", bean.id)
                        this@LawyerFragment.mystartActivity(LawyerInfoActivity::class.java, bundle)
                    }
                })

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    //用于接收数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Because the subscription is sticky, a "cmd_sy" posted before registration also arrives
        // at register time and reloads page 1. Other actions are ignored.
        event?.action?.let {
            when (it) {
                "cmd_sy" -> {
                    getLawyerStyleList(false)
                }
            }
        }
    }
}
