/*
 * Bottom-anchored popup offering two WeChat share targets for one piece of content. Callers store
 * the title, link, description and image URL with setData; the button handlers read those fields
 * only when tapped, pass them to ShareUtils and then dismiss. Because nothing is read earlier,
 * setData may be called before or after the view is built.
 */
package com.zennedor.lawyergiant.popup

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.utils.ShareUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class PopupShare(context: Activity) : BasePopupWindow(context) {
    /**
     * All share fields start empty, so a tap before setData shares empty strings.
     */
    private var title=""
    private var url=""
    private var content=""
    private var imgurl=""
    private var type="1"

    init {
        isBackPressEnable = true
        isOutSideDismiss = true
        isAlignBackground = false
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.pop_layout_share)
    }

    /**
     * Overwrites all five fields; the latest call decides what the next tap shares.
     */
    fun setData(title:String,url:String,content:String,imgurl:String,type:String){
        this.title=title
        this.url=url
        this.content=content
        this.imgurl=imgurl
        this.type=type
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val btnClose = contentView.findViewById<ImageView>(R.id.btnClose)
        val btnShareWx = contentView.findViewById<TextView>(R.id.btnShareWx)
        val btnShareWxPyq = contentView.findViewById<TextView>(R.id.btnShareWxPyq)
        btnClose.setOnClickListener { dismiss() }
        // Sends the current fields to a WeChat chat share, then closes the popup.
        btnShareWx.setOnClickListener {
            ShareUtils.ShareWechat(title,url,content,imgurl)
            dismiss()
        }

        // Same four fields, sent to WeChat Moments instead of a chat.
        btnShareWxPyq.setOnClickListener {
            ShareUtils.ShareWechatMoments(title,url,content,imgurl)
            dismiss()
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
}
