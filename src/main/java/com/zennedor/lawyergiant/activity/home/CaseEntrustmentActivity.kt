/*
 * Collects a case-entrustment form and submits it: a type, a description, a min–max quote, a city
 * and optional images. On submit, the fields are checked, the upload state is reset, and the
 * selected images are uploaded to OSS strictly one after another. Each successful upload starts
 * the next one by advancing uploadIndex. The last successful upload calls addEntrust on the UI
 * thread, which posts the form with the collected image URLs joined by commas. typeId is set only
 * through the picker fed by getConstantList, and ossUtils and imgAdapter must be created in
 * initData before submit is pressed.
 */
package com.zennedor.lawyergiant.activity.home

import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutCaseEntrustmentBinding
import com.zennedor.lawyergiant.entity.ConstantEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.OssUtils
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.picker.PickerUtils
import com.common.myapplibrary.selectimage.SelectedImgAdapter
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.utils.ToastUtils

class CaseEntrustmentActivity : BaseActivity<ActivityLayoutCaseEntrustmentBinding>() {



    /**
     * Holds the locally selected image paths, which are read through localImageData when the form
     * is submitted.
     */
    private lateinit var imgAdapter: SelectedImgAdapter
    /**
     * OSS URLs of the images uploaded so far in the current submission, in upload order.
     */
    private var uploadImgsList: ArrayList<String> = arrayListOf()
    /**
     * Snapshot of the adapter's local paths, taken at submit, so the upload chain walks a fixed
     * list.
     */
    private var localImgsList: ArrayList<String> = arrayListOf()
    /**
     * Index into localImgsList of the image currently uploading; it is reset to 0 on every submit.
     */
    private var uploadIndex = 0
    /**
     * Id of the chosen type; an empty value means no type is chosen, and submission is blocked.
     */
    private var typeId = ""

    private lateinit var ossUtils: OssUtils


    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        // This instance handles every upload started by uplaodFiles.
        ossUtils = OssUtils.getInstance().initAliOss()


