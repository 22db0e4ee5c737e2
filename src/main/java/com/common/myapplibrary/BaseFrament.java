/*
 * Gives every page the same lifecycle as BaseActivity: onCreateView inflates the binding found by
 * BaseActivity.inflateBinding, or else findViewByLayout's layout, and onViewCreated then calls
 * initView, initData and addListener. The status bar and loading calls go to the hosting activity
 * through host(). They do nothing when the host is not a BaseActivity or the fragment is detached.
 * Starting screens uses the fragment's own startActivity, so results come back to the fragment.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base page inside a screen: inflates the binding named by the generic type (or the layout of
 * findViewByLayout when it has none), then runs initView, initData and addListener. Status bar,
 * loading dialog and refresh handling go through the hosting BaseActivity.
 */
public abstract class BaseFrament<T extends ViewBinding> extends Fragment {
    protected T viewBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The container gives the root its layout params; the binding is not attached to it,
        // because the fragment manager adds the returned view itself.
        viewBinding = BaseActivity.inflateBinding(getClass(), inflater, container);
        if (viewBinding != null) {
            return viewBinding.getRoot();
        }
        return inflater.inflate(findViewByLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These calls run each time the view is created again, for example when the page comes
        // back from the back stack, so initData also runs again then. Unlike the activity, there
        // is no finishing check between the steps.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        addListener();
    }

    public T getViewBinding() {
        return viewBinding;
    }

    public abstract int findViewByLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void addListener();

    /**
     * Null when the fragment is detached or its activity is not a BaseActivity; every delegating
     * method checks this before calling.
     */
    private BaseActivity<?> host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity<?>) getActivity() : null;
    }

    public void setImmerseLayout(boolean dark) {
        if (host() != null) {
            host().setImmerseLayout(dark);
        }
    }

    public void setImmerseLayout(View titleView, boolean dark) {
        if (host() != null) {
            host().setImmerseLayout(titleView, dark);
        }
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only while it is.
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startLoading() {
        if (host() != null) {
            host().startLoading();
        }
    }

    public void stopLoading() {
        if (host() != null) {
            host().stopLoading();
        }
    }

    /** Ends a pull-to-refresh or load-more that is running. */
    public void closeRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
