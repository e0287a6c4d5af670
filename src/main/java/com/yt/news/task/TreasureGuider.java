/*
 * Shows a one-page newbie guide that highlights a given view with a rounded rectangle and a tip
 * layout below it. Tapping the highlight removes the guide and forwards the click to the caller's
 * listener. The guide appears 200 ms after the call, posted through the app's handler. The guide's
 * Controller is captured in the tip layout's inflation callback and kept in a one-element array so
 * the click handler can reach it.
 */
package com.yt.news.task;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.DensityUtil;
import com.yt.news.R;

public class TreasureGuider {
    /**
     * 展示新手引导
     */
    public static void showTreasureGuider(Context activity, ViewGroup viewToHightLight, View.OnClickListener onHighlightClickListener) {
        AppContext.getInstance().getHandler().postDelayed(() -> showGuide(onHighlightClickListener, activity, viewToHightLight),200);
    }

    private static void showGuide(View.OnClickListener onHighlightClickListener, Context activity, ViewGroup viewToHightLight) {
        // The one-element array lets the click lambda read a controller that is only assigned
        // later, in onLayoutInflated.
        final Controller[] guide = new Controller[1];
        HighlightOptions butGuide = new HighlightOptions.Builder()
                .setOnClickListener(v -> removeGuideAndClick(guide, onHighlightClickListener, v))
                .setRelativeGuide(new RelativeGuide(R.layout.guider_treasure_view, Gravity.BOTTOM,DensityUtil.dip2px(10)){
                    @Override
                    protected void onLayoutInflated(View view, final Controller controller) {
                        guide[0] = controller;
                    }
                })
                .build();

        // The Context must actually be an Activity; any other Context throws ClassCastException at
        // this cast.
        Builder builder = NewbieGuide.with((Activity) activity);
        builder.setLabel("openTreasure");
        // With alwaysShow(true) the guide is shown on every call, even if the "openTreasure" label
        // was shown before.
        builder.alwaysShow(true);
        // The highlight is padded by 10 dp, and setEverywhereCancelable(false) means taps outside
        // it do not dismiss the page.
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(viewToHightLight, HighLight.Shape.ROUND_RECTANGLE,DensityUtil.dip2px(10),0,butGuide)
                .setEverywhereCancelable(false));
        builder.show();
    }

    private static void removeGuideAndClick(Controller[] guide, View.OnClickListener onHighlightClickListener, View v) {
        // guide[0] is set only once the tip layout has inflated; a click before that would
        // dereference null.
        guide[0].remove();
        onHighlightClickListener.onClick(v);
    }
}
