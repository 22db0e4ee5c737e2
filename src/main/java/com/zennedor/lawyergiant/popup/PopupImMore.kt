/*
 * Shows a popup holding two text buttons, which slides down into place and slides back up when it
 * closes. Tapping either button dismisses the popup and then passes that button's displayed label
 * to onSelectCallback. The caller tells the choices apart by label text, so changing the strings
 * in pop_layout_im_more also changes what the caller receives.
 */
package com.zennedor.lawyergiant.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.zennedor.lawyergiant.R
import razerdp.basepopup.BasePopupWindow

/**
 * 聊天界面右上方更多
 */

class PopupImMore : BasePopupWindow {

    /**
     * Set by the caller before a button is tapped; while it is null, a tap only dismisses the
     * popup.
     */
    var onSelectCallback: OnSelectCallback ?= null
    constructor(context: Context) : super(context){
        // The back key does not close this popup, so it closes through a button tap or a dismiss()
        // call.
        setBackPressEnable(false)
        setAlignBackground(true)
        setContentView(R.layout.pop_layout_im_more)
    }
    constructor(context: Context, width: Int, height: Int):super(context, width, height){
        setBackPressEnable(false)
        setAlignBackground(true)
        setContentView(R.layout.pop_layout_im_more)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initView()
    }

    interface OnSelectCallback{
        fun onClick(type:String)
    }

    override fun onCreateShowAnimation(): Animation? {
        // The y offset starts at -1 of its own height and ends at 0, so the popup slides down from
        // just above its resting place over 450 ms.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
            .apply { duration = 450 }
    }

    override fun onCreateDismissAnimation(): Animation? {
        // This is the reverse of the show animation: from 0 to -1 of its own height, so the popup
        // slides back up.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        )
            .apply { duration = 450 }
    }

    private fun initView(){
        val btnContractInfo = findViewById<TextView>(R.id.btnContractInfo)
        val btnJuBao = findViewById<TextView>(R.id.btnJuBao)
        btnContractInfo.setOnClickListener {
            // The popup is dismissed before the callback runs, so a callback that opens another
            // screen or popup does not overlap this one.
            dismiss()
            onSelectCallback?.onClick(btnContractInfo.text.toString())
        }
        btnJuBao.setOnClickListener {
            dismiss()
            onSelectCallback?.onClick(btnJuBao.text.toString())
        }
    }


}
