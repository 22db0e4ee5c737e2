/*
 * Shows the details of one entrustment record, fetched by the id found in the launching intent's
 * extras. initData reads the id and starts getEntrustmentInfo. Its observer copies the returned
 * EntrustmentEntity into the view binding: type name, remarks, a price quote split into min and
 * max fields, an image grid built by initImgs, and the site text. A failed request only shows a
 * toast with the error message.
 */
package com.zennedor.lawyergiant.activity.personal

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalCaseEntrustmentBinding
import com.zennedor.lawyergiant.entity.EntrustmentEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.NineGridViewClickAdapter

class CaseEntrustmentMyDetailsActivity : BaseActivity<ActivityLayoutPersonalCaseEntrustmentBinding>() {

    /**
     * Set from the intent extras just before the request is sent; stays empty if the "id" key is
     * absent.
     */
    private var id = ""

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_case_entrustment
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
    }

    override fun initData() {
        // When the intent has no extras, no request is made and the views keep their layout
        // defaults.
        intent?.extras?.let {
            id = it.getString("id","")
            getEntrustmentInfo()
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    /**
     * Turns URLs into ImageInfo entries, using each URL as both thumbnail and large image and
     * keeping their order; a null list yields an empty list.
     */
    fun initImgs(urls: List<String>?): ArrayList<ImageInfo> {
        val imageInfo = ArrayList<ImageInfo>()
        urls?.let {
            for (i in it.indices) {
                val imageDetail = ImageInfo()
                imageDetail.thumbnailUrl = it[i]
                imageDetail.bigImageUrl = it[i]
                imageInfo.add(imageDetail)
            }
        }
        return imageInfo
    }

    private fun getEntrustmentInfo() {
        val map = HashMap<String, String>()
        // The record is requested by id alone.
        map["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().getEntrustmentInfo(map), object : MyObserver<EntrustmentEntity>(this@CaseEntrustmentMyDetailsActivity) {
            override fun onSuccess(data: EntrustmentEntity?) {
                // A null payload leaves every view as it was.
                data?.let {
                    viewBinding.tvType.text=it.typeName?:""
                    viewBinding.etInputRemarks.setText(it.content?:"")
                    // Inside this block, it is the quote string; after the block, it again means
                    // the entity for imgs and site.
                    it.quote?.let {
                        val split = it.split("-")
                        // Exactly two parts fill min and max, so "100-500" gives 100 and 500; any
                        // other count puts the first part in both, so "300" gives 300 and 300, and
                        // "1-2-3" gives 1 and 1.
                        if(split.size==2){
                            viewBinding.etMin.setText(split[0])
                            viewBinding.etMax.setText(split[1])
                        }else{
                            viewBinding.etMin.setText(split[0])
                            viewBinding.etMax.setText(split[0])
                        }
                    }
                    // imgs is a comma-separated URL string, so "a.jpg,b.jpg" becomes two grid
                    // images; a null imgs gives an empty grid.
                    viewBinding.nineGridview.adapter = NineGridViewClickAdapter(
                        this@CaseEntrustmentMyDetailsActivity,
                        initImgs(it.imgs?.split(",")))
                    viewBinding.tvAddress.text=it.site?:""
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

}
