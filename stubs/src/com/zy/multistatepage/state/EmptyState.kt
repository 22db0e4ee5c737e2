// Stand-in for MultiStatePage (com.zy.multistatepage, not served here): a small working state container with only the members the app calls.
package com.zy.multistatepage.state

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

/** Nothing to show: a centred note. */
class EmptyState : MultiState() {
    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View =
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#999999"))
        }

    override fun onMultiStateViewCreate(view: View) {
        (view as TextView).text = "暂无数据"
    }
}
