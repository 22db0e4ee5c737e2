// Stand-in for BasePopup (razerdp, not served here): a small working popup with only the members the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over the whole window: the content (set with setContentView) sits at popupGravity,
 * moved down by offsetY, over a dimmed background; or, shown at an anchor, just below it. A tap
 * outside the content closes it when outSideDismiss is on, the back key when backPressEnable is.
 */
public class BasePopupWindow {
    private final Context context;
    private final int width;
    private final int height;
    private View contentView;
    private PopupWindow popup;
    private boolean backPressEnable = true;
    private boolean outSideDismiss = true;
    private boolean alignBackground;
    private int popupGravity = Gravity.CENTER;
    private int offsetY;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    /** width and height: the content's size in pixels (0: as its layout says). */
    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** The activity the popup shows over. */
    public Activity getContext() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    public void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        if (width != 0) {
            contentView.getLayoutParams().width = width;
        }
        if (height != 0) {
            contentView.getLayoutParams().height = height;
        }
        contentView.setClickable(true);
        onViewCreated(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void onViewCreated(View contentView) {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public boolean isBackPressEnable() {
        return backPressEnable;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    public boolean isOutSideDismiss() {
        return outSideDismiss;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    public boolean isAlignBackground() {
        return alignBackground;
    }

    /** Kept for the callers; the dimmed background always covers the whole window here. */
    public void setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    public void setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Shows the popup over the window of its activity. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        detach();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        params.gravity = popupGravity;
        contentView.setTranslationY(offsetY);
        root.addView(contentView, params);
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, backPressEnable);
        show(() -> popup.showAtLocation(getContext().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0));
    }

    /** Shows the popup just below the anchor view, offsetY further down. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        detach();
        contentView.setTranslationY(0);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // When shown at an anchor, this popup uses neither popupGravity nor the dimmed background.
        // BasePopup still applies both, placing the content relative to the anchor by gravity.
        popup = new PopupWindow(contentView, params.width, params.height, backPressEnable);
        popup.setOutsideTouchable(outSideDismiss);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show(() -> popup.showAsDropDown(anchor, 0, offsetY));
    }

    private void show(Runnable showing) {
        showing.run();
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (popup != null) {
            // The popup closes at once here because onCreateDismissAnimation is never called,
            // whereas BasePopup plays that animation before the popup goes.
            popup.dismiss();
            popup = null;
        }
    }

    private void detach() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
