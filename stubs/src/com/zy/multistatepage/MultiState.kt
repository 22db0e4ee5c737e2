// Stand-in for MultiStatePage (com.zy.multistatepage, not served here): a small working state container with only the members the app calls.
package com.zy.multistatepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** One state a MultiStateContainer can show: it makes its view and fills it in. */
abstract class MultiState {
    abstract fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View

    abstract fun onMultiStateViewCreate(view: View)
}
