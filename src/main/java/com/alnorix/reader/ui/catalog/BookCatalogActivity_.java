/*
 * Generated subclass that gives BookCatalogActivity its views, extras, saved state and UI-thread
 * dispatch. onCreateSafe registers it for view changes, creates the adapter and fills bookID and
 * bookName before the parent's check runs. It then sets the layout, which fires onViewChanged to
 * bind views, attach the item-click listener and call initViews(). The overridden onReqSuccess and
 * onReqFail post the parent's bodies to the main thread. IntentBuilder_ carries the id and name
 * into the launch intent.
 */
package com.alnorix.reader.ui.catalog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookCatalogActivity_ extends BookCatalogActivity
    implements HasViews, OnViewChangedListener
{

    public static final String BOOK_ID_EXTRA = "book-id";
    public static final String BOOK_NAME_EXTRA = "book-name";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreateSafe(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before super.onCreateSafe, because the parent finishes the screen when
        // bookID is empty.
        init_(savedInstanceState);
        super.onCreateSafe(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which ends in initViews() and so the first
        // catalog request.
        setContentView(R.layout.ytr_book_catalog_main);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A new adapter is created for each onCreateSafe call.
        mChapterAdapter = ChapterListAdapter_.getInstance_(this);
        // Extras are read first and saved state second, so after recreation the saved id and name
        // take their place.
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews)
    {
        mTitleBack = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_title_back);
        mTitle = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_title);
        mLoadingLayout = (LoadingLayout) hasViews.internalFindViewById(R.id.ytr_loading_layout);
        mChapterList = (ListView) hasViews.internalFindViewById(R.id.ytr_rv_chapter_list);
        if(mChapterList != null)
            mChapterList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
                {
                    clickChapterItem(position);
                }

            });
        // Called after every view field is assigned, since initViews uses all of them without null
        // checks.
        initViews();
    }

    private void injectExtras_()
    {
        // Keys that are absent leave the fields unchanged; a key that is present but holds null
        // still assigns null.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("book-id"))
                bookID = extras_.getString("book-id");
            if(extras_.containsKey("book-name"))
                bookName = extras_.getString("book-name");
        }
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // A newly delivered intent replaces the id and name, but the catalog is not reloaded here.
        injectExtras_();
    }

    public void onSaveInstanceState(Bundle save)
    {
        super.onSaveInstanceState(save);
        // Saved under the field names, not the "book-id"/"book-name" extra keys.
        save.putString("bookID", bookID);
        save.putString("bookName", bookName);
    }

    private void restoreSavedInstanceState_(Bundle bundle)
    {
        if(bundle == null)
        {
            return;
        } else
        {
            // If a key is absent, getString yields null, and the parent's empty check then closes
            // the screen.
            bookID = bundle.getString("bookID");
            bookName = bundle.getString("bookName");
            return;
        }
    }

    protected void onReqSuccess(final BookCatalogInfo bookCatalogInfo)
    {
        // An empty id with a zero delay posts the parent's body to the main thread, whichever
        // thread the BookManager callback arrived on.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                // Qualified super call, so the parent's body runs rather than this override again.
                BookCatalogActivity_.super.onReqSuccess(bookCatalogInfo);
            }

        }, 0L);
    }

    protected void onReqFail(final BookFailListener.ErrorCode errorCode)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                BookCatalogActivity_.super.onReqFail(errorCode);
            }

        }, 0L);
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Writes under "book-id", the key that injectExtras_ reads.
         */
        public IntentBuilder_ bookID(String bookID)
        {
            return super.extra("book-id", bookID);
        }

        public IntentBuilder_ bookName(String bookName)
        {
            return super.extra("book-name", bookName);
        }

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * Launch order is support fragment, then platform fragment, then activity; any other
         * context uses startActivity and ignores requestCode.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.alnorix.reader.ui.catalog.BookCatalogActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity supplies the context, and the fragment is kept so
            // startForResult launches from it.
            super(fragment.getActivity(), com.alnorix.reader.ui.catalog.BookCatalogActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.alnorix.reader.ui.catalog.BookCatalogActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
