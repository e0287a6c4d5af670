/*
 * Screen of high-reward tasks with a floating activity icon. onCreate sets up the list, observes
 * the ImportantTaskViewModel, builds a loader on that model and registers a receiver for the
 * "com.ddfun.important_task.hint" broadcast. Each onResume reloads through the loader. Helper
 * objects such as ScrollChangeListener, ViewModelObserver, ImportantTaskReceiver,
 * TipDismissRunnable and TitleScrollListener are given this activity, so they can reach its
 * package-private members. The shared state held here (the pending tip task, the running icon
 * animator, the current scroll listener) lets each new call replace the previous one. release()
 * undoes the receiver registration and any pending tip.
 */
package com.yt.news.maintab.important;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ace.common.base.BaseActivity2;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.custom_view.GifView;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.StatusBarUtils;
import com.yt.news.R;
import com.yt.news.active.share.FriendHelpActivity;
import com.yt.news.report.ErrorReporter;
import com.yt.news.bean.EntryBean;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.important.scroll.ImportantTaskScroller;

import java.util.List;

public class ImportantTaskActivity extends BaseActivity2 {
    public static final String TAG = ImportantTaskActivity.class.getSimpleName();

    RecyclerView recyclerView;

    CommonHead commonHead;

    GifView ivActive;

    NestedScrollView scrollView;

    private ImportantTaskLoader loader;

    LinearLayoutManager layoutManager;

    ImportantTaskAdapter adapter;

    private ImportantTaskViewModel viewModel;

    private int scrollIndex = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    RecyclerView.OnScrollListener scrollListener;

    /**
     * Any click made while logged out opens WeChat login instead of the tapped action.
     */
    void onViewClick(View view) {
        if (!User.isLogin()) {
            LoginViaWechatActivity.start(ImportantTaskActivity.this);
            return;
        }

        switch (view.getId()) {
            case R.id.iv_help:
                startActivity(new Intent(this, FriendHelpActivity.class));
                break;

            case R.id.iv_activity:
                // With no loaded data yet, the click only starts a load. Once data exists, it
                // jumps through the bean's Tuia entry.
                ImportantTaskBean bean = viewModel.getLiveData().getValue();
                if (bean == null) {
                    loader.load();
                } else {
                    bean.getEntryBeanTuia().jump(this);
                }
                break;

        }
    }

    private void initLoader() {
        // The loader needs the ViewModel, so initViewModel must run before this. Otherwise the
        // loader would get null.
        loader = new ImportantTaskLoader(viewModel);
    }

    private void initRecyclerView() {
        adapter = new ImportantTaskAdapter(this);
        recyclerView.setAdapter(adapter);

        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // The cast expects the layout to give the list a LinearLayoutManager. The scroller built
        // from it is reused by every scrollToPosition call.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        scroller = new ImportantTaskScroller(this, recyclerView, layoutManager);
    }

    Runnable tipDismissTask;

    /**
     * Adds a tip view over the content frame, right-aligned 27dp from the edge and y pixels from
     * the top, and schedules it to be removed.
     */
    final void showTip(int y, String text) {
        final ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = DisplayUtils.getInstance().dpToPx(27);
        lp.topMargin = y;

        // It is inflated with no parent, so the FrameLayout params passed to addView decide its
        // placement.
        final View view = getLayoutInflater().inflate(R.layout.layout_important_task_tip, null);
        ((TextView) view.findViewById(R.id.tv_describe)).setText(text);
        content.addView(view, lp);

        // A tip still on screen is dismissed at once before the new one is scheduled
        if (tipDismissTask != null) {
            handler.removeCallbacks(tipDismissTask);
            tipDismissTask.run();
        }
        tipDismissTask = new TipDismissRunnable(this, content, view);
        // The tip stays on screen for 3000 ms unless a newer tip replaces it first.
        handler.postDelayed(tipDismissTask, 3000);
    }

    private ValueAnimator animator;

    /**
     * Slides the icon horizontally from one offset to another over 800 ms.
     */
    public void animateActiveIcon(float from, float to) {

        ObjectAnimator anim = ObjectAnimator.ofFloat(ivActive, "translationX", from, to);
        anim.setDuration(800);


        // A still-running earlier animation is cancelled, so two animators never fight over
        // translationX. The new one starts from its own from value, not from where the old one
        // stopped.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        anim.start();
        animator = anim;
    }

    BroadcastReceiver receiver = new ImportantTaskReceiver(this);

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ImportantTaskViewModel.class);

        viewModel.getLiveData().observe(this, new ViewModelObserver(this));
    }

    ImportantTaskScroller scroller;

    @Override
    protected void release() {
        super.release();
        // This matches the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        // Removing the pending dismiss stops it from running after the screen is released.
        if (tipDismissTask != null) {
            handler.removeCallbacks(tipDismissTask);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucentStatus(getParent(), true);
        setContentView(R.layout.activity_important_task);
        // The layout does not fit system windows, so the next line pads the header by the status
        // bar height to keep it clear of the translucent status bar.
        rootView.setFitsSystemWindows(false);
        commonHead.setPadding(0, StatusBarUtils.getStatusBarHeight(),0 ,0);
        commonHead.setTitle("高额赚");
        commonHead.refresh();

        initRecyclerView();
        initViewModel();
        initLoader();


        IntentFilter mFilter = new IntentFilter("com.ddfun.important_task.hint");
        registerReceiver(receiver, mFilter);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads on every return to the screen, not only on first show.
        loader.load();
    }

    final void loadActiveImage(EntryBean entryBean) {
        Glide.with(this).load(entryBean.image_url).into(ivActive);
    }

    /**
     * Only one title listener is attached at a time. The old one is removed before the new one is
     * registered with both the scroller and the RecyclerView.
     */
    private void scrollToPosition(int position, String value) {
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new TitleScrollListener(this, position, value);
        scroller.setScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    Runnable pendingScrollTask;

    /**
     * Finds the first row whose title equals taskId and scrolls to it. pendingScrollTask is
     * cleared whether or not a match is found, and a null data list returns without clearing it.
     */
    void scrollToTask(String taskId, String value)  {
        try {
            List<ImportantTaskBean.ImportantTaskDataBean> list = adapter.getData();

            if (null == list) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTitle().equals(taskId)) {
                    pendingScrollTask = null;
                    // The scroll target is one past the data index. For example, a match at index
                    // 2 scrolls to position 3.
                    scrollToPosition(i + 1, value);
                    return;
                }
            }
            pendingScrollTask = null;

        } catch (RuntimeException e) {
            // A RuntimeException from the lookup or the scroll (for example a null title) is
            // reported and not rethrown.
            ErrorReporter.getInstance().report(e);
        }
    }

}
