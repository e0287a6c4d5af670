/*
 * Drives three first-use guides on the person center screen: lucky draw, tiger machine and
 * withdrawal. Each guide first scrolls the screen's scroll view toward its target. Then, after a
 * short delay or once configuration is stored, it fills the shared PartTransparentLayout with a
 * highlighted region, tip images and one button. That button's click region hides the overlay
 * again. The schedule methods and the broadcasts set up by registerReceiver are the entry points,
 * and the show methods do the drawing. Each show call begins with a DialogManager show dispatch
 * and resetStatus, and its button sends the matching dismiss.
 */
package com.yt.news.person_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;
import com.yt.news.active.ticket.LotteryTicketActivity;
import com.yt.news.bean.ActivityCenterBean;
import com.yt.news.bean.PersonCenterConfigureBean;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.DialogManager;
import com.yt.news.withdraw.WithdrawActivity;

import java.util.List;

public class PersonCenterGuide {
    private final PersonCenterActivity activity;
    PartTransparentLayout highlightLayout;
    ImageView withdrawIcon;
    TextView withdrawText;
    PersonCenterViewModel viewModel;
    List<ViewGroup> activeViews;
    private final NestedScrollView scrollView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Views and the view model are read from the activity once here, so the activity must have
     * them set before this guide is built; later reassignment on the activity is not seen by this
     * object.
     */
    public PersonCenterGuide(PersonCenterActivity activity) {
        this.activity = activity;
        highlightLayout = activity.highlightLayout;
        withdrawIcon = activity.ivWithdrawal;
        withdrawText = activity.tvWithdrawal;
        viewModel = activity.viewModel;
        activeViews = activity.vgActiveList;
        scrollView = activity.scrollView;
    }

    /**
     * Decodes a guide image through the low-memory decoder; each show call decodes its bitmaps
     * again rather than caching them.
     */
    private Bitmap loadBitmap(Resources mResources, int resId) {
        return BitmapUtils.decodeResourceLowMemory(mResources, resId);
    }

    /**
     * Guide waiting for configuration; set by the schedule methods only while the configure value
     * is null, and cleared by the runnable itself after it has shown the guide.
     */
    Runnable pendingGuide;

