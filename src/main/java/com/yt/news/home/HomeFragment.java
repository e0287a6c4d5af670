/*
 * Shows one category's news as a pull-to-refresh list whose header holds an optional reward-video
 * image and a rotating "today" ticker. The category comes from the arguments set by newInstance.
 * onCreateView wires the views, creates HomePresenter with this fragment and starts the first
 * load. Pull-down, pull-up and the retry button all route back to the presenter. Rows are bound
 * through NewsItemHolder, which reads the shared newsList and records each title view in textViews
 * so text-size changes can be reapplied on resume. onResume schedules the ticker task on the app
 * handler and onStop removes it.
 */
package com.yt.news.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.base.ViewStateCallback;
import com.example.ace.common.bean.HomeNewsBean;
import com.example.ace.common.bean.RewardVideoBean;
import com.example.ace.common.custom_view.AutoAdjustHeightImageView;
import com.example.ace.common.pulltorefresh.LoadingLayout;
import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.example.ace.common.pulltorefresh.PullToRefreshBase;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.StatusBarUtils;
import com.yt.news.R;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.utils.EncourageRewardUtils;
import com.yt.news.setting.SettingsManager;
import com.yt.news.webview.NewsWebView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewStateCallback, PullToRefreshBase.OnRefreshListener<ListView> {
    List<HomeNewsBean> newsList;
    private int page;//加载项的第几页
    private RequestManager requestManager;
    /**
     * Today-news list kept for the ticker; showTodayNews sets it before running the ticker task.
     */
    List<HomeNewsBean> pendingNewsList;
    BaseAdapter adapter;
    HomePresenter presenter;
    HomeCategoryBean category;
    /**
     * Every title view bound so far, so updateTextSizes can resize them all at once; being a set,
     * a recycled row's title is held only once.
     */
    Set<TextView> textViews = new HashSet<>();
    int position;

    /**
     * Ticker task: posted 5 s after each resume, removed on stop, and also run at once when today
     * news arrives.
     */
    Runnable autoRefreshTask = new TodayNewsTicker(this);

    public void finishRefresh() {
        layout_success.doPullRefreshing(false, 0);
    }

    public void clickFirstVisibleNews() {
        // The header view takes list position 0, so subtracting 1 turns positions into newsList
        // indexes. For example, visible positions 0..5 give start -1 and end 4, and index -1 is
        // skipped by the bounds check below.
        int start = listView.getFirstVisiblePosition() - 1;
        int end = listView.getLastVisiblePosition() - 1;
        for (int index = start; index < end; index++)
            if (index >= 0 && index < newsList.size()) {
                HomeNewsBean bean = newsList.get(index);
                if (bean.isNotAD()) {
                    // Children are counted from the first visible row, so index - start is the
                    // child offset. With start -1 and index 0 this is child 1, the first row after
                    // the header.
                    final View targetView = listView.getChildAt(index - start);
                    // scrollListBy exists only from KitKat on; older versions click the row
                    // without first scrolling it to the top.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                        listView.scrollListBy(targetView.getTop());
                    // The click waits 300 ms so the scroll can settle before the row handles it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            targetView.performClick();
                        }
                    }, 300);

                    // Only the first non-ad row in range is clicked.
                    break;
                }
            }
    }

    public HomeCategoryBean getCategory() {
        return category;
    }

    public void scrollToTop() {// 刷新
        // Ends any pull-down and load-more state before scrolling to the first position, then
        // stamps the refresh time.
        layout_success.onPullDownRefreshComplete();
        layout_success.resetLoadMore();
        listView.smoothScrollToPosition(0);
        LoadingLayout.setLastUpdateTime(layout_success);
    }

    public void removeEncourageReward() {
        CommonUtil.log(category.name + " removeEncourageReward");
        // The presenter edits newsList in place and reports whether anything was removed; the
        // adapter is refreshed only in that case.
        if (presenter.removeEncourageReward(newsList))
            adapter.notifyDataSetChanged();
    }

    public void updateTextSizes() {
        // Does nothing unless the settings flag is set. Errors while resizing are swallowed so the
        // delayed TextSizeResetTask is still posted 2 s later.
        if (SettingsManager.textSizeChanged) {
            try {
                for (TextView textView : textViews)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SettingsManager.getTextSize());
            } catch (Exception e) {
            }
            AppContext.getInstance().getHandler().postDelayed(new TextSizeResetTask(this), 2000);
        }
    }

    /**
     * showError, showLoading and showContent each make exactly one of the progress bar, error
     * layout and list layout visible.
     */
    public void showError() {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        layout_success.setVisibility(View.GONE);
    }

    public void showLoading() {
        pb.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.GONE);
    }

    public void showLoginDialog() {
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // The custom layout is inflated with no parent and becomes the whole dialog content; both
        // button listeners receive the dialog.
        View inflate = View.inflate(getActivity(), R.layout.encourage_reward_need_login_dialog, null);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new LoginDialogCancelListener(this, dialog));
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new LoginDialogConfirmListener(this, dialog));
        dialog.setContentView(inflate);
    }

    public void showContent() {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the retry button on the error layout is handled; it repeats the initial
            // non-refresh load.
            case R.id.fail_btn:
                presenter.load(false);
                break;
        }
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads with load(true) and also notifies the host activity's refreshHelper.
        // That step is skipped when the fragment is detached and getActivity returns null.
        presenter.load(true);
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) activity.refreshHelper.onRefresh();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase refreshView) {
        // Asks for the page after the last one recorded by setPage, e.g. page 2 loads page 3.
        presenter.loadPage(page + 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category must arrive in the arguments: onCreateView logs category.name, so a
        // fragment built without newInstance fails there.
        if (getArguments() != null) {
            category = (HomeCategoryBean) getArguments().getSerializable("bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_home, null);
        // Fills layout_success, pb and layout_error from rootView, so this must run before any of
        // them is used below.
        ButterKnife.bind(this, rootView);
        // One Glide request manager tied to this fragment, reused for every row and for the ad
        // image.
        requestManager = Glide.with(this);
        CommonUtil.log(category.name);
        rootView.findViewById(R.id.fail_btn).setOnClickListener(this);
        layout_success.setScrollLoadEnabled(true);
        layout_success.setOnRefreshListener(this);
        listView = layout_success.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条
        listView.setDivider(getResources().getDrawable(R.drawable.home_activity_list_divider));
        // A transparent selector removes the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0));
        adapter = new HomeNewsAdapter(this);
        // The header holds the ad image and the today ticker, both hidden until bindAd and
        // showTodayNews reveal them. Because it is a list header, row positions are shifted by one
        // against newsList.
        headerLayout = new LinearLayout(getActivity());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        adImage = new AutoAdjustHeightImageView(getActivity(), null);
        headerLayout.addView(adImage);
        adImage.setVisibility(View.GONE);

        todayView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_home_news_today_layout, headerLayout, false);
        textSwitcher = (TextSwitcher) todayView.findViewById(R.id.text_switcher);
        textSwitcher.setFactory(new TodayNewsViewFactory(this));
        textSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_activity_news_today_in_animation));
        textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_activity_news_today_out_animation));
        textSwitcher.setOnClickListener(new TodayNewsClickListener(this));
        headerLayout.addView(todayView);
        todayView.setVisibility(View.GONE);
        // The header is added before setAdapter.
        listView.addHeaderView(headerLayout);
        listView.setAdapter(adapter);

        layout_success.setOnScrollListener(new HomeListScrollListener(this));
        presenter = new HomePresenter(this);
        // The presenter is created here, so it exists before onResume reads presenter.model.page.
        presenter.load(false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    TextSwitcher textSwitcher;
    View todayView;
    ListView listView;
    /**
     * pb, layout_error and layout_success are assigned by HomeFragment_ViewBinding; the other
     * views are set in onCreateView.
     */
    View pb;
    ImageView adImage;
    View layout_error;
    MyPullToRefreshView layout_success;
    private LinearLayout headerLayout;

    @Override
    public void onResume() {
        super.onResume();
        updateTextSizes();
        // The ticker first fires 5 s after resume; onStop removes it so it does not keep running
        // while the fragment is stopped.
        AppContext.getInstance().getHandler().postDelayed(autoRefreshTask, 5000);
        // Picks up the page number kept by the presenter's model, so the next pull-up asks for the
        // page after it.
        setPage(presenter.model.page);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppContext.getInstance().getHandler().removeCallbacks(autoRefreshTask);
    }

    public static HomeFragment newInstance(HomeCategoryBean bean) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable under the key "bean", which onCreate reads back.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    public void showTodayNews(List<HomeNewsBean> list) {
        // Stores the list for the ticker, reveals the ticker block, then runs the ticker at once
        // instead of waiting for the next post.
        pendingNewsList = list;
        todayView.setVisibility(View.VISIBLE);
        autoRefreshTask.run();
    }

    public void showRewardSuccessDialog(HomeEncourageRewardBean obj) {
        // Returns quietly when detached, since the dialog builder needs the activity.
        if (getActivity() == null)
            return;
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View inflate = View.inflate(getActivity(), R.layout.encourage_reward_success_dialog, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_sub_title = (TextView) inflate.findViewById(R.id.tv_sub_title);
        TextView tv_reward = (TextView) inflate.findViewById(R.id.tv_reward);
        // Reward amount with a plus sign and the coin unit, e.g. reward 50 shows as +50金币.
        tv_reward.setText("+" + obj.reward + "金币");
        tv_title.setText(obj.title_v2);
        tv_sub_title.setText(obj.subTitle_v2);
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new RewardDialogConfirmListener(this, dialog));
        dialog.setContentView(inflate);
    }

    public void bindAd(final RewardVideoBean rewardVideo) {
        // A null video hides the image. Otherwise the image is shown only if an adapter exists for
        // the video's type, while the picture and the click listener are set either way.
        if (rewardVideo == null)
            adImage.setVisibility(View.GONE);
        else {
            IRewardVideoAdapter adEntity = AdAdapter.getRewardVideoAdapter(String.valueOf(rewardVideo.type));
            if (adEntity != null) {
                adImage.setVisibility(View.VISIBLE);
                // Starts preloading the video for the bean's slot id.
                adEntity.preLoadVideo(getActivity(), rewardVideo.slotId, null);
            } else
                adImage.setVisibility(View.GONE);
            requestManager.load(rewardVideo.imgUrl).into(adImage);
            adImage.setOnClickListener(new RewardVideoClickListener(this, rewardVideo));
        }
    }

    /**
     * Appends each bean not already in newsList, keeping the incoming order and using HomeNewsBean
     * equality. A duplicate inside list is added only once, because its first copy was appended
     * already. Returns true if at least one bean was appended; null input returns false and leaves
     * newsList untouched.
     */
    public boolean mergeNewNews(List<HomeNewsBean> list) {
        if (list == null)
            return false;
        boolean hasChanged = false;
        for (int index = 0; index < list.size(); index++) {
            HomeNewsBean bean = list.get(index);
            if (!newsList.contains(bean)) {
                newsList.add(bean);
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    public void updateLoadState(boolean hasMoreData) {
        // Ends the pull-up load, records whether more pages exist and stamps the update time.
        layout_success.onPullUpRefreshComplete();
        layout_success.setHasMoreData(hasMoreData);
        LoadingLayout.setLastUpdateTime(layout_success);
    }

    /**
     * Row holder, stored as the row view's tag; it also handles clicks on the row itself, the
     * share area and the reward button.
     */
    class NewsItemHolder implements View.OnClickListener {
        HomeNewsBean newsBean;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView titleView;
        TextView sourceView;
        TextView timeView;
        TextView encourageTitleView;
        TextView encourageSubtitleView;
        Button acquireButton;
        ViewGroup container;
        View itemView, adSymbol;

        public NewsItemHolder(View view) {
            itemView = view;
            image1 = (ImageView) view.findViewById(R.id.iv);
            image2 = (ImageView) view.findViewById(R.id.iv2);
            image3 = (ImageView) view.findViewById(R.id.iv3);
            adSymbol = view.findViewById(R.id.symbol_ad);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            sourceView = (TextView) view.findViewById(R.id.tv_source);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            container = (ViewGroup) view.findViewById(R.id.container);
            // Row layouts without a share area make findViewById return null; the exception is
            // swallowed so the holder is still built.
            try {
                view.findViewById(R.id.layout_share).setOnClickListener(this);
            } catch (Exception e) {
            }
            encourageTitleView = (TextView) view.findViewById(R.id.tv_encourage_title);
            encourageSubtitleView = (TextView) view.findViewById(R.id.tv_encourage_subtitle);
            acquireButton = (Button) view.findViewById(R.id.btn_acquire_encourage);
            // acquireButton is null in row layouts that lack it; the exception is swallowed for
            // the same reason.
            try {
                acquireButton.setOnClickListener(this);
            } catch (Exception e) {
            }
            view.setTag(this);
        }

        public void bindData(final HomeNewsBean data) {
            // Rows flagged isNeedClick get no listener and are made non-clickable; other rows open
            // the article through onClick.
            if (data.isNeedClick()) {
                this.itemView.setOnClickListener(null);
                this.itemView.setClickable(false);
            } else
                this.itemView.setOnClickListener(this);
            newsBean = data;
            // Type 0 shows one image, 1 three images, 6 a row with a duration, and 7 the reward
            // row; any other type binds nothing.
            switch (data.type) {
                case 0:
                    titleView.setText(data.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SettingsManager.getTextSize());
                    textViews.add(titleView);
                    sourceView.setText(data.source);
                    timeView.setText(data.time);
                    // Styles the title by whether its URL was already read.
                    NewsLinkHelper.applyReadState(titleView, data.target_url);
                    try {
                        // A news item without images throws here. The row keeps its text, and the
                        // image view is cleared.
                        requestManager.load(data.image.get(0)).into(image1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        requestManager.load((String) null).into(image1);
                    }
                    break;
                case 1:
                    titleView.setText(data.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SettingsManager.getTextSize());
                    textViews.add(titleView);
                    sourceView.setText(data.source);
                    timeView.setText(data.time);
                    NewsLinkHelper.applyReadState(titleView, data.target_url);
                    try {
                        // A list with fewer than three images throws at the first missing index,
                        // leaving the images before it loaded.
                        requestManager.load(data.image.get(0)).into(image1);
                        requestManager.load(data.image.get(1)).into(image2);
                        requestManager.load(data.image.get(2)).into(image3);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 7:
                    // Reads the shared reward bean, not this row's data.
                    encourageTitleView.setText(EncourageRewardUtils.rewardBean.title_v2);
                    encourageSubtitleView.setText(EncourageRewardUtils.rewardBean.subTitle_v2);

                    break;
                case 6:
                    titleView.setText(data.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SettingsManager.getTextSize());
                    textViews.add(titleView);
                    sourceView.setText(data.source);
                    // The duration is divided by 1000 before formatting, e.g. 95000 becomes 95.
                    timeView.setText(StatusBarUtils.formatDuration(data.videoalltime / 1000));
                    try {
                        requestManager.load(data.image.get(0)).into(image1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        requestManager.load((String) null).into(image1);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The default branch covers the row itself, whose id matches neither button.
            switch (v.getId()) {
                default:
                    if (newsBean.isNotAD()) {

                        // The article opens with the category's top and bottom slot ids, plus a
                        // video flag when the bean is a video type.
                        Intent intent = NewsWebView.createIntent(getActivity(), newsBean.id, newsBean.target_url, newsBean.shareText, newsBean.shareImage);
                        intent.putExtra("slotIdTop", getCategory().slotIdTop);
                        intent.putExtra("slotIdBottom", getCategory().slotIdBottom);
                        if (newsBean.isVideoType())
                            intent.putExtra("isVideoNews", true);
                        getActivity().startActivity(intent);
                        // Marks the URL read and restyles this title at once instead of waiting
                        // for the next rebind.
                        NewsLinkHelper.markRead(newsBean.target_url);
                        NewsLinkHelper.applyReadState(titleView, newsBean.target_url);
                    } else {
                        newsBean.isSougouADPrepared();
                    }
                    break;
                case R.id.layout_share:
                    // The listener is stored on the host activity before the dialog opens; the
                    // cast requires the host to be HomeActivity.
                    NewsShareListener listener = new NewsShareListener(this);
                    ((HomeActivity) getActivity()).shareListener = listener;
                    new ShareDialog(getActivity()).setNewsId(newsBean.id).setShareType("article").setShareText(newsBean.shareText).setShareListener(listener).setShareImage(newsBean.shareImage).setShareUrl(newsBean.target_url).show();
                    break;
                case R.id.btn_acquire_encourage:
                    // Claiming the reward is left to the presenter.
                    presenter.acquireEncourageReward();
                    break;
            }
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNewsData(List<HomeNewsBean> list, List<HomeNewsBean> data) {
        // Replaces the list the adapter reads from; the adapter is notified after the optional
        // ticker update.
        this.newsList = list;
        // Null today data leaves the ticker as it was.
        if (data != null)
            showTodayNews(data);
        adapter.notifyDataSetChanged();
    }
}
