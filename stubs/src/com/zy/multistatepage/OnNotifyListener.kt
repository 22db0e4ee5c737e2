// Stand-in for MultiStatePage (com.zy.multistatepage, not served here): a small working state container with only the members the app calls.
package com.zy.multistatepage

/** Told the state that has just been shown. */
fun interface OnNotifyListener<T : MultiState> {
    fun onNotify(multiState: T)
}