    /**
     * Scrolls just far enough that the bottom of the activity center block sits within the usable
     * height, then shows the lucky draw guide 200ms later, or parks it in pendingGuide while
     * configuration is missing.
     */
    void scheduleLucyDrawGuide() {
        int[] scrollPoints = new int[2];
        activity.vgActiveCenter.getLocationInWindow(scrollPoints);
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        int screenHeight = displayUtils.getHeightPixels();
        // Usable height is the screen height minus 50dp and the navigation bar height; e.g. a
        // 1920px screen, 50dp as 150px and a 126px bar give 1644px.
        int realHeight = screenHeight - displayUtils.getDPsize(50) - BarUtils.getNavBarHeight();
        // Bottom edge of the block in window coordinates. Scrolling happens only when this edge
        // lies below the usable height. For example, a bottom edge at 1800px scrolls a further
        // 156px from the current position.
        int shouldVisibleHeight = scrollPoints[1] + activity.vgActiveCenter.getHeight();
        if (shouldVisibleHeight > realHeight) {
            int scrollUp = shouldVisibleHeight - realHeight;
            scrollView.scrollBy(0, scrollUp);
        }
        // The show methods read the configure value without a null check, so they are only posted
        // once it exists.
        if (viewModel.getConfigureLiveData().getValue() == null) {
            // configure live data callback later
            pendingGuide = new Runnable() {
                @Override
                public void run() {
                    showLucyDrawGuide();
                    pendingGuide = null;
                }
            };
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLucyDrawGuide();
                }
            }, 200);
        }
    }

    /**
     * Places the activity center top 211dp below the scroll view's top, the same height as the tip
     * image drawn above it in showTigerMachineGuide, then shows that guide after 300ms or parks it
     * in pendingGuide.
     */
    void scheduleTigerMachineGuide() {
        // scroll to aim position
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        // scrollTo is absolute and the scroll view clamps it to its range, so near the top of the
        // content the gap can be smaller than 211dp.
        scrollView.scrollTo(0, activity.vgActiveCenter.getTop() - displayUtils.getDPsize(211));
        if (viewModel.getConfigureLiveData().getValue() == null) {
            // configure live data callback later
            pendingGuide = new Runnable() {
                @Override
                public void run() {
                    showTigerMachineGuide();
                    pendingGuide = null;
                }
            };
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTigerMachineGuide();
                }
            }, 300);
        }
    }

    /**
     * Requires a non-null configure value. Uses the first tiger_machine entry and the view at the
     * same index in activeViews, so the views must follow the configured order; with no such entry
     * nothing is shown and no dialog dispatch happens.
     */
    public void showTigerMachineGuide() {
        List<ActivityCenterBean> activities = viewModel.getConfigureLiveData().getValue().getActivity_center();
        View targetView = null;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getType().equals("tiger_machine")) {
                targetView = activeViews.get(i);
                break;
            }
        }
        if (targetView == null) {
            return;
        }
        DialogManager.getInstance().dispatchDialogShow(activity);
        highlightLayout.setVisibility(View.VISIBLE);
        highlightLayout.resetStatus();
        highlightLayout.setCornerRadius(25);
        highlightLayout.setHighLightPadding(0, 0, 0, 0);
        // Highlights the target view alone with no padding, shifted by the status bar height; the
        // returned rectangle places the button below.
        RectF region = highlightLayout.addHighLightRegion(0, CommonUtil.getStatusBarHeight(), targetView);
        Resources mResources = activity.getResources();
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        PartTransparentLayout.TipView top = new PartTransparentLayout.TipView(loadBitmap(mResources, R.mipmap.guide_novice_factivity),
                displayUtils.getDPsize(278), displayUtils.getDPsize(211));
        top.setAnchorRegion(targetView);
        top.direction = 1;
        top.offsetX = displayUtils.getDPsize(60);
        top.offsetY = displayUtils.getDPsize(60);
        highlightLayout.addTipView(top);

        PartTransparentLayout.TipView tipButton = new PartTransparentLayout.TipView(loadBitmap(mResources, R.mipmap.guide_invitation_button2),
                displayUtils.getDPsize(143), displayUtils.getDPsize(45),
                "我知道了");
        // Centres the button: on a 1080px screen with a 429px button, offsetX is (1080 - 429) / 2
        // = 325, and offsetY puts it 20dp under the highlight.
        tipButton.offsetX = (displayUtils.getWidthPixels() - tipButton.width) / 2;
        tipButton.offsetY = (int) (region.bottom + displayUtils.getDPsize(20));
        highlightLayout.addTipView(tipButton);
        // The click region is the button's own rectangle from its offsets and size, so only a tap
        // on the button closes the guide.
        highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipButton.offsetX,
                tipButton.offsetY, tipButton.offsetX + tipButton.width, tipButton.offsetY + tipButton.height, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().dispatchDialogDismiss(activity);
                highlightLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Same lookup and preconditions as the tiger machine guide, but for the luck_draw entry; its
     * button also stores a flag and opens the lottery screen.
     */
    public void showLucyDrawGuide() {
        List<ActivityCenterBean> activities = viewModel.getConfigureLiveData().getValue().getActivity_center();
        View targetView = null;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getType().equals("luck_draw")) {
                targetView = activeViews.get(i);
                break;
            }
        }
        if (targetView == null) {
            return;
        }
        DialogManager.getInstance().dispatchDialogShow(activity);
        highlightLayout.setVisibility(View.VISIBLE);
        highlightLayout.resetStatus();
        highlightLayout.setCornerRadius(25);
        highlightLayout.setHighLightPadding(0, 0, 0, 0);
        RectF region = highlightLayout.addHighLightRegion(0, CommonUtil.getStatusBarHeight(), targetView);
        Resources mResources = activity.getResources();
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        int tipLeft = displayUtils.getDPsize(273);
        int tipTop = displayUtils.getDPsize(93);
        // tipLeft and tipTop go into the size arguments of TipView, the slots that take 278dp and
        // 211dp for the tiger machine image.
        PartTransparentLayout.TipView tipImage = new PartTransparentLayout.TipView(loadBitmap(mResources, R.mipmap.yindao_ttcdj_1),
                tipLeft, tipTop);
        tipImage.setAnchorRegion(targetView);
        tipImage.direction = 1;
        // Subtracting region.left measures from the highlight's left edge; e.g. a 1080px screen,
        // tipLeft 819px, 40dp as 120px and region.left 30px give 1080 - 819 - 120 - 30 = 111.
        tipImage.offsetX = displayUtils.getWidthPixels() - tipLeft - displayUtils.getDPsize(40) - (int) region.left;
        highlightLayout.addTipView(tipImage);

        int buttonWidth = displayUtils.getDPsize(143);
        PartTransparentLayout.TipView tipButton = new PartTransparentLayout.TipView(loadBitmap(mResources, R.mipmap.guide_invitation_button2),
                buttonWidth, displayUtils.getDPsize(45),
                "马上抽奖");
        tipButton.setAnchorRegion(targetView);
        tipButton.direction = 1;
        tipButton.offsetY = -displayUtils.getDPsize(93);
        // Same formula with buttonWidth in place of tipLeft, so offsetX plus width is equal for
        // the image and the button and their right edges line up.
        tipButton.offsetX = displayUtils.getWidthPixels() - buttonWidth - displayUtils.getDPsize(40) - (int) region.left;
        highlightLayout.addTipView(tipButton);
        // This button is anchored to the target view, so its bounds are read from the TipView
        // getters rather than built from offsetX and offsetY.
        highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipButton.getLeft(),
                tipButton.getTop(), tipButton.getRight(), tipButton.getBottom(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().dispatchDialogDismiss(activity);
                // The shown flag is written only when the button is tapped, not when the guide
                // appears.
                SPUtils.getInstance().put("key_luck_draw_guide_showed", true);
                activity.startActivity(new Intent(activity, LotteryTicketActivity.class));
                highlightLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Highlights the withdrawal icon and text together with 16/8 padding and needs no
     * configuration. Its button sits at a fixed 344dp under the status bar, so the scroll view
     * must be at the top, which the receiver arranges.
     */
    public void showWithdrawalGuide() {
        DialogManager.getInstance().dispatchDialogShow(activity);
        highlightLayout.setVisibility(View.VISIBLE);
        highlightLayout.resetStatus();
        highlightLayout.setCornerRadius(25);
        highlightLayout.setHighLightPadding(16, 8, 16, 8);
        RectF region = highlightLayout.addHighLightRegion(0, CommonUtil.getStatusBarHeight(), withdrawIcon, withdrawText);
        Resources mResources = activity.getResources();
        PartTransparentLayout.TipView top = new PartTransparentLayout.TipView(loadBitmap(mResources, R.mipmap.guide_novice_cash),
                DisplayUtils.getInstance().getDPsize(375),
                DisplayUtils.getInstance().getDPsize(303));
        // Anchored to the combined highlight rectangle instead of a single view.
        top.setAnchorRegion(region);
        top.direction = 3;
        // Makes offsetX + width + anchor left equal the screen width; e.g. 1080 - 1125 - 40 = -85
        // for a 1125px image and a 40px anchor left.
        top.offsetX = (int) (DisplayUtils.getInstance().getWidthPixels() - top.width - top.anchorRegion.left);
        top.offsetY = DisplayUtils.getInstance().getDPsize(-61);
        highlightLayout.addTipView(top);
        PartTransparentLayout.TipView tipButton = new PartTransparentLayout.TipView(loadBitmap(mResources, R.mipmap.guide_invitation_button2),
                DisplayUtils.getInstance().getDPsize(143),
                DisplayUtils.getInstance().getDPsize(45), "立即提现");
        tipButton.offsetX = (DisplayUtils.getInstance().getWidthPixels() - tipButton.width) / 2;
        tipButton.offsetY = DisplayUtils.getInstance().getDPsize(344) + CommonUtil.getStatusBarHeight();
        highlightLayout.addTipView(tipButton);
        // Click bounds are the button's offsets and size, matching where it is drawn.
        highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipButton.offsetX, tipButton.offsetY, tipButton.offsetX + tipButton.width, tipButton.offsetY + tipButton.height, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().dispatchDialogDismiss(activity);
                activity.startActivity(new Intent(activity, WithdrawActivity.class));
                highlightLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Listens for the withdrawal and hot tiger guide actions. Each call must be matched by
     * unregisterReceiver, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void registerReceiver() {
        IntentFilter guideFilter = new IntentFilter("com.ddfun.person_activity.withdrawal.guide");
        guideFilter.addAction("com.ddfun.person_activity.hot_tiger.guide");
        activity.registerReceiver(guideReceiver, guideFilter);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. The hot tiger action
     * goes through scheduleTigerMachineGuide, which does its own scrolling and delay.
     */
    BroadcastReceiver guideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ddfun.person_activity.withdrawal.guide".equals(action)) {
                // Scrolling to the top is what makes the fixed button position in
                // showWithdrawalGuide line up with the highlight.
                scrollView.scrollTo(0, 0);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWithdrawalGuide();
                    }
                }, 300);
            } else if ("com.ddfun.person_activity.hot_tiger.guide".equals(action)) {
                scheduleTigerMachineGuide();
            }
        }
    };

    public void unregisterReceiver() {
        activity.unregisterReceiver(guideReceiver);
    }
}
