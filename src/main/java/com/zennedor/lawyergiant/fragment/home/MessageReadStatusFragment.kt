/*
 * Lists users passed in through the "data" argument, each row showing a round avatar and a
 * nickname. Nothing is fetched, and no listeners are set.
 */
package com.zennedor.lawyergiant.fragment.home

import android.widget.LinearLayout
import com.zennedor.lawyergiant.R
import com.zennedor.lawyergiant.entity.UnreadMemberEntity
import com.common.myapplibrary.BaseFrament
import com.common.myapplibrary.adapter.CommonRecyclerAdapter
import com.common.myapplibrary.adapter.CommonRecyclerHolder
import com.common.myapplibrary.databinding.LayoutListviewBinding

class MessageReadStatusFragment: BaseFrament<LayoutListviewBinding>() {

    override fun findViewByLayout() = R.layout.layout_listview

    override fun initView() {
    }

    override fun initData() {
        arguments?.let {
            // If the arguments or the "data" entry are missing, no adapter is attached and the
            // list stays empty.
            val userList: List<UnreadMemberEntity.UserList>? = it.getSerializable("data") as List<UnreadMemberEntity.UserList>?
            userList?.let {
                val adapter = ListAdapter()
                getViewBinding().list.adapter = adapter
                // The list is set once here; nothing refreshes it later.
                adapter.setData(userList)
            }
        }
    }

    override fun addListener() {
    }

    private inner class ListAdapter:CommonRecyclerAdapter<UnreadMemberEntity.UserList>(requireActivity(), R.layout.item_layout_message_readstatus) {
        override fun convert(holder: CommonRecyclerHolder?, bean: UnreadMemberEntity.UserList?) {
            val layout: LinearLayout? = holder?.getView(R.id.layout)

            // A null entry leaves its row unbound.
            bean?.let {
                holder?.setCircularImageByUrl(R.id.rivHead, it.headImg)
                holder?.setText(R.id.tvName, it.nickname)
            }
        }
    }
}
