/*
 * Subclass that wires up ClassifyListActivity's annotated fields: it reads the two extras, saves
 * and restores them, binds the title, back and tab views, and then calls init. The order in
 * onCreateSafe matters. Extras and saved state are filled in first, and only setContentView fires
 * the view-changed notice that binds the views and runs init, so init always sees its data. The
 * nested builder is how callers build and start the intent for this activity.
 */
package com.alnorix.reader.ui.classify;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassifyListActivity_ extends ClassifyListActivity implements HasViews, OnViewChangedListener {
    public static final String CLASSIFY_ID_EXTRA = "classify-id";
    public static final String CLASSIFY_NAME_EXTRA = "classify-name";
    /**
     * Per-instance notifier: this activity registers itself on it, and every setContentView
     * variant fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own so that the registration in init_
        // lands here. It is put back after super.onCreateSafe so that other components keep the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreateSafe(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged, which binds the views and calls init; it has
        // to come after the extras are injected.
        setContentView(R.layout.ytr_classifylist_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's views have these types; an id missing from the layout
        // leaves its field null, and init would then fail on it.
        mTabHost = (TabHost) hasViews.internalFindViewById(android.R.id.tabhost);
        mTitleBack = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_title_back);
        mTitle = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_title);
        init();
    }

    /**
     * Only keys present in the intent overwrite the fields, so a missing extra keeps the current
     * value, which is null on first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CLASSIFY_ID_EXTRA)) {
                classifyID = extras_.getString(CLASSIFY_ID_EXTRA);
            }
            if (extras_.containsKey(CLASSIFY_NAME_EXTRA)) {
                classifyName = extras_.getString(CLASSIFY_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras, so a new id or name updates the fields.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_.
        outState.putString("classifyID", classifyID);
        outState.putString("classifyName", classifyName);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Runs after injectExtras_, so saved values win over the intent's; a key absent from the
        // bundle sets the field to null.
        classifyID = savedInstanceState.getString("classifyID");
        classifyName = savedInstanceState.getString("classifyName");
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClassifyListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClassifyListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), ClassifyListActivity_.class);
            this.fragmentSupport = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in order: support fragment, then platform fragment, then the
            // context. A context that is not an Activity cannot receive a result, so it falls back
            // to a plain startActivity and the request code is not used.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

        public IntentBuilder_ classifyID(String classifyID) {
            // The literal key equals CLASSIFY_ID_EXTRA, so injectExtras_ finds it.
            return super.extra("classify-id", classifyID);
        }

        public IntentBuilder_ classifyName(String classifyName) {
            return super.extra("classify-name", classifyName);
        }
    }
}
