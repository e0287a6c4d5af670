// Stand-in for NewbieGuide (com.app.hubert.guide): shows a guide's pages one after another over
// the Activity's content, and removes the guide.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        final int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        // Waits for the content's layout so the highlighted views have their places.
        content.post(() -> {
            if (builder.activity.isFinishing() || builder.guidePages.isEmpty()) {
                return;
            }
            prefs.edit().putInt(builder.label, shown + 1).apply();
            showPage(0);
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
        });
    }

    private void showPage(int i) {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (current != null) {
            content.removeView(current);
        }
        index = i;
        GuidePage page = builder.guidePages.get(i);
        current = new GuideLayout(builder.activity, page, this);
        content.addView(current, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current.inflatePage();
    }

    /** The next page, or the end of the guide after the last. */
    void showNextOrRemove() {
        if (index + 1 < builder.guidePages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (current == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) {
            parent.removeView(current);
        }
        current = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
