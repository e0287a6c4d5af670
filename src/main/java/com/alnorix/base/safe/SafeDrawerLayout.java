/*
 * A support DrawerLayout whose layout, draw, measure, window-visibility, touch, attach/detach and
 * scroll callbacks are final wrappers. Each wrapper calls an overridable "Safe" method inside a
 * try block and reports any Throwable through SafeUtil. Each default Safe method calls the
 * DrawerLayout super method, so overrides must chain to super to keep drawer behaviour.
 */
package com.alnorix.base.safe;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SafeDrawerLayout extends DrawerLayout {

	public SafeDrawerLayout(Context context) {
		super(context);
	}
	
	public SafeDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SafeDrawerLayout(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}
	
	//--------------------------------------------------------------------------

	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			onLayoutSafe(changed, l, t, r, b);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	/**
	 * If this throws before the super call, no child is repositioned in this layout pass.
	 */
	protected void onLayoutSafe(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public final void onDraw(Canvas canvas) {
		try {
			onDrawSafe(canvas);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	protected void onDrawSafe(Canvas canvas) {
		// Unlike SafeFrameLayout, onDraw here is public; its wrapper still cannot be overridden.
		super.onDraw(canvas);
	}

	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			onMeasureSafe(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	protected void onMeasureSafe(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void onWindowVisibilityChanged(int visibility) {
		try {
			onWindowVisibilityChangedSafe(visibility);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	protected void onWindowVisibilityChangedSafe(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	public final boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			// After a failure the false return below tells the parent the event was not consumed,
			// so later events of that gesture may not be sent here.
			return dispatchTouchEventSafe(ev);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
		return false;
	}

	protected boolean dispatchTouchEventSafe(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public final boolean onTouchEvent(MotionEvent event) {
		try {
			return onTouchEventSafe(event);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
		return false;
	}

	protected boolean onTouchEventSafe(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public final void onDetachedFromWindow() {
		try {
			onDetachedFromWindowSafe();
		} catch (Throwable e) {
			// A throw before the super call skips DrawerLayout's own detach handling for this
			// call.
			SafeUtil.reportException(e);
		}
	}

	protected void onDetachedFromWindowSafe() {
		super.onDetachedFromWindow();
	}

	public final void onAttachedToWindow() {
		try {
			onAttachedToWindowSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	protected void onAttachedToWindowSafe() {
		super.onAttachedToWindow();
	}

	public final void computeScroll() {
		try {
			// computeScroll is called during drawing; if computeScrollSafe throws,
			// super.computeScroll is skipped for that frame only.
			computeScrollSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	protected void computeScrollSafe() {
		super.computeScroll();
	}
}
