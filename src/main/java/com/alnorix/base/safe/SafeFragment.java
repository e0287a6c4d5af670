/*
 * Overrides the support Fragment lifecycle callbacks so that each calls a public "Safe"
 * counterpart inside a try block and reports any Throwable through SafeUtil. Each default Safe
 * method calls the Fragment super method, so subclasses should override the Safe method and chain
 * to super. Unlike the activity and view wrappers, these callbacks are not final, so a subclass
 * that overrides one directly loses its guard. The SuppressLint annotation silences the lint check
 * for direct super calls, because super is reached only through the Safe methods.
 */
package com.alnorix.base.safe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment安全基类<br/>
 * 
 *@h1 Lifecycle: <br/>
 *onAttach -> onCreate -> onCreateView　onViewCreated -> onActivityCreated -> onStart
 *　onViewStateRestored -> onResume -> onPause -> onStop -> onDestroyView ->
 *onDestroy -> onDetach
 *
 *<br/>invalidateOptionsMenu() onCreateOptionsMenu onPrepareOptionsMenu
 */
// 上面注释纯屏蔽ＩＤＥ报错
@SuppressLint("MissingSuperCall")
public abstract class SafeFragment extends Fragment {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		try {
			// If this throws before its super call, Fragment.onActivityCreated is skipped, as with
			// every wrapper here.
			onActivityCreatedSafe(savedInstanceState);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			onActivityResultSafe(requestCode, resultCode, data);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onAttach(Context activity) {
		try {
			// The Context passed in goes to onAttachSafe unchanged.
			onAttachSafe(activity);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onAttachFragment(Fragment childFragment) {
		try {
			onAttachFragmentSafe(childFragment);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			onConfigurationChangedSafe(newConfig);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Unlike SafeActivity.onCreate, nothing is finished on failure; the error is only
			// reported.
			onCreateSafe(savedInstanceState);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		try {
			onViewCreatedSafe(view, savedInstanceState);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	};
	
	@Override
	public void onDestroy() {
		try {
			onDestroySafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onPause() {
		try {
			onPauseSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onStop() {
		try {
			onStopSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onStart() {
		try {
			onStartSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onResume() {
		try {
			onResumeSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onLowMemory() {
		try {
			onLowMemorySafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		try {
			onViewStateRestoredSafe(savedInstanceState);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			// When onCreateViewSafe throws, the null below is returned, and the framework treats
			// the fragment as having no view.
			return onCreateViewSafe(inflater, container, savedInstanceState);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
		return null;
	}
	 
	@Override
	public void onDestroyView() {
		try {
			onDestroyViewSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}
	
	/**
	 * These Safe methods are public, unlike the protected ones in the activity base class, so
	 * other code can call them directly.
	 */
	public void onActivityCreatedSafe(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	}
	
	public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The parameter named activity receives whatever Context the fragment is attached to.
	 */
	public void onAttachSafe(Context activity) {
	    super.onAttach(activity);
	}
	
	public void onAttachFragmentSafe(Fragment childFragment) {
	    super.onAttachFragment(childFragment);
	}
	
	public void onConfigurationChangedSafe(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	public void onCreateSafe(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}
	
	public void onPauseSafe() {
	    super.onPause();
	}
	
	public void onStopSafe() {
	    super.onStop();
	}
	
	public void onStartSafe() {
	    super.onStart();
	}
	
	public void onResumeSafe() {
	    super.onResume();
	}
	
	public void onLowMemorySafe() {
	    super.onLowMemory();
	}
	
	public void onViewStateRestoredSafe(Bundle savedInstanceState) {
	    super.onViewStateRestored(savedInstanceState);
	}
	
	public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	}
	
	public void onDestroySafe() {
	    super.onDestroy();
	}
	
	public void onDestroyViewSafe() {
	    super.onDestroyView();
	}
	
	/**
	 * Subclasses that show a UI override this to inflate their layout; an exception thrown here
	 * leads to the null return in onCreateView.
	 */
	public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    return super.onCreateView(inflater, container, savedInstanceState);
	}
}
