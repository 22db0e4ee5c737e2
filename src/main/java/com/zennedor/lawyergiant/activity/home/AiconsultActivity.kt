/*
 * Runs a chat-style question screen: typed or spoken words, or a picked category, are added as a
 * question row and sent through getAIAnswers, whose reply is added as an answer row below it. Past
 * exchanges come from getAIRecordList: page 1 when the screen opens, and each pull-down puts an
 * older page above them. All rows live in one AiRecordEntity list inside ListAdapter, which draws
 * a question bubble when bodyJson is empty and a list of answer links otherwise. The fields type,
 * classifyId and postion carry the current query from whichever trigger set it into getAIAnswers
 * and its response. Categories come from getAIClassify and fill a ViewPager of AiTypeFragment
 * pages with a dot indicator.
 */
package com.zennedor.lawyergiant.activity.home

import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutAiconsultBinding
import com.zennedor.lawyergiant.entity.AIClassifyEntity
import com.zennedor.lawyergiant.entity.AiAnswersEntity
import com.zennedor.lawyergiant.entity.AiRecordEntity
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.fragment.home.AiTypeFragment
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.ListPageUtil
import com.zennedor.lawyergiant.utils.MusicUtils
import com.zennedor.lawyergiant.utils.SoftInputUtils
import com.zennedor.lawyergiant.view.XfeiVoiceInputButton
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.adapter.CommonViewPagerAdapter
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.scwang.smart.refresh.header.MaterialHeader
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * The screen fills BaseActivity's hooks initView, initData and addListener; each network reply
 * comes back through a MyObserver callback that edits the one shared adapter list.
 */
class AiconsultActivity : BaseActivity<ActivityLayoutAiconsultBinding>() {
    /**
     * Holds question rows and answer rows in display order; history loads replace or prepend its
     * data, while new questions and answers append to it.
     */
    lateinit var adapter: ListAdapter
    private lateinit var musicUtils: MusicUtils
    private var tts: TextToSpeech? = null
    /**
     * History page cursor: 1 after a normal load, one higher after each pull-down, with pageSize
     * rows (20) requested per page.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20

    /**
     * Sent as classifyId: a category pick sets it, a typed question clears it, and a row's next
     * button restores that row's own value.
     */
    var classifyId = ""

    /**
     * Sent as title, and empty when the question came from a category. getAIAnswers reads this
     * field and classifyId when sending and again in its response to label the new row, so the row
     * gets the values current when the reply arrives.
     */
    var type = ""

    /**
     * -1 means the next answer is appended as a new row; any other value is the adapter index
     * whose bodyJson the next successful answer replaces, after which it goes back to -1.
     */
    var postion = -1

