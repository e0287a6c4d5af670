/*
 * Subclass that carries out BookDetailActivity's annotations. It copies the intent extras and
 * saved state into bookID and bookName and creates the recommendation adapter. Once a content view
 * is set, it binds every view field and click handler, then runs initViews. onCreateSafe installs
 * this instance's notifier around init_ and the base onCreateSafe, then sets the layout, and that
 * call triggers onViewChanged. IntentBuilder_ launches the page with the two extras, and the three
 * callback overrides repost onReqSuccess, onReqFail and onAddRackSuccess onto the UI thread.
 */
package com.alnorix.reader.ui.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookDetailActivity_ extends BookDetailActivity implements HasViews, OnViewChangedListener {

    public static final String BOOK_ID_EXTRA = "book-id";
    public static final String BOOK_NAME_EXTRA = "book-name";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * While this notifier is current, the registration in init_ attaches to it. Extras and saved
     * state are read before the base onCreateSafe, so its empty-id check sees them. The earlier
     * notifier is restored before the layout is set.
     */
    @Override public void onCreateSafe(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreateSafe(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ytr_book_detail_main);
    }

    /**
     * Lookup used by onViewChanged through HasViews, typed by the assignment target.
     */
    @Override public <T extends View> T internalFindViewById(int id) { return findViewById(id); }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mRecommendAdapter = RecommendListAdapter_.getInstance_(this);
        injectExtras_();
        // Runs after injectExtras_, so saved values override the intent's; a saved bundle without
        // a key sets that field to null.
        restoreSavedInstanceState_(savedInstanceState);
    }

    // ------------------------------------ 动态布局取代方法 ------------------------------------
    @Override public void setContentView(int layoutResID) {
        // Each overload notifies after the base call so the views exist; setting content again
        // rebinds everything and reruns initViews, including refresh and both ad requests.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // ------------------------------------ 使用IntentBuilder构造方法来启动 ------------------------------------
    public static IntentBuilder_ intent(Context mContext) { return new IntentBuilder_(mContext); }
    public static IntentBuilder_ intent(Fragment fragment) { return new IntentBuilder_(fragment); }
    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) { return new IntentBuilder_(fragment); }

    // ------------------------------------ 初始化控件 ------------------------------------
    @Override public void onViewChanged(HasViews hasViews) {
        // The read and catalog views are only looked up locally because the base class keeps no
        // fields for them; each listener is attached only when its view exists in the layout.
        mTitleBack = hasViews.internalFindViewById(R.id.ytr_iv_title_back);
        mTitle = hasViews.internalFindViewById(R.id.ytr_tv_title);
        mSubTitle = hasViews.internalFindViewById(R.id.ytr_tv_sub_title);
        mLoadingLayout = hasViews.internalFindViewById(R.id.ytr_loading_layout);

        mBookImage = hasViews.internalFindViewById(R.id.ytr_iv_book_image);
        mBookName = hasViews.internalFindViewById(R.id.ytr_tv_book_name);
        mBookAuthor = hasViews.internalFindViewById(R.id.ytr_tv_book_author);
        mBookClassify = hasViews.internalFindViewById(R.id.ytr_tv_book_classify);
        mWordCount = hasViews.internalFindViewById(R.id.ytr_tv_word_count);
        mBookDescription = hasViews.internalFindViewById(R.id.ytr_tv_book_description_text);
        mOpAddBook = hasViews.internalFindViewById(R.id.ytr_tv_op_add_book);

        mLastUpdateChapter = hasViews.internalFindViewById(R.id.ytr_tv_last_update_chapter);
        mLastUpdateTime = hasViews.internalFindViewById(R.id.ytr_tv_last_update_time);

        mRecommendLayout = hasViews.internalFindViewById(R.id.ytr_ll_recommends_layout);
        mRecommends = hasViews.internalFindViewById(R.id.ytr_rv_recommends);

        mAdContainerLayout = hasViews.internalFindViewById(R.id.ytr_ad_container_layout);
        mAdContainer = hasViews.internalFindViewById(R.id.ytr_ad_container);

        View mTvOpRead = hasViews.internalFindViewById(R.id.ytr_tv_op_read);
        View mLlCatalogRow = hasViews.internalFindViewById(R.id.ytr_rl_catalog_row);

        if (mOpAddBook != null) {
            mOpAddBook.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    addBookClicked();
                }
            });
        }

        if (mTvOpRead != null) {
            mTvOpRead.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    readBookClicked();
                }
            });
        }

        if (mLlCatalogRow != null) {
            mLlCatalogRow.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    showCatalogClicked();
                }
            });
        }

        // Called last so every field and listener is in place before initViews uses them.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A key is copied only when present, so a missing extra leaves the current value.
            if (extras_.containsKey(BOOK_ID_EXTRA)) {
                bookID = extras_.getString(BOOK_ID_EXTRA);
            }
            if (extras_.containsKey(BOOK_NAME_EXTRA)) {
                bookName = extras_.getString(BOOK_NAME_EXTRA);
            }
        }
    }

    /**
     * A replacement intent overwrites bookID and bookName, but the shown detail is not reloaded.
     */
    @Override public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved under keys that differ from the extra keys; restoreSavedInstanceState_ reads these
        // same names.
        savedInstanceState.putString("bookID", bookID);
        savedInstanceState.putString("bookName", bookName);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        bookID = savedInstanceState.getString("bookID");
        bookName = savedInstanceState.getString("bookName");
    }

    /**
     * Builds an intent aimed at BookDetailActivity_; the Fragment constructors use the fragment's
     * activity as context.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context mContext) {
            super(mContext, BookDetailActivity_.class);
        }
        public IntentBuilder_(Fragment fragments) {
            super(fragments.getActivity(), BookDetailActivity_.class);
            fragment_ = fragments;
        }
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BookDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment is tried first, then a platform fragment, then an Activity context
         * via ActivityCompat; any other context falls back to startActivity, which delivers no
         * result.
         */
        @Override public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under the shared extra key and returns the builder for chaining.
         */
        public IntentBuilder_ bookID(String bookID) {
            return super.extra(BOOK_ID_EXTRA, bookID);
        }

        public IntentBuilder_ bookName(String bookName) {
            return super.extra(BOOK_NAME_EXTRA, bookName);
        }
    }

    // ------------------------------------ 切换UI线程 ------------------------------------
    @Override protected void onReqSuccess(final BookDetailInfo info) {
        // Posts the base method with an empty id and zero delay, so BookManager callbacks from any
        // thread touch views on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override public void run() {
                BookDetailActivity_.super.onReqSuccess(info);
            }
        }, 0L);
    }

    @Override protected void onReqFail(final BookFailListener.ErrorCode error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override public void run() {
                BookDetailActivity_.super.onReqFail(error);
            }
        }, 0L);
    }

    @Override protected void onAddRackSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override public void run() {
                BookDetailActivity_.super.onAddRackSuccess();
            }
        }, 0L);
    }
}
