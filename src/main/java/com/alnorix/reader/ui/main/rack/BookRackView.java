/*
 * Shows the bookshelf tab: a title bar with search and an optional about entry, a list of saved
 * books, an empty or error state, and an ad feed. When the tab is shown, onSelectShow logs an
 * enter-rack report, reloads the list through BookManager and asks AdManager for ads. Rack and
 * reading-record events reload the list again, but only while the view is attached, since it joins
 * the event bus on attach and leaves on detach. Request callbacks are marked @UiThread, so their
 * view updates run on the main thread whatever thread BookManager answers on.
 */
package com.alnorix.reader.ui.main.rack;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.base.eventbus.Subscribe;
import com.alnorix.base.trace.Logger;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.BookRackInfo;
import com.alnorix.reader.info.BookRackItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.lib.R2;
import com.alnorix.reader.ui.about.AboutActivity_;
import com.alnorix.reader.ui.main.common.IMainTabView;
import com.alnorix.reader.utils.ConfigData;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.event.BookRackEvent;
import com.alnorix.reader.utils.event.ReadRecordUpdateEvent;
import com.alnorix.reader.utils.helper.ADHelper;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.helper.ToastHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R2.layout.ytr_book_rack_view)
public class BookRackView extends RelativeLayout implements IMainTabView {
    /**
     * Callback to the hosting screen, used by the find-book button to ask for a switch to the tab
     * named "store".
     */
    public interface EventListener {
        public void switchTab(String name);
    }
    /**
     * Component and module tags passed to Logger.logV for this view's log lines.
     */
    private static final String COMP = "ui-main";
    private static final String MOD = "rack";

    @ViewById(R2.id.ytr_loading_layout)
    protected LoadingLayout mLoadingLayout;
    @ViewById(R2.id.ytr_lv_rack_list)
    protected ListView mRackList;
    @ViewById(R2.id.ytr_tv_title)
    protected TextView mTitle;
    @ViewById(R2.id.ytr_iv_title_search)
    protected ImageView mTitleSearch;
    @ViewById(R2.id.ytr_iv_title_about)
    protected ImageView mTitleAbout;
    @ViewById(R2.id.ytr_ad_fl_container)
    protected ViewGroup mAdContainer;

    @Bean
    protected RackListAdapter mRackAdapter;

    /**
     * Kept as an Activity rather than a plain Context because the about screen launch and both ad
     * requests take it.
     */
    private Activity mActivity;
    private BookRackView.EventListener mListener;

    public BookRackView(Activity context, BookRackView.EventListener listener) {
        super(context);
        mActivity = context;
        mListener = listener;
    }