    override fun initView() {
        setImmerseLayout(false, Color.parseColor("#2465FE"))
        getViewBinding().layout.list.setPadding(0,0,0,15)
        val materialHeader = MaterialHeader(this)
        getViewBinding().layout.refreshLayout.setRefreshHeader(materialHeader)
        // Load-more is off because the pull-down, wired in addListener, is what pages in older
        // history.
        getViewBinding().layout.refreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        // musicUtils is lateinit and assigned only here, so onDestroy expects initData to have
        // run.
        musicUtils = MusicUtils(this)
        musicUtils.addMusic(R.raw.notic)
        adapter = ListAdapter()
        getViewBinding().layout.list.setAdapter(adapter)
        getAIClassify()
        // false restarts history at page 1 and replaces the adapter data.
        getAIRecordList(false)
    }

    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener { finish() }
        // Shows or hides the extension panel; picking a category in updateCategory toggles it the
        // same way.
        getViewBinding().btnAdd.setOnClickListener {
            if (getViewBinding().layoutExtend.visibility == View.VISIBLE) {
                getViewBinding().layoutExtend.visibility = View.GONE
            } else {
                getViewBinding().layoutExtend.visibility = View.VISIBLE
            }
        }
        // Switches between voice mode (btnVideo shown) and typing mode (etInput shown with the
        // keyboard); INVISIBLE rather than GONE keeps each view's space, and the button icon
        // changes with the mode.
        getViewBinding().btnYuyin.setOnClickListener {
            if (getViewBinding().btnVideo.visibility == View.VISIBLE) {
                getViewBinding().btnYuyin.setImageResource(R.drawable.icon_ai_yuyin)
                getViewBinding().btnVideo.visibility = View.INVISIBLE
                getViewBinding().etInput.visibility = View.VISIBLE
                getViewBinding().etInput.requestFocus()
                SoftInputUtils.showSoftInput(this)
            } else {
                getViewBinding().btnYuyin.setImageResource(R.drawable.icon_ai_jianpan)
                getViewBinding().btnVideo.visibility = View.VISIBLE
                getViewBinding().etInput.visibility = View.INVISIBLE
            }
        }
        // Only the IME send action is handled and consumed; any other action returns false so the
        // default handling runs.
        getViewBinding().etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The typed text becomes both the question row's title and the query's title
                // parameter; clearing the category makes the query go by the words alone.
                type = getViewBinding().etInput.text.toString()
                classifyId = ""
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showToast("请输入关键词")
                    // Returning true consumes the action without adding a row or sending a query.
                    return@setOnEditorActionListener true
                }
                // An empty bodyJson makes ListAdapter draw this as the user's bubble;
                // createTimeUtc holds epoch milliseconds as a string because convert parses it
                // back with toLong.
                var dataBean = AiRecordEntity()
                dataBean.title = type
                dataBean.bodyJson = ""
                dataBean.createTimeUtc = System.currentTimeMillis().toString()
                adapter.data.add(dataBean)
                adapter.notifyItemInserted(adapter.itemCount - 1)
                getViewBinding().layout.list.smoothScrollToPosition(adapter.itemCount - 1)
                getViewBinding().etInput.setText("")
                SoftInputUtils.hideSoftInput(this, getViewBinding().etInput)

                // The question row is already in the list, so it stays on screen even if this
                // request fails.
                getAIAnswers()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Recognised text is appended to whatever was already typed, and onFinish returns to
        // typing mode so the text can be checked and sent with the send action.
        getViewBinding().btnVideo.setOnFinishedRecordListener(object :
            XfeiVoiceInputButton.OnFinishedRecordListener {
            override fun onRecordSuccess(result: String?) {
                getViewBinding().etInput.append(result ?: "")
            }

            override fun onError(errorStr: String?) {
                ToastUtils.showToast(errorStr)
            }

            override fun onFinish() {
                getViewBinding().btnYuyin.setImageResource(R.drawable.icon_ai_yuyin)
                getViewBinding().btnVideo.visibility = View.INVISIBLE
                getViewBinding().etInput.visibility = View.VISIBLE
            }
        });

        // A pull-down fetches the next, older history page instead of reloading page 1.
        getViewBinding().layout.refreshLayout.setOnRefreshListener {
            getAIRecordList(true)
        }
    }

    /**
     * Splits the categories into pages of eight, gives each AiTypeFragment its slice as a
     * serializable "data" argument and installs the pages in viewPager with a dot indicator. A
     * null or empty list leaves the pager with no pages.
     */
    fun updateCategory(cates: List<AIClassifyEntity>?) {
        var fragments = java.util.ArrayList<Fragment>()
        if (cates != null && cates.isNotEmpty()) {
            // eight categories per page
            val num =
                if (cates.size % 8 > 0) cates.size / 8 + 1 else cates.size / 8
            fragments.clear()
            for (i in 1..num) {
                val pagedList = ListPageUtil(cates, i, 8).pagedList
                // Copied into an ArrayList, which is Serializable, so putSerializable can store
                // it.
                var list = ArrayList(pagedList)
                var typeFragment = AiTypeFragment()
                var bundle = Bundle()
                bundle.putSerializable("data", list)
                typeFragment.arguments = bundle
                typeFragment.setOnTypeClickListener(object : AiTypeFragment.OnSelectTypeListener {
                    override fun onSelect(type: String?, id: String?) {
                        // A category question sends an empty title and only the category id; the
                        // parameter type, which shadows the field, is the category's text and
                        // serves only as the question row's title.
                        this@AiconsultActivity.type = ""
                        this@AiconsultActivity.classifyId = id ?: ""
                        var dataBean = AiRecordEntity()
                        dataBean.title = type
                        dataBean.bodyJson = ""
                        dataBean.createTimeUtc = System.currentTimeMillis().toString()
                        adapter.data.add(dataBean)
                        adapter.notifyItemInserted(adapter.itemCount - 1)
                        getViewBinding().layout.list.smoothScrollToPosition(adapter.itemCount - 1)

                        getAIAnswers()
                        // After a pick this closes the open panel.
                        if (getViewBinding().layoutExtend.visibility == View.VISIBLE) {
                            getViewBinding().layoutExtend.visibility = View.GONE
                        } else {
                            getViewBinding().layoutExtend.visibility = View.VISIBLE
                        }
                    }
                })
                fragments.add(typeFragment)
            }
            if (num > 0) {
                getViewBinding()?.layoutIndicator?.visibility = View.VISIBLE
                addCateImgs(fragments.size)
            } else {
                getViewBinding()?.layoutIndicator?.visibility = View.GONE
            }
        }

        // This local adapter shadows the list adapter field within this method only. Each call to
        // this method adds another page listener; getAIClassify calls it once.
        var adapter = CommonViewPagerAdapter(supportFragmentManager, fragments)
        getViewBinding()?.viewPager?.adapter = adapter
        getViewBinding()?.viewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateCateIndex(position)
            }
        })
    }

    /**
     * Draws one dot per page, with the first selected because the pager opens on page 0;
     * removeAllViews stops a repeat call from stacking dots.
     */
    private fun addCateImgs(len: Int) {
        getViewBinding()?.layoutIndicator?.removeAllViews()
        for (i in 0 until len) {
            var img = ImageView(this)
            if (i == 0) {
                img.setImageResource(R.drawable.icon_page_select)
            } else {
                img.setImageResource(R.drawable.icon_page_unselect)
            }
            getViewBinding()?.layoutIndicator?.addView(img)
        }
    }

    /**
     * Marks the dot at select and clears the others; the cast holds because addCateImgs puts only
     * ImageViews into layoutIndicator.
     */
    private fun updateCateIndex(select: Int) {
        var len = getViewBinding()?.layoutIndicator?.childCount ?: 0
        if (len < 0) {
            return
        }
        for (i in 0 until len) {
            var img = getViewBinding()?.layoutIndicator?.getChildAt(i) as ImageView
            if (select == i) {
                img.setImageResource(R.drawable.icon_page_select)
            } else {
                img.setImageResource(R.drawable.icon_page_unselect)
            }
        }
    }

    /**
     * Asks for all categories in one page (pageSize 999); a null list leaves the pager unset.
     */
    private fun getAIClassify() {
        var map = HashMap<String, String>()
        map["pageNum"] = "1"
        map["pageSize"] = "999"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getAIClassify(map),
            object : MyObserver<PageBean<AIClassifyEntity>>(this) {
                override fun onSuccess(data: PageBean<AIClassifyEntity>) {
                    data.list?.let {
                        updateCategory(it)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Sends the current type and classifyId and asks for three answers per batch. The reply is
     * stored as JSON in bodyJson, from which ListAdapter rebuilds the answer links on every bind.
     */
    fun getAIAnswers() {
        var map = HashMap<String, String>()
        map["pageSize"] = "3"
        map["title"] = type
        map["classifyId"] = classifyId
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getAIAnswers(map),
            object : MyObserver<MutableList<AiAnswersEntity>>(this) {
                override fun onSuccess(data: MutableList<AiAnswersEntity>) {
                    // refresh the answers of an existing record instead of appending a new one
                    if (-1 != postion) {
                        // The replaced row keeps its title and classifyId, so pressing next on it
                        // again resends the same query.
                        var dataBean = adapter.data[postion]
                        dataBean.bodyJson = GsonUtils.gsonToString(data)
                        adapter.notifyItemChanged(postion)
                        postion = -1
                        return
                    }
                    // The new row keeps title and classifyId so its next button can resend the
                    // same query.
                    var dataBean = AiRecordEntity()
                    dataBean.title = type
                    dataBean.classifyId = classifyId
                    dataBean.bodyJson = GsonUtils.gsonToString(data)
                    adapter.data.add(dataBean)
                    adapter.notifyItemInserted(adapter.itemCount - 1)
                    getViewBinding().layout.list.smoothScrollToPosition(adapter.itemCount - 1)
                    // SuccessState replaces an EmptyState left by an empty history load.
                    getViewBinding().layout.multiStateContainer.show(SuccessState::class.java)
                    // An empty result is still appended as a row; the toast is only added to it.
                    if (data.isEmpty()) {
                        ToastUtils.showToast("暂无对应结果")
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                    // A failed next batch leaves its row as it was; the following query appends.
                    postion = -1
                }
            })
    }

    private fun getAIRecordList(isLoad: Boolean) {
        // A pull-to-refresh loads the next page of older history (a failed one steps back, so the
        // next pull asks for that page again). A normal load restarts from page 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1
        }
        var map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getAIRecordList(map),
            object : MyObserver<PageBean<AiRecordEntity>>(this) {
                override fun onSuccess(data: PageBean<AiRecordEntity>) {
                    getViewBinding().layout.multiStateContainer.show(SuccessState::class.java)
                    closeRefresh(getViewBinding().layout.refreshLayout)
                    if (isLoad) {
                        // older records go to the top
                        var list = data.list
                        if (list != null) {
                            adapter.data.addAll(0, list)
                            adapter.notifyItemRangeInserted(0, list.size)
                        }
                    } else {
                        // A normal load replaces the whole list, dropping rows added on this
                        // screen, then scrolls to the newest row at the bottom.
                        adapter.data = data.list
                        if (adapter.data.isNotEmpty()) getViewBinding().layout.list.smoothScrollToPosition(
                            adapter.itemCount - 1
                        )
                    }
                    // Checked after either kind of load, so the empty state shows only when no
                    // rows remain.
                    if (adapter.data.isEmpty()) {
                        getViewBinding().layout.multiStateContainer.show(EmptyState::class.java)
                    }
                    // Tells the refresh layout whether further history pages exist: after the last
                    // one the pull that asks for older history is switched off.
                    getViewBinding().layout.refreshLayout.setEnableRefresh(
                        !data.isLastPage
                    )
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    closeRefresh(getViewBinding().layout.refreshLayout)
                    if (isLoad) pageNum--
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Binds each AiRecordEntity to item_layout_home_aiconsult. An empty bodyJson gives a question
     * row (right side, time, avatar, text); anything else gives an answer row (left side, answer
     * links, next button).
     */
    inner class ListAdapter :
        CommonRecyclerAdapter<AiRecordEntity>(this, R.layout.item_layout_home_aiconsult) {

        override fun convert(holder: CommonRecyclerHolder?, bean: AiRecordEntity?) {
            var layoutLeft = holder?.getView(R.id.layoutLeft) as LinearLayout?
            var layoutRight = holder?.getView(R.id.layoutRight) as LinearLayout?
            var layoutRes = holder?.getView(R.id.layoutRes) as LinearLayout?
            var tvTime = holder?.getView(R.id.tvTime) as TextView?
            var btnNext = holder?.getView(R.id.btnNext) as TextView?

            if (bean != null) {
                if (!TextUtils.isEmpty(bean.bodyJson)) {
                    layoutLeft?.visibility = View.VISIBLE
                    layoutRight?.visibility = View.GONE
                    tvTime?.visibility = View.GONE
                    // Holders are recycled, so links left from the previously bound row are
                    // removed before this row's answers are inflated.
                    layoutRes?.removeAllViews()
                    // Example: a bodyJson with three answers yields three link views; each opens
                    // AiInfoActivity when its type is "0", opens ContractInfoActivity for any
                    // other type, and passes the answer id.
                    val datas = GsonUtils.gsonToList(bean.bodyJson, AiAnswersEntity::class.java)
                    for (entity in datas) {
                        // Inflated with no parent, so the layout_ attributes on the item layout's
                        // root are not applied.
                        var view = layoutInflater.inflate(R.layout.item_layout_home_aiconsult_res, null)
                        view.findViewById<TextView>(R.id.tvTitle)
                            .setText(if (entity.title.isNullOrEmpty()) "" else entity.title)
                        layoutRes?.addView(view)
                        view.setOnClickListener(object : IClickListener {
                            override fun onClickView(v: View?) {
                                var bundle = Bundle()
                                bundle.putString("id", entity.id)
                                if ("0" == entity.type) {
                                    mystartActivity(AiInfoActivity::class.java, bundle)
                                } else {
                                    mystartActivity(ContractInfoActivity::class.java, bundle)
                                }
                            }
                        })
                    }
                    // Set again on every bind, replacing the listener of the row this holder
                    // showed before.
                    btnNext?.setOnClickListener(object : IClickListener {
                        override fun onClickView(v: View?) {
                            // listPosition falls back to 0 when the holder is null.
                            postion = holder?.listPosition ?: 0
                            // The row's own question: a category row has an empty title, a typed
                            // row no classifyId.
                            classifyId = bean.classifyId ?: ""
                            type = bean.title ?: ""
                            getAIAnswers()
                        }
                    })
                } else {
                    layoutLeft?.visibility = View.GONE
                    layoutRight?.visibility = View.VISIBLE
                    tvTime?.visibility = View.VISIBLE
                    var timer = bean.createTimeUtc
                    // createTimeUtc must be a numeric millisecond string: null shows time 0, and a
                    // non-numeric value makes toLong throw.
                    var timeStr = TimeUtil.getTimeShowString(timer?.toLong() ?: 0, false)
                    holder?.setText(R.id.tvTime, timeStr)
                    // The avatar comes from the userInfo JSON in SharedPreferences, parsed again
                    // on every bind; if it does not parse to a user, the avatar is left unchanged.
                    var userEntity = GsonUtils.gsonJson(
                        SharedPreferencesUtils.getParam("userInfo", "").toString(),
                        LoginBeanEntity.UserBean::class.java
                    )
                    if (userEntity != null) {
                        holder?.setCircularImageByUrl(R.id.rivHeadRight, userEntity.headImg)
                    }
                    holder?.setText(R.id.tvText, bean.title)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback held by musicUtils when the screen goes away.
        musicUtils.stopMusic()
    }

    /**
     * The layout resource BaseActivity uses for this screen.
     */
    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_aiconsult
    }

}
