/*
 * Builds the account screen: it fills a profile header from the server when a login token is
 * stored, sends each menu tap to its screen, and logs the user out. The lifecycle drives the flow:
 * initView sizes the header and restores the switch, addListener routes every menu view to
 * onClickView, and onResume either resets the header to a logged-out state or calls getUserInfo.
 * getUserInfo stores userType and proxyState, and onClickView reads both later to choose what the
 * agent button opens. Each menu tap first checks the token and sends a user without one to
 * LoginActivity.
 */
package com.zennedor.lawyergiant.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.LoginActivity
import com.zennedor.lawyergiant.activity.MainActivity
import com.zennedor.lawyergiant.activity.WebActivity
import com.zennedor.lawyergiant.activity.home.InvitationCodeMyActivity
import com.zennedor.lawyergiant.activity.personal.AddressGmActivity
import com.zennedor.lawyergiant.activity.personal.CaseEntrustmentMyActivity
import com.zennedor.lawyergiant.activity.personal.ContractListMyActivity
import com.zennedor.lawyergiant.activity.personal.FeedBackActivity
import com.zennedor.lawyergiant.activity.personal.InvoiceGmActivity
import com.zennedor.lawyergiant.activity.personal.OrderListActivity
import com.zennedor.lawyergiant.activity.personal.PersonalInfoActivity
import com.zennedor.lawyergiant.activity.personal.UnregsActivity
import com.zennedor.lawyergiant.activity.personal.VideoConsultationMyActivity
import com.zennedor.lawyergiant.activity.personal.agent.AgentApplicationActivity
import com.zennedor.lawyergiant.activity.personal.agent.AgentHomeActivity
import com.zennedor.lawyergiant.databinding.FragmentLayoutNavPersonalBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.selectimage.SelectPicUtils
import com.common.myapplibrary.utils.ActivityCollector
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.common.myapplibrary.utils.ViewHeightUtil
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

import cn.jpush.android.api.JPushInterface

/**
 * 我的
 */
class PersonalFragment : BaseFrament<FragmentLayoutNavPersonalBinding>(), IClickListener {

    /**
     * Empty until getUserInfo succeeds, so before that the agent button falls through to
     * AgentApplicationActivity.
     */
    private var userType = ""
    /**
     * Only "1" lets an agent-role user into AgentHomeActivity; the default "0" and any other value
     * show the frozen toast.
     */
    private var proxyState = "0"

    override fun findViewByLayout(): Int {
        return R.layout.fragment_layout_nav_personal
    }

    override fun initView() {
        setImmerseLayout(false)
        ViewHeightUtil.setViewHeight(requireActivity(), viewBinding.arcBg, 0, 1, 375, 234)
        // The "isTuijian" flag defaults to false, and the Boolean cast holds because the switch
        // listener only ever writes isChecked back under that key.
        val param = SharedPreferencesUtils.getParam("isTuijian",false)
        viewBinding.swOff.isChecked = param as Boolean
    }

    override fun initData() {

    }

