/*
 * Shows one news category as a pull-to-refresh list: news rows, video rows, several kinds of
 * inline ad rows and an encouragement-reward card, under a header that holds a reward-video banner
 * and a rotating headline ticker. NewsItemFragment is the view for NewsItemPresenter. It builds
 * the list in onCreateView, and the presenter fills it back through setData, addData,
 * setPageIndex, the show*Layout methods and the refresh-complete methods. newsList drives the
 * adapter, and adProxies collects ad handles that are destroyed whenever the list is replaced. The
 * reward banner links resetRewardVideoData, the two play paths, the login result in
 * onActivityResult and the rewardPending flag, which the next resetRewardVideoData consumes.
 */
package com.yt.news.home.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.nativead.NativeAd;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.baidu.ad.BaiduAdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chuanshanjia.ad.AdImageLoader;
import com.chuanshanjia.ad.FeedAdLoader;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HomeNewsBean;
import com.example.ace.common.bean.RewardVideoBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.AutoAdjustHeightImageView;
import com.example.ace.common.pulltorefresh.LoadingLayout;
import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.example.ace.common.pulltorefresh.PullToRefreshBase;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.util.ToastUtils;
import com.ad.feed.SougouAdLoader;
import com.tencent.ad.TencentADUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.yt.news.R;
import com.yt.news.bean.BannerConfigureBean;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.CrashReporter;
import com.yt.news.func.RequestParams;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.reward.RewardVideoListener;
import com.yt.news.func.utils.EncourageRewardManager;
import com.yt.news.home.HomeActivity;
import com.yt.news.home.HomeEncourageRewardBean;
import com.yt.news.home.NewsItemPresenter;
import com.yt.news.home.ReadStatusHelper;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.setting.TextSizeSettings;
import com.yt.news.report.NewsReportApi;
import com.yt.news.webview.NewsWebView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Handles the error page's retry button through onClick and the list's pull-down and pull-up
 * callbacks through the OnRefreshListener methods. Rows handle their own clicks in
 * NewsItemViewHolder, not through the ListView.
 */
