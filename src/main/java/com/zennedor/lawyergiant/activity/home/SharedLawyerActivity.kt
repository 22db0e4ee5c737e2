/*
 * Shows a paged list of shared lawyers, filtered by search text, city, practice years and business
 * ids. Every search, city pick, pull-to-refresh and popup confirmation calls getLawyerShareList
 * with false to reload page 1, while load-more calls it with true to append the next page. The
 * paging position and the filter values live in the activity's fields. getLawyerShareList re-reads
 * the search and city views on every call, so the views themselves hold those two filters. The
 * popup and the adapter are lateinit and are assigned in initData, so code that touches them must
 * run after it.
 */
package com.zennedor.lawyergiant.activity.home

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutSharedLawyerBinding
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.entity.LawyerEntity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.popup.PopupScreenLawyer
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.zennedor.lawyergiant.utils.SoftInputUtils
import com.zennedor.lawyergiant.view.MyTagContainerLayout
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.utils.StringUtils
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * 律师分享
 */
class SharedLawyerActivity : BaseActivity<ActivityLayoutSharedLawyerBinding>() {

    /**
     * Assigned in initData; the title-bar button, the screen listener and getConstantList all use
     * it, so any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var popupScreen: PopupScreenLawyer

    private var pageNum = 1
    /**
     * Fixed page size sent with every request; it never changes.
     */
    private var pageSize = 20
    /**
     * fullname and region are overwritten from the views on each request, so their stored values
     * only reflect the last call.
     */
    private var fullname = ""
    /**
     * businessIds and praYears change only through the popup, so they persist across later
     * searches, city picks and refreshes.
     */
    private var businessIds = ""
    private var praYears = ""
    private var region = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.titleBar.setRightLayoutVisibility2(View.VISIBLE)
        // Turns the right-hand title-bar slot into the filter button that opens popupScreen.
        viewBinding.titleBar.rightTxt ="筛选"
        viewBinding.titleBar.textView.setTextColor(Color.parseColor("#2969FA"))
    }

    override fun initData() {
        // Built before getConstantList runs, because that request's callback hands the filter
        // options to this popup.
        popupScreen = PopupScreenLawyer(this)
        adapter = ListAdapter()
        viewBinding.layout.list.adapter = adapter


        getConstantList()
        getLawyerShareList(false)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener{ finish() }

        viewBinding.titleBar.setRightLayoutClickListener2{
            popupScreen.showPopupWindow()
        }

        //选择城市
        viewBinding.tvCity.setOnClickListener {
            // The picker writes the chosen city into tvCity, and getLawyerShareList reads it back
            // from there; nothing else stores the city.
            SelectPickeUtils.getInstance(this).showCityPickerView(viewBinding.layoutRoot, object : PickerUtils.OnSelectListener{
                override fun onSelect(select: String?) {
                    viewBinding.tvCity.text = select
                    getLawyerShareList(false)
                }
            })
        }

        //搜索
        viewBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action triggers a reload; any other action returns
                // false, so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtils.hideSoftInput(this@SharedLawyerActivity, viewBinding.etSearch)
                    getLawyerShareList(false)
                    return true
                }
                return false
            }
        })

        viewBinding.layout.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getLawyerShareList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLawyerShareList(true)
            }
        })

        popupScreen.setOnScreenListener(object : PopupScreenLawyer.OnScreenListener{
            // Stores the popup's selections, then restarts at page 1 so the new filters replace
            // the list.
            override fun onScreen(years: String, busIds: String) {
                praYears = years
                businessIds = busIds

                getLawyerShareList(false)
            }
        })

    }



    private  fun getConstantList(){
        val hashMap = HashMap<String,String>()
        hashMap["types"] = "5"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getConstantList(hashMap), object : MyObserver<MutableList<ConstantEntity>>(this){
            override fun onSuccess(data: MutableList<ConstantEntity>?) {
                // Only the first entry's selectList reaches the popup; a null or empty response
                // leaves the popup without options.
                if(!data.isNullOrEmpty()){
                    popupScreen.setData(data[0]?.selectList)
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    fun getLawyerShareList(isLoad : Boolean){
        // Load-more advances to the next page (stepped back if it fails, so the next one asks for
        // that page again); any other call restarts at page 1 so results from new filters replace
        // the list instead of extending it.
        if(isLoad)  pageNum ++ else pageNum = 1

        fullname = viewBinding.etSearch.text.toString()
        // The placeholder label counts as no city. For example, if tvCity still reads 城市, region
        // is sent as an empty string.
        region = if("城市"==viewBinding.tvCity.text.toString()) "" else viewBinding.tvCity.text.toString()

        val hashMap = HashMap<String,String>()
        hashMap["pageNum"] = pageNum.toString()
        hashMap["pageSize"] = pageSize.toString()
        hashMap["fullname"] = fullname
        hashMap["businessIds"] = businessIds
        hashMap["praYears"] = praYears
        hashMap["region"] = region
        HttpRequest.send(this,RetrofitUtils.getApiServer().getLawyerShareList(hashMap), object : MyObserver<PageBean<LawyerEntity>>(this){
            override fun onSuccess(data: PageBean<LawyerEntity>) {
                // The success state is shown first and then swapped for the empty state below when
                // no rows remain.
                viewBinding.layout.multiStateContainer.show(SuccessState::class.java, true) {
                }
                closeRefresh(viewBinding.layout.refreshLayout)
                //设置数据
                if (isLoad) {
                    // A load-more response is appended; any other response replaces the rows.
                    adapter.addData(data.list)
                } else {
                    adapter.setData(data.list)
                }
                // The whole adapter is checked, not just this page, so an empty load-more page
                // keeps the earlier rows on screen.
                if (adapter.data.isEmpty()) {
                    //展示空状态页
                    viewBinding.layout.multiStateContainer.show(EmptyState::class.java, true) {
                    }
                }
                // Once the server marks the last page, load-more is switched off until the next
                // page-1 load resets it.
                viewBinding.layout.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.layout.refreshLayout)
                if (isLoad) pageNum--
            }
        })
    }



    private lateinit var adapter: ListAdapter

    /**
     * Declared as an inner class so that convert can call the activity's mystartActivity.
     */
    inner class ListAdapter : CommonRecyclerAdapter<LawyerEntity>(this@SharedLawyerActivity, R.layout.item_layout_lawyer){
        override fun convert(holder: CommonRecyclerHolder?, bean: LawyerEntity?) {
            val tvYear = holder?.getView<TextView>(R.id.tvYear)
            val layout = holder?.getView<RelativeLayout>(R.id.layout)
            val tag = holder?.getView<MyTagContainerLayout>(R.id.tag)
            bean?.apply {
                holder?.setImageByUrl(R.id.rivCover,headImg)
                holder?.setText(R.id.tvName,fullname?:"")
                holder?.setText(R.id.tvCity,region?:"")
                // A missing practiceYears shows as 0, highlighted in blue.
                StringUtils.setHtml(tvYear,"执业 <font color=\"#2969FA\"> ${practiceYears?:"0"} </font>")
                businessNames?.apply {
                    // businessNames is comma-separated, so "a,b" becomes two tags.
                    tag?.setTags(this.split(","))
                }
                // Only the string "1" selects the boy icon; any other value, including null, shows
                // the girl icon.
                holder?.setImageResource(R.id.ivSex,if("1"==sex) R.drawable.icon_boy else R.drawable.icon_girl)

                layout?.setOnClickListener(object : IClickListener{
                    override fun onClickView(view: View?) {
                        // Opens the detail screen and passes the lawyer's id under the key "id".
                        mystartActivity(LawyerInfoActivity::class.java, Bundle().apply {
                            putString("id",bean.id)
                        })
                    }
                })

            }
        }
    }


    override fun findViewByLayout(): Int {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.activity_layout_shared_lawyer
    }

}
