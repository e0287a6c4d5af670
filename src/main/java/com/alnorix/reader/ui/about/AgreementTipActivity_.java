/*
 * Builds the agreement-tip screen on top of AgreementTipActivity. During onCreateSafe it registers
 * itself for view-change callbacks and fills mType, first from the launch extra and then from
 * saved state. It then runs the parent's creation and sets the layout. Setting the layout fires
 * onViewChanged, which binds the title and web views, wires the back button and calls init(). The
 * nested IntentBuilder_ puts the agreement type into the launch intent and starts the screen from
 * a context or from either fragment type.
 */
package com.alnorix.reader.ui.about;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgreementTipActivity_ extends AgreementTipActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Launch-extra key for the agreement type; IntentBuilder_.mType writes it and injectExtras_
     * reads the same literal.
     */
    public static final String M_TYPE_EXTRA = "agreement-type";
    /**
     * Per-instance notifier; each setContentView overload fires it so that this activity's
     * onViewChanged runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreateSafe(Bundle savedInstanceState)
    {
        // replaceNotifier hands back the notifier that was active before, so it can be put back
        // once init_ has registered this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreateSafe(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreateSafe, so mType is already injected or restored when
        // onViewChanged calls init().
        setContentView(R.layout.ytr_atip_main);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * Extras are read before saved state, so on recreation the saved mType overwrites the launch
     * value.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Binds views and runs init() again each time the content view is replaced.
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
        mContentWeb = (WebView) hasViews.internalFindViewById(R.id.ytr_wv_tip_content);
        // Only the back button gets a listener, and only if the layout has that view; the other
        // lookups may come back null without any check here.
        if(mTitleBack != null)
            mTitleBack.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickBack();
                }

            });
        // Called last, so init() sees all three view fields assigned.
        init();
    }

    private void injectExtras_()
    {
        // With no extras, or no "agreement-type" key, mType keeps whatever value it already held.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
            if(extras_.containsKey("agreement-type"))
                mType = extras_.getInt("agreement-type");
    }

    /**
     * Re-reads extras so a newly delivered intent replaces mType.
     */
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public void onSaveInstanceState(Bundle save)
    {
        super.onSaveInstanceState(save);
        // Saved under "mType", not the launch-extra key; restoreSavedInstanceState_ reads it back.
        save.putInt("mType", mType);
    }

    private void restoreSavedInstanceState_(Bundle bundle)
    {
        // A null bundle means a fresh start, so the value from the extra stands.
        if(bundle == null)
        {
            return;
        } else
        {
            mType = bundle.getInt("mType");
            return;
        }
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_ mType(int mType)
        {
            return super.extra("agreement-type", mType);
        }

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * Picks the launcher in order: support fragment (lastOptions not passed), platform
         * fragment, activity context, and otherwise plain startActivity, where requestCode is
         * dropped and no result returns.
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
            super(context, com.alnorix.reader.ui.about.AgreementTipActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult starts from it.
            super(fragment.getActivity(), com.alnorix.reader.ui.about.AgreementTipActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.alnorix.reader.ui.about.AgreementTipActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
