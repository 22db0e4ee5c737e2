/*
 * Builds the home tab: header buttons, a banner and notice ticker filled by getHomeInfo, a
 * four-column function grid, and two pages under a tab strip. initData wires the grid adapter, the
 * pager and the indicator, then loads the head once. Pull to refresh repeats getHomeInfo and posts
 * the sticky event at the same moment, without waiting for the request. Header taps arrive through
 * onClickView, and grid taps go through onFunClick, which opens either a screen or a WebActivity
 * with a title and URL.
 */
package com.zennedor.lawyergiant.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.zennedor.lawyergiant.Constants
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.WebActivity
import com.zennedor.lawyergiant.activity.home.AiconsultActivity
import com.zennedor.lawyergiant.activity.home.CaseEntrustmentActivity
import com.zennedor.lawyergiant.activity.home.ContractListActivity
import com.zennedor.lawyergiant.activity.home.InvitationCodeActivity
import com.zennedor.lawyergiant.activity.home.LawyerSettledActivity
import com.zennedor.lawyergiant.activity.home.NoticeListActivity
import com.zennedor.lawyergiant.activity.home.SharedLawyerActivity
import com.zennedor.lawyergiant.activity.home.VideoConsultationActivity
import com.zennedor.lawyergiant.databinding.FragmentLayoutNavHomeBinding
import com.zennedor.lawyergiant.entity.HomeInfoEntity
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.MessageEvent
import com.zennedor.lawyergiant.fragment.home.InformationFragment
import com.zennedor.lawyergiant.fragment.home.LawyerFragment
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.nim.session.SessionHelper
import com.zennedor.lawyergiant.popup.PopupShare
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.view.ScaleTransitionPagerTitleView
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.adapter.CommonViewPagerAdapter
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RoundLinesIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus

/**
 * 首页: banner, announcement ticker, function grid, and the news and lawyer pages. Pull to refresh
 * reloads the head and posts a sticky "cmd_sy", which both pages reload on.
 */
class HomeFragment : BaseFrament<FragmentLayoutNavHomeBinding>(), IClickListener {

    /** A grid entry; url set means a web tool shown in WebActivity. */
    class FunBean(val name: String, val url: String? = null)

    /**
     * The grid shows entries in this order, so four columns give three rows for the twelve
     * entries. Each name is shown and is also matched in onFunClick's when, so renaming a label
     * means renaming its branch too; entries with a url skip that when.
     */
    private val funs = arrayListOf(
        FunBean("AI咨询"), FunBean("合同模板"), FunBean("案件委托"), FunBean("视频咨询"),
        FunBean("律师共享"), FunBean("律师入驻"), FunBean("邀请码"),
        FunBean("法律计算器", Constants.FLJSQ_URL), FunBean("法规查询", Constants.FLFGCX_URL),
        FunBean("智能问答", Constants.AIZX_URL), FunBean("法律咨询", Constants.ZNFL_URL),
        FunBean("文书模板", Constants.WSMB_URL)
    )
    /**
     * Tab labels. Index i titles the i-th page in initCommonNavigator's list, and the strip's tab
     * count is this list's size, so the two lists must stay the same length.
     */
    private val magicTitle = arrayListOf("资讯", "律师风采")
    /**
     * Created in initData. A share tap before that would throw
     * UninitializedPropertyAccessException, as with any unset lateinit.
     */
    private lateinit var popupShare: PopupShare

    override fun findViewByLayout(): Int {
        return R.layout.fragment_layout_nav_home
    }

    override fun initView() {
        setImmerseLayout(viewBinding.layoutHead, true)
        // Only pull to refresh is used, because the head has no further pages to load.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.rcFunction.layoutManager = GridLayoutManager(requireActivity(), 4)
    }

    override fun initData() {
        popupShare = PopupShare(requireActivity())
        // The adapter gets the fixed funs list once, and nothing changes it later.
        viewBinding.rcFunction.adapter = FunAdapter().apply { setData(funs) }
        initCommonNavigator()
        getHomeInfo()
    }

