/*
 * Shows a team message passed in the Intent, then asks getUnreadMemberList for its readers by team
 * id and message id. The reply holds a read and an unread member list. initPages turns them into
 * two fragment pages of one ViewPager, with a MagicIndicator tab strip whose titles carry each
 * list's size. The pages stay empty until the reply arrives, and a failed request only shows a
 * toast.
 */
package com.zennedor.lawyergiant.activity.news

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutMessageReadstatusBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.UnreadMemberEntity
import com.zennedor.lawyergiant.fragment.home.MessageReadStatusFragment
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.view.ScaleTransitionPagerTitleView
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonViewPagerAdapter
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nimlib.sdk.msg.model.IMMessage
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 消息已读状态: one's own team message (extra "message"), then its members who have and haven't read it.
 */
class MessageReadStatusActivity : BaseActivity<ActivityLayoutMessageReadstatusBinding>() {

    private lateinit var message: IMMessage

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_message_readstatus
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        // The extra must be an IMMessage; without it the cast fails and the screen cannot start.
        message = intent.getSerializableExtra("message") as IMMessage
        val user = GsonUtils.gsonJson(
            SharedPreferencesUtils.getParam("userInfo", "").toString(),
            LoginBeanEntity.UserBean::class.java
        )
        // Names the sender from the stored login user, since the message is one's own; without
        // stored user info it falls back to the message's account.
        viewBinding.tvUserName.text = user?.nickname ?: message.fromAccount
        viewBinding.tvTime.text = TimeUtil.getTimeShowString(message.time, false)
        viewBinding.tvContent.text = message.content
        getUnreadMemberList()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    private fun getUnreadMemberList() {
        val map = HashMap<String, String>()
        // The session id of a team message serves as the team id.
        map["tid"] = message.sessionId
        map["msgId"] = message.uuid
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUnreadMemberList(map),
            object : MyObserver<UnreadMemberEntity>(this) {
                override fun onSuccess(data: UnreadMemberEntity?) {
                    // Missing lists become empty, so both pages always exist; the read list comes
                    // first to match the titles.
                    initPages(listOf(data?.readList ?: arrayListOf(), data?.unreadList ?: arrayListOf()))
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /** Two pages, read and unread, each a MessageReadStatusFragment with its members under "data". */
    private fun initPages(lists: List<ArrayList<UnreadMemberEntity.UserList>>) {
        // Counts come from the list sizes: 3 readers and 5 others give "已读(3)" and "未读(5)".
        val titles = arrayListOf("已读(${lists[0].size})", "未读(${lists[1].size})")
        val fragments = lists.map {
            // Each page receives its whole list as one Serializable argument.
            MessageReadStatusFragment().apply { arguments = Bundle().apply { putSerializable("data", it) } }
        }
        viewBinding.viewPager.adapter = CommonViewPagerAdapter(supportFragmentManager, fragments)
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the strip's width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#666666")
                titleView.selectedColor = Color.parseColor("#222222")
                titleView.text = titles[index]
                // Tapping a title selects its page.
                titleView.setOnClickListener { viewBinding.viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(context, R.color.theme))
                return indicator
            }
        }
        viewBinding.magicIndicator.navigator = navigator
        // Binds the strip to the pager so the indicator follows swipes.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }
}
