/*
 * Shows a read-only view of one video consultation booking. initData reads an "id" extra, and
 * getVideoConsultInfo requests that booking from the API server through HttpRequest. It then fills
 * the name, contact, date, time, type and remark views from the returned entity. Nothing is
 * requested when the intent has no extras, and a failed request only shows its error message as a
 * toast.
 */
package com.zennedor.lawyergiant.activity.personal

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.entity.VideoConsultEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalVideoconsultationDetailsBinding

class VideoConsultationMyDetailsActivity : BaseActivity<ActivityLayoutPersonalVideoconsultationDetailsBinding>() {

    /**
     * Holds the booking id that getVideoConsultInfo sends as its only request parameter.
     */
    private var id = ""
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        if (intent != null && intent.extras != null) {
            // getString falls back to an empty string when the key is absent, and toString turns
            // the nullable result into a non-null String.
            id = intent.extras?.getString("id", "").toString()
            getVideoConsultInfo()
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {finish()}
    }

    private fun getVideoConsultInfo(){
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().getVideoConsultInfo(map), object : MyObserver<VideoConsultEntity>(this) {
            override fun onSuccess(data: VideoConsultEntity?) {
                // A null body leaves every view as laid out.
                data?.let {
                    viewBinding.etInputName.setText(it.name)
                    viewBinding.etInputTel.setText(it.contactInform)
                    viewBinding.tvDate.setText(it.appointmentDate)
                    viewBinding.tvTime.setText(it.appointmentTime)
                    viewBinding.tvType.setText(it.consultTypeNames)
                    viewBinding.etInputRemarks.setText(it.description)
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_videoconsultation_details
    }
}