    @AfterViews
    protected void initViews() {
        mTitle.setText(R.string.ytr_tab_book_rack);

        mTitleSearch.setVisibility(View.VISIBLE);
        // The search icon is always shown, and searches opened from it are tagged with the RACK
        // page id.
        mTitleSearch.setOnClickListener((v)-> ActionHelper.showSearch(getContext(), ReportPageID.RACK));
        // The about icon is only shown and wired when ConfigData.enableAboutUI is set.
        if (ConfigData.enableAboutUI) {
            mTitleAbout.setVisibility(View.VISIBLE);
            mTitleAbout.setOnClickListener((v)->{
                AboutActivity_.intent(mActivity).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            });
        }

        // mRackAdapter must already be assigned when this runs, because the list is bound to it
        // here.
        mRackList.setAdapter(mRackAdapter);
        // Returning true marks the long press as handled, so the item click listener below does
        // not also open the book.
        mRackList.setOnItemLongClickListener((p,v,pos,id)-> {
            showPopupMenu(v, (BookRackItemInfo)p.getAdapter().getItem(pos));
            return true;
        });

        mRackList.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter item at the tapped position is cast to BookRackItemInfo, and its basic
            // info opens the reader.
            BookRackItemInfo itemInfo = (BookRackItemInfo)parent.getAdapter().getItem(position);
            ActionHelper.showRead(getContext(), ReportPageID.RACK, itemInfo.basic);
        });
    }

    /**
     * Builds a menu from ytr_book_rack_op on each long press and reacts only to the delete entry;
     * other entries are ignored.
     */
    private void showPopupMenu(View anchor, BookRackItemInfo itemInfo) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        popupMenu.getMenuInflater().inflate(R.menu.ytr_book_rack_op, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener((item)->{
            if(item.getItemId() == R.id.ytr_delete) {
                // The success callback shows a toast and does not reload the list here; the reload
                // comes from the BookRackEvent subscriber if one is posted.
                ActionHelper.delFromRack(ReportPageID.RACK, itemInfo.basic, (v)->onDelRackSucc());
            }
            return true;
        });
        popupMenu.show();
    }

    @UiThread
    protected void onDelRackSucc() {
        ToastHelper.show(getContext().getString(R.string.ytr_book_del_rack_success));
    }

    /**
     * Sets the loading state first, so the user sees progress until one of the two callbacks
     * changes it.
     */
    private void refreshData() {
        // 1: loading
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        ManagerPool.get(BookManager.class).reqRackList(
                (info) -> onReqSuccess(info),
                (error) -> onReqFail(error));
    }

    @UiThread
    protected void onReqSuccess(BookRackInfo info) {
        // The state is switched to SUCCESS before the new items are handed to the adapter.
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        mRackAdapter.setData(info.items);
    }

    @UiThread
    protected void onReqFail(BookFailListener.ErrorCode error) {
        // BIZ_NOT_FOUND is read as "no books yet" and shows the empty state; any other error code
        // shows the error state.
        if (error == BookFailListener.ErrorCode.BIZ_NOT_FOUND) {
            mLoadingLayout.setStatus(LoadingLayout.EMPTY);
        } else {
            mLoadingLayout.setStatus(LoadingLayout.ERROR);
        }
    }

    @Click(R2.id.ytr_btn_find_book)
    protected void btnFindBookClicked() {
        // With no listener set, the find-book button does nothing.
        if (mListener == null) {
            return;
        }
        mListener.switchTab("store");
    }

    // ===== Event: Book Rack =====
    @Subscribe
    public void onEvent(BookRackEvent e) {
        // Any rack change, whether a book was added or removed, reloads the whole list rather than
        // patching one row.
        Logger.logV(COMP, MOD, "recv book-rack event {} - {}", e.bookID, e.isInRack);
        refreshData();
    }

    @Subscribe
    public void onEvent(ReadRecordUpdateEvent e) {
        Logger.logV(COMP, MOD, "recv read-record-update event {}", e.bookID);
        refreshData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means a view that is off screen gets
        // no events and makes no reloads.
        GlobalData.getEvtBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GlobalData.getEvtBus().unregister(this);
    }

    // ====== IMainTabView ======
    @Override
    public void onSelectShow() {
        // The enter-rack report uses the MAIN page id, while the ad request below uses RACK.
        ManagerPool.get(ReportManager.class).reportBook(ReportBookInfo.empty(ReportPageID.MAIN), ReportBookEvent.ENTER_RACK);
        refreshData();
        requestAD();
        prereqAD();
    }

    private void requestAD() {
        // Requests feed ads for the rack slot and passes mAdContainer as the ad's parent view.
        ManagerPool.get(AdManager.class).reqFeeds(AdLocType.RACK_FEEDS.loc,
                mActivity, mAdContainer, ReportBookInfo.empty(ReportPageID.RACK));
    }

    private void prereqAD() {
        // Preloads the read splash ad only when ADHelper allows a read splash; otherwise nothing
        // is requested.
        if (!ADHelper.isShowReadSplash()) {
            return;
        }

        ReportBookInfo reportInfo = ReportBookInfo.empty(ReportPageID.MAIN);
        ManagerPool.get(AdManager.class).prereqSplash(AdLocType.READ_SPLASH.loc, mActivity, reportInfo);
    }
}
