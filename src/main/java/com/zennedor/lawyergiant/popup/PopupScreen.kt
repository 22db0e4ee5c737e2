/*
 * Shows a bottom-aligned filter popup with two tag groups, each backed by a list of
 * ConstantEntity.DataList. setData fills both lists in place and refreshes the adapters, which
 * hold those same list objects. Complete joins the ids of the selected tags with commas and
 * reports them through OnScreenListener. Reset clears both selections and reports two empty
 * strings. Both actions close the popup.
 */
package com.zennedor.lawyergiant.popup

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.common.myapplibrary.utils.DisplayUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 带筛选
 */
class PopupScreen : BasePopupWindow {

    var listener:OnScreenListener?=null
    /**
     * Both adapters are created only in onViewCreated, and setData touches them, so calling
     * setData earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var typeAdapter:TypeTagAdapter
    private lateinit var typeAdapter2:TypeTagAdapter2
    /**
     * The adapters were built on these exact list objects, so the lists are changed only through
     * clear and addAll; assigning a new list would leave an adapter showing the old one.
     */
    private var datas = arrayListOf<ConstantEntity.DataList>()
    private var type2List = arrayListOf<ConstantEntity.DataList>()
    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setAlignBackground(false)
        setPopupGravity(Gravity.BOTTOM)
        setContentView(R.layout.pop_contract_screen)
        // Moves the popup 10 dp down, converted to pixels for this screen.
        setOffsetY(DisplayUtil.dip2px(context, 10f))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val tagType = contentView.findViewById<TagFlowLayout>(R.id.tagType)
        val tagType2 = contentView.findViewById<TagFlowLayout>(R.id.tagType2)
        val btnReset = contentView.findViewById<TextView>(R.id.btnReset)
        val btnComplete = contentView.findViewById<TextView>(R.id.btnComplete)
        val btnClose = contentView.findViewById<ImageView>(R.id.btnClose)
        typeAdapter = TypeTagAdapter()
        tagType.adapter = typeAdapter
        typeAdapter2 = TypeTagAdapter2()
        tagType2.adapter = typeAdapter2

        btnClose.setOnClickListener {
            dismiss()
        }

        btnReset.setOnClickListener {
            // Casting null to Set picks the Set overload of setSelectedList, and passing null
            // clears every selection.
            typeAdapter.setSelectedList(null as Set<Int>?)
            typeAdapter2.setSelectedList(null as Set<Int>?)
            // This reports the same empty result that complete gives when no tags are selected.
            listener?.onScreen("","")
            dismiss()
        }
        btnComplete.setOnClickListener {
            complete(tagType,tagType2)
        }

        // The listener adds no action of its own; the selection is read only when Complete is
        // tapped.
        tagType?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                return true
            }
        })

        tagType2?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                return true
            }
        })
    }

    /**
     * 状态改变通知
     */
    fun setOnScreenListener(listener: OnScreenListener){
        this.listener = listener
    }


    /**
     * Each selected position is an index into datas or type2List. For example, if datas holds ids
     * "a", "b" and "c" and positions 0 and 2 are selected, type becomes "a,c". Ids follow the
     * iteration order of selectedList.
     */
    private fun complete(tagType:TagFlowLayout,tagType2:TagFlowLayout) {
        var type = ""
        var sector = ""
        val selected = tagType.selectedList
        for (i in selected){
            if (TextUtils.isEmpty(type)){
                type = datas[i]?.id?:""
            }else{
                type = type + "," + datas[i]?.id
            }
        }

        val selected2 = tagType2.selectedList
        for (i in selected2){
            if (TextUtils.isEmpty(sector)){
                sector = type2List[i]?.id?:""
            }else{
                sector = sector + "," + type2List[i]?.id
            }
        }
        // The second group's ids go first, to match onScreen(sectorIds, typeIds).
        listener?.onScreen(sector,type)
        dismiss()
    }


    /**
     * Entities with type "1" go to the first group, and any other type, null included, goes to the
     * second. An entity with a null selectList is skipped through continue. A null list leaves
     * both groups empty.
     */
    fun setData(datas: List<ConstantEntity>?) {
        this.datas.clear()
        this.type2List.clear()
        if (datas != null){
            for (entity in datas){
                if ("1" == entity.type){
                    this.datas.addAll(entity.selectList?:continue)
                }else{
                    this.type2List.addAll(entity.selectList?:continue)
                }
            }
        }

        // The adapters read the shared lists, so they are notified only after both lists are
        // complete.
        typeAdapter.notifyDataChanged()
        typeAdapter2.notifyDataChanged()
    }

    private inner class TypeTagAdapter : TagAdapter<ConstantEntity.DataList>(datas){
        override fun getView(parent: FlowLayout?, position: Int, bean: ConstantEntity.DataList?): View {
            // Inflating with a null parent means the root layout_ attributes in layout_screen are
            // not applied, and the FlowLayout gives each tag its own layout params.
            val view = context.layoutInflater.inflate(R.layout.layout_screen,null) as TextView
            view.text = bean?.name?:""
            return view
        }
    }

    private inner class TypeTagAdapter2 : TagAdapter<ConstantEntity.DataList>(type2List){
        override fun getView(parent: FlowLayout?, position: Int, bean: ConstantEntity.DataList?): View {
            val view = context.layoutInflater.inflate(R.layout.layout_screen,null) as TextView
            view.text = bean?.name?:""
            return view
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return  AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return  AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toShow()
    }

    /**
     * typeIds comes from tags built from type-"1" entities, and sectorIds from all the others.
     * Each is a comma-joined id string, or empty when nothing is selected.
     */
    interface OnScreenListener{
        fun onScreen(sectorIds:String,typeIds:String)
    }

}
