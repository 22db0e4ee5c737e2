// Stand-in for MultiStatePage (com.zy.multistatepage, not served here): a small working state container with only the members the app calls.
package com.zy.multistatepage.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

/** The content itself: the container shows its own children. */
class SuccessState : MultiState() {
    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View =
        View(context)

    override fun onMultiStateViewCreate(view: View) {}
}
