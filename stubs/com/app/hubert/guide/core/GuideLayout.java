// Stand-in for NewbieGuide (com.app.hubert.guide): one guide page over the content: a dim
// background with holes at the highlighted views, the page's layout and the highlights' relative
// guides. A tap on a highlight with a click listener calls it; elsewhere it ends the page if the
// page is everywhere cancelable.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

@SuppressLint("ViewConstructor")
class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Controller controller;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void inflatePage() {
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, false);
            addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> controller.showNextOrRemove());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
            }
        }
        // Relative guides are placed once this layout has its size.
        post(() -> {
            for (HighLight highLight : page.getHighLights()) {
                RelativeGuide guide = highLight.getOptions() == null ? null : highLight.getOptions().relativeGuide;
                if (guide != null) {
                    View view = LayoutInflater.from(getContext()).inflate(guide.layout, this, false);
                    addView(view, guide.place(this, rectOf(highLight)));
                    guide.inflated(view, controller);
                }
            }
        });
    }

    /** The highlighted view's bounds in this layout, widened by its padding. */
    RectF rectOf(HighLight highLight) {
        int[] mine = new int[2];
        int[] target = new int[2];
        getLocationInWindow(mine);
        highLight.getView().getLocationInWindow(target);
        float left = target[0] - mine[0] - highLight.getPadding();
        float top = target[1] - mine[1] - highLight.getPadding();
        return new RectF(left, top,
                left + highLight.getView().getWidth() + 2 * highLight.getPadding(),
                top + highLight.getView().getHeight() + 2 * highLight.getPadding());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = rectOf(highLight);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                    break;
                default:
                    canvas.drawRect(rect, clear);
            }
        }
        canvas.restoreToCount(save);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getOptions() != null && highLight.getOptions().onClickListener != null
                        && rectOf(highLight).contains(event.getX(), event.getY())) {
                    highLight.getOptions().onClickListener.onClick(highLight.getView());
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.showNextOrRemove();
            }
        }
        return true;
    }
}
