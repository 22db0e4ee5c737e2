/*
 * Shows the membership purchase screen. getVipEdition fetches the plans, reverses each plan's spec
 * list, and fills VipTypeAdapter with the plan tabs and VipSkuAdapter with the chosen plan's
 * specs, while loadLargeImage downloads the chosen plan's picture into a zoomable view. The fields
 * postion and skupostion hold the shared selection state: a tab click sets postion, resets
 * skupostion to 0 and swaps the spec list, a spec click moves skupostion, and the buy button sends
 * the plan plus skupostion to VipPayActivity. A stored token gates the user-info request, buying
 * and the order page. EventBus registration spans initView to onDestroy, and a login event
 * refetches user info.
 */
package com.zennedor.lawyergiant.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import com.zennedor.lawyergiant.activity.WebActivity
import com.zennedor.lawyergiant.activity.personal.OrderListActivity
import com.zennedor.lawyergiant.activity.vip.VipPayActivity
import com.zennedor.lawyergiant.databinding.ActivityLayoutVipSetmealBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.entity.VipEditionEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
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

class VipFragment2 : BaseFrament<ActivityLayoutVipSetmealBinding>() {
    private lateinit var vipTypeAdapter: VipTypeAdapter
    private lateinit var vipSkuAdapter: VipSkuAdapter
    /**
     * Index of the selected plan in vipTypeAdapter.data. It starts at 0 and is read while tabs are
     * drawn, when new data arrives and when the buy button is pressed. No shown code resets it
     * when the list is replaced.
     */
    private var postion: Int = 0
    /**
     * Index of the selected spec within the selected plan's reversed specsList. It is passed to
     * VipPayActivity as a plain index next to the whole plan.
     */
    private var skupostion: Int = 0
    /**
     * VipAuthorityAdapter looks these icons up by row position, so their order must match names. A
     * row at position 12 or higher would make the lookup throw IndexOutOfBoundsException.
     */
    private var icons: ArrayList<Int> = arrayListOf(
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
        R.drawable.icon_vip_susong
    )
    /**
     * These labels pair with icons by index. VipAuthorityAdapter also matches three of them as
     * exact strings to pick the count text, so editing one of those labels makes its row show 免费.
     */
    private var names: ArrayList<String> =
        arrayListOf(
            "法律在线咨询", "案件委托咨询", "企业风险评估", "企业法律讲座", "企业合同审核",
            "企业合同定制", "律师函", "代写诉讼文书", "文库合同下载", "律师上门服务", "企业风险讲座", "10万内诉讼"
        )

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_vip_setmeal
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
        viewBinding.titleBar.setLeftLayoutVisibility(View.INVISIBLE)
        // The guard avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Both adapters are created before any request starts because the onSuccess callbacks write
     * into them. getVipEdition always runs, while getUserInfo runs only when a non-empty token is
     * stored.
     */
    override fun initData() {
        vipTypeAdapter = VipTypeAdapter()
        viewBinding.rcVipType.adapter = vipTypeAdapter
        vipSkuAdapter = VipSkuAdapter()
        viewBinding.rcVipSku.adapter = vipSkuAdapter
        initLabel()     //初始化标签
        getVipEdition()     //获取VIP套餐
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {
            getUserInfo()   //获取用户信息
        }
    }

