/*
 * Sets up every screen of the app in onCreate: it registers the activity with ActivityCollector,
 * inflates the content through inflateBinding or from findViewByLayout, then calls initView,
 * initData and addListener in that order. ActivityCollector.removeActivity in onDestroy undoes
 * that registration. inflateBinding is static so BaseFrament can use the same lookup with its own
 * inflater and container. The remaining helpers share one lazily built loading dialog, set up the
 * status bar, and start other screens with optional extras.
 */
package com.common.myapplibrary;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.common.myapplibrary.utils.ActivityCollector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base screen: inflates the binding named by the generic type (or the layout of
 * findViewByLayout when it has none), then runs initView, initData and addListener.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Stays null when no ViewBinding class is found in the generic superclasses; such subclasses
     * work with the views of findViewByLayout's layout instead.
     */
    protected T viewBinding;
    /**
     * Built on the first startLoading and reused after that, so later calls only show or hide the
     * same dialog.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        viewBinding = inflateBinding(getClass(), getLayoutInflater(), null);
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
        } else {
            setContentView(findViewByLayout());
        }
        // If initView calls finish(), initData and addListener are skipped, so a screen can close
        // itself early without loading anything.
        initView();
        if (isFinishing()) {
            return;
        }
        initData();
        addListener();
    }

    @SuppressWarnings("unchecked")
    static <B> B inflateBinding(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // The interface check skips ViewBinding itself, as in BaseActivity<ViewBinding>,
                // because that type has no static inflate to call.
                if (arg instanceof Class && !((Class<?>) arg).isInterface()
                        && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Passes null as the receiver because inflate is static. The false leaves
                        // attaching to the caller; parent only supplies layout params.
                        return (B) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                                boolean.class).invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot inflate " + arg, e);
                    }
                }
            }
        }
        return null;
    }

    public T getViewBinding() {
        return viewBinding;
    }

    /**
     * Called only when inflateBinding returns null; the id goes to setContentView(int) in an
     * activity, or to inflate in a fragment.
     */
    public abstract int findViewByLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void addListener();

    /**
     * Draws the screen under a transparent status bar. With dark set the status bar icons are
     * dark, for light backgrounds.
     */
    public void setImmerseLayout(boolean dark) {
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content run under the status bar. setSystemUiVisibility
        // replaces the earlier flags, so calling with dark false also drops a light status bar set
        // before.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * As setImmerseLayout(dark), and moves the given title view below the status bar.
     */
    public void setImmerseLayout(View titleView, boolean dark) {
        setImmerseLayout(dark);
        if (titleView != null) {
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            // Only a fixed, positive height grows; match_parent and wrap_content are negative
            // constants and stay as they are. Example: a 144 px bar with a 72 px status bar
            // becomes 216 px with 72 px of top padding, which leaves 144 px for the title. The
            // padding replaces the old top padding, but each call adds the height again.
            if (params != null && params.height > 0) {
                params.height += getStatusBarHeight();
            }
            titleView.setPadding(titleView.getPaddingLeft(), getStatusBarHeight(),
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    /** A status bar in the given colour (not drawn over); dark: dark icons. */
    public void setImmerseLayout(boolean dark, int color) {
        StatuBarUtils.setImmerseLayout(this, dark, color);
    }

    public int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension by name, and returns 0 when the
        // resource is not found.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Keeps the screen from being closed by a back swipe; this base has no swipe-back, so nothing to turn off. */
    public void closeSlideBack() {
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialog_load);
            loadingDialog.setContentView(R.layout.layout_loading);
            // Back closes the dialog. isShowing is then false, so the next startLoading shows it
            // again.
            loadingDialog.setCancelable(true);
        }
        // Skips showing while the screen is closing. A second call while the dialog is visible
        // does nothing.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void stopLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Ends a pull-to-refresh or load-more that is running. */
    public void closeRefresh(SmartRefreshLayout refreshLayout) {
        // Both are called because the caller may not know which of the two is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down, so it does not stay on a
        // destroyed screen.
        stopLoading();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