public class NewsItemFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * ButterKnife fills pb, layout_error and layout_success in onCreateView. showLoadingLayout,
     * showSuccessLayout and showErrorLayout make exactly one of the three visible.
     */
    @BindView(R.id.vg_progress_bar)
    View pb;
    @BindView(R.id.layout_error)
    View layout_error;
    @BindView(R.id.layout_success)
    MyPullToRefreshView layout_success;
    /**
     * First child of the list header. It starts hidden, and resetRewardVideoData shows it only
     * when a reward video bean has a matching adapter.
     */
    ImageView rewardVideoImage;
    ListView listView;
    BaseAdapter adapter;
    /**
     * Holds rewardVideoImage and then todayLayout, and is added as the list header, so every news
     * index is the ListView position minus one.
     */
    private LinearLayout headerContainer;
    View todayLayout;
    TextSwitcher tickerSwitcher;
    /**
     * Collects ad handles from type 2 and type 9 rows. destroyAds destroys and clears them when
     * setData replaces the list and in onDestroy.
     */
    Set<NativeAd.Handle> adProxies = RequestParams.newSet();
    NewsItemPresenter presenter;
    /**
     * Null until the first setData, when getCount reports 0. addData dereferences it, so setData
     * must come first. The list is held by reference, not copied.
     */
    List<HomeNewsBean> newsList;
    List<HomeNewsBean> tickerList;
    /**
     * Last page number the presenter reported through setPageIndex. A pull-up asks for the page
     * after it.
     */
    private int pageIndex;
    /**
     * Every title TextView bound by row types 0, 1 and 6. resetTextSize restyles them, and being a
     * set, a recycled view is stored only once.
     */
    Set<TextView> titleViews = new HashSet<>();
    /**
     * tickerRunnable advances this before reading, so with three headlines the ticker shows
     * indexes 1, 2, 0, 1 and so on. resetData2UI does not reset it.
     */
    int tickerIndex;
    HomeCategoryBean category;
    private RequestManager glideManager;
    private AdImageLoader adImageLoader;
    /**
     * onActivityResult sets this after a login started from the reward dialog. The next
     * resetRewardVideoData reports the finished play and clears it.
     */
    private boolean rewardPending;
    /**
     * Comes from the category's getFrom() and is sent as the "from" extra with every NewsWebView
     * intent launched here.
     */
    private String sourceTag;

    /**
     * Stores the category under the "bean" key that onCreate reads back. onCreateView reads
     * category.name, so the fragment has to be built through this factory.
     */
    public static NewsItemFragment getInstance(HomeCategoryBean bean) {
        NewsItemFragment contentFragment = new NewsItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, category stays null and the later category.name access in
        // onCreateView cannot succeed.
        if (getArguments() != null) {
            category = (HomeCategoryBean) getArguments().getSerializable("bean");
            sourceTag = category.getFrom();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = View.inflate(getActivity(), R.layout.fragment_home, null);
        // Binds the @BindView fields from root. Everything below uses layout_success, so this has
        // to come first.
        ButterKnife.bind(this, root);
        // A Glide request manager bound to this fragment's lifecycle. It is shared by row images,
        // the reward banner and the ad image loader.
        glideManager = Glide.with(this);
        adImageLoader = new AdImageLoader(glideManager);
        LogUtil.i(category.name);
        root.findViewById(R.id.fail_btn).setOnClickListener(this);
        // Enables loading on pull-up, so this fragment receives both onPullDownToRefresh and
        // onPullUpToRefresh.
        layout_success.setScrollLoadEnabled(true);
        layout_success.setOnRefreshListener(this);
        listView = layout_success.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(getResources().getDrawable(R.drawable.home_activity_list_divider));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Each row's view type is its bean's type, 0 to 10. Rows with the same type recycle each
        // other's views.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Returns 0 before setData has supplied a list.
                return newsList == null ? 0 : newsList.size();
            }

            @Override
            public Object getItem(int position) {
                // Rows bind through NewsItemViewHolder.setBean and handle their own clicks, so
                // getItem and getItemId are never needed for data.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                HomeNewsBean bean = newsList.get(position);
                NewsItemViewHolder holder;
                if (convertView == null) {
                    // Chooses the layout by type. Types 2, 3, 8, 9 and 10 share the generic ad
                    // container, 4 and 5 share a second ad container, 6 is a video row and 7 is
                    // the encouragement card.
                    switch (getItemViewType(position)) {
                        case 0:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_news_item_lay1, null);
                            break;
                        case 1:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_news_item_lay3, null);
                            break;
                        case 2:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_ad_container_item, null);
                            break;
                        case 3:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_ad_container_item, null);
                            break;
                        case 4:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_sougou_ad_container_item, null);
                            break;
                        case 5:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_sougou_ad_container_item, null);
                            break;
                        case 6:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_news_item_video_lay, null);
                            break;
                        case 7:
                            convertView = View.inflate(getActivity(), R.layout.encourage_reward_lay, null);
                            break;
                        case 8:
                        case 9:
                        case 10:
                            convertView = View.inflate(getActivity(), R.layout.activity_home_ad_container_item, null);
                            break;
                    }
                    // The holder constructor stores itself as the view's tag, and the recycling
                    // branch below reads it back.
                    holder = new NewsItemViewHolder(convertView);
                } else {
                    // ListView only hands back a convertView of the same view type, so the holder
                    // in its tag matches this row's layout.
                    holder = (NewsItemViewHolder) convertView.getTag();
                }
                // Rebinds on every call, because a recycled view still shows the row it displayed
                // before.
                holder.setBean(bean);
                return convertView;
            }

            @Override
            public int getItemViewType(int position) {
                // If reading the type throws, for example because the position is out of range,
                // the row falls back to type 0.
                try {
                    return newsList.get(position).type;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }

            @Override
            public int getViewTypeCount() {
                // Has to exceed the largest type value. Types run from 0 to 10, which gives 11.
                return 11;
            }
        };

        headerContainer = new LinearLayout(getActivity());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        // The banner is added first so it sits above the ticker. It stays hidden until
        // resetRewardVideoData decides to show it.
        rewardVideoImage = new AutoAdjustHeightImageView(getActivity(), null);
        headerContainer.addView(rewardVideoImage);
        rewardVideoImage.setVisibility(View.GONE);

        todayLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_home_news_today_layout, headerContainer, false);
        tickerSwitcher = (TextSwitcher) todayLayout.findViewById(R.id.text_switcher);
        // The switcher alternates between two TextViews made here: one line, ellipsized at the
        // end, 12dp, dark text, filling the switcher and centred vertically.
        tickerSwitcher.setFactory(new ViewSwitcher.ViewFactory() {


            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setMaxLines(1);
                textView.setSingleLine();
                // valueOf("END") resolves to TextUtils.TruncateAt.END.
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(Color.parseColor("#111111"));
                return textView;
            }
        });
        // On each setText from tickerRunnable, the old headline slides out and the new one slides
        // in along the y axis.
        tickerSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.ani_in_y));
        tickerSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.ani_out_y));
        // Opens the headline that tickerRunnable last stored as the switcher's tag. Before any
        // headline is shown the tag is null, and the empty catch swallows the resulting exception.
        tickerSwitcher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    HomeNewsBean tag = (HomeNewsBean) v.getTag();
                    Intent intent = NewsWebView.getLaunchIntent(getActivity(), tag.id, tag.target_url, tag.shareText, tag.shareImage);
                    intent.putExtra("from", sourceTag);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        headerContainer.addView(todayLayout);
        todayLayout.setVisibility(View.GONE);
        // The header is added before setAdapter, which Android releases before API 19 require for
        // header views.
        listView.addHeaderView(headerContainer);
        listView.setAdapter(adapter);

        // Only scroll state changes are forwarded, to SougouAdLoader. Per-item scroll events are
        // ignored.
        layout_success.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                SougouAdLoader.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The presenter is created last, because its callbacks (setData, addData, show*Layout) use
        // the list, adapter and layouts set up above.
        presenter = new NewsItemPresenter(this);
        // Initial load with false. The error retry also uses false, while pull-down refresh passes
        // true.
        presenter.initData(false);
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the title size in case the setting changed while this fragment was in the
        // background.
        resetTextSize();
        // Starts the ticker 5 s after the fragment becomes visible. onStop removes it, so the
        // ticker only runs while the fragment is started.
        AppContext.getInstance().getHandler().postDelayed(tickerRunnable, 5000);
        // Rebuilds the banner from the presenter's model. This is also where a pending login
        // reward is claimed on return from the login screen.
        resetRewardVideoData(presenter.iModel.rewardVideoBean);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The presenter removes the card from newsList and reports whether it changed anything. The
     * adapter is refreshed only when it did.
     */
    public void removeEncourageReward() {
        LogUtil.i(category.name + " removeEncourageReward");
        if (presenter.removeEncourageReward(newsList)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppContext.getInstance().getHandler().removeCallbacks(tickerRunnable);
    }

    /**
     * Shows the next headline and schedules itself again 5 s later. With a null or empty
     * tickerList it neither shows nor reschedules, so the ticker stays still until onResume or
     * resetData2UI runs it again.
     */
    Runnable tickerRunnable = new Runnable() {
        @Override
        public void run() {
            if (tickerList == null || tickerList.isEmpty()) {

            } else {
                // Wraps to 0 at the end. With 3 headlines and tickerIndex at 2, the next value 3
                // becomes 0.
                tickerIndex++;
                if (tickerIndex >= tickerList.size()) {
                    tickerIndex = 0;
                }
                HomeNewsBean newsBean = tickerList.get(tickerIndex);
                tickerSwitcher.setTag(newsBean);
                tickerSwitcher.setText(newsBean.title);
                // Removes any queued tick before posting, so only one tick is pending even when
                // resetData2UI calls run directly while another is queued.
                AppContext.getInstance().getHandler().removeCallbacks(tickerRunnable);
                AppContext.getInstance().getHandler().postDelayed(tickerRunnable, 5000);
            }
        }
    };

    /**
     * Acts only while the static TextSizeSettings.haveChangedTextSize flag is set. It applies the
     * current size to every tracked title, and any exception during the loop is ignored.
     */
    public void resetTextSize() {
        if (TextSizeSettings.haveChangedTextSize) {
            try {
                for (TextView titleView : titleViews) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeSettings.getTextSize());
                }
            } catch (Exception e) {
            }
            // The shared flag is cleared 2 s later rather than at once, so other callers that
            // check it within that window still see it set.
            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextSizeSettings.haveChangedTextSize = false;
                }
            }, 2000);

        }
    }

    /**
     * findNewsView calls this with the first visible non-ad row's view, its bean and the
     * category's slotIdTop.
     */
    public interface FindViewCallback {
        void onFindView(View itemView, HomeNewsBean bean, String slotIdTop);
    }

    public HomeCategoryBean getBean() {
        return category;
    }

    /**
     * Asks the user to log in before taking the encouragement reward. Confirm closes the dialog
     * and opens LoginViaWechatActivity with a fixed label; cancel only closes it.
     */
    public void showNeedLoginDialogEncourageReward() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View inflate = View.inflate(getActivity(), R.layout.encourage_reward_need_login_dialog, null);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoginViaWechatActivity.launch(getActivity(), "阅读鼓励金");
            }
        });

        // Set after show(), so the custom layout replaces the content the AlertDialog installs
        // when it is shown.
        dialog.setContentView(inflate);
    }

    /**
     * Returns without showing anything once the fragment is detached from its activity.
     */
    public void showDialogEncourageReward(HomeEncourageRewardBean encourageRewardBean) {
        if (getActivity() == null) {
            return;
        }
        AdPromptDialog adPromptDialog = new AdPromptDialog(getActivity(), R.layout.dialog_ad_rank_reward);
        adPromptDialog.setTitleText(encourageRewardBean.title_v2);
        View rootView = adPromptDialog.getRootView();
        // The reward is shown with a plus prefix, so a reward of "50" reads "+50". loadAd runs
        // before show.
        adPromptDialog.setContent(encourageRewardBean.subTitle_v2);
        ((TextView) rootView.findViewById(R.id.tv_reward)).setText(String.format("+%s", encourageRewardBean.reward));
        adPromptDialog.loadAd(getActivity());
        adPromptDialog.show();
    }

    /**
     * One holder per row view, stored in the view's tag. Lookups that find nothing stay null, so
     * only the fields present in a type's layout are usable. The holder listens for clicks on the
     * whole row, the share area and the acquire button, and it uses the outer titleViews,
     * glideManager and adProxies.
     */
    class NewsItemViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        TextView sourceView;
        TextView timeView;
        View itemView;
        HomeNewsBean bean;
        ViewGroup adContainer;
        TextView encourageTitleView;
        TextView encourageSubtitleView;
        Button acquireButton;

        public NewsItemViewHolder(View itemView) {
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            imageView2 = (ImageView) itemView.findViewById(R.id.iv2);
            imageView3 = (ImageView) itemView.findViewById(R.id.iv3);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            adContainer = (ViewGroup) itemView.findViewById(R.id.container);
            // Only some layouts have a share area, so the listener is attached only when it
            // exists.
            if (itemView.findViewById(R.id.layout_share) != null) {
                itemView.findViewById(R.id.layout_share).setOnClickListener(this);
            }
            encourageTitleView = (TextView) itemView.findViewById(R.id.tv_encourage_title);
            encourageSubtitleView = (TextView) itemView.findViewById(R.id.tv_encourage_subtitle);
            acquireButton = (Button) itemView.findViewById(R.id.btn_acquire_encourage);
            if (acquireButton != null) {
                acquireButton.setOnClickListener(this);
            }
            itemView.setTag(this);
        }

        public void setBean(HomeNewsBean bean) {
            // Rows where isNeedClick() holds get no row listener and are made unclickable. For
            // other rows, setOnClickListener makes a recycled view clickable again.
            if (bean.isNeedClick()) {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            } else {
                itemView.setOnClickListener(this);
            }
            this.bean = bean;
            switch (bean.type) {
                // Types 0, 1 and 6 read bean.image by index: type 0 and type 6 need at least one
                // URL, and type 1 needs three.
                case 0:
                    titleView.setText(bean.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeSettings.getTextSize());
                    // Tracked so that resetTextSize can later resize this title.
                    titleViews.add(titleView);
                    sourceView.setText(bean.source);
                    timeView.setText(bean.time);
                    // Styles the title by whether target_url has already been read.
                    ReadStatusHelper.processReadStatus(titleView, bean.target_url);
                    glideManager.load(bean.image.get(0)).into(imageView);
                    break;
                case 1:
                    titleView.setText(bean.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeSettings.getTextSize());
                    titleViews.add(titleView);
                    sourceView.setText(bean.source);
                    timeView.setText(bean.time);
                    ReadStatusHelper.processReadStatus(titleView, bean.target_url);
                    glideManager.load(bean.image.get(0)).into(imageView);
                    glideManager.load(bean.image.get(1)).into(imageView2);
                    glideManager.load(bean.image.get(2)).into(imageView3);
                    break;
                // On the first bind, loads a template ad into the container and keeps its proxy
                // for destroyAds. Later binds reattach the view saved on bean.tencentADView. Any
                // Throwable goes to CrashReporter instead of breaking the list.
                case 2:
                    try {
                        adContainer.removeAllViews();
                        if (bean.tencentADView == null) {
                            TencentADUtil.AdProxy adProxy = TencentADUtil.loadNativeTemplateAD(getActivity(), bean, adContainer);
                            adProxies.add(adProxy);
                        } else {
                            TencentADUtil.onAdLoaded(adContainer, bean.tencentADView);
                        }

                    } catch (Throwable e) {
                        CrashReporter.getInstance().handleCatch(e);
                    }
                    break;
                // While the ad loads, the container is held at height 0 so an empty slot takes no
                // space. Once bean.baiduADView exists it is added at a fixed 110dp. requestLayout
                // applies the height change.
                case 3://百度广告
                    try {
                        adContainer.removeAllViews();
                        if (bean.baiduADView == null) {
                            adContainer.getLayoutParams().height = 0;
                            BaiduAdManager.getInstance().loadADView(getActivity(), adContainer, bean);
                        } else {
                            adContainer.addView(bean.baiduADView);
                            adContainer.getLayoutParams().height = DisplayUtils.getInstance().getDPsize(110.0F);
                        }
                        adContainer.requestLayout();
                    } catch (Throwable e) {
                        CrashReporter.getInstance().handleCatch(e);
                    }
                    break;
                // The first bind loads through SougouAdLoader. Later binds reattach the saved
                // sougouADView and pass the saved ad data to SougouAdLoader.onDisplay on each
                // bind.
                case 4:
                case 5:
                    try {
                        adContainer.removeAllViews();
                        if (bean.sougouADView == null) {
                            SougouAdLoader.loadAD(getActivity(), glideManager, bean, adContainer);
                        } else {
                            adContainer.addView(bean.sougouADView);
                            SougouAdLoader.onDisplay(bean.sougouADData, getActivity());
                        }
                    } catch (Throwable e) {
                        CrashReporter.getInstance().handleCatch(e);
                    }
                    break;
                case 6:
                    titleView.setText(bean.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeSettings.getTextSize());
                    titleViews.add(titleView);
                    sourceView.setText(bean.source);
                    // videoalltime is in milliseconds. For example, 95000 becomes 95 seconds
                    // before secToTime formats it.
                    timeView.setText(CommonUtil.secToTime(bean.videoalltime / 1000L));
                    glideManager.load(bean.image.get(0)).into(imageView);
                    break;
                // Text comes from the static EncourageRewardManager.encourageRewardBean, not from
                // the row's bean. The acquire button is handled in onClick.
                case 7:
                    encourageTitleView.setText(EncourageRewardManager.encourageRewardBean.title_v2);
                    encourageSubtitleView.setText(EncourageRewardManager.encourageRewardBean.subTitle_v2);
                    break;
                // Fetches a fresh block from BaiduAdManager by bean.adId on every bind.
                case 8://百度广告
                    try {
                        adContainer.removeAllViews();
                        adContainer.addView(BaiduAdManager.getInstance().getBlock(getActivity(), bean.adId));
                    } catch (Throwable e) {
                        CrashReporter.getInstance().handleCatch(e);
                    }
                    break;
                // The view saved by onAdShow is reused on later binds. Otherwise a new feed ad is
                // requested at the container's current width, and its proxy is kept for
                // destroyAds.
                case 9:
                    try {
                        View view = bean.adView;
                        if (view != null) {
                            adContainer.removeAllViews();
                            // A View can only have one parent, and addView throws if the cached
                            // view is still attached to the container of a previous row.
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            adContainer.addView(bean.adView);
                        } else {
                            FeedAdLoader.Proxy adProxy = new FeedAdLoader(getActivity(), adContainer)
                                    .loadAd(bean.adId, adContainer.getWidth(), 0, FeedAdLoader.AD_TYPE_FEED, new NativeAd.AdListener() {
                                        @Override
                                        public void onAdShow(View view) {
                                            super.onAdShow(view);
                                            bean.adView = view;
                                        }
                                    });

                            adProxies.add(adProxy);
                        }
                    } catch (Throwable e) {
                        CrashReporter.getInstance().handleCatch(e);
                    }
                    break;
            }
        }

        /**
         * Dispatches on the clicked view's id. Any id other than the share area and the acquire
         * button is treated as a click on the whole row.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_share:
                    // On success, reports the share to the server and shows the returned gold.
                    // Errors and cancels only show a toast, and a failed report does nothing.
                    IUiListener IUiListener = new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            ToastUtils.showLongMsg("分享成功");
                            NewsReportApi.sendShareReport(bean.id, "article", new NewsReportApi.ReportCallback() {
                                @Override
                                public void onSuccess(String gold, boolean isSuccess, JSONObject object) {
                                    ToastUtils.showLongMsg("您已获得" + gold + "金币");
                                }

                                @Override
                                public void onFail(String errorMsg) {

                                }
                            });
                        }

                        @Override
                        public void onError(UiError e) {
                            ToastUtils.showLongMsg("分享出错了---" + e.errorCode + "---" + e.errorMessage + "---" + e.errorDetail);
                            LogUtil.i(e.errorCode + "---" + e.errorMessage + "---" + e.errorDetail);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showLongMsg("分享取消");
                        }
                    };
                    // This cast requires the fragment to be nested inside a NewsFragment. The
                    // parent keeps the same listener that is passed to the ShareDialog.
                    NewsFragment fragment = (NewsFragment) NewsItemFragment.this.getParentFragment();
                    fragment.iUiListener = IUiListener;
                    new ShareDialog(getActivity())
                            .setTaskId(bean.id)
                            .setSource("article")
                            .setShareText(bean.shareText)
                            .setIUiListener(IUiListener)
                            .setShareImage(bean.shareImage)
                            .setShareTargetUrl(bean.target_url)
                            .show();
                    break;
                // The presenter handles the claim, and a click statistic with a fixed position
                // label is sent as well.
                case R.id.btn_acquire_encourage:
                    presenter.acquireEncourageReward();
                    Map<String, String> params = RequestParams.newMap();
                    params.put("position", "鼓励金");
                    StatisticsHelper.sendClickStatistics("home_event", params);
                    break;
                default:
                    // Non-ad rows open NewsWebView with the category's top and bottom slot ids,
                    // the source tag and a video flag. Ad rows are forwarded only when their
                    // Sougou ad data is prepared.
                    if (bean.isNotAD()) {
                        Intent intent = NewsWebView.getLaunchIntent(getActivity(), bean.id, bean.target_url, bean.shareText, bean.shareImage);
                        intent.putExtra("slotIdTop", getBean().slotIdTop);
                        intent.putExtra("slotIdBottom", getBean().slotIdBottom);
                        intent.putExtra("from", sourceTag);
                        if (bean.isVideoType()) {
                            intent.putExtra("isVideoNews", true);
                        }
                        getActivity().startActivity(intent);
                        // Marks the URL as read and restyles the title at once, so it looks read
                        // without waiting for a rebind.
                        ReadStatusHelper.setRead(bean.target_url);
                        ReadStatusHelper.processReadStatus(titleView, bean.target_url);
                    } else if (bean.isSougouADPrepared()) {
                        SougouAdLoader.onClick(bean.sougouADData, getActivity());
                    }
                    break;
            }
        }
    }

    public BannerConfigureBean getBannerConfigureBean() {
        return presenter.iModel.bannerConfigureBean;
    }

    /**
     * Three outcomes. With no bean, or no adapter for its video type, the banner is hidden. If a
     * login reward is pending, the finished play is reported instead of showing the banner.
     * Otherwise the banner is shown and a tap starts the logged-in or login-first play.
     */
    public void resetRewardVideoData(final RewardVideoBean bean) {
        if (bean == null) {
            rewardVideoImage.setVisibility(View.GONE);
        } else {
            final IRewardVideoAdapter adapter = AdAdapter.getRewardVideoAdapter(bean.getVideoType());
            if (adapter == null) {
                rewardVideoImage.setVisibility(View.GONE);
            } else {
                // Reports completion with the bean's task_id, from "1" and amount as gold, then
                // clears the flag so the claim runs only once.
                if (rewardPending) {
                    rewardVideoImage.setVisibility(View.GONE);
                    IRewardVideoAdapter.Params params1 = new IRewardVideoAdapter.Params();
                    params1.setTaskId(bean.task_id);
                    params1.setFrom("1");
                    params1.setGold(bean.amount);
                    adapter.playFinish(params1, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                        @Override
                        public boolean onSuccess(int goldValue) {
                            return true;
                        }
                    });
                    rewardPending = false;
                } else {
                    rewardVideoImage.setVisibility(View.VISIBLE);
                    // Starts loading the video for bean.slotId before any tap. The banner image
                    // loads through the shared Glide manager.
                    adapter.preLoadVideo(getActivity(), bean.slotId, null);
                    glideManager.load(bean.imgUrl).into(rewardVideoImage);
                    rewardVideoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (User.isLogin()) {
                                showRewardVideo(adapter, bean);
                            } else {
                                showLoginRewardVideo(adapter, bean);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Plays with slot, task, from "1", amount and unit. On success, the presenter's reward video
     * is cleared, the banner is hidden through resetRewardVideoData(null), and a dialog shows
     * goldValue. retry re-enters with the same adapter and bean.
     */
    private void showRewardVideo(final IRewardVideoAdapter adapter, final RewardVideoBean bean) {
        final RewardDialog rewardDialog = RewardDialog.makeLightImageDialog(getActivity(), true);
        IRewardVideoAdapter.Params params1 = new IRewardVideoAdapter.Params(
                bean.slotId, bean.task_id, "1", bean.amount, bean.unit);
        params1.setNeedClick(bean.isNeedClick());
        params1.setTipText(bean.getVideoTips());
        params1.setUseNewApi(true);
        params1.setSort(bean.getSort());
        adapter.playVideo(getActivity(), params1, new RewardVideoListener(getActivity()) {

            @Override
            public boolean onSuccess(int goldValue) {
                presenter.clearRewardVideo();
                // Passing null takes the first branch of resetRewardVideoData, which hides the
                // banner.
                resetRewardVideoData(null);
                try {
                    rewardDialog.setRewardCount(goldValue);
                    rewardDialog.show();

                } catch (RuntimeException e) {
                    CrashReporter.getInstance().handleCatch(e);
                }
                return true;
            }

            @Override
            protected void retry() {
                showRewardVideo(adapter, bean);
            }

        });
        // The click statistic is sent as soon as play is requested, whatever the outcome.
        Map<String, String> params = RequestParams.newMap();
        params.put("position", "激励视频");
        StatisticsHelper.sendClickStatistics("home_event", params);
    }

    /**
     * Plays with only the slot id and from "1". On success, the dialog shows the bean's amount
     * rather than goldValue, and its confirm button starts the login activity for a result.
     */
    private void showLoginRewardVideo(IRewardVideoAdapter adapter, final RewardVideoBean bean) {
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(
                bean.slotId, "1");
        params.setSort(bean.getSort());
        params.setTipText(bean.getVideoTips());
        adapter.playVideo(getActivity(), params, new IRewardVideoAdapter.SimpleRewardVideoListener() {
            @Override
            public boolean onSuccess(int goldValue) {
                RewardDialog rewardDialog = RewardDialog.makeLightRewardVideoDialog(getActivity());
                rewardDialog.setConfirmText("登陆领取");
                rewardDialog.setRewardCount(bean.amount);
                rewardDialog.setRewardLogo(R.mipmap.common_icon_jinru32);
                rewardDialog.setDoubleVisibility(View.GONE);
                rewardDialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
                    @Override
                    public boolean onConfirmClick(Dialog dialog) {
                        Intent intent = new Intent(getContext(), LoginViaWechatActivity.class);
                        intent.putExtra("EXTRA_FROM", "新闻页激励视频");
                        intent.putExtra("from", "rewardVideo");
                        // Request code 11 is the one onActivityResult checks to set rewardPending.
                        startActivityForResult(intent, 11);
                        return false;
                    }

                    @Override
                    public boolean onImageClick(Dialog dialog) {
                        return false;
                    }
                });
                rewardDialog.show();
                return true;
            }
        });
    }

    /**
     * Any result other than a successful request 11 only reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // login for the reward video succeeded; the reward is claimed on the next resetRewardVideoData
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            rewardPending = true;
        }
    }

    /**
     * While the list is refreshing or has no child views, the lookup is stored in
     * pendingFindViewTask, and the next setData posts it after 200 ms. Only the latest deferred
     * callback is kept. Otherwise the lookup runs at once.
     */
    public void preFindNewsView(final FindViewCallback callback) {
        if (layout_success.isPullRefreshing() || listView.getChildCount() == 0) {
            pendingFindViewTask = new Runnable() {
                @Override
                public void run() {
                    findNewsView(callback);
                    // Clears itself after running, so later setData calls do not repeat the
                    // lookup.
                    pendingFindViewTask = null;
                }
            };
        } else {
            findNewsView(callback);
        }

    }

    public void findNewsView(final FindViewCallback callback) {
        // ListView positions count the header as 0, so one is subtracted to get newsList indexes.
        // A first visible position of 0 gives -1, which the i >= 0 check skips.
        int firstVisiblePosition = listView.getFirstVisiblePosition() - 1;
        int lastVisiblePosition = listView.getLastVisiblePosition() - 1;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i >= 0 && i < newsList.size()) {
                final HomeNewsBean newsBean = newsList.get(i);
                if (newsBean.isNotAD()) {
                    // News index i sits at list position i+1, so its child index is i+1 minus the
                    // first visible position. For example, with first visible 3, index 2 is child
                    // 0.
                    final View itemView = listView.getChildAt(i - firstVisiblePosition);
                    // On API 19 and above, the list scrolls so the row's top reaches the top of
                    // the list. The callback then runs 200 ms later.
                    if (Build.VERSION.SDK_INT >= 19)
                        listView.scrollListBy(itemView.getTop());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFindView(itemView, newsBean, getBean().slotIdTop);
                        }
                    }, 200);
                    // Stops at the first visible non-ad row. If every visible row is an ad, the
                    // callback is never called.
                    return;
                }
            }
        }
    }

    private Runnable pendingFindViewTask;

    /**
     * Returns false for null. Otherwise it appends, in order, each bean that newsList does not
     * already contain by equals, and refreshes the adapter only if something was added. For
     * example, with A and B present, [B, C, C] adds one C and returns true.
     */
    public boolean addData(List<HomeNewsBean> newBeans) {
        if (newBeans == null)
            return false;
        boolean hasNewData = false;
        for (int i = 0; i < newBeans.size(); i++) {
            HomeNewsBean bean = newBeans.get(i);
            if (!newsList.contains(bean)) {
                newsList.add(bean);
                hasNewData = true;
            }
        }
        if (hasNewData) {
            adapter.notifyDataSetChanged();
        }
        return hasNewData;
    }

    public void onPullDownRefreshComplete() {
        layout_success.onPullDownRefreshComplete();
        layout_success.resetHasMoreData();
        // After a reload, the list scrolls back to the first row and the "last updated" time is
        // stamped.
        listView.smoothScrollToPosition(0);
        LoadingLayout.setLastUpdateTime(layout_success);
    }

    public void onPullUpRefreshComplete(boolean hasMoreData) {
        layout_success.onPullUpRefreshComplete();
        // The presenter's hasMoreData is passed to the refresh view after a page load.
        layout_success.setHasMoreData(hasMoreData);
        LoadingLayout.setLastUpdateTime(layout_success);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reloads the category with true. Hosts that are a HomeActivity or a NewsActivity also
        // have their own presenter refresh; any other host only reloads the list.
        presenter.initData(true);
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).presenter.refreshData();
        } else if (activity instanceof NewsActivity) {
            ((NewsActivity) activity).presenter.refreshData();
        }
    }

    /**
     * Starts layout_success's pull-down refresh from code.
     */
    public void doPullRefreshing() {
        layout_success.doPullRefreshing(false, 0L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the page after the last recorded one. With pageIndex 2 it requests 3, and the
        // value only moves when the presenter calls setPageIndex.
        presenter.addData(pageIndex + 1);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * The error page's retry button reloads with initData(false). Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fail_btn:
                presenter.initData(false);
                break;
            default:
                break;
        }
    }

    public void setData(List<HomeNewsBean> newsList, List<HomeNewsBean> tickerList) {
        // Ads of the outgoing list are destroyed before it is replaced, because their rows are
        // about to go away.
        destroyAds();
        this.newsList = newsList;
        // A null tickerList keeps the current ticker. A non-null list replaces it and advances it
        // immediately.
        if (tickerList != null)
            resetData2UI(tickerList);
        adapter.notifyDataSetChanged();
        // Runs a lookup that preFindNewsView deferred, 200 ms later, giving the list time to lay
        // out its new rows.
        if (pendingFindViewTask != null) {
            AppContext.getInstance().getHandler().postDelayed(pendingFindViewTask, 200);
        }
    }

    /**
     * Makes the ticker row visible and runs tickerRunnable at once. That call shows a headline and
     * schedules the next tick.
     */
    public void resetData2UI(List<HomeNewsBean> tickerList) {
        this.tickerList = tickerList;
        todayLayout.setVisibility(View.VISIBLE);
        tickerRunnable.run();
    }

    /**
     * Only the progress view is visible.
     */
    public void showLoadingLayout() {
        pb.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.GONE);
    }

    /**
     * Only the list is visible.
     */
    public void showSuccessLayout() {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.VISIBLE);
    }

    /**
     * Only the error page, with its retry button, is visible.
     */
    public void showErrorLayout() {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        layout_success.setVisibility(View.GONE);
    }

    /**
     * Destroys every stored handle and then empties the set. If any destroy throws, the rest of
     * the loop and the clear are skipped and the exception is printed.
     */
    private void destroyAds() {
        try {
            if (adProxies != null && adProxies.size() > 0) {
                for (NativeAd.Handle adProxy : adProxies) {
                    adProxy.destroy();
                }
                adProxies.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases every ad that was loaded for rows before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAds();
    }
}
