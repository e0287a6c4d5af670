/*
 * Turns the fragment's user-visible hint into two subclass hooks, but fires them only after the
 * view has been created and the subclass has called notifyViewOK. Three entry points
 * (setUserVisibleHint, onViewCreatedSafe and notifyViewOK) each check the other two conditions, so
 * whichever arrives last sends the visible callback. The flags are reset in onCreateSafe and
 * onDestroyViewSafe, so a recreated view gets onFragmentFirstVisible again.
 */
package com.alnorix.reader.utils.widget;

import android.os.Bundle;
import android.view.View;

import com.alnorix.base.safe.SafeFragment;

/**
 * Fragment基类
 */
public class BaseFragment extends SafeFragment
{
    /**
     * True until callViewVisible has run for the current view; set back to true when the view is
     * destroyed.
     */
    private boolean     mIsFirstVisible;
    private boolean     mIsVisible;
    private View        mRootView;
    // 视图创建完成
    private boolean     mIsViewOK;

    @Override
    public void onCreateSafe( Bundle savedInstanceState ) {
        super.onCreateSafe( savedInstanceState );

        mIsFirstVisible = true;
        mIsVisible = false;
        mRootView = null;
        mIsViewOK = false;
    }

    @Override
    public void onDestroyViewSafe() {
        super.onDestroyViewSafe();

        mIsFirstVisible = true;
        mIsVisible = false;
        mRootView = null;
        mIsViewOK = false;
    }

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint( isVisibleToUser );
        // A hint that arrives before the view exists and is OK is not lost. onViewCreatedSafe or
        // notifyViewOK reads getUserVisibleHint later.
        if ( mRootView == null || !mIsViewOK ) {
            return;
        }
        if ( isVisibleToUser ) {
            callViewVisible();
        } else {
            callViewInvisible();
        }
    }

    @Override
    public void onViewCreatedSafe( View view, Bundle savedInstanceState ) {
        super.onViewCreatedSafe( view, savedInstanceState );
        // Only the first view is kept; onDestroyViewSafe clears mRootView, so a view created after
        // that is stored again.
        if ( mRootView == null ) {
            mRootView = view;
            if ( getUserVisibleHint() && mIsViewOK ) {
                callViewVisible();
            }
        }

    }

    /**
     * 通知子类视图创建完成
     */
    protected void notifyViewOK() {
        mIsViewOK = true;
        if ( mRootView != null && getUserVisibleHint() ) {
            callViewVisible();
        }
    }

    private void callViewVisible() {
        if ( mIsFirstVisible ) {
            // The first-visible hook runs before onFragmentVisibleChange(true), so setup done
            // there is ready for the visibility handler.
            onFragmentFirstVisible();
            mIsFirstVisible = false;
        }
        onFragmentVisibleChange( true );
        mIsVisible = true;
    }

    private void callViewInvisible() {
        // A hidden change is reported only after a visible one, so a false hint while nothing was
        // shown calls no hook.
        if ( mIsVisible ) {
            mIsVisible = false;
            onFragmentVisibleChange( false );
        }
    }

    /**
     * 当前Fragment可见状态发生变化
     *
     * @param isVisible Fragment是否可见，true 可见，false不可见
     */
    protected void onFragmentVisibleChange( boolean isVisible ) {
    }

    /**
     * 当前Fragment第一次可见
     */
    protected void onFragmentFirstVisible() {
    }

}
