/*
 * Subclass that builds BookRackView: it inflates the layout, finds the views, wires the find-book
 * button and runs initViews, and it moves the @UiThread methods onto the main thread. Use build
 * rather than the constructor. The constructor only creates the adapter; build then calls
 * onFinishInflate, which inflates the layout and through the notifier calls onViewChanged.
 */
package com.alnorix.reader.ui.main.rack;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.BookRackInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookRackView_ extends BookRackView
    implements HasViews, OnViewChangedListener {
  /**
   * Guards against inflating the layout a second time if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  public BookRackView_(Activity context, BookRackView.EventListener listener) {
    super(context, listener);
    init_();
  }

  public static BookRackView build(Activity context,
      BookRackView.EventListener listener) {
    BookRackView_ instance = new BookRackView_(context, listener);
    // Calling onFinishInflate here triggers inflation and view binding, so the instance comes back
    // ready to use.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.ytr_book_rack_view, this);
      // Notifying here makes onViewChanged run right after inflation, while the child views exist.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Puts this view's notifier in place for the listener registration, then puts the previous one
    // back so that other views being built are not affected.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Creates the adapter in the constructor, before initViews, which binds the list to it.
    mRackAdapter = RackListAdapter_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mLoadingLayout = (LoadingLayout) hasViews.internalFindViewById(R.id.ytr_loading_layout);
    mRackList = (ListView) hasViews.internalFindViewById(R.id.ytr_lv_rack_list);
    mTitle = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_title);
    mTitleSearch = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_title_search);
    mTitleAbout = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_title_about);
    mAdContainer = (ViewGroup) hasViews.internalFindViewById(R.id.ytr_ad_fl_container);
    View view_btn_find_book = hasViews.internalFindViewById(R.id.ytr_btn_find_book);
    // The button may be absent from the layout, in which case no click handler is set.
    if (view_btn_find_book != null) {
      view_btn_find_book.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          btnFindBookClicked();
        }
      });
    }
    // initViews runs last, after every view field above is assigned.
    initViews();
  }

  @Override
  protected void onDelRackSucc() {
    // Posts the parent method to the main thread with no delay, so the toast is shown there even
    // when the delete callback comes from another thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        BookRackView_.super.onDelRackSucc();
      }
    }, 0L);
  }

  @Override
  protected void onReqSuccess(final BookRackInfo info) {
    // The same posting keeps the loading-state and adapter updates on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        BookRackView_.super.onReqSuccess(info);
      }
    }, 0L);
  }

  @Override
  protected void onReqFail(final BookFailListener.ErrorCode error) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        BookRackView_.super.onReqFail(error);
      }
    }, 0L);
  }
}