    override fun addListener() {
        viewBinding.btnKefu.setOnClickListener(this)
        viewBinding.btnMore.setOnClickListener(this)
        viewBinding.btnQyfzty.setOnClickListener(this)
        viewBinding.btnScanner.setOnClickListener(this)
        viewBinding.btnShare.setOnClickListener(this)
        // Any ticker line opens the full notice list, not the notice that was tapped.
        viewBinding.scTv.setOnItemClickListener { mystartActivity(NoticeListActivity::class.java) }
        viewBinding.refreshLayout.setOnRefreshListener {
            getHomeInfo()
            // The event is sticky, so a page whose subscriber registers after this post still gets
            // the latest one. It is posted right away, before the head request ends.
            EventBus.getDefault().postSticky(MessageEvent("cmd_sy", null))
        }
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnMore -> mystartActivity(NoticeListActivity::class.java)
            R.id.btnQyfzty -> openWeb("企业法治体验", Constants.QYFZTY_URL)
            R.id.btnShare -> {
                // The user comes from the "userInfo" JSON saved at log-in. A null result gives an
                // empty invite code.
                val user = GsonUtils.gsonJson(
                    SharedPreferencesUtils.getParam("userInfo", "").toString(),
                    LoginBeanEntity.UserBean::class.java
                )
                // Only "inviteCode=" is appended, so SHEAR_HOME has to end in its query separator.
                // For code AB12 the link is SHEAR_HOME followed by inviteCode=AB12.
                val url = HttpUrls.SHEAR_HOME + "inviteCode=${user?.inviteCode ?: ""}"
                // The title is the app name and the description is the share_app text. The popup
                // is shown only after its data is set.
                popupShare.setData(getString(R.string.app_name), url, getString(R.string.share_app), HttpUrls.SHEAR_IMG, "1")
                popupShare.showPopupWindow()
            }
            R.id.btnScanner -> mystartActivity(InvitationCodeActivity::class.java)
            R.id.btnKefu -> getCustomerService()
        }
    }

    /** Opens the chat with the customer service assigned to the user, as the messages tab does. */
    private fun getCustomerService() {
        // The server picks the service account, and its user id is the account the one-to-one chat
        // opens with.
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getCustomerService(),
            object : MyObserver<LoginBeanEntity.UserBean>(requireActivity()) {
                override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                    val kfId = data?.id
                    // A null or empty id means no service account is assigned, so the user gets a
                    // toast and no chat opens.
                    if (kfId.isNullOrEmpty()) {
                        ToastUtils.showToast("暂无指派客服")
                        return
                    }
                    SessionHelper.startP2PSession(requireActivity(), kfId)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun onFunClick(bean: FunBean) {
        // openWeb returns Unit, so this line returns from onFunClick, and web entries never reach
        // the when below.
        bean.url?.let { return openWeb(bean.name, it) }
        // A name with no branch here and no url does nothing.
        when (bean.name) {
            "律师共享" -> mystartActivity(SharedLawyerActivity::class.java)
            "AI咨询" -> mystartActivity(AiconsultActivity::class.java)
            "合同模板" -> mystartActivity(ContractListActivity::class.java)
            "案件委托" -> mystartActivity(CaseEntrustmentActivity::class.java)
            "视频咨询" -> mystartActivity(VideoConsultationActivity::class.java)
            "律师入驻" -> mystartActivity(LawyerSettledActivity::class.java)
            "邀请码" -> mystartActivity(InvitationCodeActivity::class.java)
        }
    }

    private fun openWeb(title: String, url: String) {
        // The web screen gets its caption and its page under the keys "title" and "url".
        mystartActivity(WebActivity::class.java, Bundle().apply {
            putString("title", title)
            putString("url", url)
        })
    }

    private fun getHomeInfo() {
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getHomeInfo(),
            object : MyObserver<HomeInfoEntity>() {
                override fun onSuccess(data: HomeInfoEntity?) {
                    // The refresh is closed on success and failure alike, so the refresh spinner
                    // never stays up.
                    closeRefresh(viewBinding.refreshLayout)
                    // A missing list leaves the banner with no images instead of failing.
                    setBanner(data?.bannerList ?: arrayListOf())
                    // The ticker gets one line per notice in server order, and a null title shows
                    // as an empty line.
                    viewBinding.scTv.setTextList(data?.announList?.map { it.title ?: "" })
                    viewBinding.scTv.startAutoScroll()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    closeRefresh(viewBinding.refreshLayout)
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun setBanner(imgs: List<String>) {
        // This runs on every refresh. The banner follows this fragment's lifecycle and gets a new
        // indicator and a new adapter with the latest URLs.
        viewBinding.banner.addBannerLifecycleObserver(this)
            .setIndicator(RoundLinesIndicator(requireActivity()))
            .adapter = object : BannerImageAdapter<String>(imgs) {
            override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                ImageLoadUtils.showImageView(requireActivity(), data, holder?.imageView)
            }
        }
    }

    private fun initCommonNavigator() {
        // Page order must match magicTitle: news first, then lawyers.
        val list = arrayListOf<Fragment>(InformationFragment(), LawyerFragment())
        // The child manager ties the pages' fragments to this fragment rather than to the
        // activity.
        viewBinding.vpContent.adapter = CommonViewPagerAdapter(childFragmentManager, list)
        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Each title shows in #666666 and turns #222222 when its page is selected, and
                // tapping it moves the pager to that index.
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#666666")
                titleView.selectedColor = Color.parseColor("#222222")
                titleView.text = magicTitle[index]
                titleView.textSize = 17f
                titleView.setOnClickListener { viewBinding.vpContent.currentItem = index }
                return titleView
            }

            override fun getCount(): Int {
                return magicTitle.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth, which is 22 dp converted to pixels,
                // instead of at the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtil.dip2px(requireActivity(), 22f).toFloat()
                indicator.setColors(ContextCompat.getColor(requireActivity(), R.color.theme))
                return indicator
            }
        }
        viewBinding.magicIndicator.navigator = commonNavigator
        // The binding keeps the strip in step with swipes, while the titles' own listeners handle
        // taps.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.vpContent)
    }

    /**
     * The class is inner so each item can call onFunClick. It calls requireActivity when
     * constructed, and here it is built only in initData, while the fragment is attached.
     */
    inner class FunAdapter : CommonRecyclerAdapter<FunBean>(requireActivity(), R.layout.item_layout_fun) {
        override fun convert(holder: CommonRecyclerHolder?, bean: FunBean?) {
            bean ?: return
            holder?.setText(R.id.tvName, bean.name)
            holder?.setImageResource(R.id.ivIcon, R.drawable.ic_placeholder)
            // IClickListener stands in as the view's click listener and forwards to onClickView,
            // the same route the header buttons take.
            holder?.getView<View>(R.id.layout)?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    onFunClick(bean)
                }
            })
        }
    }
}
