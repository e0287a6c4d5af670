package com.yt.news.active.walk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;

/**
 * The walk PK page's first-visit guide: the apply button and the rank entry are cut out of a dark
 * overlay with a tip; touching either hides the overlay and goes on to the view below. Shown once.
 */
public class HighlightHelper {
    private static final String KEY_APPLY_GUIDE_SHOWED = "key_walk_apply_guide_showed";

    private final Activity activity;
    private final PartTransparentLayout highlightLayout;
    private final ViewGroup btnAction;
    private final ImageView ivRank;

    public HighlightHelper(Activity activity, View highlightLayout, ViewGroup btnAction, ImageView ivRank) {
        this.activity = activity;
        this.highlightLayout = (PartTransparentLayout) highlightLayout;
        this.btnAction = btnAction;
        this.ivRank = ivRank;
    }

    public void showApplyGuide() {
        SPUtils sp = SPUtils.getInstance();
        if (sp.getBoolean(KEY_APPLY_GUIDE_SHOWED, false) || activity.isFinishing()) {
            return;
        }
        sp.put(KEY_APPLY_GUIDE_SHOWED, true);
        // After layout, so the cut-outs have the views' places.
        btnAction.post(new Runnable() {
            @Override
            public void run() {
                highlightLayout.setVisibility(View.VISIBLE);
                int tipHeight = DisplayUtils.getInstance().getDPsize(24);
                // The overlay covers the whole window, status bar included, while the regions are
                // taken below the status bar: the offset puts the cut-outs back on the views.
                int statusBar = CommonUtil.getStatusBarHeight();
                PartTransparentLayout.TipView apply = new PartTransparentLayout.TipView(null, 0, tipHeight, "报名参赛，满步数瓜分奖金池");
                apply.direction = PartTransparentLayout.TipView.TOP;
                apply.setAnchorRegion(highlightLayout.addHighLightRegion(0, statusBar, btnAction, true));
                highlightLayout.addTipView(apply);
                PartTransparentLayout.TipView rank = new PartTransparentLayout.TipView(null, 0, tipHeight, "排行榜");
                rank.direction = PartTransparentLayout.TipView.BOTTOM;
                rank.setAnchorRegion(highlightLayout.addHighLightRegion(0, statusBar, ivRank, true));
                highlightLayout.addTipView(rank);
                highlightLayout.invalidate();
            }
        });
    }
}
