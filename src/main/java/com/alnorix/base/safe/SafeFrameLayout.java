/*
 * A FrameLayout whose layout, draw, measure, window-visibility, touch, attach/detach and scroll
 * callbacks are final wrappers. Each wrapper calls an overridable "Safe" method inside a try block
 * and reports any Throwable through SafeUtil. Each default Safe method calls the FrameLayout super
 * method, so an override must chain to super, or that work is skipped.
 */
package com.alnorix.base.safe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout 的安全基类<br/>
 * 
 */
public class SafeFrameLayout extends FrameLayout {
	
	public SafeFrameLayout(Context context) {
		super(context);
	}
	
	public SafeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SafeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * This constructor passes through to FrameLayout's four-argument constructor, which exists
	 * only from API level 21.
	 */
	public SafeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	// --------------------------------------------------------------------------

	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			onLayoutSafe(changed, l, t, r, b);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	/**
	 * If this throws before the super call, children keep their previous positions for this pass.
	 */
	protected void onLayoutSafe(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	protected final void onDraw(Canvas canvas) {
		try {
			onDrawSafe(canvas);
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	/**
	 * A ViewGroup skips onDraw by default unless it has a background or setWillNotDraw(false) has
	 * been called, so this may never run.
	 */
	protected void onDrawSafe(Canvas canvas) {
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
			// A failure returns false, telling the parent the event was not consumed, so later
			// events of that gesture may go elsewhere.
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
		// This is reached only when no child consumed the event or this layout intercepted it.
		return super.onTouchEvent(event);
	}

	public final void onDetachedFromWindow() {
		try {
			onDetachedFromWindowSafe();
		} catch (Throwable e) {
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
		// A throw before the super call skips FrameLayout's own attach handling for this call.
		super.onAttachedToWindow();
	}

	public final void computeScroll() {
		try {
			// computeScroll is called during drawing, so a failure skips super.computeScroll only
			// for that frame.
			computeScrollSafe();
		} catch (Throwable e) {
			SafeUtil.reportException(e);
		}
	}

	protected void computeScrollSafe() {
		super.computeScroll();
	}
}