    /**
     * 初始化标签
     */
    private fun initLabel() {
        // The text is built as a plain prefix plus one clickable span over the whole bracketed
        // title, so only the title opens the agreement.
        val tvPoint: TextView = viewBinding.cbBox
        tvPoint.text = "我已阅读并同意"
        val text = "《会员服务协议》"
        val builder = SpannableString(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //去除点击后背景色
                tvPoint.highlightColor =
                    ContextCompat.getColor(requireContext(), android.R.color.transparent)
                val bundle = Bundle()
                bundle.putString("title", "会员服务协议")
                bundle.putString("key", "userPolicy")
                // The key userPolicy is what WebActivity receives to choose the page it shows.
                mystartActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline, and the next two lines then
                // override both.
                super.updateDrawState(ds)
                //这个ds就是ClickableSpan里的TextPaint
                ds.isUnderlineText = false //去除下划线
                ds.color = ContextCompat.getColor(requireContext(), R.color.theme)
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvPoint.append(builder)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. Long-click
        // is turned off so a long press does not start text selection.
        tvPoint.movementMethod = LinkMovementMethod.getInstance()
        tvPoint.isLongClickable = false
    }

    override fun addListener() {
        // The checks run in order: login, agreement ticked, plans loaded, selected plan has specs.
        // Each failed check returns before anything is sent.
        viewBinding.btnBuy.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                val token = SharedPreferencesUtils.getParam("token", "")
                //判断用户是否登录
                if (TextUtils.isEmpty(token?.toString())) {
                    mystartActivity(LoginActivity::class.java)
                    return
                }
                //判断是否阅读并同意
                if (!viewBinding.cbBox.isChecked) {
                    ToastUtils.showToast("请阅读并同意会员服务协议")
                    return
                }
                if (vipTypeAdapter.data.isEmpty()) {
                    ToastUtils.showToast("暂未获取到套餐信息，请重新选择")
                    return
                }
                // A null specsList makes this comparison false, so only a non-null empty list is
                // stopped here.
                if (vipTypeAdapter.data[postion]?.specsList?.isEmpty() == true) {
                    ToastUtils.showToast("暂未获取到套餐信息，请重新选择")
                    return
                }
                val bundle = Bundle()
                // The whole plan is sent with its specsList already reversed in getVipEdition, so
                // skupostion refers to the same order the user saw.
                bundle.putSerializable("data", vipTypeAdapter.data[postion])
                bundle.putInt("skupostion", skupostion)
                mystartActivity(VipPayActivity::class.java, bundle)
            }
        })
        //跳转订单页面
        viewBinding.layoutVip.setOnClickListener(object : IClickListener {
            // Without a stored token this header opens login instead of the order list.
            override fun onClickView(view: View) {
                if (TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {
                    mystartActivity(LoginActivity::class.java)
                } else {
                    mystartActivity(OrderListActivity::class.java)
                }
            }
        })
    }

    /**
     * 获取VIP套餐
     */
    private fun getVipEdition() {
        val call = RetrofitUtils.getApiServer().getVipEdition()
        HttpRequest.send(
            requireActivity(),
            call,
            object : MyObserver<MutableList<VipEditionEntity>>(requireActivity()) {
                override fun onSuccess(data: MutableList<VipEditionEntity>?) {
                    // A null or empty response returns early and leaves both adapters with their
                    // previous contents.
                    data ?: return
                    if (data.isEmpty()) return
                    // Each entry's list is reversed once here and written back, so from here on
                    // every specsList itself holds the reversed order that is shown.
                    data.forEach { it.specsList = it.specsList?.reversed() }
                    vipTypeAdapter.data = data
                    // postion keeps its value from any earlier load, so a refetch selects the same
                    // index again.
                    viewBinding.rcVipType.scrollToPosition(postion)
                    vipSkuAdapter.data = data[postion].specsList
                    vipSkuAdapter.notifyDataSetChanged()
                    // The first plan's image is loaded here whatever postion is. A null img is
                    // passed as an empty string.
                    loadLargeImage(requireActivity(), data[0].img ?: "", viewBinding.bigImage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    // Only this failure path calls stopLoading. getUserInfo's failure path does
                    // not.
                    stopLoading()
                }
            }
        )
    }

    /**
     * vip权益适配器
     */
    inner class VipAuthorityAdapter :
        CommonRecyclerAdapter<String>(requireActivity(), R.layout.item_layout_vipauthority) {
        /**
         * Each row gets its icon by listPosition. The count is picked by exact label: 3次 for
         * 10万内诉讼, 1次 for 企业风险讲座 and 律师上门服务, and 免费 for every other label.
         */
        override fun convert(holder: CommonRecyclerHolder?, t: String?) {
            val layout = holder?.getView<LinearLayout>(R.id.layout)
            holder?.setImageResource(R.id.ivIcon, icons[holder.listPosition])
            holder?.setText(R.id.tvName, t)
            when (t) {
                "10万内诉讼" ->
                    holder?.setText(R.id.tvJurisdiction, "3次")
                "企业风险讲座" ->
                    holder?.setText(R.id.tvJurisdiction, "1次")
                "律师上门服务" ->
                    holder?.setText(R.id.tvJurisdiction, "1次")
                else -> holder?.setText(R.id.tvJurisdiction, "免费")
            }
            layout?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View) {
                }
            })
        }
    }

    /**
     * vip类型适配器
     */
    inner class VipTypeAdapter :
        CommonRecyclerAdapter<VipEditionEntity>(requireActivity(), R.layout.item_layout_viptype2) {
        /**
         * Binds one plan tab. Selection styling comes before the null-bean return, so even a row
         * without data shows whether it is selected.
         */
        override fun convert(
            holder: CommonRecyclerHolder?,
            bean: VipEditionEntity?
        ) {
            val linearLayout = holder?.getView<LinearLayout>(R.id.layout)
            val tvName = holder?.getView<TextView>(R.id.tvName)
            val padding = DisplayUtil.dip2px(requireActivity(), 15f)
            // The first row is padded on both sides and later rows only on the right. With 15dp,
            // three tabs give 15dp at each edge and 15dp between each pair.
            if (holder != null && holder.layoutPosition == 0) {
                linearLayout?.setPadding(padding, 0, padding, 0)
            } else {
                linearLayout?.setPadding(0, 0, padding, 0)
            }
            if (holder != null && postion == holder.listPosition) {
                tvName?.setBackgroundResource(R.drawable.shape_stroke_bg_blue_8dp)
                tvName?.setTextColor(Color.parseColor("#2969FA"))
            } else {
                tvName?.setBackgroundResource(R.drawable.shape_stroke_bg_e9_8dp)
                tvName?.setTextColor(Color.parseColor("#222222"))
            }
            bean ?: return
            holder?.setText(R.id.tvName, bean.name)
            linearLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A null holder falls back to plan 0. The spec index is reset because the new
                    // plan may have fewer specs. Every tab is then redrawn so the highlight moves.
                    postion = holder?.listPosition ?: 0
                    skupostion = 0
                    notifyDataSetChanged()
                    // The entry already holds the reversed list (see getVipEdition), so the spec
                    // paid for is the one shown at skupostion.
                    vipSkuAdapter.data = data[postion].specsList
                    vipSkuAdapter.notifyDataSetChanged()
                    // Unlike the first load, this shows the image of the clicked plan.
                    loadLargeImage(requireActivity(), data[postion].img ?: "", viewBinding.bigImage)
                }
            })
        }
    }

    /**
     * vip套餐适配器
     */
    inner class VipSkuAdapter :
        CommonRecyclerAdapter<VipEditionEntity.SpecsList>(requireActivity(), R.layout.item_layout_vipsku) {
        /**
         * Binds one spec. The selected style is applied before the null check. For cycle 2 and
         * sellPrice 99 the row reads 2年 and ￥99.
         */
        override fun convert(
            holder: CommonRecyclerHolder?,
            bean: VipEditionEntity.SpecsList?
        ) {
            val linearLayout = holder?.getView<LinearLayout>(R.id.layout)
            val tvYear = holder?.getView<TextView>(R.id.tvYear)
            val price = holder?.getView<TextView>(R.id.tvPrice)
            val oldprice = holder?.getView<TextView>(R.id.tvOldPrice)
            if (holder != null && skupostion == holder.listPosition) {
                linearLayout?.setBackgroundResource(R.drawable.shape_full_bg_blue_8dp)
                tvYear?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                linearLayout?.setBackgroundResource(R.drawable.shape_round_bg_f7_8dp)
                tvYear?.setTextColor(Color.parseColor("#333333"))
            }
            bean ?: return
            holder?.setText(R.id.tvYear, "${bean.cycle}年")
            //设置金额
            val mcCenterSize = StringUtils.changePartTextSize(
                requireActivity(),
                "￥${bean.sellPrice ?: "0"}", 12, 0, 1
            )
            price?.text = mcCenterSize
            // A null original price is shown as ￥0.
            oldprice?.text = "￥${bean.originalPrice ?: "0"}"
            // Assigning flags replaces any existing paint flags with strike-through plus
            // anti-aliasing.
            oldprice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            linearLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only the spec list is redrawn. The new index is read later by the buy
                    // button.
                    skupostion = holder?.listPosition ?: 0
                    notifyDataSetChanged()
                }
            })
        }
    }

    inner class DeepseekRequestBody{
        var model: String?= null
        var messages: ArrayList<Msg>?= null
        var stream: Boolean?= null
        var temperature: Double = 0.7
    }

    inner class Msg(var role: String?,var content: String?)

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        /**
         * Runs from initData when a token exists and again for each cmd_login event, which
         * refreshes the header after login.
         */
        val call = RetrofitUtils.getApiServer().getUserInfo()
        HttpRequest.send(
            requireActivity(),
            call,
            object : MyObserver<LoginBeanEntity.UserBean>(requireActivity()) {
                override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                    data ?: return
                    //基本信息
                    ImageLoadUtils.showImageViewNomer(
                        requireActivity(),
                        R.drawable.default_head,
                        data.headImg ?: "",
                        viewBinding.rivHead
                    )
                    viewBinding.tvName.text = data.nickname ?: "-"
                    // Only the exact string "1" counts as an active membership. Any other value,
                    // including null, shows 未开通.
                    viewBinding.tvStatus.text = if ("1" == data.memberState) "已开通" else "未开通"
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * 加载图片
     */
    fun loadLargeImage(context: Context, res: String, imageView: SubsamplingScaleImageView) {
        // These options are set before the download starts. Once the image is set, zoom and quick
        // scale are both turned off again.
        imageView.setQuickScaleEnabled(true)
        imageView.setMaxScale(15f)
        imageView.setZoomEnabled(true)
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
        // downloadOnly hands back the cached original file instead of a decoded bitmap, so the
        // subsampling view reads it from disk.
        Glide.with(context).load(res).downloadOnly(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }

            override fun onResourceReady(
                resource: File,
                glideAnimation: Transition<in File>?
            ) {
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile reads only the size into options and
                // does not allocate a bitmap.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(resource.absolutePath, options)
                // 宽度
                val imageWidth = options.outWidth
                // 高度
                val imageHeight = options.outHeight
                // 恢复为正常解码
                options.inJustDecodeBounds = false
                // If the WindowManager or its display is unavailable, both screen sizes become 0.
                val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
                // 屏幕宽度
                val screenWidth =
                    windowManager?.defaultDisplay?.width
                        ?: 0
                // 屏幕高度
                val screenHeight =
                    windowManager?.defaultDisplay?.height
                        ?: 0
                // This uses integer division. On a screen 2340 tall, a 1080 by 3500 image gives 3
                // and counts as long, while 1080 by 3000 gives 2 and takes the else branch.
                if (imageHeight >= screenHeight && imageHeight / imageWidth >= 3) {
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    // Long images use centre-crop and open at scale 0.5 with the centre point set
                    // to source coordinates 0,0.
                    imageView.setImage(
                        ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(.5f, PointF(0f, 0f), SubsamplingScaleImageView.ORIENTATION_0)
                    )
                } else {
                    // Other images go back to the custom minimum scale type set at the top and use
                    // immediate centre focus for double-tap zoom.
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                    imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
                }
                // These override the enabling calls at the top of the method, so the user cannot
                // zoom a loaded image.
                imageView.setZoomEnabled(false)
                imageView.setQuickScaleEnabled(false)

            }
        })
    }


    /**
     * This unregister pairs with the register in initView. In between, cmd_login events reach
     * onMessageEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode delivers the event on the UI thread whichever thread posted it. Only the cmd_login
     * action is handled. Other actions and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        when (event?.action) {
            "cmd_login" -> {
                getUserInfo()
            }
        }
    }

}
