/*
 * Edits an agent record passed in as a serializable ProxyCityEntity extra. The data flows from
 * initData, which fills the form, through an optional avatar upload to OSS, to changeProxyCity,
 * which checks the fields and posts them as a string map. The fields id and headImg carry state
 * between these steps: id is set only from the incoming entity, while headImg starts with the
 * entity's image URL and is replaced after a successful upload. A successful submit sets result
 * code 101 and closes the screen.
 */
package com.zennedor.lawyergiant.activity.personal.agent

import android.os.Build
import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.ActivityLayoutPersonalAgentgmInfoeditBinding
import com.zennedor.lawyergiant.entity.ProxyCityEntity
import com.zennedor.lawyergiant.http.HttpRequest
import com.zennedor.lawyergiant.http.HttpUrls
import com.zennedor.lawyergiant.http.RetrofitUtils
import com.zennedor.lawyergiant.utils.IClickListener
import com.zennedor.lawyergiant.utils.OssUtils
import com.zennedor.lawyergiant.utils.SelectPickeUtils
import com.common.myapplibrary.BaseActivity
import com.common.myapplibrary.imageload.ImageLoadUtils
import com.common.myapplibrary.network.MyObserver
import com.common.myapplibrary.selectimage.SelectPicUtils
import com.common.myapplibrary.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class AgentInfoEditActivity : BaseActivity<ActivityLayoutPersonalAgentgmInfoeditBinding>(),IClickListener {
    /**
     * Sent back unchanged as the record key; it stays an empty string when no entity extra
     * arrives.
     */
    private var id=""
    /**
     * Submit always sends this value, so an agent whose avatar was not changed keeps the original
     * URL.
     */
    private var headImg=""
    private lateinit var ossUtils: OssUtils
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layout_title, true)
    }

    override fun initData() {
        // This must run before any upload, because uplaodFiles uses the lateinit ossUtils and
        // would throw if it were still unset.
        ossUtils=OssUtils.getInstance().initAliOss()
        intent?.extras?.let {
            val data = it.getSerializable("data")
            if (data != null) {
                data as ProxyCityEntity
                id=data.id?:""
                headImg=data.headImg?:""
                ImageLoadUtils.showImageViewCircle(this,R.drawable.default_head,data.headImg,viewBinding.rivHead)
                viewBinding.etInputName.setText(data.fullname?:"")
                // Only "1" shows as 男, and any other or null value shows 女, so on submit such a
                // record is written back as "0".
                viewBinding.tvSex.text=if ("1"==data.sex) "男" else "女"
                viewBinding.etInputTel.setText(data.contactInform?:"")
                // The region is stored comma-separated and shown slash-separated, e.g. "A,B"
                // becomes "A/B"; it is display-only, since the submit map has no region key.
                viewBinding.tvCity.text=data.region?.replace(",","/")
                viewBinding.etInputCompName.setText(data.company?:"")
                // The switch is on only when proxyState is exactly "1".
                viewBinding.swStatus.isChecked="1"==data.proxyState

            }
        }
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.rivHead.setOnClickListener(this)
        viewBinding.layoutSex.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btn_title_left->finish()
            R.id.rivHead->SelectPicUtils.getInstance(this@AgentInfoEditActivity)
                .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result!=null){
                            // The single-picture selector is used, so only the first entry is
                            // read.
                            val localMedia = result[0]
                            // Prefer the compressed, then the cropped file, else the original path
                            val fileurl:String=when{
                                localMedia.isCompressed ->localMedia.compressPath
                                localMedia.isCut-> localMedia.cutPath
                                // On Android 10 and above, an image that was neither compressed
                                // nor cropped is read from androidQToPath instead of realPath.
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q->{ localMedia.androidQToPath}
                                else -> localMedia.realPath
                            }
                            uplaodFiles(fileurl)
                        }
                    }
                    override fun onCancel() {}
                })
            R.id.layoutSex->selectSex()
            R.id.btnSubmit->changeProxyCity()
        }
    }

    private fun uplaodFiles(url:String){
        startLoading()
        ossUtils.uploadFile(url,object : OssUtils.OssCallbackListener<PutObjectRequest,PutObjectResult>{
            override fun onProgress(progress: Int) {}
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                stopLoading()
                // The public URL is the OSS host prefix joined with the uploaded object key.
                val downloadUrl=HttpUrls.OSS_HOST + request?.objectKey
                // headImg and the avatar view are updated inside runOnUiThread, so the upload
                // callback does not touch views directly.
                runOnUiThread {
                    headImg=downloadUrl
                    ImageLoadUtils.showImageViewCircle(this@AgentInfoEditActivity,downloadUrl,viewBinding.rivHead)
                }
            }
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                runOnUiThread {
                    stopLoading()
                }
            }
        })
    }

    private fun selectSex(){
        val options=arrayListOf("男","女")
        SelectPickeUtils.getInstance(this).showPickerView("性别",options,viewBinding.layoutRoot,object :
            OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // The picker returns an index into the same two-item list, so the label shown
                // always matches one of its options.
                viewBinding.tvSex.text=options[options1]
            }
        }).setSelectOptions(options.indexOf(viewBinding.tvSex.text.toString()))
    }

    private fun changeProxyCity(){
        val name=viewBinding.etInputName.text.toString()
        val tel=viewBinding.etInputTel.text.toString()
        // Maps the label back to a code: 男 becomes "1" and anything else "0", mirroring the load
        // logic in initData.
        val sex=if ("男"==viewBinding.tvSex.text.toString()) "1" else "0"
        val status=if (viewBinding.swStatus.isChecked) "1" else "0"
        val company=viewBinding.etInputCompName.text.toString()
        // The checks run in order (name, tel, company), and the first empty field shows its toast
        // and stops. Text made only of spaces is not empty, so it passes.
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast("请填写代理真实姓名")
            return
        }
        if (TextUtils.isEmpty(tel)){
            ToastUtils.showToast("请填写代理联系方式")
            return
        }
        if (TextUtils.isEmpty(company)){
            ToastUtils.showToast("请输入公司名称")
            return
        }
        // The keys match the entity fields that initData reads, so an unchanged form resubmits the
        // same values.
        val map=HashMap<String,String>()
        map["id"]=id
        map["headImg"]=headImg
        map["fullname"]=name
        map["sex"]=sex
        map["contactInform"]=tel
        map["company"]=company
        map["proxyState"]=status
        HttpRequest.send(this,RetrofitUtils.getApiServer().changeProxyCity(map),object :MyObserver<Any>(this){
            override fun onFailure(e: Throwable?, msg: String?) {
                ToastUtils.showToast(msg)
            }
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("提交成功")
                // Code 101 is the result the launching screen receives once the server accepts the
                // change.
                setResult(101)
                finish()
            }
        })
    }

    override fun findViewByLayout(): Int {
        return R.layout.activity_layout_personal_agentgm_infoedit
    }
}
