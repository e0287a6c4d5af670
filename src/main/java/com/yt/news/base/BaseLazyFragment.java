/*
 * Base fragment that inflates its layout once and keeps it in rootView, so later onCreateView
 * calls detach and rebind the cached view instead of inflating again. The first creation binds
 * views, creates the message handler and runs initView. It then runs onLazyLoad at once if the
 * fragment is already visible, or marks the load as pending so setUserVisibleHint runs it on the
 * first visible hint. After that, each visible hint calls onReload. Subclasses supply the layout
 * id, initView and initData, which runs on every onViewCreated. onDestroyView unbinds the views
 * and drops queued handler messages.
 */
package com.yt.news.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.SoftReference;

/**
 * 对于在滑动页面中懒加载的fragment进行封装，如果需要setUserVisibleHint的onload和reload，继承此父类。
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context context;
    protected View rootView; // 缓存Fragment view
    private Unbinder unbinder;
    public Handler handler = null;
    /**
     * Set to true right after the first inflation and cleared once onLazyLoad has run. Because
     * rootView is never reset, the lazy load runs at most once per fragment instance.
     */
    private boolean lazyLoadPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            handler = new FragmentHandler(this);
            initView();
            lazyLoadPending = true;
            // A fragment created while already visible gets no later visible hint to trigger the
            // load, so it loads here.
            if (getUserVisibleHint()) {
                onLazyLoad();
                lazyLoadPending = false;
            }
        } else {
            // The cached view may still hang from the container of an earlier pass, and adding a
            // view that already has a parent throws, so it is detached first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    public View getParentView() {
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists find the flag false and rootView null, so they
        // do nothing. After the first load, every visible hint goes to onReload.
        if (lazyLoadPending) {
            if (isVisibleToUser) {
                onLazyLoad();
                lazyLoadPending = false;
            }
        } else if (isVisibleToUser && rootView != null) {
            onReload();
        }
    }

    public void onLazyLoad() {
    }

    public void onReload() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wakes any thread waiting on this fragment's monitor, so that it can continue once the
        // view has been created.
        synchronized (this) {
            notifyAll();
        }
        initData();
    }

    /**
     * 设置资源文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected void onHandleMessage(Message msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing reaches
            // onHandleMessage after the views are unbound.
            handler.removeCallbacksAndMessages(null);
        }
    }


    static class FragmentHandler extends Handler {
        /**
         * The soft reference lets the fragment be reclaimed while messages are still queued;
         * handleMessage then drops messages whose fragment is gone.
         */
        private SoftReference<BaseLazyFragment> fragmentRef;

        private FragmentHandler(BaseLazyFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null && fragmentRef.get() != null) {
                fragmentRef.get().onHandleMessage(msg);
            }
        }
    }
}