    override fun addListener() {
        viewBinding.layoutInfo.setOnClickListener(this)
        viewBinding.btnInvitation.setOnClickListener(this)
        viewBinding.btnOrder.setOnClickListener(this)
        viewBinding.btnInvoiceGm.setOnClickListener(this)
        viewBinding.btnAddressGm.setOnClickListener(this)
        viewBinding.btnVideoZx.setOnClickListener(this)
        viewBinding.btnCase.setOnClickListener(this)
        viewBinding.btnContract.setOnClickListener(this)
        viewBinding.btnApply.setOnClickListener(this)
        viewBinding.btnAbout.setOnClickListener(this)
        viewBinding.btnExit.setOnClickListener(this)
        viewBinding.btnNotic.setOnClickListener(this)
        viewBinding.btnFeedback.setOnClickListener(this)
        viewBinding.btnUserAgreement.setOnClickListener(this)
        viewBinding.btnPrivacyPolicy.setOnClickListener(this)
        viewBinding.btnUnreg.setOnClickListener(this)
        // Each toggle is saved at once to preferences; nothing is sent to the server here.
        viewBinding.swOff.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferencesUtils.setParam("isTuijian",isChecked)
        }
    }

    /**
     * Runs every time the screen comes back, so changes made in the opened screens show without a
     * manual refresh.
     */
    override fun onResume() {
        super.onResume()
        val token = SharedPreferencesUtils.getParam("token","")
        // A null token or one whose text is empty counts as logged out.
        if (TextUtils.isEmpty(token?.toString())) {
            viewBinding.rivHead.setImageResource(R.drawable.default_head)
            viewBinding.tvNickName.text = ""
            // Resource id 0 clears the sex icon.
            viewBinding.ivSex.setImageResource(0)
            viewBinding.tvJob.visibility = View.GONE
            viewBinding.tvCity.text = "登录/注册"
            viewBinding.tvState.text = ""
            // INVISIBLE hides the exit button but keeps its space in the layout.
            viewBinding.btnExit.visibility = View.INVISIBLE
        } else {
            getUserInfo()
        }
    }

    /**
     * When the host shows this fragment again with show/hide, onHiddenChanged fires with hidden
     * false and repeats initView's setImmerseLayout(false) call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setImmerseLayout(false)
        }
    }

    override fun onClickView(view: View?) {
        // Every branch below sits behind this gate, including the about, agreement, privacy and
        // notice entries, so a user without a token gets the login screen for all of them.
        val token = SharedPreferencesUtils.getParam("token","")
        if (TextUtils.isEmpty(token?.toString())) {
            mystartActivity(LoginActivity::class.java)
            return
        }
        when (view?.id) {
            R.id.layoutInfo -> {
                mystartActivity(PersonalInfoActivity::class.java)
            }
            R.id.btnInvitation -> {
                mystartActivity(InvitationCodeMyActivity::class.java)
            }
            R.id.btnOrder -> {
                mystartActivity(OrderListActivity::class.java)
            }
            R.id.btnInvoiceGm -> {
                mystartActivity(InvoiceGmActivity::class.java)
            }
            R.id.btnAddressGm -> {
                mystartActivity(AddressGmActivity::class.java)
            }
            R.id.btnVideoZx -> {
                mystartActivity(VideoConsultationMyActivity::class.java)
            }
            R.id.btnCase -> {
                mystartActivity(CaseEntrustmentMyActivity::class.java)
            }
            R.id.btnContract -> {
                mystartActivity(ContractListMyActivity::class.java)
            }
            R.id.btnApply -> {
                // Province agents stop here, so the role check below lets through only muniProxy,
                // staffProxy and districtProxy.
                if ("provProxy" == userType) {
                    ToastUtils.showToast("该功能暂未开通")
                    return
                }
                if ("provProxy" == userType || "muniProxy" == userType || "staffProxy" == userType || "districtProxy" == userType) {
                    // Example: userType "muniProxy" with proxyState "1" opens AgentHomeActivity
                    // with identitys set to "muniProxy"; the same role with "0" shows the frozen
                    // toast; userType "user" goes to AgentApplicationActivity.
                    if ("1" == proxyState) {
                        val bundle = Bundle()
                        bundle.putString("identitys", userType)
                        mystartActivity(AgentHomeActivity::class.java, bundle)
                    } else {
                        ToastUtils.showToast("代理身份已被冻结")
                    }
                } else {
                    mystartActivity(AgentApplicationActivity::class.java)
                }
            }
            R.id.btnAbout -> {
                // WebActivity gets a title to display and a key naming the page content; the
                // agreement and privacy branches follow the same pattern.
                val bundle = Bundle()
                bundle.putString("title", "关于我们")
                bundle.putString("key", "aboutUs")
                mystartActivity(WebActivity::class.java, bundle)
            }
            R.id.btnExit -> {
                showExit()
            }
            R.id.btnNotic -> {
                // FLAG_ACTIVITY_NEW_TASK is set on the intent before the system settings screen is
                // launched.
                val detail = Intent()
                detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // From API 9 up, the package URI opens this app's details page in system settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    detail.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    detail.data = Uri.fromParts("package", requireActivity().packageName, null)
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    detail.action = Intent.ACTION_VIEW
                    detail.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    detail.putExtra("com.android.settings.ApplicationPkgName", requireActivity().packageName);
                }
                startActivity(detail);
            }
            R.id.btnFeedback -> {
                mystartActivity(FeedBackActivity::class.java)
            }
            R.id.btnUserAgreement -> {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("key", "userPolicy")
                mystartActivity(WebActivity::class.java, bundle)
            }
            R.id.btnPrivacyPolicy -> {
                val bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("key", "privacyProtocol")
                mystartActivity(WebActivity::class.java, bundle)
            }
            R.id.btnUnreg -> {
                mystartActivity(UnregsActivity::class.java)
            }
        }
    }

    private fun showExit() {
        // BaseDialog builds a centered dialog from layout_dialog, which must contain views with
        // the ids tvTitle, btnCancel and btnOk.
        val dialog =
            BaseDialog.creatDialog(requireActivity(), R.layout.layout_dialog, Gravity.CENTER)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnOk = dialog.findViewById<TextView>(R.id.btnOk)
        tvTitle.text = "确认退出当前账号?"
        // Cancel only closes the dialog; the login state is left as it was.
        btnCancel.setOnClickListener { dialog.dismiss() }
        // The order matters: log out of both NIM layers, delete the picture cache, remove the
        // JPush alias (sequence 1001), then clear preferences so the token is gone. Only after
        // that are all activities finished and MainActivity then LoginActivity started, which puts
        // the login screen on top of a new main screen.
        btnOk.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                dialog.dismiss()
                NimUIKit.logout()
                NIMClient.getService(AuthService::class.java).logout()
                SelectPicUtils.getInstance(requireActivity()).deleteAllCacheDirFile()
                JPushInterface.deleteAlias(requireActivity(), 1001)
                SharedPreferencesUtils.ClearData()
                ActivityCollector.finishAll()
                mystartActivity(MainActivity::class.java)
                mystartActivity(LoginActivity::class.java)
            }
        })
    }

    /**
     * The request sends no arguments, so the server must identify the user, presumably from the
     * stored token; the observer works on the activity's context.
     */
    private fun getUserInfo() {
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getUserInfo(), object :
            MyObserver<LoginBeanEntity.UserBean>(requireActivity()) {
            override fun onSuccess(data: LoginBeanEntity.UserBean?) {
                // A null payload leaves the header and the fields as they were.
                if (data != null) {
                    userType = data.userType ?: ""
                    proxyState = data.proxyState ?: "0"
                    // The whole user object is saved as JSON under "userInfo" for other screens to
                    // read.
                    SharedPreferencesUtils.setParam("userInfo",GsonUtils.gsonToString(data))
                    viewBinding.btnExit.visibility = View.VISIBLE
                    viewBinding.tvJob.visibility = View.VISIBLE
                    ImageLoadUtils.showImageViewNomer(
                        requireActivity(),
                        R.drawable.default_head,
                        data.headImg,
                        viewBinding.rivHead
                    )
                    viewBinding.tvNickName.text = data.nickname ?: "-"
                    // Only sex "1" gets the boy icon; any other value, including null, gets the
                    // girl icon.
                    viewBinding.ivSex.setImageResource(if ("1" == data.sex) R.drawable.icon_boy_white else R.drawable.icon_girl_white)
                    // This local copy hides the field and stays nullable, so a null role falls
                    // through to the "暂无" label.
                    val userType = data.userType
                    viewBinding.tvJob.text = when (userType) {
                        "user" -> "用户"
                        "lawyer" -> "律师"
                        "provProxy" -> "省代"
                        "staff" -> "员工"
                        "districtProxy" -> "服务商"
                        "muniProxy" -> "市代"
                        "staffProxy" -> "员工代"
                        else -> "暂无"
                    }
                    viewBinding.tvCity.text = data.region ?: ""
                    // Only memberState "1" shows as opened.
                    viewBinding.tvState.text = if ("1" == data.memberState) "已开通" else "未开通"
                    // inviteNum is shown as given, or "0" when it is missing.
                    viewBinding.tvNumber.text = data.inviteNum ?: "0"
                    // The same four agent roles as in onClickView get the agent-entry label, so
                    // the button text matches where a tap leads.
                    if ("provProxy" == userType || "muniProxy" == userType || "staffProxy" == userType || "districtProxy" == userType) {
                        viewBinding.btnApply.text = "代理商入口"
                    } else {
                        viewBinding.btnApply.text = "代理商申请"
                    }
                    // Province agents have the invitation row and code icon hidden; every other
                    // role has them shown again, which undoes an earlier hide.
                    if("provProxy" == userType){
                        viewBinding.layoutInvitation.visibility = View.GONE
                        viewBinding.ivCode.visibility = View.GONE
                    }else{
                        viewBinding.layoutInvitation.visibility = View.VISIBLE
                        viewBinding.ivCode.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                // The error message is shown as a toast; the header keeps whatever it showed
                // before.
                ToastUtils.showToast(errorMsg)
            }
        })
    }
}