        imgAdapter = SelectedImgAdapter(this, viewBinding.rcList)
        viewBinding.rcList.adapter = imgAdapter
        imgAdapter.setUploadImg(R.drawable.icon_upload)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }

        viewBinding.tvType.setOnClickListener {
           // The type list is fetched from the server on every tap, and the picker opens only
           // after the response arrives.
           getConstantList()
        }
        viewBinding.tvAddress.setOnClickListener {
            // The chosen city text is written into tvAddress, and addEntrust later sends that text
            // as "site".
            SelectPickeUtils.getInstance(this).showCityPickerView2(viewBinding.layout,object : PickerUtils.OnSelectListener{
                override fun onSelect(select:String) {
                    viewBinding.tvAddress.text = select
                }

            })
        }

        viewBinding.btnSubmit.setOnClickListener {
            val etInputRemarks = viewBinding.etInputRemarks.text.toString()
            val etMin = viewBinding.etMin.text.toString()
            val etMax = viewBinding.etMax.text.toString()
            val tvAddress = viewBinding.tvAddress.text.toString()
            if (TextUtils.isEmpty(typeId)){
                ToastUtils.showToast("请选择咨询类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etInputRemarks)){
                ToastUtils.showToast("请输入详细描述")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etMin) || TextUtils.isEmpty(etMax)){
                ToastUtils.showToast("请输入咨询报价")
                return@setOnClickListener
            }
            // The comparison is numeric, so "50" and "100" compare as 50.0 > 100.0, which is false
            // and lets the form pass; a string comparison would have rejected it.
            if (etMin.toFloat() > etMax.toFloat()){
                ToastUtils.showToast("咨询报价最低价不能大于最高价")
                return@setOnClickListener
            }


            if (TextUtils.isEmpty(tvAddress)){
                ToastUtils.showToast("请选择咨询地点")
                return@setOnClickListener
            }


            // Clearing both lists and uploadIndex makes a repeated submit start fresh instead of
            // appending to URLs left over from an earlier attempt.
            uploadIndex = 0
            localImgsList.clear()
            uploadImgsList.clear()
            imgAdapter.localImageData?.let {
                localImgsList.addAll(it)
            }
            // Loading is shown before any upload begins; in this class, only the upload failure
            // paths hide it.
            startLoading()
            // With images selected, addEntrust waits until every upload succeeds; with no images,
            // the form is posted immediately.
            if (localImgsList.size > 0){
                uplaodFiles(localImgsList[uploadIndex])
            }else{
                addEntrust()
            }



        }
    }

    /**
     * Only the first picker column (options1) is used: its name fills tvType and its id becomes
     * typeId, and a null list leaves both empty.
     */
    internal fun selectType(list: List<ConstantEntity.DataList>?) {
        SelectPickeUtils.getInstance(this)
            .showPickerView("咨询类型", list, viewBinding.layout,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                        viewBinding.tvType.text = list?.get(options1)?.name ?: ""
                        typeId = list?.get(options1)?.id ?: ""

                    }

                })
    }

    /**
     * 获取类型列表
     */
    private fun getConstantList() {
        // Only the first returned ConstantEntity's selectList is offered in the picker; an empty
        // response shows no picker.
        val params = HashMap<String, String>()
        params["types"] = "6"
        HttpRequest.send(this,RetrofitUtils.getApiServer().getConstantList(params),object : MyObserver<MutableList<ConstantEntity>>(this){
            override fun onSuccess(data: MutableList<ConstantEntity>?) {
                data?.let {
                    if (it.isNotEmpty()){
                        selectType(it[0]?.selectList)
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }
        })
    }


    /**
     * 提交委托
     */
    private fun addEntrust() {
        val etInputRemarks = viewBinding.etInputRemarks.text.toString()
        val etMin = viewBinding.etMin.text.toString()
        val etMax = viewBinding.etMax.text.toString()
        val tvAddress = viewBinding.tvAddress.text.toString()
        // The checks run again because this method is reached after the uploads finish, and it
        // re-reads the fields at that point; edits made during an upload are what get sent.
        if (TextUtils.isEmpty(typeId)){
            ToastUtils.showToast("请选择咨询类型")
            return
        }
        if (TextUtils.isEmpty(etInputRemarks)){
            ToastUtils.showToast("请输入详细描述")
            return
        }
        if (TextUtils.isEmpty(etMin) || TextUtils.isEmpty(etMax)){
            ToastUtils.showToast("请输入咨询报价")
            return
        }
        if (etMin.toFloat() > etMax.toFloat()){
            ToastUtils.showToast("咨询报价最低价不能大于最高价")
            return
        }


        if (TextUtils.isEmpty(tvAddress)){
            ToastUtils.showToast("请选择咨询地点")
            return
        }

        var imgsStr = ""
        // The URLs are joined with commas in upload order, so [a, b, c] becomes "a,b,c"; with no
        // uploads, the string stays "" and "imgs" is left out.
        uploadImgsList.forEach {
            if (TextUtils.isEmpty(imgsStr)){
                imgsStr = it
            }else{
                imgsStr = "$imgsStr,$it"
            }
        }


        val params = HashMap<String, String>()
        params["typeId"] = typeId
        params["content"] = etInputRemarks
        // The quote is sent exactly as typed, so a minimum of "100" and a maximum of "500" become
        // "100-500".
        params["quote"] = "$etMin-$etMax"
        params["site"] = tvAddress
        if (!TextUtils.isEmpty(imgsStr)){
            params["imgs"] = imgsStr
        }

        HttpRequest.send(this,RetrofitUtils.getApiServer().addEntrust(params),object : MyObserver<Any>(this){
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("提交成功")
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }

    /**
     * 上传文件
     */
    private fun uplaodFiles(localImg: String) {
        ossUtils.uploadFile(localImg, object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Each URL is built from OSS_HOST plus the object key that the upload request
                // used.
                uploadImgsList.add("${HttpUrls.OSS_HOST}${request?.objectKey}")
                // Uploads run one at a time, so equal sizes mean every image is done; for example,
                // with 3 images, the third success gives 3 == 3 and the form is submitted.
                if (uploadImgsList.size == localImgsList.size){
                    // addEntrust reads and updates views, so it is posted to the UI thread.
                    runOnUiThread {
                        addEntrust()
                    }
                }else{
                    try {
                        // The pre-increment moves to the next path before it is read; any
                        // exception here hides loading and ends the chain without submitting.
                        uplaodFiles(localImgsList[++uploadIndex])
                    }catch (e:Exception){
                        runOnUiThread {
                            stopLoading()
                        }
                        e.printStackTrace()
                    }

                }
            }

            override fun onProgress(progress: Int) {

            }

            // A failed upload ends the chain: loading is hidden and addEntrust is never called,
            // while earlier URLs stay in uploadImgsList until the next submit clears them.
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                runOnUiThread {
                    stopLoading()
                }
            }

        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_case_entrustment
    }


}
