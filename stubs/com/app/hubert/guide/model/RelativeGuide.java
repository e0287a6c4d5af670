// Stand-in for NewbieGuide (com.app.hubert.guide): a layout placed beside a highlight, on the
// side that gravity names, padding pixels away.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;

public class RelativeGuide {
    @LayoutRes
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(@LayoutRes int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Layout params that put the guide's view beside the highlight's rect in parent. */
    public FrameLayout.LayoutParams place(ViewGroup parent, RectF rect) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.TOP:
                lp.gravity = Gravity.BOTTOM;
                lp.leftMargin = (int) rect.left;
                lp.bottomMargin = (int) (parent.getHeight() - rect.top + padding);
                break;
            case Gravity.LEFT:
                lp.gravity = Gravity.RIGHT;
                lp.topMargin = (int) rect.top;
                lp.rightMargin = (int) (parent.getWidth() - rect.left + padding);
                break;
            case Gravity.RIGHT:
                lp.topMargin = (int) rect.top;
                lp.leftMargin = (int) (rect.right + padding);
                break;
            default:
                lp.leftMargin = (int) rect.left;
                lp.topMargin = (int) (rect.bottom + padding);
        }
        return lp;
    }

    public void inflated(View view, Controller controller) {
        onLayoutInflated(view, controller);
    }

    protected void onLayoutInflated(View view, Controller controller) {
    }
}
