/*
 * Shows four guide images in a swipeable banner with a circle indicator. The image list backs the
 * adapter directly, and each page inflates the same item layout. Only the last page shows a
 * button, which opens MainActivity and closes the guide.
 */
package com.zennedor.lawyergiant.activity

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityGuideBinding
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    /**
     * List order is page order; position 3 in onBindView is the last entry, so changing the image
     * count means changing that index too.
     */
    private val imgs: ArrayList<Int> = arrayListOf(R.drawable.img_guide_1, R.drawable.img_guide_2, R.drawable.img_guide_3, R.drawable.img_guide_4)
    private lateinit var edit: SharedPreferences.Editor

    override fun initView() {
        setImmerseLayout(false)
    }

    override fun initData() {
        edit = getSharedPreferences("lxy", MODE_PRIVATE).edit()
        setBanner()
    }

    private fun setBanner() {
        // Registering the activity as lifecycle owner lets the banner respond to its lifecycle.
        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIndicator(CircleIndicator(this))
            .setAdapter(ImageAdapter())
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_guide
    }

    override fun addListener() {
    }

    inner class ImageAdapter : BannerAdapter<Int, CommonRecyclerHolder>(imgs) {

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CommonRecyclerHolder {
            val inflate = layoutInflater.inflate(R.layout.item_guide, parent, false)
            return CommonRecyclerHolder(this@GuideActivity, inflate)
        }

        override fun onBindView(holder: CommonRecyclerHolder?, imageRes: Int, position: Int, size: Int) {
            holder?.setImageResource(R.id.ivImg, imageRes)
            val btnGoto: Button? = holder?.getView(R.id.btnGoto)
            if (btnGoto != null) {
                // INVISIBLE keeps the button's space, so every page lays out alike. Visibility is
                // set on every bind because recycled holders keep the previous page's state.
                btnGoto.visibility = if (position == 3) View.VISIBLE else View.INVISIBLE
                btnGoto.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        // Finishing right after the start keeps back navigation from returning to
                        // the guide.
                        mystartActivity(MainActivity::class.java)
                        finish()
                    }
                })
            }
        }
    }
}
