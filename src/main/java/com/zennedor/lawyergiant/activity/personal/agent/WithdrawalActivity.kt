/*
 * Runs a withdrawal form. The user enters an amount capped at the available balance, picks a bank
 * card from another screen, and may attach invoice images. A dialog then shows the estimated
 * payout, and on confirmation the images are uploaded one by one before the withdrawal request is
 * sent. State shared across these steps: money (balance from the intent), bili (flat fee from the
 * "withdraw" system code), suidian (tax percent from the stored user), bankId, and the upload
 * lists and index.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalWithdrawalBinding
import com.zennedor.lawyergiant.entity.BankCardEntiy
import com.zennedor.lawyergiant.entity.LoginBeanEntity
import com.zennedor.lawyergiant.entity.SysCodeEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.BaseDialog
import com.common.myapplibrary.gson.GsonUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.selectimage.SelectedImgAdapter
import com.common.myapplibrary.utils.SharedPreferencesUtils
import com.common.myapplibrary.utils.ToastUtils
import java.util.ArrayList

class WithdrawalActivity : BaseActivity<ActivityLayoutPersonalWithdrawalBinding>(), IClickListener {

    private lateinit var ossUtils: OssUtils
    /**
     * Tax percentage from the stored user's taxPoint; it is deducted only when no invoice image is
     * attached.
     */
    private var suidian: Float = 0f

    override fun findViewByLayout(): Int = R.layout.activity_layout_personal_withdrawal

    override fun initView() {
        // ossUtils is lateinit, so it must be set here before uplaodFiles runs or the upload
        // throws.
        ossUtils = OssUtils.getInstance().initAliOss()
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        imgAdapter = SelectedImgAdapter(this, viewBinding.rcList, 9)
        viewBinding.rcList.adapter = imgAdapter
        imgAdapter.setUploadImg(R.drawable.icon_upload_touxiang)
        // Limits the amount to 10 integer digits and 2 decimals, and clamps it to the available
        // balance.
        setPricePoint(viewBinding.etMoney, 10)
        val userGson = SharedPreferencesUtils.getParam("userInfo", "").toString()
        val user = GsonUtils.gsonJson(userGson, LoginBeanEntity.UserBean::class.java)
        // A missing taxPoint falls back to "0"; a non-numeric value makes toFloat throw.
        suidian = (user.taxPoint ?: "0").toFloat()
        viewBinding.tvTips.text = "提供发票（不提供发票会扣" + suidian + "%税点） "

        // Without extras, money stays "0", and the text watcher then clamps any positive entry
        // back to "0".
        intent?.extras?.let {
            money = it.getString("money", "0")
            viewBinding.tvMoney.text = "可提现金额：￥$money"
        }

        getCodeValue()

    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnAll.setOnClickListener(this)
        viewBinding.layoutNo.setOnClickListener(this)
        viewBinding.btnChange.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btn_title_left -> {
                finish()
            }
            R.id.btnAll -> {
                viewBinding.etMoney.setText(money)
            }
            R.id.layoutNo,
            R.id.btnChange -> {
                // Request code 101 is matched in onActivityResult, together with result code 101,
                // to read the chosen card.
                mystartActivityForResult(BankChoiceActivity::class.java, 101)
            }
            R.id.btnSubmit -> {
                if (TextUtils.isEmpty(viewBinding.etMoney.text.toString())) {
                    ToastUtils.showToast("请输入提现金额")
                    return
                }

                // bankId is only filled from a card chosen in BankChoiceActivity, so submitting
                // needs that round trip first.
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtils.showToast("请选择提现银行")
                    return
                }

                showTips()

            }
        }
    }

    private fun showTips() {
        val customDialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER)
        val tvTitle = customDialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = customDialog.findViewById<TextView>(R.id.btnCancel)
        val btnOk = customDialog.findViewById<TextView>(R.id.btnOk)
        val amount = viewBinding.etMoney.text.toString().toFloat()
        // Estimate example: amount 100, bili 2 and suidian 6 give 98.00 with invoice images and
        // 100 - 2 - 6 = 92.00 without. bili is still "0" if the fee request has not succeeded.
        val fee = bili.toFloat()
        //传发票
        val yuji = if (imgAdapter.localImageData?.size ?: 0 > 0) {
            //预计到账 -   手续费
            amount - fee
        } else { //不传发票
            //预计到账 -   手续费  -  提现金额 * 税点
            amount - fee - (amount * (suidian / 100))
        }
        var result = String.format("%.2f", yuji)
        tvTitle.text = "提现预计到账：￥$result"
        btnCancel.setOnClickListener {
            customDialog.dismiss()
        }
        btnOk.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                customDialog.dismiss()
                // yuji was computed when the dialog opened, so the check uses the amount shown,
                // not later edits.
                if (yuji <= 0f) {
                    ToastUtils.showToast("提现金额不足，请重新设置")
                    return
                }
                // Upload state is reset here so a new confirmation after a failed chain starts
                // again from the first image, with no stale URLs.
                uploadIndex = 0
                localImgsList.clear()
                uploadImgsList.clear()
                imgAdapter.localImageData?.let {
                    localImgsList.addAll(it)
                }

                // With images, withdrawal runs only after the last upload succeeds; without images
                // it runs at once.
                if (localImgsList.size > 0) {
                    startLoading()
                    uplaodFiles(localImgsList[uploadIndex])
                } else {
                    withdrawal()
                }

            }
        })
    }

    internal var money = "0"
    lateinit var imgAdapter: SelectedImgAdapter
    /**
     * Index into localImgsList of the image currently being uploaded.
     */
    internal var uploadIndex: Int = 0


    /**
     * Each setText below fires onTextChanged again, so each rule re-runs on the corrected text.
     * Examples: "12.345" becomes "12.34", eleven digits are cut to ten, "." becomes "0.", "05"
     * becomes "0", and 500 with a balance of 300 becomes "300".
     */
    private fun setPricePoint(editText: EditText, maxValue: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(inputText: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(editText.text)) {
                    editText.textSize = 20f
                    editText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    var s = inputText
                    if (s.toString().contains(".")) {
                        // Counts the characters after the dot; more than two are cut to two.
                        if (s.length - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            editText.setText(s)
                            editText.setSelection(editText.text.length)
                        }
                        val values = s.split(".")
                        // Shortens an over-long integer part but keeps the decimals, for example
                        // "12345678901.5" becomes "1234567890.5".
                        if (values[0].length > maxValue) {
                            editText.setText(s.subSequence(0, maxValue).toString() + "." + values[1])
                            editText.setSelection(editText.text.length)
                        }
                    } else {
                        if (s.length > maxValue) {
                            editText.setText(s.subSequence(0, maxValue).toString())
                            editText.setSelection(editText.text.length)
                        }
                    }
                    // substring(0) is the whole trimmed text, so this only matches input that is
                    // exactly ".".
                    if (s.toString().trim().substring(0) == ".") {
                        s = "0$s"
                        editText.setText(s)
                        editText.setSelection(2)
                    }
                    // A leading zero followed by anything other than a dot collapses to "0"; the
                    // return skips the balance check, which "0" cannot exceed.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length > 1) {
                        if (s.toString().substring(1, 2) != ".") {
                            editText.setText(s.subSequence(0, 1).toString())
                            editText.setSelection(1)
                            return
                        }
                    }

                    // Reads the field again, so the check sees the corrections made above; money
                    // must parse as a number.
                    if (editText.text.toString().toFloat() > money.toFloat()) {
                        editText.setText(money)
                        editText.setSelection(money.length)
                    }

                } else {
                    editText.textSize = 16f
                    editText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Flat withdrawal fee in yuan, as shown in tvProportion; it stays "0" until getCodeValue
     * succeeds.
     */
    private var bili = "0"
    private fun getCodeValue() {
        val jsonMap = HashMap<String, String>()
        jsonMap["id"] = "withdraw"

        // On failure only a toast is shown, so later estimates are made without a fee.
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode(jsonMap),
                object : MyObserver<SysCodeEntity>() {
                    override fun onSuccess(data: SysCodeEntity?) {
                        data?.let {
                            bili = it.codeValue ?: "0"
                            viewBinding.tvProportion.text = "提现手续费：${bili}元"
                        }
                    }

                    override fun onFailure(e: Throwable, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                    }
                }
        )
    }

    private val uploadImgsList = ArrayList<String>()//已上传的
    internal val localImgsList = ArrayList<String>()//未上传的

    /**
     * Uploads run in sequence. Each success appends the file's OSS URL and starts the next file.
     * When the uploaded count reaches the local count, the request is submitted on the UI thread,
     * since the callback may arrive on another thread.
     */
    internal fun uplaodFiles(filePath: String) {
        ossUtils.uploadFile(filePath, object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                uploadImgsList.add(HttpUrls.OSS_HOST + (request?.objectKey ?: ""))
                // With 3 images, the first two successes start the next upload and the third
                // triggers withdrawal.
                if (uploadImgsList.size == localImgsList.size) {//已上传的和未上传的相同，则可以去上传数据
                    runOnUiThread { withdrawal() }
                } else {
                    // The catch also covers the next index running past the list, which ends the
                    // chain by stopping the loading indicator.
                    try {
                        uplaodFiles(localImgsList[++uploadIndex])
                    } catch (e: Exception) {
                        runOnUiThread { stopLoading() }
                        e.printStackTrace()
                    }

                }
            }

            override fun onProgress(progress: Int) {

            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // A failure stops the chain; URLs already uploaded stay in uploadImgsList until
                // the next confirmation clears them.
                runOnUiThread { stopLoading() }
            }
        })
    }

    private var bankId = ""

    internal fun withdrawal() {
        // Joins the uploaded URLs with commas, for example "u1,u2", and gives an empty string when
        // there are none.
        var imgs = ""
        for (url in uploadImgsList) {
            imgs = if (TextUtils.isEmpty(imgs)) {
                url
            } else {
                "$imgs,$url"
            }
        }

        // This local money is the entered amount and hides the balance field of the same name.
        val money = viewBinding.etMoney.text.toString()
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast("请输入提现金额")
            return
        }

        // Repeats the checks from btnSubmit, because this method is also reached from the upload
        // callback.
        if (TextUtils.isEmpty(bankId)) {
            ToastUtils.showToast("请选择提现银行")
            return
        }

        val map = HashMap<String, String>()
        map["bankId"] = bankId
        map["money"] = money
        // The imgs key is sent only when at least one invoice image was uploaded.
        if (!TextUtils.isEmpty(imgs)) {
            map["imgs"] = imgs
        }

        HttpRequest.send(this, RetrofitUtils.getApiServer().withdrawal(map),
                object : MyObserver<Any>(this@WithdrawalActivity) {
                    override fun onSuccess(data: Any?) {
                        ToastUtils.showToast("发起提现成功，请耐心等待后台审核")
                        // Result code 101 tells the caller that a withdrawal was submitted.
                        setResult(101)
                        finish()
                    }

                    override fun onFailure(e: Throwable, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must be 101. The selected card switches the view from the empty layout to the
        // card details and sets bankId, which the submit checks require.
        if (101 == requestCode && 101 == resultCode) {
            data?.extras?.let {
                viewBinding.layoutHas.visibility = View.VISIBLE
                viewBinding.layoutNo.visibility = View.GONE
                val bankCard = it.getSerializable("data") as BankCardEntiy
                bankId = bankCard.id ?: ""
                viewBinding.tvBankName.text = "开户银行: " + (bankCard.bankName ?: "")
                viewBinding.tvBankInfo.text = "开户行信息: " + (bankCard.bankInfo ?: "")
                viewBinding.tvName.text = "开户姓名: " + (bankCard.bankFullname ?: "")
                viewBinding.tvNumber.text = "银行账号: " + (bankCard.bankAccount ?: "")

            }
        }

    }
}
