/*
 * A full-screen layout for one main tab: a title bar with a search button and an optional about
 * button, above a TabHost whose tabs stay in step with a ViewPager, with one tab and one page per
 * BookChannel value. The TabHost only draws the indicators; the pages are built lazily by the
 * subclass through buildTabContentView and cached in the ViewInfo list. Picking a tab restyles the
 * labels and moves the pager. Swiping the pager saves the index per title through
 * ReaderMainDataHelper_, moves the tab and notifies the page. The saved index is restored when the
 * view is constructed.
 */
package com.alnorix.reader.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.about.AboutActivity_;
import com.alnorix.reader.ui.main.data.ReaderMainDataHelper_;
import com.alnorix.reader.utils.ConfigData;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public abstract class BaseChannelView extends RelativeLayout implements IMainTabView {
    /**
     * Passed to ActionHelper.showSearch when the search icon is tapped.
     */
    private ReportPageID mPageID;

    protected ImageView mTitleAbout;
    protected TextView mTitleName;
    protected ImageView mTitleSearch;
    protected TabHost mTabHost;
    protected ViewPager mViewPager;
    protected Context mContext;
    private String mTitle;

    /**
     * Holds one entry per BookChannel in enum order, so tab index, pager position and list index
     * all name the same channel; getCount uses the same enum length.
     */
    private List<ViewInfo> mDispViewInfos = Stream.of(BookChannel.values()).map(ViewInfo::build).collect(Collectors.toList());

    public BaseChannelView(Context context, String title, ReportPageID pageId) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        this.mPageID = pageId;
        initView();
    }

    protected void initView() {
        // Inflated without a parent and attached at the end of this method with match-parent
        // params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.ytr_main_base_view, null, false);
        mTitleName = (TextView) v.findViewById(R.id.ytr_tv_title);
        mTitleName.setText(mTitle);
        mTitleSearch = (ImageView) v.findViewById(R.id.ytr_iv_title_search);
        mTitleSearch.setVisibility(View.VISIBLE);
        mTitleSearch.setOnClickListener(v1 -> ActionHelper.showSearch(getContext(), mPageID));

        //关于
        if (ConfigData.enableAboutUI) {
            // When the flag is off mTitleAbout stays null, so subclasses must check it before use.
            mTitleAbout = (ImageView) v.findViewById(R.id.ytr_iv_title_about);
            mTitleAbout.setVisibility(View.VISIBLE);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an Activity.
            mTitleAbout.setOnClickListener(v1 -> AboutActivity_.intent(mContext).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start());
        }

        mTabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // setup() must run before addTab because this TabHost is found by id rather than hosted by
        // a TabActivity.
        mTabHost.setup();
        mTabHost.getTabWidget().setStripEnabled(false);
        mViewPager = (ViewPager) v.findViewById(R.id.ytr_layout_viewpager);
        // On each tab change, every label is reset: the current one gets the big bold size and the
        // rest get the normal size. The pager then scrolls smoothly to the same index; for
        // example, tapping tab 1 bolds label 1, plainifies label 0 and animates to page 1.
        mTabHost.setOnTabChangedListener(tabId -> {
            int current = mTabHost.getCurrentTab();
            for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
                TextView tabTxt = (TextView) (mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.ytr_iv_tab_name));
                if (current == i) {
                    tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.ytr_tab_font_big));
                    tabTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.ytr_tab_font_normal));
                    tabTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            mViewPager.setCurrentItem(current, true);
        });
        // Tabs are added in list order, which keeps tab index equal to pager position.
        for (ViewInfo type : mDispViewInfos) {
            initTab(type.type, type.tabTextRes);
        }
        setViewPager(mViewPager);

        //从记录中读取上次访问到的Tab下标
        int currentIndex = ReaderMainDataHelper_.getInstance_(mContext).getContentTabIndex(mTitle);
        // Both widgets are set because TabHost ignores a setCurrentTab to the index it already
        // shows, which would leave the pager unmoved.
        mTabHost.setCurrentTab(currentIndex);
        mViewPager.setCurrentItem(currentIndex);

        this.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The tag is the enum name, and the indicator is the inflated view whose label the tab
     * listener restyles. The content is an empty dummy view because the real page lives in the
     * ViewPager.
     */
    private void initTab(BookChannel tagName, int textRes) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.ytr_tab_indicator, null, false);
        TextView txt = (TextView) v.findViewById(R.id.ytr_iv_tab_name);
        txt.setText(textRes);
        mTabHost.addTab(mTabHost.newTabSpec(tagName.name()).setIndicator(v).setContent(new DummyTabFactory(mContext)));
    }

    /**
     * Serves as both the page source and the page-change listener for the same pager.
     */
    protected class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        @Override
        public int getCount() {
            return BookChannel.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // ViewPager calls this for the current page on its update passes, so firstRefresh may
            // be called repeatedly for the same page.
            if (object instanceof IPageContentView) {
                ((IPageContentView) object).firstRefresh();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page view is built once per position and then reused, since destroyItem only
            // detaches it.
            ViewInfo info = mDispViewInfos.get(position);
            if (info.contentView == null) {
                info.contentView = buildTabContentView(info.type);
                // A freshly built page that is already the current tab gets onEnterShow here, as
                // no page-selected event comes for the initial page. The cast requires
                // buildTabContentView to return an IPageContentView.
                if (position == mTabHost.getCurrentTab()) {
                    ((IPageContentView) info.contentView).onEnterShow();
                }
            }
            container.addView(info.contentView);
            return info.contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewInfo info = mDispViewInfos.get(position);
            if (info.contentView != null) {
                // The view stays cached in ViewInfo, so it keeps its state when re-added.
                container.removeView(info.contentView);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //记录最近使用的Tab
            ReaderMainDataHelper_.getInstance_(mContext).setContentTabIndex(mTitle, position);

            // Blocking descendant focus while the tab changes stops the indicators from taking
            // focus as a side effect, and the old setting is restored right after. The tab
            // listener then calls setCurrentItem with the page already shown, so the two widgets
            // don't loop.
            final TabWidget tw = mTabHost.getTabWidget();
            int oldFocusability = tw.getDescendantFocusability();
            tw.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mTabHost.setCurrentTab(position);
            tw.setDescendantFocusability(oldFocusability);

            notifyTabViewSwitch(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * One adapter object is both the adapter and the single page-change listener.
     */
    protected void setViewPager(ViewPager vp) {
        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        vp.setAdapter(pagerAdapter);
        vp.setOnPageChangeListener(pagerAdapter);
    }

    /**
     * The returned view must implement IPageContentView, because it is cast to that type on show,
     * switch and primary-item calls.
     */
    protected abstract View buildTabContentView(BookChannel type);

    @Override
    public void onSelectShow() {
        // Forwards onEnterShow to the current page only if that page has already been built.
        int current = mViewPager.getCurrentItem();
        notifyTabViewShow(current);
    }

    private void notifyTabViewShow(int position) {
        ViewInfo info = mDispViewInfos.get(position);
        if (info.contentView != null) {
            ((IPageContentView) info.contentView).onEnterShow();
        }
    }

    private void notifyTabViewSwitch(int position) {
        ViewInfo info = mDispViewInfos.get(position);
        if (info.contentView != null) {
            ((IPageContentView) info.contentView).onSwitchView();
        }
    }

    private static class ViewInfo {
        public BookChannel type;
        public int tabTextRes;
        public View contentView;

        /**
         * MALE and FAMALE map to label strings; any other channel gets 0.
         */
        private static int getTabTextRes(BookChannel type) {
            if (BookChannel.MALE == type) {
                return R.string.ytr_tab_name_boy;
            } else if (BookChannel.FAMALE == type) {
                return R.string.ytr_tab_name_girl;
            }
            return 0;
        }

        public static ViewInfo build(BookChannel channelType) {
            ViewInfo ret = new ViewInfo();
            ret.type = channelType;
            ret.tabTextRes = getTabTextRes(channelType);
            return ret;
        }
    }

    /**
     * Gives each tab an empty view with zero minimum size, since the visible content is supplied
     * by the pager.
     */
    private class DummyTabFactory implements TabHost.TabContentFactory {
        private Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumHeight(0);
            v.setMinimumWidth(0);
            return v;
        }
    }
}
