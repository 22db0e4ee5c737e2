/*
 * Shows the user's current balance and a paged list of balance movements filtered by month, with
 * links to bank card binding and withdrawal. The month label in tvDate is the shared state:
 * initView fills it, selectDate parses and rewrites it, and getWithMsgList turns it into the
 * yearMonth request parameter. The balance is reloaded on every resume and kept in money so it can
 * be passed to the withdrawal screen. Refresh, load-more and month changes all share pageNum, and
 * a return from withdrawal with code 101 reloads the list from page 1.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalYueBinding
import com.zennedor.lawyergiant.entity.BalanceDetailsEntity
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.TimeUtils
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.util.Calendar

class BalanceActivity : BaseActivity<ActivityLayoutPersonalYueBinding>(), IClickListener {
    override fun findViewByLayout(): Int = R.layout.activity_layout_personal_yue

    private var pageNum = 1
    private var pageSize =20

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.btnBindCard.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // The label starts at the current month in the pattern yyyy年MM月. selectDate splits on 年
        // and getWithMsgList replaces 年 and 月, so a change to this pattern must be matched in both
        // places.
        viewBinding.tvDate.text = TimeUtils.getFormatTime(System.currentTimeMillis(),"yyyy年MM月")
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.layoutInclud.list.adapter = adapter

        // This first load asks for page 1 of the current month, because initView has already set
        // the label.
        getWithMsgList(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnBindCard.setOnClickListener(this)
        viewBinding.btnWithdrawal.setOnClickListener(this)
        viewBinding.tvDate.setOnClickListener(this)

        viewBinding.layoutInclud.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getWithMsgList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getWithMsgList(true)
            }
        })
    }

    /**
     * Holds the balance string exactly as the server returns it, without the currency sign. It
     * stays "0" until getYUE succeeds, and it falls back to "0" when balance is null.
     */
    var money = "0"
    override fun onResume() {
        super.onResume()
        // Reloading in onResume rather than initData means the figure updates after returning from
        // the withdrawal or bank card screens.
        getYUE()
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            R.id.btnBindCard -> {
                mystartActivity(BankCardActivity::class.java)
            }
            R.id.btnWithdrawal -> {
                var bundle = Bundle()
                bundle.putString("money",money)
                // Request code 101 must match the check in onActivityResult for the list to reload
                // after a withdrawal.
                mystartActivityForResult(WithdrawalActivity::class.java, bundle,101)
            }
            R.id.tvDate->{
                selectDate()
            }
        }
    }

    // 选择年月
    private fun selectDate() {
        val selectedDate = Calendar.getInstance() //系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The earliest date in the picker is 1 January 2000.
        startDate.set(2000, Calendar.JANUARY, 1)

        var dateTime = viewBinding.tvDate.text.toString().trim()
        // Parsing only runs when the label contains 年. Otherwise selectedDate stays at the current
        // time.
        if(!TextUtils.isEmpty(dateTime)&&dateTime.indexOf("年")>=0){
            var timesList= dateTime.replace("月","").split("年")
            // Calendar months are 0-based, so a label month of 07 becomes 7 - 1 = 6, which is
            // July. The day is fixed to 1.
            selectedDate.set(timesList[0].toInt(),timesList[1].toInt()-1,1)
        }

        //日期时间选择器
        SelectPickeUtils.getInstance(this).showTimeMothPickerView(OnTimeSelectListener { date, v ->
            viewBinding.tvDate.text = TimeUtils.getFormatTime(date,"yyyy年MM月")
            // A new month is a new filter, so the list restarts at page 1 with the updated
            // yearMonth.
            getWithMsgList(false)
        }, startDate, endDate, selectedDate, viewBinding.layout)
    }

    private fun getYUE() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getYUE(),
            object : MyObserver<LoginBeanEntity.UserBean>(this) {
                override fun onSuccess(result: LoginBeanEntity.UserBean?) {
                    if (result != null) {
                        var str = StringUtils.changePartTextSize(this@BalanceActivity,"￥${result.balance?:"0"}",12,0,1)
                        viewBinding.tvYue.text = str
                        // The amount is stored separately from the formatted text, so the
                        // withdrawal screen gets the bare amount without the ￥ prefix.
                        money = result.balance?:"0"
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    private fun getWithMsgList(isLoad: Boolean) {
        // A refresh or a new filter restarts at page 1. Load-more moves to the next page before
        // the request is sent, and steps back if it fails.
        if (isLoad)
            pageNum++
        else
            pageNum = 1

        var dateTime = viewBinding.tvDate.text.toString()

        var params: HashMap<String, String> = HashMap()
        params["pageNum"] = "$pageNum"
        params["pageSize"] = "$pageSize"
        if(!TextUtils.isEmpty(dateTime)){
            // Turns yyyy年MM月 into yyyy-MM, so "2000年01月" is sent as "2000-01". With an empty label
            // the month filter is left out.
            params["yearMonth"] = dateTime.replace("年","-").replace("月","")
        }
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getWithMsgList(params),
            object : MyObserver<PageBean<BalanceDetailsEntity>>() {
                override fun onSuccess(result: PageBean<BalanceDetailsEntity>) {
                    // The success state is shown first and then replaced by the empty state only
                    // if the adapter holds no rows after the update. For this reason, a load-more
                    // page that comes back empty does not hide rows that are already shown.
                    viewBinding.layoutInclud.multiStateContainer.show(
                        SuccessState::class.java,
                        true
                    ) { }
                    closeRefresh(viewBinding.layoutInclud.refreshLayout)
                    if (isLoad)
                        adapter.addData(result.list)
                    else
                        adapter.data = result.list
                    if (adapter.data.isEmpty()) {
                        viewBinding.layoutInclud.multiStateContainer.show(
                            EmptyState::class.java,
                            true
                        ) { }
                    }
                    // This enables or disables further load-more. The next refresh sets it again
                    // from the new page's isLastPage.
                    viewBinding.layoutInclud.refreshLayout.setNoMoreData(result.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.layoutInclud.refreshLayout)
                    // Stepping back means the next load-more asks for the same page again instead
                    // of skipping it.
                    if (isLoad) pageNum--
                }
            }
        )
    }

    private lateinit var adapter: ListAdapter

    /**
     * It is an inner class so that row clicks can call the activity's mystartActivity.
     */
    inner class ListAdapter : CommonRecyclerAdapter<BalanceDetailsEntity>(this,R.layout.item_layout_personal_yuemx){
        override fun convert(holder: CommonRecyclerHolder?, bean: BalanceDetailsEntity?) {
            var view = holder?.getView<RelativeLayout>(R.id.layout)
            if (bean != null) {
                var type = when (bean.state) {
                    "0" -> {
                        //0：提现发起
                        "发起提现"
                    }
                    "1" -> {
                        //1：提现成功
                        "提现成功"
                    }
                    "2" -> {
                        //2：我的收入
                        "我的收入"
                    }
                    "3" -> {
                        //3：提现失败
                        "提现失败"
                    }
                    else -> ""
                }
                holder?.setText(R.id.tvType,type)
                holder?.setText(R.id.tvTime,bean.createTime?:"")

                // The sign is taken from type and the label from state, independently. Only type
                // "1" gives "+", and any other value, null included, gives "-".
                var fuhao = if ("1" == bean.type) "+" else "-"
                holder?.setText(R.id.tvMoney,"$fuhao${bean.money?:""}")

                // Every row gets a listener, but only failed withdrawals (state "3") open
                // WithdrawalFailedActivity with the row's id. Clicks on other rows do nothing.
                view?.setOnClickListener(object :IClickListener{
                    override fun onClickView(v: View?) {
                        if("3"==bean.state){
                            mystartActivity(WithdrawalFailedActivity::class.java, Bundle().apply {
                                putString("id", bean.id)
                            })
                        }
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads from page 1 only when both the request code and the result code are
        // 101. Other returns leave the list as it is, although onResume still refreshes the
        // balance.
        if(101==requestCode&&101==resultCode){
            getWithMsgList(false)
        }
    }

}
