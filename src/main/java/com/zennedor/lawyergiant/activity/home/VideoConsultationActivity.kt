/*
 * Collects a video-consultation booking (name, phone, date, time, consultation type and
 * description), checks it field by field, then either submits it or opens
 * VideoConsultationPayActivity with the same parameter map. The choice depends on videoNum, the
 * remaining-session count. It starts as "0", initData displays it, and getUserInfo replaces it
 * with the server value. Consultation types are fetched from the server on every tap of tvType.
 * The chosen item fills both tvType and consultTypeIds, and submission needs both to be set. If
 * the server refuses a direct booking because no sessions are left, the code also falls back to
 * the pay screen.
 */
package com.zennedor.lawyergiant.activity.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutVideoConsultationBinding
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DateUtils
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.TimeUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.VerifyUtils
import java.util.Calendar
import java.util.Date

class VideoConsultationActivity : BaseActivity<ActivityLayoutVideoConsultationBinding>(), IClickListener {
    override fun onClick(v: View?) {
        super.onClick(v)
    }

    /**
     * Dispatches by view id. The ids match the views wired in addListener: back closes the screen,
     * the second title-bar button submits, and the three text views open pickers.
     */
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            R.id.btn_title_right2 -> {
                // All fields are read before any check. The checks then run in screen order and
                // stop at the first failure, so only one toast is shown per tap.
                val inputName = viewBinding.etInputName.text.toString()
                val inputTel = viewBinding.etInputTel.text.toString()
                val tvDate = viewBinding.tvDate.text.toString()
                val tvTime = viewBinding.tvTime.text.toString()
                val tvType = viewBinding.tvType.text.toString()
                val inputRemarks = viewBinding.etInputRemarks.text.toString()
                if (TextUtils.isEmpty(inputName)) {
                    ToastUtils.showToast("请输入名称")
                    return
                }
                if (TextUtils.isEmpty(inputTel)) {
                    ToastUtils.showToast("请输入联系方式")
                    return
                }
                // The format check runs only after the emptiness check, so an empty field always
                // gets the "enter contact" message rather than the "invalid" one.
                if (!VerifyUtils.isMobileNum(inputTel)) {
                    ToastUtils.showToast("请输入合法的联系方式")
                    return
                }
                if (TextUtils.isEmpty(tvDate)) {
                    ToastUtils.showToast("请选择预约日期")
                    return
                }
                if (TextUtils.isEmpty(tvTime)) {
                    ToastUtils.showToast("请选择预约时间点")
                    return
                }
                // Date and time are joined with a space into the same "yyyy-MM-dd HH:mm" pattern
                // used to format the current time, so both strings are parsed with one pattern.
                // The booking is rejected when compareDate returns true for that pair.
                if (DateUtils.compareDate(
                        "$tvDate $tvTime",
                        TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"),
                        "yyyy-MM-dd HH:mm"
                    )
                ) {
                    ToastUtils.showToast("不能预约已过时间")
                    return
                }
                // Both checks are needed. tvType holds only the label, and consultTypeIds is what
                // the server receives. selectType sets the id to "" if the chosen item has no id.
                if (TextUtils.isEmpty(tvType) || TextUtils.isEmpty(consultTypeIds)) {
                    ToastUtils.showToast("请选择咨询类型")
                    return
                }
                if (TextUtils.isEmpty(inputRemarks)) {
                    ToastUtils.showToast("请输入详细描述内容")
                    return
                }
                // One map serves both paths. It is either sent directly or serialized into a
                // Bundle under the key "parms" for the pay screen.
                val parms = HashMap<String, String>()
                parms["name"] = inputName
                parms["contactInform"] = inputTel
                parms["appointmentDate"] = tvDate
                parms["appointmentTime"] = tvTime
                parms["consultTypeIds"] = consultTypeIds
                parms["consultTypeName"] = tvType
                parms["description"] = inputRemarks
                parms["payWay"] = "2"
                // Any value other than exactly "0" submits directly, even a non-numeric one.
                // Before getUserInfo returns, videoNum is still "0", so an early tap always goes
                // to the pay screen.
                if ("0" != videoNum) {
                    addVideoConsultation(parms)
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("parms", parms)
                    mystartActivity(VideoConsultationPayActivity::class.java, bundle)
                }
            }
            R.id.tvDate -> {
                selectDate()
            }
            R.id.tvTime -> {
                selectTime()
            }
            R.id.tvType -> {
                getConstantList()
            }
        }
    }

    /**
     * The picker opens on the date already shown, or on today if none is shown. It passes the
     * current moment as the start bound and a fixed far-future end bound.
     */
    private fun selectDate() {
        val cal = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        //设置选择的日期结束时间
        endDate.set(2099, Calendar.DECEMBER, 31)
        val date = viewBinding.tvDate.text.toString().trim()
        // This reads back the "yyyy-MM-dd" text written by onTimeSelect. The month is reduced by
        // one because Calendar months are zero-based: "03" becomes 2, which is MARCH.
        if (!TextUtils.isEmpty(date) && date.indexOf("-") >= 0) {
            val split = date.split("-")
            cal[Calendar.YEAR] = split[0].toInt()
            cal[Calendar.MONTH] = split[1].toInt() - 1
            cal[Calendar.DAY_OF_MONTH] = split[2].toInt()
        }
        SelectPickeUtils.getInstance(this).showDatePickerView(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                viewBinding.tvDate.text = TimeUtils.getFormatTime(date, "yyyy-MM-dd")
            }
        }, startDate, endDate, cal, viewBinding.layout)
    }

    /**
     * No initial time is passed. The result is stored as "HH:mm", the second half of the string
     * built for the past-time check.
     */
    private fun selectTime() {
        SelectPickeUtils.getInstance(this).showTimePickerView(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                viewBinding.tvTime.text = TimeUtils.getFormatTime(date, "HH:mm")
            }
        }, viewBinding.layout)
    }
    /**
     * options1 indexes the list that was shown. A null list or a null name or id leaves the
     * matching field as an empty string, which then fails the type check on submit.
     */
    fun selectType(list: List<ConstantEntity.DataList>?) {
        SelectPickeUtils.getInstance(this).showPickerView(
            "咨询类型",
            list,
            viewBinding.layout,
            object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    viewBinding.tvType.text = list?.get(options1)?.name ?: ""
                    consultTypeIds = list?.get(options1)?.id ?: ""
                }
            })
    }

    /**
     * Restyles the title bar's right text as a blue rounded pill. The 10dp horizontal and 7dp
     * vertical padding are converted to pixels for this screen's density.
     */
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        val paddingLeft = DisplayUtil.dip2px(this, 10F)
        val paddingTop = DisplayUtil.dip2px(this, 7F)
        viewBinding.titleBar.textView.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
        viewBinding.titleBar.textView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
        viewBinding.titleBar.textView.setTextColor(Color.WHITE)
        viewBinding.titleBar.textView.setTextSize(10F)
    }

    override fun initData() {
        // This shows the starting "0" at once. getUserInfo redraws the label with the same markup
        // when the real count arrives.
        StringUtils.setHtml(viewBinding.tvNum, "剩余次数 <font color=\"#2969FA\"> $videoNum </font>")
        getUserInfo()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.titleBar.setRightLayoutClickListener2(this)
        viewBinding.tvDate.setOnClickListener(this)
        viewBinding.tvTime.setOnClickListener(this)
        viewBinding.tvType.setOnClickListener(this)
    }

    /** 视频预约 */
    private fun addVideoConsultation(parms: HashMap<String, String>) {
        // On success the screen closes, so a direct booking cannot be submitted twice from the
        // same screen.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().addVideoConsultation(parms),
            object : MyObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast("提交成功")
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // The refusal for no sessions left ("…次数为0") opens the pay screen with the
                    // same parameters; the toast is shown either way.
                    if (errorMsg != null && errorMsg.contains("次数为0")) {
                        val bundle = Bundle()
                        bundle.putSerializable("parms", parms)
                        mystartActivity(VideoConsultationPayActivity::class.java, bundle)
                    }
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /** 获取咨询类型 */
    private fun getConstantList() {
        // There is no caching, so every tap on tvType makes a new request. Only the first returned
        // entry's selectList is offered. An empty or null response opens no picker and shows no
        // message.
        val parms = HashMap<String, String>()
        parms["types"] = "3"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getConstantList(parms),
            object : MyObserver<MutableList<ConstantEntity>>(this) {
                override fun onSuccess(data: MutableList<ConstantEntity>?) {
                    if (!data.isNullOrEmpty()) {
                        selectType(data[0]?.selectList)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }
    //视频次数
    var videoNum = "0"
    /** 获取用户信息 */
    private fun getUserInfo() {
        // This refreshes the count that the submit branch relies on. A failure keeps the previous
        // videoNum and only shows the error toast.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getUserInfo(),
            object : MyObserver<LoginBeanEntity.UserBean>(this) {
                override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                    if (data != null) {
                        // A missing count is treated as "0", which sends later submissions to the
                        // pay screen.
                        videoNum = data.videoConsuNum ?: "0"
                        StringUtils.setHtml(
                            viewBinding.tvNum,
                            "剩余次数 <font color=\"#2969FA\"> $videoNum </font>"
                        )
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }
    /**
     * Set only by selectType and never cleared, so it always reflects the last type picked.
     */
    private var consultTypeIds = ""

    /**
     * Supplies the layout for the view binding used throughout this class.
     */
    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_video_consultation
    }

}
