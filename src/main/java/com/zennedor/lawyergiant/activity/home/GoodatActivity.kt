/*
 * Lets the user pick up to four business areas from a server-provided list and returns the picks
 * to the caller. initView reads a comma-separated "ids" string of earlier picks. initData installs
 * the adapter and loads the list, and the load marks the items whose id appears in ids and seeds
 * selsectDatas with them. Tapping a row in ListAdapter flips that item's isSelect flag, adds it to
 * or removes it from selsectDatas, and updates the title-bar counter. The confirm button returns
 * selsectDatas under "data" with result code 101.
 */
package com.zennedor.lawyergiant.activity.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.text.TextUtils
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutListBinding
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.ToastUtils

/**
 * 擅长业务
 */
class GoodatActivity : BaseActivity<ActivityLayoutListBinding>() {
    /**
     * Holds the same objects the adapter shows, so remove in the click handler finds them and the
     * isSelect flags stay in step with this list.
     */
    var selsectDatas=ArrayList<ConstantEntity.DataList>()
    /**
     * Comma-separated ids of the items to preselect. For example, "3,7" marks the items whose id
     * is "3" or "7"; an empty string means nothing is preselected.
     */
    var ids=""
    lateinit var adapter:ListAdapter
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title,true)
        viewBinding.titleBar.setTitle("擅长业务")
        viewBinding.titleBar.setRightLayoutVisibility2(View.VISIBLE)
        // The counter shows selsectDatas.size (the preselected ones too) out of the cap of four
        // enforced in the adapter click handler.
        viewBinding.titleBar.setRightTxt("确认(0/4)")
        val padding = DisplayUtil.dip2px(this, 10f)
        val padding2 = DisplayUtil.dip2px(this, 7f)
        viewBinding.titleBar.textView.setBackgroundResource(R.drawable.shape_round_bg_blue_25dp)
        viewBinding.titleBar.textView.setPadding(padding, padding2, padding, padding2)
        viewBinding.titleBar.textView.setTextColor(Color.WHITE)
        viewBinding.titleBar.textView.textSize = 10f
        val bundle=intent?.extras
        if (bundle!=null){
            ids=bundle.getString("ids","")
        }
    }

    override fun initData() {
        adapter= ListAdapter()
        viewBinding.layout.list.adapter=adapter
        getConstantList()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener{
            finish()
        }
        viewBinding.titleBar.setRightLayoutClickListener2{
            // An empty selection is refused with a toast, so the caller never receives an empty
            // list.
            if (selsectDatas.isEmpty()){
                ToastUtils.showToast("请选择擅长内容")
                return@setRightLayoutClickListener2
            }
            val intent=Intent()
            val bundle=Bundle()
            // The list is stored as a Serializable ArrayList, so the caller reads it back under
            // the same "data" key.
            bundle.putSerializable("data",selsectDatas)
            intent.putExtras(bundle)
            setResult(101,intent)
            finish()
        }
    }

    private fun getConstantList(){
        val map=HashMap<String,String>()
        // Only the first entry of the returned list is used, and its selectList becomes the
        // adapter data.
        map["types"]="5"
        HttpRequest.send(this,RetrofitUtils.getApiServer().getConstantList(map),object :MyObserver<MutableList<ConstantEntity>>(this){
            override fun onSuccess(data: MutableList<ConstantEntity>?) {
                data?.let {
                    if (it.isNotEmpty()){
                        adapter.setData(it[0]?.selectList)
                        if (!TextUtils.isEmpty(ids)){
                            // Preselection compares each item's id with each string in ids; an id
                            // that appears twice in ids adds its item to selsectDatas twice.
                            selsectDatas.clear()
                            val list=ids.split(",")
                            adapter.data.forEach{info->
                                list.forEach{id->
                                    if (info?.id==id){
                                        info.isSelect=true
                                        selsectDatas.add(info)
                                    }
                                }
                            }
                            // The counter is updated here only when ids is non-empty; otherwise
                            // the text set in initView stays at 0/4.
                            viewBinding.titleBar.setRightTxt("确认(${selsectDatas.size}/4)")
                        }
                        // A full refresh, so every row redraws with the isSelect flags set above.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_list
    }

    inner class ListAdapter:CommonRecyclerAdapter<ConstantEntity.DataList>(this,R.layout.item_layout_goodat){
        override fun convert(holder: CommonRecyclerHolder?, bean: ConstantEntity.DataList?) {
            // Row views are looked up on every bind, and the click listener is replaced each time
            // a row is rebound, so it always works on the current bean.
            val layout=holder?.getView(R.id.layout) as LinearLayout?
            val tvLable=holder?.getView(R.id.ctvLable) as CheckedTextView?
            tvLable?.isChecked=bean?.isSelect?:false
            tvLable?.text=bean?.name?:""
            layout?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    bean?.let {
                        // Adding is blocked once four are picked, but removing is always allowed.
                        // With four selected, tapping a fifth row only shows a toast, while
                        // tapping a picked row drops the count to three.
                        if (!it.isSelect&&selsectDatas.size>=4){
                            ToastUtils.showToast("最多选择四个擅长业务")
                            return
                        }
                        it.isSelect=!it.isSelect
                        // Falls back to position 0 if the holder is null.
                        notifyItemChanged(holder?.listPosition?:0)
                        if (it.isSelect){
                            selsectDatas.add(it)
                        }else{
                            selsectDatas.remove(it)
                        }
                        viewBinding.titleBar.setRightTxt("确认(${selsectDatas.size}/4)")
                    }
                }
            })
        }
    }
}
