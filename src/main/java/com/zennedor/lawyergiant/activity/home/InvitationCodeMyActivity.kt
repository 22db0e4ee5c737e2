/*
 * Shows the logged-in user's avatar, nickname and invite code, and draws the invite code as a QR
 * image. All values come from the user JSON cached under "userInfo", and nothing is filled when
 * that gives null. Without an avatar URL the QR code is encoded directly. With one, Glide first
 * loads the avatar as a bitmap and the encoder places it in the QR code as a logo.
 */
package com.zennedor.lawyergiant.activity.home

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutInvitationCodeMyBinding
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.utils.DisplayUtil
import com.common.myapplibrary.utils.SharedPreferencesUtils

/**
 * 描述：我的邀请码
 */
class InvitationCodeMyActivity : BaseActivity<ActivityLayoutInvitationCodeMyBinding>() {

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_invitation_code_my
    }

    override fun initView() {
        setImmerseLayout(getViewBinding().titleBar.layout_title, true)
    }

    override fun initData() {
        // QR edge length in pixels for 155 dp, computed once and captured by both encoding
        // threads.
        val size: Int = DisplayUtil.dip2px(this, 155f)
        val userInfo = SharedPreferencesUtils.getParam("userInfo", "").toString()
        val user = GsonUtils.gsonJson(userInfo, LoginBeanEntity.UserBean::class.java)
        if (user != null) {
            ImageLoadUtils.showImageViewCircle(
                this,
                R.drawable.default_head,
                user.headImg,
                getViewBinding().rivHead
            )
            getViewBinding().tvName.text = user.nickname ?: ""
            getViewBinding().tvCode.text = user.inviteCode ?: ""
            // TextUtils.isEmpty treats both null and "" as no avatar, so either one takes the
            // plain QR branch.
            if (TextUtils.isEmpty(user.headImg)) {
                // Encoding runs off the main thread; runOnUiThread is needed because the ImageView
                // may only be changed on the UI thread.
                Thread {
                    //异步生成二维码
                    val qrBitmap = QRCodeEncoder.syncEncodeQRCode(
                        user.inviteCode,
                        size,
                        Color.BLACK
                    )
                    runOnUiThread { getViewBinding().ivCode.setImageBitmap(qrBitmap) }
                }.start()
            } else {
                val options = RequestOptions()
                    .priority(Priority.HIGH) //加载优先级
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存解码后的图片
                Glide.with(this).asBitmap().load(user.headImg).apply(options)
                    .into(object : SimpleTarget<Bitmap?>() {
                        // Only a successful avatar load reaches this callback, so in this branch
                        // the QR image appears only after the avatar bitmap arrives.
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            //二维码中添加logo
                            Thread {
                                //异步生成二维码
                                val qrBitmap = QRCodeEncoder.syncEncodeQRCode(
                                    user.inviteCode,
                                    size,
                                    Color.BLACK,
                                    resource
                                )
                                runOnUiThread { getViewBinding().ivCode.setImageBitmap(qrBitmap) }
                            }.start()
                        }
                    })
            }
        }
    }

    override fun addListener() {
        getViewBinding().titleBar.setLeftLayoutClickListener {
            finish()
        }
    }

}
