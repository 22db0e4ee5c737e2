/*
 * Shows the membership packages. It fetches the list of editions from the server and shows them in
 * a horizontal selector, with the specs of the selected edition in a second list. It also shows
 * that edition's large image and, when a token is stored, the user's avatar, nickname and
 * membership state. postion (the selected edition) and skupostion (the selected spec) are shared
 * by both adapters, the edition callback and the buy button, which sends both to VipPayActivity.
 * Adapters are created in initData before any request that writes to them. A "cmd_login" EventBus
 * event reloads the user header.
 */
package com.zennedor.lawyergiant.activity.vip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.LoginActivity
import com.zennedor.lawyergiant.activity.personal.OrderListActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutVipSetmealBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.VipEditionEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员套餐
 */
class VipSetmealActivity : BaseActivity<ActivityLayoutVipSetmealBinding>() {

    /**
     * Assigned in initData; the buy button and the edition callback read it, so touching it before
     * initData throws UninitializedPropertyAccessException.
     */
    lateinit var vipTypeAdapter: VipTypeAdapter

    lateinit var vipSkuAdapter: VipSkuAdapter

    /**
     * Index of the selected edition in vipTypeAdapter.data. It starts from the intent extra
     * "postion" and changes when an edition row is tapped.
     */
    var postion = 0
    /**
     * Index into the selected edition's specsList. It is reset to 0 whenever the edition changes
     * and is passed to VipPayActivity as "skupostion".
     */
    var skupostion = 0

    /**
     * Twelve icons matched by index to the twelve entries of names. VipAuthorityAdapter looks up
     * an icon by list position, so any list bound to it must not exceed this size.
     */
    private val icons = arrayListOf(
        R.drawable.icon_vip_zxzx,
        R.drawable.icon_vip_zxwt,
        R.drawable.icon_vip_fxpg,
        R.drawable.icon_vip_fljz,
        R.drawable.icon_vip_htsh,
        R.drawable.icon_vip_htdz,
        R.drawable.icon_vip_lsh,
        R.drawable.icon_vip_ssws,
        R.drawable.icon_vip_htxz,
        R.drawable.icon_vip_smfw,
        R.drawable.icon_vip_fxjz,
        R.drawable.icon_vip_susong,
    )

