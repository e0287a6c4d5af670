/*
 * Extends ReadActivity with view lookup, intent-extra injection, saved-state restore and
 * main-thread dispatch. onCreateSafe injects extras and restores saved state before the parent's
 * onCreateSafe runs, then sets the read layout. Each setContentView variant fires the notifier,
 * which calls onViewChanged to fill every view field and then initView. Three ReadActivity
 * callbacks are re-posted to the UI thread before the parent's version runs. The nested
 * IntentBuilder_ builds the launching intent with the same extra keys that injectExtras_ reads
 * back.
 */
package com.alnorix.reader.ui.read;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.catalog.CatalogView;
import com.alnorix.reader.ui.read.page.PageView;
import com.alnorix.reader.ui.read.setting.SettingView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReadActivity_
    extends ReadActivity
    implements HasViews, OnViewChangedListener
{
    public static final String BOOK_ID_EXTRA = "book-id";
    public static final String BOOK_NAME_EXTRA = "book-name";
    public static final String CHAPTER_ID_EXTRA = "chapter-id";
    public static final String CHAPTER_NAME_EXTRA = "chapter-name";
    public static final String SRC_ACTIVITY_KEY_EXTRA = "src-act-key";
    /**
     * Per-activity notifier; setContentView uses it to call onViewChanged on every listener
     * registered with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // The global notifier is swapped in only while the parent's onCreateSafe runs, so
        // registrations made then go to this activity, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreateSafe, so bookID, chapterID and the other fields are
        // already set when it reads them.
        init_(savedInstanceState);
        super.onCreateSafe(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so view fields are null throughout the
        // parent's onCreateSafe and initView runs only after it returns.
        setContentView(R.layout.ytr_read_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast to whatever type the caller assigns it to, so a view of another type
        // throws ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReadActivity_.IntentBuilder_ intent(Context context) {
        return new ReadActivity_.IntentBuilder_(context);
    }

    public static ReadActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ReadActivity_.IntentBuilder_(fragment);
    }

    public static ReadActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ReadActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to its field's type, so the layout must hold every id with a matching
        // class or the cast fails.
        mReadSlide = ((DrawerLayout) hasViews.internalFindViewById(R.id.ytr_read_dl_slide));
        mToolbar = ((ToolBarView) hasViews.internalFindViewById(R.id.ytr_toolbar));
        mSetting = ((SettingView) hasViews.internalFindViewById(R.id.ytr_setting));
        mCatalog = ((CatalogView) hasViews.internalFindViewById(R.id.ytr_catalog_view));
        mVsFirstGuide = ((ViewStub) hasViews.internalFindViewById(R.id.ytr_vs_first_guide));
        mSplash = ((ViewStub) hasViews.internalFindViewById(R.id.ytr_splash_ad));
        mReadView = ((ViewGroup) hasViews.internalFindViewById(R.id.ytr_read_main_view));
        mPage = ((PageView) hasViews.internalFindViewById(R.id.ytr_page_view));
        mPrePageView = ((RelativeLayout) hasViews.internalFindViewById(R.id.ytr_pre_page_view));
        mCatalogStatus = ((TextView) hasViews.internalFindViewById(R.id.ytr_tv_catalog_status));
        mCatalogRefreshBtn = ((Button) hasViews.internalFindViewById(R.id.ytr_btn_refresh));
        mADLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.ytr_layout_ad_container));
        mBannerView = ((BannerView) hasViews.internalFindViewById(R.id.ytr_ad_container));
        // initView is called only after all view fields above have been assigned.
        initView();
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite fields; a missing key leaves the field's
        // current value in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(BOOK_ID_EXTRA)) {
                bookID = extras_.getString(BOOK_ID_EXTRA);
            }
            if (extras_.containsKey(BOOK_NAME_EXTRA)) {
                bookName = extras_.getString(BOOK_NAME_EXTRA);
            }
            if (extras_.containsKey(CHAPTER_ID_EXTRA)) {
                chapterID = extras_.getString(CHAPTER_ID_EXTRA);
            }
            if (extras_.containsKey(CHAPTER_NAME_EXTRA)) {
                chapterName = extras_.getString(CHAPTER_NAME_EXTRA);
            }
            if (extras_.containsKey(SRC_ACTIVITY_KEY_EXTRA)) {
                srcActivityKey = extras_.getString(SRC_ACTIVITY_KEY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads its extras, so the fields follow the newest intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the book and chapter fields are saved, under keys that differ from the extra keys;
        // srcActivityKey is refilled from the intent extras alone.
        outState.putString("bookID", bookID);
        outState.putString("bookName", bookName);
        outState.putString("chapterID", chapterID);
        outState.putString("chapterName", chapterName);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }

        // This runs after injectExtras_, so saved values override intent extras, and
        // Bundle.getString returns null for any key not saved.
        bookID = savedInstanceState.getString("bookID");
        bookName = savedInstanceState.getString("bookName");
        chapterID = savedInstanceState.getString("chapterID");
        chapterName = savedInstanceState.getString("chapterName");
    }

    @Override
    protected void onReqCatalogSucc(final BookCatalogInfo info) {
        // Posts the parent's handler to the UI thread with no delay, so this callback may be
        // invoked from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Qualified super calls ReadActivity's version; a plain call would re-enter this
                // override and post again.
                ReadActivity_.super.onReqCatalogSucc(info);
            }
        }
        , 0L);
    }

    @Override
    protected void onReqCatalogFail() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReadActivity_.super.onReqCatalogFail();
            }
        }
        , 0L);
    }

    @Override
    protected void onAddRackSuccess(final ReadActivity.IAddRackSuccListener succListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReadActivity_.super.onAddRackSuccess(succListener);
            }
        }
        , 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReadActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor ran;
         * startForResult uses it so the result goes back to that fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReadActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the builder's context.
            super(fragment.getActivity(), ReadActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReadActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is picked in order: support fragment, platform fragment, Activity
            // context, and otherwise startActivity with no request code, so no result comes back
            // in the last case. The support-fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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

        public ReadActivity_.IntentBuilder_ bookID(String bookID) {
            // Each builder key matches the EXTRA constant that injectExtras_ reads, for example
            // "book-id" for BOOK_ID_EXTRA.
            return super.extra("book-id", bookID);
        }

        public ReadActivity_.IntentBuilder_ bookName(String bookName) {
            return super.extra("book-name", bookName);
        }

        public ReadActivity_.IntentBuilder_ chapterID(String chapterID) {
            return super.extra("chapter-id", chapterID);
        }

        public ReadActivity_.IntentBuilder_ chapterName(String chapterName) {
            return super.extra("chapter-name", chapterName);
        }

        public ReadActivity_.IntentBuilder_ srcActivityKey(String srcActivityKey) {
            return super.extra("src-act-key", srcActivityKey);
        }

    }

}
