/*
 * Shows a lawyer's profile. initData takes the "id" extra from the launching intent, and
 * getLawyerInfoById sends it through HttpRequest. On success the observer fills in the name,
 * region, sex icon, avatar, firm, licence number and introduction, and builds the image banner
 * only when related images exist. setBanner makes each banner page open a preview of the whole
 * image list. A failed request only shows a toast.
 */
package com.zennedor.lawyergiant.activity.home

import android.view.View
import com.zennedor.kingdomeducation.utils.PerImageUtils
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutSharedLawyerInfoBinding
import com.zennedor.lawyergiant.entity.LawyerEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.ViewHeightUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RoundLinesIndicator

class LawyerInfoActivity : BaseActivity<ActivityLayoutSharedLawyerInfoBinding>() {


    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_shared_lawyer_info
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        // The banner height is set through ViewHeightUtil with fixed arguments, not by the layout.
        ViewHeightUtil.setViewHeight(this, viewBinding.banner, 30, 1, 345, 170)
    }

    override fun initData() {
        // With no extras nothing is requested. With extras but no "id", an empty id is still sent.
        intent?.extras?.let {
            getLawyerInfoById(it.getString("id", ""))
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }


    /**
     * 设置banner
     */
    fun setBanner(imgs: List<String>?) {
        // The activity is registered as the banner's lifecycle owner, in the same chain that sets
        // the round-line indicator and the String image adapter.
        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIndicator(RoundLinesIndicator(this))
            .adapter = object : BannerImageAdapter<String>(imgs) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: String?,
                position: Int,
                size: Int
            ) {
                ImageLoadUtils.showImageView(
                    this@LawyerInfoActivity,
                    data,
                    holder?.imageView
                )
                // Tapping a page opens the preview at that page's position over the full list. For
                // example, tapping the second of three images starts the preview at index 1. A
                // null list does nothing.
                holder?.imageView?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        imgs?.let {
                            PerImageUtils.perviewImg(this@LawyerInfoActivity, position, it)
                        }
                    }
                })
            }
        }
    }


    /**
     * 获取律师信息
     */
    private fun getLawyerInfoById(id: String) {
        // The id is sent as the only entry of a string map.
        val map = hashMapOf<String, String>()
        map["id"] = id

        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getLawyerInfoById(map),
            object : MyObserver<LawyerEntity>(this) {
                override fun onSuccess(data: LawyerEntity?) {
                    data?.let {
                        // takeIf turns an empty string into null, so setBanner is never called and
                        // the banner stays as the layout left it.
                        it.relatedImgs?.takeIf { imgs -> imgs.isNotEmpty() }?.let {
                            // relatedImgs is a comma-separated string, e.g. "a.jpg,b.jpg" gives
                            // two banner items; an empty one gives none.
                            setBanner(it.split(","))
                        }
                        // A missing name or region shows placeholder text instead of a blank.
                        viewBinding.tvName.text = it.fullname?: "暂无"
                        viewBinding.tvCity.text = it.region ?: "暂无"
                        // Only the exact string "1" picks the boy icon. Any other value, null
                        // included, gets the girl icon.
                        viewBinding.ivSex.setImageResource(
                            if ("1" == it.sex) R.drawable.icon_boy
                            else R.drawable.icon_girl
                        )
                        ImageLoadUtils.showImageView(
                            this@LawyerInfoActivity,
                            it.headImg,
                            viewBinding.rivHead,
                        )
                        // The label keeps the default colour and the value is wrapped in a grey
                        // font tag. A null value leaves only the label.
                        StringUtils.setHtml(viewBinding.tvLawfirm, "所在律所 <font color=\"#999999\"> ${it.lawFirm ?: ""} </font>")
                        StringUtils.setHtml(viewBinding.tvNumber, "执业证号 <font color=\"#999999\"> ${it.licenseNum ?: ""} </font>")
                        viewBinding.tvIntro.text = it.qualIntrod ?: ""
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        )
    }


}
