/*
 * Shows a paged list of video consultation records filtered by the tab passed in the "type"
 * argument, with pull-to-refresh and load-more. initData reads the argument, builds the adapter
 * and loads page 1. addListener routes refresh and load-more through getVideoConsult, which owns
 * the shared pageNum counter. Each row's button either opens the detail screen with the record id
 * or, on the completed tab, asks for confirmation in showDel and then calls delVideoConsult, which
 * drops the row from the adapter once the server accepts the delete.
 */
package com.zennedor.lawyergiant.fragment.personal

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.activity.personal.VideoConsultationMyDetailsActivity
import com.zennedor.lawyergiant.entity.PageBean
import com.zennedor.lawyergiant.entity.VideoConsultEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.databinding.LayoutListviewBinding
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

class VideoConsultationFragment : BaseFrament<LayoutListviewBinding>() {
    /**
     * Tab title taken from the arguments, or empty when absent. Empty maps to an empty state
     * filter and gives rows the details button.
     */
    var type:String=""
    lateinit var adapter: ListAdapter
    /**
     * One-based page index shared by refresh, load-more and the failure path of getVideoConsult.
     */
    private var pageNum = 1
    private var pageSize = 20
    /**
     * The adapter must be assigned before the first request, because the request callback writes
     * into it and the property is lateinit.
     */
    override fun initData() {
        type=arguments?.getString("type")?:""
        adapter= ListAdapter()
        viewBinding.list.adapter=adapter
        getVideoConsult(false);
    }

    override fun addListener() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getVideoConsult(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getVideoConsult(true)
            }

        })
    }
    /**
     * Inner so rows can read type and call showDel and mystartActivity. It calls requireActivity
     * when constructed, so it can only be created while the fragment is attached, as initData
     * does.
     */
    inner class ListAdapter: CommonRecyclerAdapter<VideoConsultEntity>(requireActivity(),R.layout.item_layout_personal_videoconsultation){
        override fun convert(holder: CommonRecyclerHolder?, bean: VideoConsultEntity?) {
            holder?.getView<RelativeLayout>(R.id.layout)
            var view=holder?.getView<TextView>(R.id.btnOption)
            // Styling runs on every bind for both branches, so a recycled row is always reset to
            // the current tab's look.
            if("已完成"==type){
                view?.text="删除"
                view?.setTextColor(Color.parseColor("#999999"))
                view?.setBackgroundResource(R.drawable.shape_stroke_bg_e9_25dp)
            }else{
                view?.text="查看详情"
                view?.setTextColor(Color.parseColor("#FFFFFF"))
                view?.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
            }
            bean?.let {
                holder?.setText(R.id.tvType,it.consultTypeNames?:"")
                holder?.setText(R.id.tvTel,"联系方式 ${it.contactInform?:""}")
                holder?.setText(R.id.tvTime,"预约时间 ${it.appointmentDate?:""} ${it.appointmentTime?:""}")
                holder?.setText(R.id.tvName,it.name?:"")
                // The listener is set inside let and captures this row's bean, so a click acts on
                // the record that was bound here. A null bean leaves the button with any listener
                // from an earlier bind.
                view?.setOnClickListener(object :IClickListener{
                    override fun onClickView(v: View?) {
                        if("已完成"==type){
                            // The position is read when the button is tapped rather than when the
                            // row is bound, and falls back to 0 if the holder is null.
                            showDel(it.id?:"",holder?.listPosition?:0)
                        }else{
                            val bundle=Bundle()
                            bundle.putString("id",it.id?:"")
                            mystartActivity(VideoConsultationMyDetailsActivity::class.java,bundle)
                        }

                    }
                })
            }
        }

    }
    /**
     * Cancel only closes the dialog. OK closes it first and then starts the delete, so the dialog
     * is gone before the request runs.
     */
    fun showDel(id:String,position:Int){
        val dialog=  BaseDialog.creatDialog(requireActivity(), R.layout.layout_dialog, Gravity.CENTER)
        var tvTitle=dialog.findViewById<TextView>(R.id.tvTitle)
        var btnCancel=dialog.findViewById<TextView>(R.id.btnCancel)
        var btnOk=dialog.findViewById<TextView>(R.id.btnOk)
        tvTitle.text="确认删除咨询记录?"
        btnCancel.setOnClickListener{
            dialog.dismiss()
        }
        btnOk.setOnClickListener(object :IClickListener{
            override fun onClickView(v: View?) {
                dialog.dismiss()
                delVideoConsult(id,position)
            }
        })
    }
    /**
     * The row is removed only after the server reports success. On failure the list stays
     * unchanged and the server's message is shown.
     */
    fun delVideoConsult(id:String,position:Int){
        val params=HashMap<String,String>()
        params["id"]=id
        HttpRequest.send(requireActivity(), RetrofitUtils
        .getApiServer().delVideoConsult(params),object :MyObserver<Any>(requireActivity()){
            override fun onSuccess(data: Any) {
                ToastUtils.showToast("删除成功")
                adapter.removeData(position)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }
    private fun getVideoConsult(isLoad: Boolean) {
        // Map the tab title to the server-side state code
        val state=when(type){
            "正在预约"->"1"
            "受理中"->"2"

            "已完成"->"3"

            else->""
        }
        if (isLoad) {
            // The page counter moves before the request is sent, so a load-more asks for the next
            // page. With pageSize 20, the third load asks for pageNum 3, items 41–60. A failed
            // load-more steps it back.
            pageNum++
        } else {
            pageNum = 1
        }
        val params=HashMap<String,String>()
        params["pageNum"]=pageNum.toString()
        params["pageSize"]=pageSize.toString()
        params["state"]=state
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getVideoConsult(params
        ),object :MyObserver<PageBean<VideoConsultEntity>>(){
            override fun onSuccess(data: PageBean<VideoConsultEntity>) {
                // Success is shown first and then replaced by the empty state if the adapter has
                // no rows after the merge. An empty refresh shows the empty page, while an empty
                // load-more on a filled list keeps its rows.
                viewBinding.multiStateContainer.show(SuccessState::class.java, onNotifyListener = {})
                closeRefresh(viewBinding.refreshLayout)
                if (isLoad) {
                    adapter.addData(data.list)
                } else {
                    adapter.setData(data.list)
                }
                if (adapter.data.isEmpty()) {
                    viewBinding.multiStateContainer.show(EmptyState::class.java, onNotifyListener = {})
                }
                // A last page turns load-more off. The next refresh sets it again from the new
                // response.
                viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
            }

            // On failure the multi-state container is left as it was, so any rows already shown
            // stay visible.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.refreshLayout)
                if (isLoad) pageNum--
            }

        })
    }

    /**
     * Supplies the shared list layout that contains the refresh layout, the list and the
     * multi-state container used above.
     */
    override fun findViewByLayout(): Int {
        return R.layout.layout_listview
    }

    override fun initView() {

    }

}
