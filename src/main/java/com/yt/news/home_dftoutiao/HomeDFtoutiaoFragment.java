/*
 * Shows one news category as a pull-to-refresh list with an error view and a progress view.
 * onCreate reads the category from the "bean" argument, and onCreateView wires the list and a
 * DFtoutiaoAdapter built with this fragment, then asks a DFtoutiaoPresenter for the first load.
 * setNewsList, addNews, setPage, refreshComplete, finishLoad and the show*View methods are the
 * public entry points for updating the list and its load state. The newsList field is the data the
 * adapter reads. Pull-down calls loadNews(true), pull-up asks for page + 1, and the retry button
 * calls loadNews(false).
 */
package com.yt.news.home_dftoutiao;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.base.ViewStateCallback;
import com.example.ace.common.bean.DFtoutiaoNewsBean;
import com.example.ace.common.pulltorefresh.LoadingLayout;
import com.example.ace.common.pulltorefresh.MyPullToRefreshView;
import com.example.ace.common.pulltorefresh.PullToRefreshBase;
import com.example.ace.common.util.CommonUtil;
import com.ff.imgloader.ImageLoader;
import com.yt.news.R;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.home.NewsLinkHelper;
import com.yt.news.setting.SettingsManager;
import com.yt.news.webview.NewsWebView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeDFtoutiaoFragment extends BaseFragment implements View.OnClickListener, ViewStateCallback, PullToRefreshBase.OnRefreshListener<ListView> {
    MyPullToRefreshView layout_success;
    View pb;
    View layout_error;

    HomeCategoryBean category;

    ListView listView;
    BaseAdapter adapter;
    DFtoutiaoPresenter presenter;

    /**
     * Title views from every bound row, so applyTextSize can resize rows already on screen; as a
     * set, a reused row's view is held once.
     */
    Set<TextView> textViews = new HashSet<>();

    /**
     * Last page number stored through setPage; onLoadMore reads it but never changes it.
     */
    private int page;

    /**
     * List read by the adapter; setNewsList replaces it and addNews appends to it, so addNews
     * needs it set first.
     */
    List<DFtoutiaoNewsBean> newsList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments, category stays null, and onCreateView reads category.name, so the
        // fragment needs a "bean" argument.
        if (getArguments() != null) {
            category = (HomeCategoryBean) getArguments().getSerializable("bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = View.inflate(getActivity(), R.layout.fragment_home, null);
        // Fills layout_success, pb and layout_error, which the lines below rely on.
        ButterKnife.bind(this, rootView);

        CommonUtil.log(category.name);
        rootView.findViewById(R.id.fail_btn).setOnClickListener(this);
        // Turns on loading at the list end, which reaches onLoadMore.
        layout_success.setScrollLoadEnabled(true);
        layout_success.setOnRefreshListener(this);

        listView = layout_success.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        // Color 0 is fully transparent, so tapping a row draws no highlight.
        listView.setSelector(new ColorDrawable(0));
        adapter = new DFtoutiaoAdapter(this);
        listView.setAdapter(adapter);


        presenter = new DFtoutiaoPresenter(this);
        // false marks the initial load, unlike the true that a pull-down refresh passes.
        presenter.loadNews(false);
        return rootView;
    }


    /**
     * Row holder that finds the row's child views once, keeps the item it shows and opens that
     * item when the row is tapped.
     */
    class NewsItemHolder implements View.OnClickListener {
        View rootView;
        ImageView coverImage1, coverImage2, coverImage3;
        View adTag;
        TextView titleText, sourceText, timeText;
        ViewGroup container;
        DFtoutiaoNewsBean news;


        public NewsItemHolder(View rootView)
        {
            this.rootView = rootView;
            this.coverImage1 = (ImageView) rootView.findViewById(R.id.iv);
            this.coverImage2 = (ImageView) rootView.findViewById(R.id.iv2);
            this.coverImage3 = (ImageView) rootView.findViewById(R.id.iv3);
            this.adTag = rootView.findViewById(R.id.symbol_ad);
            this.titleText = (TextView) rootView.findViewById(R.id.tv_title);
            this.sourceText = (TextView) rootView.findViewById(R.id.tv_source);
            this.timeText = (TextView) rootView.findViewById(R.id.tv_time);
            this.container = (ViewGroup) rootView.findViewById(R.id.container);

            // Stored as the row's tag, so a reused row view can give back its holder.
            rootView.setTag(this);
        }


        public void bind(DFtoutiaoNewsBean news)
        {
            rootView.setOnClickListener(this);
            // news is replaced on every bind, so a reused row opens the item it now shows.
            this.news = news;

            titleText.setText(news.topic);
            // Size is set on each bind because a reused row may carry a size from before a
            // settings change.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SettingsManager.getTextSize());
            textViews.add(titleText);

            sourceText.setText(news.source);
            timeText.setText(news.date);

            NewsLinkHelper.bindLink(titleText, news.url);

            // Each thumbnail has its own try, so an item with fewer than three miniimg entries
            // still loads the ones it has before get throws.
            try {
                ImageLoader.getInstance().loadIcon(news.miniimg.get(0).src, coverImage1, ImageLoader.PREVIEWPICSIZE, ImageLoader.PREVIEWPICSIZE, false);
            } catch (Exception e) {
            }
            try {
                ImageLoader.getInstance().loadIcon(news.miniimg.get(1).src, coverImage2, ImageLoader.PREVIEWPICSIZE, ImageLoader.PREVIEWPICSIZE, false);
            } catch (Exception e) {
            }
            try {
                ImageLoader.getInstance().loadIcon(news.miniimg.get(2).src, coverImage3, ImageLoader.PREVIEWPICSIZE, ImageLoader.PREVIEWPICSIZE, false);
            } catch (Exception e) {
            }
        }


        @Override
        public void onClick(View v)
        {
            DFtoutiaoNewsBean item = news;
            // The share text is the topic, two spaces, a fixed "view details" label and the URL.
            NewsWebView.open(getActivity(), item.pk, item.url, item.topic + "  " + "查看详情>> " + item.url, "shareImage");
            NewsLinkHelper.reportClick(item.url);
            NewsLinkHelper.bindLink(titleText, item.url);
        }
    }


    /**
     * Appends only items that the list does not already contain (by equals), keeping the input
     * order. It returns true if at least one item was new, and false for null or all-duplicate
     * input; for example, [A,B] plus [B,C] gives [A,B,C] and true. Unlike setNewsList, it does not
     * notify the adapter.
     */
    public boolean addNews(List<DFtoutiaoNewsBean> newsList)
    {
        if (newsList == null) {
            return false;
        }
        boolean isAdded = false;
        for (int i = 0; i < newsList.size(); i++) {
            DFtoutiaoNewsBean bean = newsList.get(i);
            if (!this.newsList.contains(bean)) {
                this.newsList.add(bean);
                isAdded = true;
            }
        }
        return isAdded;
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        presenter.loadNews(true);
    }


    public HomeCategoryBean getCategory()
    {
        return category;
    }


    /**
     * Ends a pull-down refresh, resets the load-more state that finishLoad may have set, and
     * stamps the update time.
     */
    public void refreshComplete()
    {
        layout_success.onPullDownRefreshComplete();
        layout_success.resetLoadMoreState();
        LoadingLayout.setLastUpdateTime(layout_success);
    }


    public void applyTextSize()
    {
        // Nothing happens while the setting is off. When it is on, every remembered title is
        // resized and a TextSizeUpdater is posted 2000 ms later on the app handler.
        if (SettingsManager.textSizeEnabled) {
            // After the first failure, the remaining views in the set are skipped.
            try {
                for (TextView tv : textViews) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SettingsManager.getTextSize());
                }
            } catch (Exception e) {
            }
            AppContext.getInstance().getHandler().postDelayed(new TextSizeUpdater(this), 2000);
        }
    }


    /**
     * These three methods keep exactly one of the progress, error and content views visible.
     */
    public void showErrorView()
    {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        layout_success.setVisibility(View.GONE);
    }


    public void showLoadingView()
    {
        pb.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.GONE);
    }


    public void showContentView()
    {
        pb.setVisibility(View.GONE);
        layout_error.setVisibility(View.GONE);
        layout_success.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.fail_btn) {
            presenter.loadNews(false);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Reapplies the size on each return, because the setting can change while the fragment is
        // not shown.
        applyTextSize();
    }


    public void setNewsList(List<DFtoutiaoNewsBean> newsList)
    {
        this.newsList = newsList;
        // The adapter must be told after the swap, or it keeps drawing the old rows.
        adapter.notifyDataSetChanged();
    }


    /**
     * 完成加载
     *
     * @param hasMoreData 是否还有更多内容可加载
     */
    public void finishLoad(boolean hasMoreData)
    {
        // Ends pull-up loading, passes hasMoreData on to the view and stamps the update time.
        layout_success.onPullUpRefreshComplete();
        layout_success.setHasMoreData(hasMoreData);
        LoadingLayout.setLastUpdateTime(layout_success);
    }


    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
        // Asks for the page after the stored one; page stays the same until setPage is called.
        presenter.loadNews(page + 1);
    }


    public void setPage(int page)
    {
        this.page = page;
    }
}
