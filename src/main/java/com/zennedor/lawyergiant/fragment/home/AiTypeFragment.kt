/*
 * Shows a list of AI classification entries handed in through the fragment's arguments, and
 * reports taps to whoever registered a listener. initData attaches a fresh adapter, then fills it
 * from the "data" argument. If that argument is missing, the list stays empty. Each row shows a
 * name and a round icon, and a click forwards the entry's name and id to the current listener.
 */
package com.zennedor.lawyergiant.fragment.home

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.databinding.FragmentLayoutAitypeBinding
import com.zennedor.lawyergiant.entity.AIClassifyEntity
import com.zennedor.lawyergiant.utils.IClickListener
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder

class AiTypeFragment : BaseFrament<FragmentLayoutAitypeBinding>() {

    var listener: OnSelectTypeListener? = null

    override fun initView() {

    }

    override fun initData() {
        val adapter = ListAdapter()
        viewBinding.rcList.adapter = adapter
        arguments?.let {
            // The "data" argument must hold a Serializable list of AIClassifyEntity. A missing key
            // gives null, and then setData is never called.
            val aiClassById = it.getSerializable("data") as List<AIClassifyEntity>?
            aiClassById?.let {
                adapter.setData(it)
            }
        }
    }

    override fun addListener() {

    }

    override fun findViewByLayout(): Int {
        return R.layout.fragment_layout_aitype
    }

    inner class ListAdapter : CommonRecyclerAdapter<AIClassifyEntity>(requireActivity(), R.layout.item_layout_fun) {
        override fun convert(holder: CommonRecyclerHolder?, bean: AIClassifyEntity?) {
            val layout = holder?.getView<LinearLayout>(R.id.layout)
            // The background is reset on every bind, so each row appears transparent whatever the
            // layout defines.
            layout?.setBackgroundColor(Color.TRANSPARENT)
            bean?.run {
                holder?.setText(R.id.tvName, name)
                holder?.setCircularImageByUrl(R.id.ivIcon, imgs)

                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // The listener is read when the tap happens, not when the row is bound, so
                        // a listener set after binding still receives taps. If none is set, the
                        // tap does nothing.
                        listener?.onSelect(name, id)
                    }
                })
            }
        }
    }

    fun setOnTypeClickListener(listener: OnSelectTypeListener){
        this.listener = listener
    }

    interface OnSelectTypeListener {
        fun onSelect(type: String?,id:String?)
    }

}
