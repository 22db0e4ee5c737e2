/*
 * Shows one agent client's header details and a paged, month-filtered list of that client's orders
 * with the earnings on each. The client arrives as a serialized entity in the launch extras;
 * initData fills the header from it and triggers the first page load. Refresh, load-more and
 * picking a month all go through getAgentClientsInfo, which shares pageNum, userId and the month
 * text in tvDate as request state. Results land in the inner ListAdapter, with the multi-state
 * container switched to an empty state when nothing has been loaded.
 */
package com.zennedor.lawyergiant.activity.personal

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalClientinfoBinding
import com.zennedor.lawyergiant.entity.AgentClientEntity
import com.zennedor.lawyergiant.entity.AnentClientInfoEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.TimeUtils
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class ClientInfoActivity : BaseActivity<ActivityLayoutPersonalClientinfoBinding>() {
    /**
     * Sent as the userId request parameter; it stays empty unless the launch extras carry a client
     * with an id.
     */
    private var userId = ""
    private lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // tvDate starts at the current month, so the first request is already filtered by month,
        // and the same text is parsed back in selectDate and getAgentClientsInfo.
        viewBinding.tvDate.text = TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy年MM月")
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layoutInclud.list.adapter = adapter
        val bundle = intent?.extras
        if (bundle != null) {
            // With no "data" extra the method returns here, so no request is made and the list
            // stays empty; a value of another type makes the cast throw.
            val clientEntity = (bundle.getSerializable("data") ?: return) as  AgentClientEntity

            userId = clientEntity.id ?: ""
            ImageLoadUtils.showImageViewCircle(
                this,
                R.drawable.default_head,
                clientEntity.headImg,
                viewBinding.rivHead
            )
            viewBinding.tvNickName.text = clientEntity.nickname
            // Only the sex value "1" picks the boy icon; any other value, null included, shows the
            // girl icon.
            viewBinding.ivSex.setImageResource(if ("1" == clientEntity.sex) R.drawable.icon_boy else R.drawable.icon_girl)
            // A null total is shown as "0" after the currency sign.
            viewBinding.tvPrice.text = StringUtils.changePartTextSize(this,"￥" + (clientEntity.totalConsumMoney ?: "0"), 12, 0, 1)
            getAgentClientsInfo(false)
        }


    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }

        viewBinding.tvDate.setOnClickListener (object : IClickListener {
            override fun onClickView(view: View?) {
                selectDate()
            }
        })
        // Pull-to-refresh reloads page 1, while reaching the bottom asks for the next page.
        viewBinding.layoutInclud.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getAgentClientsInfo(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getAgentClientsInfo(true)
            }

        })
    }

    private fun selectDate() {
        // The picker offers months from the start of 2000 up to the current moment, preselecting
        // the month currently shown.
        val startDate: Calendar = Calendar.getInstance()
        val selectedDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        startDate.set(2000, Calendar.JANUARY, 1) //起始年
        val chooseDate: String = viewBinding.tvDate.text.toString().trim()
        if (!TextUtils.isEmpty(chooseDate))
            // Removing the month marker and splitting on the year marker turns "yyyy年MM月" into the
            // parts yyyy and MM. The month is reduced by one because Calendar months count from 0,
            // and the day is pinned to 1.
            if (chooseDate.indexOf("年") >= 0) {
                val yearMonth: String =
                    chooseDate.replace("月", "")
                val split = yearMonth.split("年")
                selectedDate.set(split[0].toInt(), split[1].toInt() - 1, 1)
            }

        SelectPickeUtils.getInstance(this).showTimeMothPickerView(
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                    // Choosing a month rewrites tvDate and reloads from page 1, so the list always
                    // matches the label.
                    viewBinding.tvDate.text = TimeUtils.getFormatTime(date,"yyyy年MM月")
                    getAgentClientsInfo(false)
                }
            },
            startDate,
            endDate, selectedDate,viewBinding.layout
        )
    }

    /**
     * Pages are counted from 1, and each request asks for pageSize rows.
     */
    private var pageNum = 1
    private var pageSize = 20//分页大小

    /**
     * pageNum changes before the request is sent: load-more moves to the next page and refresh
     * goes back to page 1. A failed load-more steps it back, so the same page is asked for again.
     */
    private fun getAgentClientsInfo(isLoad: Boolean) {
        if (isLoad) {//加载更多
            pageNum++
        } else {//刷新操作
            pageNum = 1
        }
        val params: HashMap<String, String> = HashMap()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["userId"] = userId

        val chooseDate: String = viewBinding.tvDate.text.toString()
        if (!TextUtils.isEmpty(chooseDate)) {
                // The label format is turned into a year-month key, so "yyyy年MM月" is sent as
                // "yyyy-MM".
                params["dateYM"] = chooseDate.replace("年", "-").replace("月", "")
        }

        HttpRequest.send(this, RetrofitUtils.getApiServer().getAgentClientsInfo(params), object : MyObserver<PageBean<AnentClientInfoEntity>>() {
            override fun onSuccess(data: PageBean<AnentClientInfoEntity>) {
                // The success state is shown first and then replaced by the empty state below if
                // the adapter holds no rows after the update.
                viewBinding.layoutInclud.multiStateContainer.show(SuccessState::class.java, true){
                }
                closeRefresh(viewBinding.layoutInclud.refreshLayout)
                if (isLoad) {//加载更多
                    // Load-more appends the page to the rows already shown, while a refresh
                    // replaces them.
                    adapter.addData(data.list)
                } else {//刷新操作
                    adapter.setData(data.list)
                }
                if (adapter.data.isEmpty()) {
                    viewBinding.layoutInclud.multiStateContainer.show(EmptyState::class.java, true) { }
                }

                // Marking the last page stops further load-more calls until the next refresh.
                viewBinding.layoutInclud.refreshLayout.setNoMoreData(data.isLastPage)

            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                // The refresh or load indicator is closed on failure as well, so it never keeps
                // spinning.
                closeRefresh(viewBinding.layoutInclud.refreshLayout)
                if (isLoad) pageNum--
            }

        })
    }

    /**
     * An inner class, so that each row can use the activity as its context.
     */
    private inner class ListAdapter : CommonRecyclerAdapter<AnentClientInfoEntity>(
        this, R.layout.item_layout_personal_clientinfo
    ) {
        override fun convert(holder: CommonRecyclerHolder?, bean: AnentClientInfoEntity?) {
            val priceView = holder?.getView<TextView>(R.id.tvPrice)
            // A null row is left untouched, keeping whatever the recycled view last showed.
            if (bean == null) return
            priceView?.text = StringUtils.changePartTextSize(this@ClientInfoActivity,"￥" + (bean.orderMoney ?: "0"), 12, 0, 1)

            holder?.setText(R.id.tvTime, bean.createTime)
            holder?.setText(R.id.tvProfit, "我的收益 +" + (bean.money ?: "0"))
            // Order types "0", "1" and "2" get their own titles; any other value, null included,
            // falls back to a generic consumption title.
            val orderType = when (bean.orderType) {
                "0" -> "套餐购买"
                "1" -> "视频咨询"
                "2" -> "合同下载"
                else -> "消费金额"
            }

            holder?.setText(R.id.tvTitle, orderType)
        }

    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_clientinfo
    }


}
