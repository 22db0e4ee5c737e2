// Stand-in for MultiStatePage (com.zy.multistatepage, not served here): a small working state container with only the members the app calls.
package com.zy.multistatepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import com.zy.multistatepage.state.SuccessState

/**
 * Wraps the content given in the layout (its children). SuccessState shows that content; any
 * other state hides it and shows the state's own view instead.
 */
class MultiStateContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var stateView: View? = null

    fun <T : MultiState> show(clazz: Class<T>, enableAnimator: Boolean = true, onNotifyListener: OnNotifyListener<T>? = null) {
        // Makes a new state object on every call, where the library keeps one instance per state
        // class and shows it again.
        show(clazz.getDeclaredConstructor().newInstance(), enableAnimator, onNotifyListener)
    }

    fun <T : MultiState> show(multiState: T, enableAnimator: Boolean = true, onNotifyListener: OnNotifyListener<T>? = null) {
        stateView?.let { removeView(it) }
        stateView = null
        val success = multiState is SuccessState
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (success) View.VISIBLE else View.GONE
        }
        if (!success) {
            val view = multiState.onCreateMultiStateView(context, LayoutInflater.from(context), this)
            multiState.onMultiStateViewCreate(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            stateView = view
        }
        if (enableAnimator) {
            stateView?.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 300 })
        }
        onNotifyListener?.onNotify(multiState)
    }

    inline fun <reified T : MultiState> show(enableAnimator: Boolean = true, noinline notify: (T) -> Unit = {}) {
        show(T::class.java, enableAnimator, OnNotifyListener(notify))
    }
}
