/*
 * Shows one contract fetched by an id taken from the intent, and lets the user buy it, open the
 * membership page or preview its attachment. initData reads the id and calls getContractInfo. Its
 * success callback stores the entity in bean, fills the banner, texts and prices, and chooses
 * which buttons are visible. The click handlers read bean, so buying works only after a successful
 * load. A return from the payment screen with result 101 fetches the contract again, so the
 * buttons reflect the purchase.
 */
package com.zennedor.lawyergiant.activity.home

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.zennedor.kingdomeducation.utils.PerImageUtils
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.FilePreviewActivity
import com.zennedor.lawyergiant.activity.vip.VipSetmealActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutContractinfoBinding
import com.zennedor.lawyergiant.entity.ContractInfoEntity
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

/**
 * The activity is its own click listener, so the title bar's back button and all three action
 * buttons are handled in onClickView.
 */
class ContractInfoActivity : BaseActivity<ActivityLayoutContractinfoBinding>(), IClickListener {

    /**
     * Null until getContractInfo succeeds; the buy button refuses to continue while it is null,
     * and the preview falls back to an empty name and url.
     */
    var bean: ContractInfoEntity? = null
    /**
     * Sent as "id" when loading the contract and as "contactId" when counting downloads; it stays
     * empty if the extras hold no id.
     */
    private var id = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        ViewHeightUtil.setViewHeight(this@ContractInfoActivity, viewBinding.banner, 30, 1, 345, 170)
    }

    override fun initData() {
        // With no extras at all, no request is made and bean stays null.
        intent?.extras?.let {
            id = it.getString("id", "")
            getContractInfo()
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnBuy.setOnClickListener(this)
        viewBinding.btnBuyVip.setOnClickListener(this)
        viewBinding.btnView.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btn_title_left -> finish()
            R.id.btnBuy -> {
                if (bean == null) {
                    ToastUtils.showToast("合同数据为空")
                    return
                }
                // Request code 101 is checked in onActivityResult to reload the contract after
                // payment.
                mystartActivityForResult(
                    ContractPayActivity::class.java,
                    Bundle().apply {
                        putSerializable("data", bean)
                    },
                    101)
            }
            R.id.btnView -> {
                // The preview opens even when bean is null, with an empty name and url, and the
                // download count request is sent right after the launch, whatever the preview
                // does.
                mystartActivity(FilePreviewActivity::class.java,
                    Bundle().apply {
                        putString("name", bean?.name ?: "")
                        putString("url", bean?.annex ?: "")
                    })
                //查看附件，下载数+1
                addDownLoadNum()
            }
            R.id.btnBuyVip -> {
                mystartActivity(VipSetmealActivity::class.java)
            }
        }
    }

    /**
     * 设置轮播图
     */
    fun setBanner(imgs: List<String>) {
        // Registers the banner with this activity's lifecycle before the indicator and the adapter
        // for the given image list are attached.
        viewBinding.banner.addBannerLifecycleObserver(this)
            .setIndicator(RoundLinesIndicator(this))
            .setAdapter(object : BannerImageAdapter<String>(imgs) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: String?,
                    position: Int,
                    size: Int
                ) {
                    ImageLoadUtils.showImageView(this@ContractInfoActivity, data, holder?.imageView)
                    // Tapping a page opens the whole list in an image previewer at the tapped
                    // position, so tapping the second page starts the preview at index 1.
                    holder?.imageView?.setOnClickListener(object : IClickListener {
                        override fun onClickView(view: View?) {
                            imgs?.let {
                                PerImageUtils.perviewImg(this@ContractInfoActivity, position, imgs)
                            }
                        }
                    })
                }
            })
    }

    private fun getContractInfo() {
        var map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(this,
            RetrofitUtils.getApiServer().getContractInfo(map),
            object : MyObserver<ContractInfoEntity>(this) {
                override fun onSuccess(data: ContractInfoEntity?) {
                    // A null response is ignored, leaving the screen and bean unchanged.
                    data?.let {
                        bean = data
                        //设置轮播图
                        data.imgs?.let {
                            // Comma-separated URLs become banner pages, so "a.jpg,b.jpg" gives two
                            // pages, while an empty string gives one page with an empty URL.
                            setBanner(it.split(","))
                        }
                        viewBinding.tvName.text = it.name ?: ""
                        // A null download count shows a single space.
                        viewBinding.tvNum.text = it.downloadNum ?: " "

                        // A null price falls back to "0", giving "￥0"; this same formatted text is
                        // reused for tvMoney2 when the user is not a member.
                        var money = StringUtils.changePartTextSize(
                            this@ContractInfoActivity,
                            "￥" + (it.price ?: "0"),
                            12,
                            0,
                            1
                        )
                        viewBinding.tvMoney.text = money
                        StringUtils.setHtml(viewBinding.tvType, "合同类型  <font color=\"#999999\"> ${it.typeNames ?: "暂无"} </font>")
                        StringUtils.setHtml(viewBinding.tvDomain, "行业领域  <font color=\"#999999\"> ${it.sectorNames ?: "暂无"} </font>")

                        //未购买且未开通会员时显示购买按钮，否则显示查看按钮
                        if ("1" == it.memberState || "1" == it.buyState) {
                            // The states are compared with the string "1", so null or any other
                            // value counts as not a member and not bought.
                            viewBinding.btnBuy.visibility = View.GONE
                            viewBinding.btnBuyVip.visibility = View.GONE
                            viewBinding.btnView.visibility = View.VISIBLE
                        } else {
                            viewBinding.btnBuy.visibility = View.VISIBLE
                            viewBinding.btnBuyVip.visibility = View.VISIBLE
                            viewBinding.btnView.visibility = View.GONE
                        }

                        // Members see a price of ￥0.00, and the tips line shows the normal price,
                        // crossed out, instead of the membership hint.
                        if ("1" == it.memberState) {
                            viewBinding.tvMoney2.text =
                                StringUtils.changePartTextSize(
                                    this@ContractInfoActivity,
                                    "￥0.00",
                                    12,
                                    0,
                                    1
                                )
                            viewBinding.tvTips.text = "￥" + (it.price ?: "0")
                            viewBinding.tvTips.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or
                                    Paint.ANTI_ALIAS_FLAG;
                        } else {
                            viewBinding.tvMoney2.text = money
                            viewBinding.tvTips.text = "开通会员后免费"


                        }

                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // Shows the error message from the observer, which may be null.
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun addDownLoadNum() {
        var map = HashMap<String, String>()
        map["contactId"] = id
        HttpRequest.send(this,
            RetrofitUtils.getApiServer().addDownLoadNum(map),
            object : MyObserver<Any>() {
                // Both callbacks are empty, so the count request never changes the screen, whether
                // it succeeds or fails.
                override fun onSuccess(data: Any?) {
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                }
            })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_contractinfo
    }

    //购买页返回结果后刷新合同信息
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 101 with result 101 triggers a reload; any other result, such as a
        // cancelled payment, leaves the shown data as it is.
        when (requestCode) {
            101 -> {
                when (resultCode) {
                    101 -> {
                        getContractInfo()
                    }
                }
            }
        }
    }
}
