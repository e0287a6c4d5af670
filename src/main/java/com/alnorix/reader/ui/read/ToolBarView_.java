/*
 * Extends ToolBarView by inflating the read-toolbar layout into itself and wiring its child views.
 * The constructor calls init_, which registers this view with its own notifier. onFinishInflate
 * then inflates the layout and fires that notifier, which calls onViewChanged. onViewChanged looks
 * up the child views, attaches the refresh and add click handlers, and only then calls initViews.
 * build is for views made in code: it constructs an instance and runs onFinishInflate itself.
 */
package com.alnorix.reader.ui.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToolBarView_ extends ToolBarView implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is inflated and views are bound only once, even if onFinishInflate is
	 * called by both build and the framework.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ToolBarView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static ToolBarView build(Context context, AttributeSet attrs) {
		ToolBarView_ instance = new ToolBarView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.ytr_read_toolbar_view, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		// Runs on every call, including calls where inflation was skipped.
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps the static current notifier so that registration attaches this view to its own
		// notifier, then restores the previous one so an enclosing registration is left intact.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	public void onViewChanged(HasViews hasViews) {
		// Any of these lookups can yield null if the layout lacks that id, which is why each click
		// handler below is attached only after a null check.
		mRoot = hasViews.internalFindViewById(R.id.ytr_layout_read_toolbar);
		mTitleName = hasViews.internalFindViewById(R.id.ytr_title_text);
		mTitleBack = hasViews.internalFindViewById(R.id.ytr_iv_title_back);
		mAddRack = hasViews.internalFindViewById(R.id.ytr_iv_read_add);
		{
			View view = hasViews.internalFindViewById(R.id.ytr_iv_read_refresh);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						clickReadRefresh();
					}
				});
			}
		}
		if (mAddRack != null) {
			mAddRack.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					clickReadAdd();
				}
			});
		}
		// Called last, so every view field is already assigned when it runs.
		initViews();
	}

}
