/*
 * Shows one category's video feed in a pull-to-refresh list that mixes article rows with ad rows
 * filled through TencentADUtil or BaiduAdManager. The category arrives as a serialized argument.
 * onCreateView builds the list, its adapter and a VideoListPresenter, then starts the first load.
 * The presenter calls back into setData, addData, setPageIndex, the two completion methods and the
 * three show methods, which switch between pb, layout_error and layout_success. Title views are
 * collected as rows are bound, so resetTextSize can apply a changed text size on resume.
 */
package com.yt.news.video.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.baidu.ad.BaiduAdManager;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.pulltorefresh.LoadingLayout;
import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.example.ace.common.pulltorefresh.PullToRefreshBase;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.util.ToastUtils;
import com.tencent.ad.TencentADUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.yt.news.R;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.report.NewsReportApi;
import com.yt.news.setting.TextSizeSettings;
import com.yt.news.webview.NewsWebView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class VideoListFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.layout_error)
    View layout_error;
    @BindView(R.id.layout_success)
    MyPullToRefreshView layout_success;
    @BindView(R.id.vg_progress_bar)
    View pb;
    /**
     * Not bound by id; onCreateView takes it from layout_success, so it is null before that.
     */
    ListView listView;

    BaseAdapter adapter;
    /**
     * Null until the first setData. setData swaps in the presenter's list and addData appends to
     * it, and the adapter reads this field directly on every call.
     */
    List<VideoNewsBean> videoList;
    VideoListPresenter presenter;
    HomeCategoryBean category;
    /**
     * Last page loaded. A pull-up asks for pageIndex + 1, so after a refresh resets it to 0 the
     * next pull-up fetches page 1.
     */
    private int pageIndex;

    /**
     * Title views gathered by setBean, so resetTextSize can resize rows already on screen; the set
     * keeps a recycled view only once.
     */
    Set<TextView> textViews = new HashSet<>();

    /**
     * The category travels in the arguments bundle under "bean", which onCreate reads back, so
     * category is only set when the fragment is made here.
     */
    public static VideoListFragment getInstance(HomeCategoryBean bean) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments category stays null, yet onCreateView and the presenter both read it.
        if (getArguments() != null) {
            category = (HomeCategoryBean) getArguments().getSerializable("bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = View.inflate(getActivity(), R.layout.fragment_home, null);
        // Binding fills layout_success, pb and layout_error, which every later step and the show
        // methods use.
        ButterKnife.bind(this, root);

        LogUtil.i(category.name);

        // 初始化控件
        {
            root.findViewById(R.id.fail_btn).setOnClickListener(this);

            // 设置下拉刷新
            layout_success.setScrollLoadEnabled(true);
            // This fragment receives both the pull-down callback, which reloads page 0, and the
            // pull-up one, which loads the next page.
            layout_success.setOnRefreshListener(this);
            listView = layout_success.getRefreshableView();
            //去掉滚动样式，以及选择listview item时候的背景色
            listView.setVerticalScrollBarEnabled(false);
            listView.setSelector(new ColorDrawable(0));
        }

        // 初始化数据
        {
            // The row count is 0 while videoList is null, and each bean's type picks the row
            // layout: types 0 and 1 share the article row, and types 2 and 3 use the ad container
            // row.
            adapter = new BaseAdapter() {

                @Override
                public int getCount() {
                    return videoList == null ? 0 : videoList.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    VideoItemHolder holder;

                    // ListView only reuses a view at a position of the same type, so a reused
                    // row's tag holds a holder built for the matching layout.
                    if (convertView == null) {
                        switch (getItemViewType(position)) {
                            case 0:
                            case 1:
                                convertView = View.inflate(getActivity(), R.layout.activity_video_list_item_lay, null);
                                break;
                            case 2:
                                convertView = View.inflate(getActivity(), R.layout.activity_video_ad_container_item, null);
                                break;
                            case 3:
                                convertView = View.inflate(getActivity(), R.layout.activity_video_ad_container_item, null);
                                break;
                        }
                        holder = new VideoItemHolder(convertView);
                    } else {
                        holder = (VideoItemHolder) convertView.getTag();
                    }
                    // setBean runs on every bind, including reused rows, so it must overwrite
                    // everything left by the previous bean.
                    holder.setBean(videoList.get(position));
                    return convertView;
                }

                @Override
                public int getItemViewType(int position) {
                    try {
                        return videoList.get(position).type;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }

                @Override
                public int getViewTypeCount() {
                    // ListView needs each returned type to be below this count, and the types
                    // handled here run from 0 to 3.
                    return 4;
                }
            };
            listView.setAdapter(adapter);

            // Created after the adapter is attached, because the presenter's callbacks end in
            // setData and notifyDataSetChanged.
            presenter = new VideoListPresenter(this);

            presenter.initData(false);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resetTextSize();
    }

    public void resetTextSize() {
        // haveChangedTextSize is a shared static flag. Any resetTextSize call made before a posted
        // reset fires applies the new size to its collected titles, and each call queues its own
        // reset 2000 ms later.
        if (TextSizeSettings.haveChangedTextSize) {
            try {
                for (TextView textView : textViews) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeSettings.getTextSize());
                }
            } catch (Exception e) {

            }
            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextSizeSettings.haveChangedTextSize = false;
                }
            }, 2000);
        }
    }


    public HomeCategoryBean getBean() {
        return category;
    }

    /**
     * Appends only beans whose id is not yet listed, since equals compares ids. For example, a
     * list with ids a, b and a page with b, c appends c and returns true. The adapter refreshes
     * only when something was added, and setData must have run first so that this.videoList
     * exists.
     */
    public boolean addData(List<VideoNewsBean> videoList) {
        if (videoList == null)
            return false;
        boolean result = false;
        for (int i = 0; i < videoList.size(); i++) {
            VideoNewsBean videoNewsBean = videoList.get(i);
            if (!this.videoList.contains(videoNewsBean)) {// 过滤重复数据
                this.videoList.add(videoNewsBean);
                result = true;
            }
        }
        if (result) {
            adapter.notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Runs after every initData result, including the first load, so a refresh re-enables pull-up
     * loading after an earlier empty page.
     */
    public void onPullDownRefreshComplete() {
        // 下拉刷新完成
        layout_success.onPullDownRefreshComplete();
        // 重置加载更多
        layout_success.resetHasMoreData();
        // 滚动到顶部
        listView.smoothScrollToPosition(0);
        LoadingLayout.setLastUpdateTime(layout_success);
    }

    /**
     * hasMore is false only when the page just loaded came back empty.
     */
    public void onPullUpRefreshComplete(boolean hasMore) {
        layout_success.onPullUpRefreshComplete();
        layout_success.setHasMoreData(hasMore);
        LoadingLayout.setLastUpdateTime(layout_success);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 刷新数据
        presenter.initData(true);
    }

    /**
     * 外部开启刷新动作
     */
    public void doPullRefreshing() {
        layout_success.doPullRefreshing(false, 0);
    }

    /**
     * Asks for the page after the last one loaded.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 加载更多
        presenter.addData(pageIndex + 1);
    }

    /**
     * Set by the presenter: 0 after a refresh, otherwise the requested page once it loaded.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * One holder per row view, stored in the view's tag. It looks up both the article widgets and
     * the ad container in whatever layout it gets. Ids absent from that layout stay null, and
     * setBean touches only the widgets that match the bean's type.
     */
    class VideoItemHolder implements View.OnClickListener {
        ImageView thumbnail;
        TextView titleView, sourceView, timeView;
        VideoNewsBean bean;
        View itemView;
        ViewGroup adContainer;

        public VideoItemHolder(View itemView) {
            this.itemView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.iv);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            adContainer = (ViewGroup) itemView.findViewById(R.id.container);
            try {
                // Where the layout has no layout_share, the lookup returns null and the resulting
                // exception is caught, leaving that row without a share listener.
                itemView.findViewById(R.id.layout_share).setOnClickListener(this);
            } catch (Exception e) {

            }
            itemView.setTag(this);
        }

        public void setBean(VideoNewsBean bean) {
            // onClick reads the bean assigned here, so a reused row always acts on its current
            // item.
            itemView.setOnClickListener(this);
            this.bean = bean;
            switch (bean.type) {
                case 0:
                case 1:
                    titleView.setText(bean.title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeSettings.getTextSize());
                    textViews.add(titleView);
                    sourceView.setText(bean.psrc);
                    // videoalltime is divided by 1000 before formatting, so 95000 is passed to
                    // secToTime as 95.
                    timeView.setText(CommonUtil.secToTime(bean.videoalltime / 1000));
                    try {
                        Glide.with(VideoListFragment.this).load(bean.getImgUrl()).into(thumbnail);
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        // A reused row may still hold the previous item's ad view, so the
                        // container is emptied before it is filled.
                        adContainer.removeAllViews();
                        if (bean.tencentADView == null) {
                            TencentADUtil.loadNativeTemplateAD(getActivity(), bean, adContainer);
                        } else {
                            TencentADUtil.onAdLoaded(adContainer, bean.tencentADView);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    try {
                        adContainer.removeAllViews();
                        if (bean.baiduADView == null) {
                            // Until the Baidu view exists the container is collapsed to height 0.
                            // A bean that already holds its view gets a 110dp container, and
                            // requestLayout applies either height.
                            adContainer.getLayoutParams().height = 0;
                            BaiduAdManager.getInstance().loadADView(getActivity(), adContainer, bean);
                        } else {
                            adContainer.addView(bean.baiduADView);
                            adContainer.getLayoutParams().height = DisplayUtils.getInstance().getDPsize(110f);
                        }
                        adContainer.requestLayout();
                    } catch (Exception e) {
                        LogUtil.i("BaiduXAdSDK", Log.getStackTraceString(e));
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The share area and the whole row use this same listener, so the view id decides
            // between sharing and opening the item.
            switch (v.getId()) {
                case R.id.layout_share:
                    // 分享任务
                    IUiListener iUiListener = new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            ToastUtils.showLongMsg("分享成功");
                            NewsReportApi.sendShareReport((bean.id), "article", new NewsReportApi.ReportCallback() {
                                @Override
                                public void onSuccess(String gold, boolean first, JSONObject result) {
                                    ToastUtils.showLongMsg("您已获得" + gold + "金币");
                                }

                                @Override
                                public void onFail(String msg) {

                                }
                            });
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtils.showLongMsg("分享出错了---" + uiError.errorCode + "---" + uiError.errorMessage + "---" + uiError.errorDetail);
                            LogUtil.i(uiError.errorCode + "---" + uiError.errorMessage + "---" + uiError.errorDetail);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showLongMsg("分享取消");
                        }
                    };
                    ((VideoListActivity) getActivity()).iUiListener = iUiListener;
                    new ShareDialog(getActivity()).setTaskId(bean.id).setSource("article")
                            .setShareText(bean.title + " 查看详情>> " + bean.url).setIUiListener(iUiListener).setShareImage(bean.getImgUrl())
                            .setShareTargetUrl(bean.url).show();
                    break;
                default:
                    // Ad rows ignore clicks. Articles open in NewsWebView, carrying the category's
                    // top and bottom ad slot ids and a flag marking the item as a video.
                    if (bean.isNotAD()) {
                        Intent intent = NewsWebView.getLaunchIntent(getActivity(), bean.id, bean.url, bean.title + " 查看详情>> " + bean.url, bean.getImgUrl());
                        intent.putExtra("slotIdTop", getBean().slotIdTop);
                        intent.putExtra("slotIdBottom", getBean().slotIdBottom);
                        intent.putExtra("isVideoNews", true);
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fail_btn:
                // The retry button reloads page 0 with the full loading layout.
                presenter.initData(false);
                break;
        }
    }

    /**
     * Keeps the given list itself, so later addData calls append to the presenter's list object.
     */
    public void setData(List<VideoNewsBean> videoList) {
        this.videoList = videoList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Each of the three show methods leaves exactly one of pb, layout_error and layout_success
     * visible.
     */
    public void showLoadingLayout() {
        pb.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.GONE);
    }

    public void showSuccessLayout() {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.VISIBLE);
    }

    public void showErrorLayout() {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        layout_success.setVisibility(View.GONE);
    }
}
