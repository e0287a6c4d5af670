/*
 * Concrete About activity that binds AboutActivity's views and click handlers. onCreateSafe
 * registers this instance as a view-changed listener. Each setContentView overload then notifies
 * it, and onViewChanged looks up the views, attaches listeners and calls init. IntentBuilder_
 * starts the activity from a Context, a platform Fragment or a support Fragment.
 */
package com.alnorix.reader.ui.about;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreateSafe(Bundle savedInstanceState) {
		// The notifier is swapped in only around init_ and the parent onCreateSafe, so the
		// listener registration lands on this instance's notifier; the previous notifier is
		// restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreateSafe(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after super.onCreateSafe, and its notification triggers onViewChanged
		// and therefore init.
		setContentView(R.layout.ytr_about_main);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Lets onViewChanged look views up through the HasViews interface; the caller's type is
		// taken on trust by an unchecked cast.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every overload notifies, so views are rebound whichever form of setContentView is used.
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

	public static AboutActivity_.IntentBuilder_ intent(Context context) {
		return new AboutActivity_.IntentBuilder_(context);
	}

	public static AboutActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new AboutActivity_.IntentBuilder_(fragment);
	}

	public static AboutActivity_.IntentBuilder_ intent(
			android.support.v4.app.Fragment supportFragment) {
		return new AboutActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mTitleBack = (ImageView) hasViews
				.internalFindViewById(R.id.ytr_iv_title_back);
		mTitle = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_title);
		mAppIcon = (ImageView) hasViews
				.internalFindViewById(R.id.ytr_iv_app_icon);
		mAppVersion = (TextView) hasViews
				.internalFindViewById(R.id.ytr_tv_app_version);
		View view_ytr_ll_about_user = hasViews
				.internalFindViewById(R.id.ytr_ll_about_user);
		View view_ytr_ll_about_privacy = hasViews
				.internalFindViewById(R.id.ytr_ll_about_privacy);

		// A listener is attached only when its view exists in the inflated layout; a missing id
		// leaves the field null and throws nothing.
		if (mTitleBack != null) {
			mTitleBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AboutActivity_.this.clickBack();
				}
			});
		}

		if (view_ytr_ll_about_user != null) {
			view_ytr_ll_about_user.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AboutActivity_.this.clickUserGreement();
				}
			});
		}

		if (view_ytr_ll_about_privacy != null) {
			view_ytr_ll_about_privacy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AboutActivity_.this.clickPrivacyPolicy();
				}
			});
		}

		// init is called last, after every view field has been assigned.
		init();
	}

	public static class IntentBuilder_
			extends
			ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

		private Fragment fragment;
		private android.support.v4.app.Fragment fragmentSupport;

		public IntentBuilder_(Context context) {
			super(context, AboutActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), AboutActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), AboutActivity_.class);
			fragmentSupport = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Picks how to start by source: a support fragment first, then a platform fragment,
			// then an Activity context. Any other context starts the activity without a result, so
			// requestCode is not used.
			if (fragmentSupport != null) {
				fragmentSupport.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent,
						requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
			return new PostActivityStarter(context);
		}
	}

}
