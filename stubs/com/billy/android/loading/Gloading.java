// Stand-in for Gloading (com.billy.android.loading), which no registry serves: shows a loading /
// failed / empty status view over an Activity's content or over a wrapped view, and takes it away
// on success. The views come from the Adapter given to initDefault; until one is given, a plain
// built-in one is used (a line of text; the failed view runs the retry task when clicked).
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static volatile Gloading mDefault;
    private Adapter mAdapter;

    /** Makes (or updates) the view for a status; null for none. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    public static Gloading getDefault() {
        if (mDefault == null) {
            synchronized (Gloading.class) {
                if (mDefault == null) {
                    mDefault = new Gloading();
                }
            }
        }
        return mDefault;
    }

    public static void initDefault(Adapter adapter) {
        getDefault().mAdapter = adapter;
    }

    /** Status views go over the Activity's content. */
    public Holder wrap(Activity activity) {
        ViewGroup wrapper = activity.findViewById(android.R.id.content);
        return new Holder(adapter(), activity, wrapper);
    }

    /** The view is put into a new FrameLayout, in its place; status views go over it. */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            wrapper.setLayoutParams(lp);
        }
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(adapter(), view.getContext(), wrapper);
    }

    private Adapter adapter() {
        return mAdapter != null ? mAdapter : PLAIN;
    }

    private static final Adapter PLAIN = (holder, convertView, status) -> {
        if (status == STATUS_LOAD_SUCCESS) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(holder.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.DKGRAY);
        view.setClickable(true);
        view.setOnClickListener(null);
        if (status == STATUS_LOADING) {
            view.setText("加载中...");
        } else if (status == STATUS_EMPTY_DATA) {
            view.setText("暂无数据");
        } else {
            view.setText("加载失败，点击重试");
            view.setOnClickListener(v -> {
                if (holder.getRetryTask() != null) {
                    holder.getRetryTask().run();
                }
            });
        }
        return view;
    };

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final SparseArray<View> mStatusViews = new SparseArray<>(4);
        private Runnable mRetryTask;
        private View mCurStatusView;
        private int curState;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.mAdapter = adapter;
            this.mContext = context;
            this.mWrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        public void showLoadingStatus(int status) {
            if (curState == status || mWrapper == null) {
                return;
            }
            curState = status;
            View convertView = mStatusViews.get(status);
            if (convertView == null) {
                convertView = mCurStatusView;
            }
            View view = mAdapter.getView(this, convertView, status);
            if (view == null) {
                if (mCurStatusView != null) {
                    mWrapper.removeView(mCurStatusView);
                    mCurStatusView = null;
                }
                return;
            }
            if (view != mCurStatusView || mWrapper.indexOfChild(view) < 0) {
                if (mCurStatusView != null) {
                    mWrapper.removeView(mCurStatusView);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    view.setElevation(Float.MAX_VALUE);
                }
                mWrapper.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (mWrapper.indexOfChild(view) != mWrapper.getChildCount() - 1) {
                view.bringToFront();
            }
            mCurStatusView = view;
            mStatusViews.put(status, view);
        }

        public Context getContext() {
            return mContext;
        }

        public ViewGroup getWrapper() {
            return mWrapper;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }
    }
}
