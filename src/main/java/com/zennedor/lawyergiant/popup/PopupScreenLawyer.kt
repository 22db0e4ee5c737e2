/*
 * Bottom-anchored filter popup with two tag grids: a fixed list of year-range labels and a list of
 * items supplied later through setData. Both adapters are built in onViewCreated over the same
 * list instances held in datas and type2List, so setData, which touches the lateinit adapters,
 * needs that step to have run first. Complete turns the selected positions of each grid into a
 * comma-separated string, stores them in years and businessIds, reports them to the listener and
 * dismisses. Reset clears both selections and reports two empty strings.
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

class PopupScreenLawyer(context: Activity) : BasePopupWindow(context) {
    /**
     * The first grid's adapter wraps this list, and Complete maps that grid's selected positions
     * back into it to get the labels it reports.
     */
    private var datas = arrayListOf<String>("1-3年", "3-5年", "5-10年", "10年以上")
    /**
     * The second adapter holds this same instance, so setData refills it in place instead of
     * assigning a new list.
     */
    private val type2List = arrayListOf<ConstantEntity.DataList>()
    private lateinit var typeAdapter: TypeTagAdapter
    private lateinit var typeAdapter2: TypeTagAdapter2
    /**
     * Receives the two joined strings; while null, Complete and Reset only dismiss.
     */
    var listener: OnScreenListener? = null

    init {
        isBackPressEnable = true
        isOutSideDismiss = true
        isAlignBackground = false
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.pop_contract_screen)
        // Offset of 10dp converted to pixels for the current screen density.
        offsetY = DisplayUtil.dip2px(context, 10F)

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val tagType = contentView.findViewById<TagFlowLayout>(R.id.tagType)
        val tagType2 = contentView.findViewById<TagFlowLayout>(R.id.tagType2)
        val btnReset = contentView.findViewById<TextView>(R.id.btnReset)
        val btnComplete = contentView.findViewById<TextView>(R.id.btnComplete)
        val btnClose = contentView.findViewById<ImageView>(R.id.btnClose)
        val tvType1 = contentView.findViewById<TextView>(R.id.tvType1)
        val tvType2 = contentView.findViewById<TextView>(R.id.tvType2)
        tvType1.text = "执业年限"
        tvType2.text = "擅长类型"
        typeAdapter = TypeTagAdapter()
        tagType.adapter = typeAdapter
        typeAdapter2 = TypeTagAdapter2()
        tagType2.adapter = typeAdapter2
        btnClose.setOnClickListener { dismiss() }
        // Clears both the visible selections and the stored strings, so a later Complete starts
        // from nothing selected.
        btnReset.setOnClickListener {
            typeAdapter.setSelectedList(null)
            typeAdapter2.setSelectedList(null)
            years = ""
            businessIds = ""
            listener?.onScreen(years, businessIds)
            dismiss()
        }
        // For example, selecting the first and third year labels gives years "1-3年,5-10年", in the
        // iteration order of selectedList; with nothing selected both strings stay empty.
        btnComplete.setOnClickListener {
            // Both fields are emptied first so a repeated Complete does not append to the previous
            // result.
            years = ""
            businessIds = ""
            for (position in tagType.selectedList) {
                if (TextUtils.isEmpty(years)) {
                    years = datas[position]
                } else {
                    years += "," + datas[position]
                }

            }
            for (position in tagType2.selectedList) {
                if (TextUtils.isEmpty(businessIds)) {
                    // If the first selected item has a null id, businessIds stays empty and the
                    // next selected id becomes the first entry, with no leading comma.
                    businessIds = type2List[position].id ?: ""
                } else {
                    businessIds += "," + type2List[position].id
                }
            }
            listener?.onScreen(years, businessIds)
            dismiss()
        }
        // The handler only returns true; selection is read back later from each layout's
        // selectedList rather than tracked here.
        tagType?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                return true
            }
        })

        tagType2?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                return true
            }
        })
    }

    /**
     * Last reported filter values, comma-separated; rebuilt from scratch by Complete and emptied
     * by Reset.
     */
    private var years = ""
    private var businessIds = ""

    /**
     * Null input is ignored and the current items stay; otherwise both grids are told to redraw.
     */
    fun setData(data: MutableList<ConstantEntity.DataList>?) {
        if (data != null) {
            type2List.clear()
            type2List.addAll(data)
            typeAdapter.notifyDataChanged()
            typeAdapter2.notifyDataChanged()
        }
    }

    /**
     * The popup slides up from the bottom edge when shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow()
    }

    /**
     * Inner class so it can reach datas and the popup's context; each tag is a new TextView
     * inflated from layout_screen without a parent.
     */
    private inner class TypeTagAdapter : TagAdapter<String>(datas) {
        override fun getView(parent: FlowLayout?, position: Int, bean: String?): View {
            var view = context.layoutInflater
                    .inflate(R.layout.layout_screen, null) as TextView
            view.text = bean ?: ""
            return view
        }
    }

    /**
     * Shows each item's name; a null item or null name leaves the tag text null.
     */
    private inner class TypeTagAdapter2 : TagAdapter<ConstantEntity.DataList>(type2List) {
        override fun getView(parent: FlowLayout?, position: Int, type: ConstantEntity.DataList?): View {
            var view = context.layoutInflater
                    .inflate(R.layout.layout_screen, null) as TextView
            view.text = type?.name
            return view
        }
    }

    /**
     * Same effect as assigning listener directly.
     */
    fun setOnScreenListener(listener: OnScreenListener) {
        this.listener = listener
    }

    interface OnScreenListener {
        fun onScreen(years: String, businessIds: String)
    }
}