    /**
     * Same order as icons, so index i gives the name and icon of one benefit. Three of these
     * strings are also keys in VipAuthorityAdapter's usage-count rule.
     */
    private val names = arrayListOf(
        "法律在线咨询",
        "案件委托咨询",
        "企业风险评估",
        "企业法律讲座",
        "企业合同审核",
        "企业合同定制",
        "律师函",
        "代写诉讼文书",
        "文库合同下载",
        "律师上门服务",
        "企业风险讲座",
        "10万内诉讼",
    )

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)

        // INVISIBLE hides the back area but keeps its space, so the title stays where the layout
        // puts it.
        viewBinding.titleBar.setLeftLayoutVisibility(View.INVISIBLE)
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        // A missing intent or extras falls back to the first edition.
        postion = intent?.extras?.getInt("postion", 0) ?: 0
        vipTypeAdapter = VipTypeAdapter()
        viewBinding.rcVipType.adapter = vipTypeAdapter
        vipSkuAdapter = VipSkuAdapter()
        viewBinding.rcVipSku.adapter = vipSkuAdapter

        // Called only after both adapters exist, because the success callback writes to them.
        getVipEdition()

        // Without a stored token the header is not loaded here; a later "cmd_login" event loads
        // it.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {// 已登录
            getUserInfo()
        }
    }

    override fun addListener() {
        // The checks run in order: login first, then a loaded edition list, then a non-empty spec
        // list for the selected edition. Only then is the pay screen opened.
        viewBinding.btnBuy.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val token = SharedPreferencesUtils.getParam("token", "")
                if (TextUtils.isEmpty(token?.toString())) {// token未空 去登录
                    mystartActivity(LoginActivity::class.java)
                    return
                }

                if (vipTypeAdapter.data.isEmpty()) {
                    ToastUtils.showToast("暂未获取到套餐信息，请重新选择")
                    return
                }

                if (vipTypeAdapter.data[postion]?.specsList?.isEmpty() == true) {
                    ToastUtils.showToast("暂未获取到套餐信息，请重新选择")
                    return
                }

                val bundle = Bundle()
                // The whole selected edition is sent, and the spec index is sent separately, so
                // the pay screen picks the spec out of this object's specsList.
                bundle.putSerializable("data", vipTypeAdapter.data[postion])
                bundle.putInt("skupostion", skupostion)//套餐下标
                mystartActivity(VipPayActivity::class.java, bundle)
            }
        })

        // The membership header opens the order list, sending users without a token to login
        // first.
        viewBinding.layoutVip.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                if (TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {// token未空 去登录
                    mystartActivity(LoginActivity::class.java)
                    return
                }
                mystartActivity(OrderListActivity::class.java)
            }
        })
    }

    /**
     * vip升级版本
     */
    private fun getVipEdition() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getVipEdition(),
            object : MyObserver<MutableList<VipEditionEntity>>(this) {
                override fun onSuccess(data: MutableList<VipEditionEntity>?) {
                    data?.let {
                        // An empty reply leaves both adapters empty, so the buy button later shows
                        // its toast instead of opening payment.
                        if (data.isEmpty()) {
                            return
                        }

                        // Only the preselected entry's specs are reversed. For example, [1, 2, 3]
                        // becomes [3, 2, 1], and skupostion 0 then means the last spec the server
                        // sent. Editions chosen later by tapping keep the server order.
                        it[postion].specsList = it[postion].specsList?.reversed()

                        vipTypeAdapter.data = it
                        // Brings the preselected edition into view when it lies beyond the first
                        // visible rows.
                        viewBinding.rcVipType.scrollToPosition(postion)

                        // The spec list shows the specs of the edition at postion, matching the
                        // highlighted edition row.
                        vipSkuAdapter.data = it[postion].specsList
                        vipSkuAdapter.notifyDataSetChanged()

                        loadLargeImage(
                            this@VipSetmealActivity,
                            it[postion].img ?: "",
                            viewBinding.bigImage
                        )
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    // The observer has already closed its loading dialog by now, on failure as on
                    // success.
                    stopLoading()
                }
            })
    }

    /**
     * 获取个人信息
     */
    private fun getUserInfo() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserInfo(),
            object : MyObserver<LoginBeanEntity.UserBean>(this) {
                override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                    data?.let {
                        ImageLoadUtils.showImageViewNomer(
                            this@VipSetmealActivity,
                            R.drawable.default_head,
                            data.headImg ?: "",
                            viewBinding.rivHead
                        )
                        // A null nickname shows "-".
                        viewBinding.tvName.text = data.nickname ?: "-"
                        // Only memberState "1" counts as opened; any other value, including null,
                        // shows not opened.
                        viewBinding.tvStatus.text =
                            if ("1" == data.memberState) "已开通" else "未开通"
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * 大图加载
     */
    @SuppressLint("CheckResult")
    fun loadLargeImage(
        context: Context, res: String,
        imageView: SubsamplingScaleImageView
    ) {

        // These settings apply while the download is pending. Once the file is ready, zoom and
        // quick scale are turned off again.
        imageView.setQuickScaleEnabled(true)
        imageView.maxScale = 15f
        imageView.isZoomEnabled = true
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

        // Glide downloads to a local file rather than decoding a bitmap, so the subsampling view
        // can read tiles from the file URI.
        Glide.with(context).load(res).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
                val options = BitmapFactory.Options()
                // Reads only the image dimensions without allocating pixels. If decoding fails,
                // outWidth and outHeight are -1, so the long-image test below fails and the else
                // branch runs.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(resource.absolutePath, options)
                val width = options.outWidth
                val height = options.outHeight
                options.inJustDecodeBounds = false


                val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
                var screenHeight = 0
                var screenWidth = 1
                // If no WindowManager is available, screenHeight stays 0, so the screen-height test
                // always passes and only the ratio decides.
                wm?.defaultDisplay?.width?.let {
                    screenWidth = it
                }

                wm?.defaultDisplay?.height?.let {
                    screenHeight = it
                }

                // 长图：高度不小于屏幕高度且高宽比不小于3
                if (height >= screenHeight && height / width >= 3) {
                    // The test uses integer division. For example, 1080×3500 gives 3 and counts as
                    // long, while 1080×3200 gives 2 and does not, although its real ratio is about
                    // 2.96.
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)

                    // The state asks for scale 0.5 centred on source point (0, 0), the top-left
                    // corner, so a long image opens at its top rather than its middle.
                    imageView.setImage(
                        ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(0.5f, PointF(0f, 0f), SubsamplingScaleImageView.ORIENTATION_0)
                    )
                } else {
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    // Shorter images load without a saved state, at the custom minimum scale set
                    // above.
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                    imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
                }

                // 禁止缩放
                imageView.isZoomEnabled = false
                // In both branches the image ends up pannable but not zoomable.
                imageView.isQuickScaleEnabled = false
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // On failure nothing new is set, so the view keeps any image it showed before.
                super.onLoadFailed(errorDrawable)

            }
        })
    }


    /**
     * VIP 类型适配器
     */
    inner class VipTypeAdapter :
        CommonRecyclerAdapter<VipEditionEntity>(this@VipSetmealActivity, R.layout.item_layout_viptype2) {
        override fun convert(holder: CommonRecyclerHolder?, bean: VipEditionEntity?) {
            val layout = holder?.getView<LinearLayout>(R.id.layout)
            val tvName = holder?.getView<TextView>(R.id.tvName)

            // Only the first row gets left padding as well, giving the list a leading margin
            // without doubling the gap between rows.
            val padding = DisplayUtil.dip2px(this@VipSetmealActivity,15f)
            if (holder?.layoutPosition == 0){
                layout?.setPadding(padding,0,padding,0)
            }else{
                layout?.setPadding(0,0,padding,0)
            }

            // Selection is derived from postion on every bind, so recycled rows never keep a stale
            // highlight.
            if (postion == holder?.listPosition) {
                tvName?.setBackgroundResource(R.drawable.shape_stroke_bg_blue_8dp)
                tvName?.setTextColor(Color.parseColor("#2969FA"))
            } else {
                tvName?.setBackgroundResource(R.drawable.shape_stroke_bg_e9_8dp)
                tvName?.setTextColor(Color.parseColor("#222222"))
            }

            bean?.let {
                holder?.setText(R.id.tvName, it.name)

                layout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A missing holder falls back to 0. The whole list is redrawn so that
                        // exactly one row is highlighted.
                        postion = holder?.listPosition ?: 0
                        skupostion = 0
                        notifyDataSetChanged()
                        // Switching edition refreshes the spec list and the large image from the
                        // newly selected entry, starting at its first spec.
                        vipSkuAdapter.data = data[postion].specsList
                        vipSkuAdapter.notifyDataSetChanged()
                        loadLargeImage(
                            this@VipSetmealActivity,
                            data[postion].img ?: "",
                            viewBinding.bigImage
                        )
                    }
                })
            }
        }
    }

    /**
     * VIP SKU适配器
     */
    inner class VipSkuAdapter :
        CommonRecyclerAdapter<VipEditionEntity.SpecsList>(
            this@VipSetmealActivity,
            R.layout.item_layout_vipsku
        ) {
        override fun convert(
            holder: CommonRecyclerHolder?,
            bean: VipEditionEntity.SpecsList?
        ) {
            val layout = holder?.getView<LinearLayout>(R.id.layout)

            val tvPrice = holder?.getView<TextView>(R.id.tvPrice)
            val tvOldPrice = holder?.getView<TextView>(R.id.tvOldPrice)


            // As with editions, the highlight is recomputed from skupostion on each bind.
            if (skupostion == holder?.listPosition) {
                layout?.setBackgroundResource(R.drawable.shape_stroke_bg_blue_8dp)
            } else {
                layout?.setBackgroundResource(R.drawable.shape_round_bg_f7_8dp)
            }

            bean?.let {
                holder?.setText(R.id.tvYear, it.cycle + "年")

                tvPrice?.text = StringUtils.changePartTextSize(
                    this@VipSetmealActivity,
                    "￥" + (it.sellPrice ?: "0"), 12, 0, 1
                )
                // A null original price shows ￥0, and a null sell price likewise shows ￥0 above.
                tvOldPrice?.text = "￥" + (it.originalPrice ?: "0")
                // The flags are replaced outright on every bind, giving struck-through,
                // anti-aliased text on each recycled row.
                tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


                layout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Only the highlight changes here; the chosen index is read when the buy
                        // button is pressed.
                        skupostion = holder?.listPosition ?: 0
                        notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * 权益适配器
     */
    inner class VipAuthorityAdapter :
        CommonRecyclerAdapter<String>(this@VipSetmealActivity, R.layout.item_layout_vipauthority) {
        override fun convert(holder: CommonRecyclerHolder?, name: String?) {
            val layout = holder?.getView<LinearLayout>(R.id.layout)

            // The icon is chosen by position, not by name, so it relies on the bound list
            // following the order of icons.
            holder?.setImageResource(
                R.id.ivIcon,
                icons[holder?.listPosition ?: 0]
            )//当前权益图标
            holder?.setText(R.id.tvName, name)//当前权益名称

            // Corporate risk lecture and on-site lawyer service give 1 use, lawsuits under 100,000
            // give 3, and any other name, null included, is free.
            val jurisdiction = when(name){
                "企业风险讲座","律师上门服务"->{
                    "1次"
                }

                "10万内诉讼"->{
                    "3次"
                }

                else ->{
                    "免费"
                }
            }
            holder?.setText(R.id.tvJurisdiction, jurisdiction)//当前权益免费权限

            layout?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {

                }
            })

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 反注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here stops events reaching an activity that has been destroyed.
            EventBus.getDefault().unregister(this)
        }
    }

    override fun findViewByLayout(): Int = R.layout.activity_layout_vip_setmeal


    /**
     * Delivered on the main thread, so the handler can start requests that later update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // 订阅事件的方法
    fun onMessageEvent(event: MessageEvent?) {
        // Only "cmd_login" is handled; a null event or any other action is ignored. After a login
        // elsewhere, this refreshes the avatar, name and membership state.
        when (event?.action) {
            "cmd_login" -> {
                getUserInfo()
            }
        }
    }
}
