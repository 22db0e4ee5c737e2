/*
 * Shows an agent's home screen with a month label, two statistics fields and up to four navigation
 * buttons whose visibility depends on the agent's identity. The month label, formatted as
 * "yyyy年MM月", is the state the methods share: selectDate parses it to preselect the picker, and
 * getAgentStatistics turns it into the request's "dateYM" parameter. Button visibility is first
 * set from the "identitys" intent extra, then set again by getAgentApply's response when it
 * arrives with a known proxyIdentity. getAgentApply also saves the agent's region under the "dlsf"
 * preference key, which the city picker in AgentInfoAddActivity reads.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.ClientActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalAgenthomeBinding
import com.zennedor.lawyergiant.entity.AgentApplyEntity
import com.zennedor.lawyergiant.entity.AgentStatisticsEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.TimeUtils
import com.common.myapplibrary.utils.ToastUtils
import java.util.Calendar
import java.util.Date

class AgentHomeActivity : BaseActivity<ActivityLayoutPersonalAgenthomeBinding>(), IClickListener {

    /**
     * getAgentStatistics reads this label, so the label has to be filled before that request is
     * sent.
     */
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        viewBinding.tvDate.text = TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy年MM月")
    }

    override fun initData() {
        // A missing or unrecognised "identitys" value matches no branch, so the buttons keep the
        // visibility set in the layout.
        intent?.extras?.let {
            val identitys = it.getString("identitys", "")
            when (identitys) {
                "provProxy" -> {
                    viewBinding.btnClient.visibility = View.VISIBLE
                    viewBinding.btnBalance.visibility = View.VISIBLE
                    viewBinding.btnEmployeeGm.visibility = View.VISIBLE
                    viewBinding.btnAgentGm.visibility = View.VISIBLE
                }
                "muniProxy" -> {
                    viewBinding.btnClient.visibility = View.VISIBLE
                    viewBinding.btnBalance.visibility = View.VISIBLE
                    viewBinding.btnEmployeeGm.visibility = View.VISIBLE
                    viewBinding.btnAgentGm.visibility = View.GONE
                }
                "staffProxy" -> {
                    viewBinding.btnClient.visibility = View.VISIBLE
                    viewBinding.btnBalance.visibility = View.GONE
                    viewBinding.btnEmployeeGm.visibility = View.GONE
                    viewBinding.btnAgentGm.visibility = View.GONE
                }
            }
        }
        // Both requests are sent without waiting for each other, so the statistics and the button
        // visibility may update in either order.
        getAgentStatistics()
        getAgentApply()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnClient.setOnClickListener(this)
        viewBinding.btnBalance.setOnClickListener(this)
        viewBinding.btnEmployeeGm.setOnClickListener(this)
        viewBinding.btnAgentGm.setOnClickListener(this)
        viewBinding.tvDate.setOnClickListener(this)
    }

    /**
     * The title bar's left layout reports the id btn_title_left, so that click closes the screen.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            R.id.btnClient -> {
                mystartActivity(ClientActivity::class.java)
            }
            R.id.btnBalance -> {
                mystartActivity(BalanceActivity::class.java)
            }
            R.id.btnEmployeeGm -> {
                mystartActivity(StaffGmActivity::class.java)
            }
            R.id.btnAgentGm -> {
                mystartActivity(AgentGmActivity::class.java)
            }
            R.id.tvDate -> {
                selectDate()
            }
        }
    }

    /**
     * The picker allows months from January 2000 up to the current time, because endDate is left
     * at Calendar.getInstance().
     */
    private fun selectDate() {
        val selectCalendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.set(2000, Calendar.JANUARY, 1)
        // Preselect the month currently shown, e.g. "2024年05月"
        val date = viewBinding.tvDate.text.toString().trim()
        if (!TextUtils.isEmpty(date) && date.indexOf("年") >= 0) {
            // Removing "月" and splitting on "年" gives the year and a one-based month, so "2023年11"
            // becomes [2023, 11] and then Calendar month index 10 on day 1.
            val strings = date.replace("月", "").split("年")
            selectCalendar.set(strings[0].toInt(), strings[1].toInt() - 1, 1)
        }
        SelectPickeUtils.getInstance(this).showTimeMothPickerView(object : OnTimeSelectListener {
            // Choosing a month rewrites the label and refreshes only the statistics, because
            // getAgentApply does not depend on the month.
            override fun onTimeSelect(date: Date, v: View?) {
                viewBinding.tvDate.text =
                    TimeUtils.getFormatTime(date, "yyyy年MM月")
                getAgentStatistics()
            }
        }, startDate, endDate, selectCalendar, viewBinding.layout)
    }

    private fun getAgentStatistics() {
        // The label is converted from "yyyy年MM月" to "yyyy-MM", for example "2024年03月" to
        // "2024-03". If the label is empty, the dateYM key is left out of the request.
        val dateYM = viewBinding.tvDate.text.toString()
        val maps = HashMap<String, String>()
        if (!TextUtils.isEmpty(dateYM))
            maps["dateYM"] = dateYM.replace("年", "-").replace("月", "")
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getAgentStatistics(maps),
            object : MyObserver<AgentStatisticsEntity>(this@AgentHomeActivity) {
                override fun onSuccess(data: AgentStatisticsEntity?) {
                    data?.let {
                        // If a field is null, the screen shows "0" in its place. A null response
                        // body leaves both fields unchanged.
                        viewBinding.tvYqr.text = it.inviteNum ?: "0"
                        viewBinding.tvShouyi.text = it.income ?: "0"
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun getAgentApply() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getAgentApply(),
            object : MyObserver<AgentApplyEntity>(this@AgentHomeActivity) {
                override fun onSuccess(data: AgentApplyEntity?) {
                    data?.let {
                        // If region is null, an empty string is stored, so a later city picker
                        // starts with no preselected name.
                        SharedPreferencesUtils.setParam("dlsf", it.region ?: "")
                        // Codes "0" and "1" show all four buttons, "2" shows only the client
                        // button, and "3" hides only the agent management button. Any other code
                        // leaves the visibility from initData unchanged.
                        when (it.proxyIdentity) {
                            "0" -> {
                                viewBinding.btnClient.visibility = View.VISIBLE
                                viewBinding.btnBalance.visibility = View.VISIBLE
                                viewBinding.btnEmployeeGm.visibility = View.VISIBLE
                                viewBinding.btnAgentGm.visibility = View.VISIBLE
                            }

                            "1" -> {
                                viewBinding.btnClient.visibility = View.VISIBLE
                                viewBinding.btnBalance.visibility = View.VISIBLE
                                viewBinding.btnEmployeeGm.visibility = View.VISIBLE
                                viewBinding.btnAgentGm.visibility = View.VISIBLE
                            }

                            "2" -> {
                                viewBinding.btnClient.visibility = View.VISIBLE
                                viewBinding.btnBalance.visibility = View.GONE
                                viewBinding.btnEmployeeGm.visibility = View.GONE
                                viewBinding.btnAgentGm.visibility = View.GONE
                            }

                            "3" -> {
                                viewBinding.btnClient.visibility = View.VISIBLE
                                viewBinding.btnBalance.visibility = View.VISIBLE
                                viewBinding.btnEmployeeGm.visibility = View.VISIBLE
                                viewBinding.btnAgentGm.visibility = View.GONE
                            }
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_agenthome
    }
}
