/*
 * Runs the one-time highlight guides on the task center screen by driving the activity's
 * PartTransparentLayout overlay. Each guide makes the overlay visible and scrolls the page, then
 * resets the overlay and cuts a highlighted hole around one section of the activity. It then adds
 * tip images, text, and click or touch regions that hide the overlay or start the next guide. The
 * upgraded sign, treasure and task guides form a chain, each advanced by its button. guideReceiver
 * starts the upgraded-sign or reward-video guide from a broadcast, or keeps it in pendingAction
 * while task info is still empty. The remaining methods forward tab and guide requests to the
 * parent MainTabActivity.
 */
package com.yt.news.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.highlight.PartTransparentLayout.TipView;
import com.example.ace.common.highlight.PartTransparentLayout.TouchRegion;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.bean.TaskListActivityModelBean;
import com.yt.news.bean.TaskListActivityModelBean.TaskCategory;
import com.yt.news.func.SafeRunnable;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.DialogManager;
import com.yt.news.maintab.MainTabActivity;

import java.util.List;

/**
 * Wraps a TaskCenterActivity and reads its overlay, scroll view and section views directly, so it
 * only works while that activity's views exist.
 */
public class TaskGuide {
    /**
     * Stays null when the constructor gets any other Activity type; every guide method then
     * dereferences it or the fields below it.
     */
    private TaskCenterActivity activity;
    private PartTransparentLayout highlightLayout;
    private NestedScrollView scrollView;
    private View signView;

    /**
     * Caches the overlay, scroll view and sign section from the activity once; later reassignment
     * of those activity fields is not seen here.
     */
    public TaskGuide(Activity activity) {
        if (activity instanceof TaskCenterActivity) {
            this.activity = (TaskCenterActivity) activity;
            this.highlightLayout = this.activity.highlightLayout;
            this.scrollView = this.activity.scrollView;
            this.signView = this.activity.vgSign;
        }
    }

    /**
     * Decodes every guide bitmap through the low-memory decoder, so each guide that calls it
     * builds a new bitmap each time it is shown.
     */
    private Bitmap loadBitmap(Resources resources, int id) {
        return BitmapUtils.decodeResourceLowMemory(resources, id);
    }

    /**
     * Listens for the two guide actions handled by guideReceiver; must be paired with
     * unregisterGuideReceiver on the same activity, or the receiver stays registered against it.
     */
    public void registerGuideReceiver() {
        IntentFilter filter = new IntentFilter("com.ddfun.task_activity.sign");
        filter.addAction("com.ddfun.task_activity.reward_video");
        activity.registerReceiver(guideReceiver, filter);
    }

    /**
     * Undoes registerGuideReceiver; Android throws IllegalArgumentException if the receiver was
     * never registered.
     */
    public void unregisterGuideReceiver() {
        activity.unregisterReceiver(guideReceiver);
    }

    /**
     * getParent() only returns a MainTabActivity when this screen is hosted inside that tab
     * activity; otherwise nothing is hidden.
     */
    private void hideMainTabHighlight() {
        if (activity != null) {
            if (activity.getParent() instanceof MainTabActivity) {
                MainTabActivity mainTabActivity = (MainTabActivity) activity.getParent();
                mainTabActivity.getLayoutHighlight().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The thread-pool task only posts work to the app handler, so all view changes still run
     * through that handler. The first post shows the overlay and scrolls to the top, and the
     * delayed post builds the guide after the scroll has been queued.
     */
    public void showSignGuide() {
        if (highlightLayout != null) {
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Handler handler = AppContext.getInstance().getHandler();
                    handler.post(new SafeRunnable() {
                        @Override
                        protected void safetyRun() {
                            highlightLayout.setVisibility(View.VISIBLE);
                            // Scrolling to the top first puts the sign section in the position
                            // that addHighLightRegion measures 200 ms later.
                            scrollView.scrollTo(0, 0);
                        }
                    });
                    Runnable showSignGuide = new SafeRunnable() {
                        @Override
                        public void safetyRun() {
                            DisplayUtils displayUtils = DisplayUtils.getInstance();
                            // Reports the guide to DialogManager as a showing dialog; the bottom
                            // button's click reports the matching dismiss.
                            DialogManager.getInstance().dispatchDialogShow(activity);
                            // Every guide resets the overlay before adding regions, so regions and
                            // tips from a previous guide are cleared first.
                            highlightLayout.resetStatus();
                            highlightLayout.setCornerRadius(25);
                            highlightLayout.setHighLightPadding(0, 0, 0, 0);
                            // The returned rectangle is the sign section's highlighted area,
                            // offset by the status bar height; it anchors the tip and bounds the
                            // touch region.
                            RectF rectF = highlightLayout.addHighLightRegion(0, CommonUtil.getStatusBarHeight(), signView);
                            // A touch inside the highlighted sign area runs hideTouchListener,
                            // which hides the overlay.
                            highlightLayout.addOnTouchEventListener(new PartTransparentLayout.TouchRegion(rectF, hideTouchListener));

                            // The same live data that hasTaskInfo checks; it may still be empty
                            // here, which the next line handles.
                            TaskListActivityModelBean taskInfoBean =
                                    activity.getViewModel().getTaskInfoLiveData().getValue();
                            //默认500金币
                            int signGold = taskInfoBean != null ? taskInfoBean.getSignGold() : 500;
                            // The background image is 301×161 dp, and the text carries the sign
                            // gold amount; with the default this reads as the fixed text with 500
                            // filled in by %d.
                            PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(
                                    loadBitmap(getActivityResources(), R.mipmap.guide_new_bg_routine),
                                    displayUtils.getDPsize(301), displayUtils.getDPsize(161),
                                    String.format("首次完成签到任务\n至少可领%d金币", signGold));
                            tipView.setTextTopMargin(displayUtils.getDPsize(85));
                            tipView.setTextSize(displayUtils.getDPsize(20));
                            tipView.setAnchorRegion(rectF);
                            tipView.setTextLineSpacing(displayUtils.getDPsize(7));
                            tipView.direction = 3;
                            // Centers the tip horizontally. Example: a 1080 px screen at density 3
                            // gives 301 dp = 903 px, so (1080 − 903) / 2 = 88 after integer
                            // division.
                            tipView.offsetX = (displayUtils.getWidthPixels() - tipView.width) / 2;
                            highlightLayout.addTipView(tipView);

                            PartTransparentLayout.TipView tipViewButton = new PartTransparentLayout.TipView(
                                    loadBitmap(getActivityResources(), R.mipmap.guide_new_but),
                                    displayUtils.getDPsize(70),
                                    displayUtils.getDPsize(28));
                            // Places the 70×28 dp button 58 dp above the scroll view's bottom
                            // edge. Example: an 1800 px scroll view at density 3 gives 1800 − 174
                            // = 1626.
                            tipViewButton.offsetY = scrollView.getHeight() - displayUtils.getDPsize(58);
                            tipViewButton.offsetX = (displayUtils.getWidthPixels() - tipViewButton.width) / 2;
                            highlightLayout.addTipView(tipViewButton);
                            // The click region copies the button's bounds as they are at this
                            // moment, so offsetX and offsetY must be set before it is built.
                            highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipViewButton.getLeft(),
                                    tipViewButton.getTop(), tipViewButton.getRight(), tipViewButton.getBottom(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Closes what dispatchDialogShow opened and hides the
                                            // overlay; the touch path through hideTouchListener
                                            // only hides it.
                                            DialogManager.getInstance().dispatchDialogDismiss(activity);
                                            highlightLayout.setVisibility(View.GONE);
                                        }
                                    }));
                            // Redraws the overlay so the new hole and tips appear.
                            highlightLayout.invalidate();
                        }
                    };
                    // The 200 ms delay lets the earlier post (show and scroll) run before the
                    // guide measures signView.
                    handler.postDelayed(showSignGuide, 200);
                }
            });
        }
    }

    /**
     * Unlike the other guides it posts straight from the calling thread, here the receiver's
     * onReceive, with no thread-pool hop. It is the first step of the chain that continues to the
     * treasure and task guides.
     */
    public void showUpdateSignGuide() {
        if (highlightLayout != null) {
            Handler handler = AppContext.getInstance().getHandler();
            handler.post(new SafeRunnable() {
                @Override
                protected void safetyRun() {
                    highlightLayout.setVisibility(View.VISIBLE);
                    scrollView.scrollTo(0, 0);
                }
            });
            Runnable showSignGuide = new SafeRunnable() {
                @Override
                public void safetyRun() {
                    DisplayUtils displayUtils = DisplayUtils.getInstance();
                    DialogManager.getInstance().dispatchDialogShow(activity);
                    highlightLayout.resetStatus();
                    highlightLayout.setCornerRadius(5);
                    // Passes negative dp values for left, top and right, where the treasure and
                    // task guides pass zero padding.
                    highlightLayout.setHighLightPadding(-displayUtils.getDPsize(20), -displayUtils.getDPsize(15), -displayUtils.getDPsize(20), 0);
                    RectF rectF = highlightLayout.addHighLightRegion(0,
                            CommonUtil.getStatusBarHeight(), activity.vgSign);
                    // The highlighted region's left edge is subtracted from each centered offset
                    // below. Example: screen 1080, tip width 600, left 30 gives (1080 − 600) / 2 −
                    // 30 = 210.
                    int translationX = (int) rectF.left;
                    // A text-only tip: there is no bitmap and width 0, so tipView.width as read
                    // two lines down comes from the TipView itself.
                    PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(null, 0, displayUtils.getDPsize(24), "签到新升级");
                    tipView.setAnchorRegion(rectF);
                    tipView.direction = 3;
                    // The three tips share one anchor and direction and differ only in offsetY
                    // (32, 66 and 152 dp), which stacks them at growing distances.
                    tipView.offsetY = displayUtils.getDPsize(32);
                    tipView.offsetX = (displayUtils.getWidthPixels() - tipView.width) / 2 - translationX;
                    tipView.setTextSize(displayUtils.getDPsize(17));
                    highlightLayout.addTipView(tipView);
                    TipView tipView1 = new TipView(null, 0, displayUtils.getDPsize(21), "连续签到及做任务享加成");
                    tipView1.setAnchorRegion(rectF);
                    tipView1.direction = 3;
                    tipView1.offsetY = displayUtils.getDPsize(66);
                    tipView1.offsetX = (displayUtils.getWidthPixels() - tipView1.width) / 2 - translationX;
                    // #B3FFFFFF is ARGB white with alpha 0xB3 (179 of 255, about 70 % opaque),
                    // which dims the secondary line; the treasure and task guides reuse the same
                    // color.
                    tipView1.getTextPaint().setColor(Color.parseColor("#B3FFFFFF"));
                    tipView1.setTextSize(displayUtils.getDPsize(15));
                    highlightLayout.addTipView(tipView1);

                    // The only clickable element of this guide; it has no touch region on the
                    // highlighted section.
                    TipView tipView2 = new TipView(loadBitmap(getActivityResources(), R.mipmap.guide_invitation_button2),
                            displayUtils.getDPsize(143), displayUtils.getDPsize(45), "下一步");
                    tipView2.setAnchorRegion(rectF);
                    tipView2.direction = 3;
                    tipView2.offsetY = displayUtils.getDPsize(152);
                    tipView2.offsetX = (displayUtils.getWidthPixels() - tipView2.width) / 2 - translationX;
                    highlightLayout.addTipView(tipView2);
                    // Tapping the button logs the event and moves on to the treasure guide without
                    // hiding the overlay, because the next guide resets and reuses it.
                    highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipView2.getLeft(),
                            tipView2.getTop(), tipView2.getRight(), tipView2.getBottom(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //签到新升级下的下一步点击
                                    StatisticsHelper.sendStatisticsByPosition(
                                            ""
                                                    + " newer_lucky_event", "下一步");
                                    showUpdateTreasureGuide();
                                }
                            }));
                    highlightLayout.invalidate();
                }
            };
            // Uses a longer 300 ms delay than the other guides before building.
            handler.postDelayed(showSignGuide, 300);
        }
    }

    /**
     * The second step of the chain: it highlights the treasure section, puts two text tips on the
     * direction-1 side with negative offsets, and adds a direction-3 button that leads to the task
     * guide.
     */
    public void showUpdateTreasureGuide() {
        if (highlightLayout != null) {
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Handler handler = AppContext.getInstance().getHandler();
                    handler.post(new SafeRunnable() {
                        @Override
                        protected void safetyRun() {
                            highlightLayout.setVisibility(View.VISIBLE);
                            scrollView.scrollTo(0, 0);
                        }
                    });
                    Runnable showTreasureGuide = new SafeRunnable() {
                        @Override
                        public void safetyRun() {
                            DisplayUtils displayUtils = DisplayUtils.getInstance();
                            DialogManager.getInstance().dispatchDialogShow(activity);
                            highlightLayout.resetStatus();
                            highlightLayout.setCornerRadius(5);
                            // Zero padding, so the hole matches the treasure view's bounds.
                            highlightLayout.setHighLightPadding(0, 0, 0, 0);
                            RectF rectF = highlightLayout.addHighLightRegion(0,
                                    CommonUtil.getStatusBarHeight(), activity.vgTreasure);
                            PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(null, 0, displayUtils.getDPsize(24), "开宝箱领大量金币");
                            tipView.setAnchorRegion(rectF);
                            tipView.direction = 1;
                            // −54 and −25 dp stack the title and the dimmed subtitle at different
                            // distances from the anchor; the title is farther out.
                            tipView.offsetY = -displayUtils.getDPsize(54);
                            tipView.offsetX = (displayUtils.getWidthPixels() - tipView.width) / 2;
                            tipView.setTextSize(displayUtils.getDPsize(17));
                            highlightLayout.addTipView(tipView);
                            TipView tipView1 = new PartTransparentLayout.TipView(null, 0,
                                    displayUtils.getDPsize(21), "做任务还可以升级哦");
                            tipView1.setAnchorRegion(rectF);
                            tipView1.direction = 1;
                            tipView1.offsetY = -displayUtils.getDPsize(25);
                            tipView1.offsetX = (displayUtils.getWidthPixels() - tipView1.width) / 2;
                            tipView1.setTextSize(displayUtils.getDPsize(15));
                            tipView1.getTextPaint().setColor(Color.parseColor("#B3FFFFFF"));
                            highlightLayout.addTipView(tipView1);

                            TipView tipView2 = new PartTransparentLayout.TipView(loadBitmap(getActivityResources(), R.mipmap.guide_invitation_button2),
                                    displayUtils.getDPsize(143), displayUtils.getDPsize(45), "下一步");
                            tipView2.setAnchorRegion(rectF);
                            tipView2.direction = 3;
                            // The button uses direction 3 with a positive 37 dp offset, so it sits
                            // on the other side of the anchor from the two text tips.
                            tipView2.offsetY = displayUtils.getDPsize(37);
                            tipView2.offsetX = (displayUtils.getWidthPixels() - tipView2.width) / 2;
                            highlightLayout.addTipView(tipView2);
                            highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipView2.getLeft(),
                                    tipView2.getTop(), tipView2.getRight(), tipView2.getBottom(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Chains to the task guide; the overlay stays visible
                                            // and the next guide resets it.
                                            showUpdateTaskGuide();
                                        }
                                    }));
                            highlightLayout.invalidate();
                        }
                    };
                    // 100 ms delay between queuing the scroll and building the guide.
                    handler.postDelayed(showTreasureGuide, 100);
                }
            });
        }
    }

    /**
     * The last step of the chain: it highlights the whole category list and ends with a button
     * that only hides the overlay.
     */
    public void showUpdateTaskGuide() {
        if (highlightLayout != null) {
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Handler handler = AppContext.getInstance().getHandler();
                    handler.post(new SafeRunnable() {
                        @Override
                        protected void safetyRun() {
                            highlightLayout.setVisibility(View.VISIBLE);
                            // Scrolls 300 px down rather than to the top, so the category list is
                            // in its scrolled position when it is measured 100 ms later.
                            scrollView.scrollTo(0, 300);
                        }
                    });
                    Runnable showTaskGuide = new SafeRunnable() {
                        @Override
                        public void safetyRun() {
                            DisplayUtils displayUtils = DisplayUtils.getInstance();
                            DialogManager.getInstance().dispatchDialogShow(activity);
                            highlightLayout.resetStatus();
                            highlightLayout.setCornerRadius(5);
                            highlightLayout.setHighLightPadding(0, 0, 0, 0);
                            RectF rectF = highlightLayout.addHighLightRegion(0,
                                    CommonUtil.getStatusBarHeight(), activity.vgCategoryData);
                            PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(null, 0, displayUtils.getDPsize(24), "任务更多 奖励更丰富");
                            tipView.setAnchorRegion(rectF);
                            tipView.direction = 1;
                            // All three elements use direction 1, with offsets of −152, −121 and
                            // −37 dp, stacking title, subtitle and button in that order away from
                            // the list.
                            tipView.offsetY = -displayUtils.getDPsize(152);
                            tipView.offsetX = (displayUtils.getWidthPixels() - tipView.width) / 2;
                            tipView.setTextSize(displayUtils.getDPsize(17));
                            highlightLayout.addTipView(tipView);
                            TipView tipView1 = new PartTransparentLayout.TipView(null, 0, displayUtils.getDPsize(21), "还可提升明天签到奖励");
                            tipView1.setAnchorRegion(rectF);
                            tipView1.direction = 1;
                            tipView1.offsetY = -displayUtils.getDPsize(121);
                            tipView1.offsetX = (displayUtils.getWidthPixels() - tipView1.width) / 2;
                            tipView1.setTextSize(displayUtils.getDPsize(15));
                            tipView1.getTextPaint().setColor(Color.parseColor("#B3FFFFFF"));
                            highlightLayout.addTipView(tipView1);

                            TipView tipView2 = new PartTransparentLayout.TipView(loadBitmap(getActivityResources(), R.mipmap.guide_invitation_button2),
                                    displayUtils.getDPsize(143), displayUtils.getDPsize(45), "开始任务");
                            tipView2.setAnchorRegion(rectF);
                            tipView2.direction = 1;
                            tipView2.offsetY = -displayUtils.getDPsize(37);
                            tipView2.offsetX = (displayUtils.getWidthPixels() - tipView2.width) / 2;
                            highlightLayout.addTipView(tipView2);
                            highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipView2.getLeft(),
                                    tipView2.getTop(), tipView2.getRight(), tipView2.getBottom(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //任务更多 奖励更丰富引导开始任务点击
                                            StatisticsHelper.sendStatisticsByPosition(
                                                    "" + " newer_lucky_event",
                                                    "任务更多 奖励更丰富开始任务");
                                            // Hides the overlay without calling
                                            // dispatchDialogDismiss, unlike the sign and
                                            // reward-video guides.
                                            highlightLayout.setVisibility(View.GONE);
                                        }
                                    }));
                            highlightLayout.invalidate();
                        }
                    };
                    handler.postDelayed(showTaskGuide, 100);
                }
            });
        }
    }

    /**
     * A standalone treasure prompt with two click regions: one opens the treasure through the
     * presenter and the other just closes the overlay. Showing it is logged each time the delayed
     * runnable runs.
     */
    public void showOpenTreasureGuide() {
        if (highlightLayout != null) {
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Handler handler = AppContext.getInstance().getHandler();
                    handler.post(new SafeRunnable() {
                        @Override
                        protected void safetyRun() {
                            highlightLayout.setVisibility(View.VISIBLE);
                            scrollView.scrollTo(0, 0);
                        }
                    });
                    Runnable showTreasureGuide = new SafeRunnable() {
                        @Override
                        public void safetyRun() {
                            DisplayUtils displayUtils = DisplayUtils.getInstance();
                            DialogManager.getInstance().dispatchDialogShow(activity);
                            highlightLayout.resetStatus();
                            highlightLayout.setCornerRadius(5);
                            highlightLayout.setHighLightPadding(0, 0, 0, 0);
                            RectF rectF = highlightLayout.addHighLightRegion(0,
                                    CommonUtil.getStatusBarHeight(), activity.vgTreasure);

                            // The main button sits 37 dp out on the direction-3 side, the same
                            // placement as the treasure-chain button.
                            TipView tipView2 = new PartTransparentLayout.TipView(loadBitmap(getActivityResources(), R.mipmap.guide_invitation_button2),
                                    displayUtils.getDPsize(143), displayUtils.getDPsize(45), "立即开启");
                            tipView2.setAnchorRegion(rectF);
                            tipView2.direction = 3;
                            tipView2.offsetY = displayUtils.getDPsize(37);
                            tipView2.offsetX = (displayUtils.getWidthPixels() - tipView2.width) / 2;
                            highlightLayout.addTipView(tipView2);

                            highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipView2.getLeft(),
                                    tipView2.getTop(), tipView2.getRight(), tipView2.getBottom(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //宝箱引导点击
                                            StatisticsHelper.sendStatisticsByPosition(
                                                    "task_list", "宝箱引导点击");
                                            // Opens the treasure before hiding the overlay; both
                                            // happen in the same click.
                                            activity.getPresenter().openTreasure();
                                            highlightLayout.setVisibility(View.GONE);
                                        }
                                    }));
                            // A small text-only tip 111 dp out on the same side, below the main
                            // button's offset, with its own click region.
                            TipView tipView3 = new TipView(null, 0, displayUtils.getDPsize(17), "稍后再开");
                            tipView3.setAnchorRegion(rectF);
                            tipView3.direction = 3;
                            tipView3.offsetY = displayUtils.getDPsize(111);
                            tipView3.offsetX = (displayUtils.getWidthPixels() - tipView3.width) / 2;
                            tipView3.setTextSize(displayUtils.getDPsize(12));
                            tipView3.getTextPaint().setColor(Color.parseColor("#B3FFFFFF"));
                            highlightLayout.addTipView(tipView3);
                            // The second click region only hides the overlay; no statistics are
                            // sent and nothing is opened.
                            highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipView3.getLeft(),
                                    tipView3.getTop(), tipView3.getRight(), tipView3.getBottom(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            highlightLayout.setVisibility(View.GONE);
                                        }
                                    }));

                            // The headline sits 22 dp out on the direction-1 side, apart from the
                            // two buttons.
                            PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(null, 0, displayUtils.getDPsize(24), "您有惊喜宝箱可以开启");
                            tipView.setAnchorRegion(rectF);
                            tipView.direction = 1;
                            tipView.offsetY = -displayUtils.getDPsize(22);
                            tipView.offsetX = (displayUtils.getWidthPixels() - tipView.width) / 2;
                            tipView.setTextSize(displayUtils.getDPsize(17));
                            highlightLayout.addTipView(tipView);

                            // Invalidates only after all three tips and both regions are added, so
                            // they appear together.
                            highlightLayout.invalidate();

                            //宝箱引导展示
                            StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱引导展示");
                        }
                    };
                    handler.postDelayed(showTreasureGuide, 200);
                }
            });
        }
    }

    /**
     * Runs on the caller's thread: it hides the main tab highlight, finds the first reward-video
     * item, and scrolls it into view. The guide is built 200 ms later, and the method returns
     * without showing anything when no reward-video item is laid out.
     */
    void showTaskItemGuide() {
        hideMainTabHighlight();
        HighlightTarget rewardVideoTargetView =
                findTaskItemLocation((TaskListActivityItemBean bean) -> {
                    return isRewardVideoItem(bean);
                });
        if (rewardVideoTargetView.getView() == null) {
            return;
        }
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        // Scrolls so the item's category lies (84 + 70) dp below the top. Example: parentTop 2000
        // at density 3 gives 154 dp = 462 px, so 2000 − 462 = 1538.
        int desScrollY = rewardVideoTargetView.getParentTop() - displayUtils.getDPsize(84 + 70);
        scrollView.scrollTo(0, desScrollY);
        View rewardView = rewardVideoTargetView.getView();
        // The delay lets the scroll apply before addHighLightRegion measures rewardView.
        AppContext.getInstance().getHandler().postDelayed(new SafeRunnable() {
            @Override
            protected void safetyRun() {
                DialogManager.getInstance().dispatchDialogShow(activity);
                highlightLayout.setVisibility(View.VISIBLE);
                highlightLayout.resetStatus();
                highlightLayout.setCornerRadius(5);
                // Here the padding is raw −8 px, not a dp value as in the sign upgrade guide.
                highlightLayout.setHighLightPadding(-8, 0, -8, 0);
                RectF rectF = highlightLayout.addHighLightRegion(0, CommonUtil.getStatusBarHeight(), rewardView);
                // The touch region covers only the item's vg_task_button child, not the whole
                // highlighted row, and a touch there hides the overlay.
                TouchRegion touchRegion = new PartTransparentLayout.TouchRegion(
                        BitmapUtils.getRectByView(rewardView.findViewById(R.id.vg_task_button)),
                        hideTouchListener);
                highlightLayout.addOnTouchEventListener(touchRegion);
                PartTransparentLayout.TipView tipView = new PartTransparentLayout.TipView(loadBitmap(getActivityResources(), R.mipmap.guide_new_bg_todaymission),
                        displayUtils.getDPsize(300), displayUtils.getDPsize(154), "尝试完成一个任务\n可赚高额金币哦");
                tipView.setTextTopMargin(displayUtils.getDPsize(65));
                tipView.setTextSize(displayUtils.getDPsize(20));
                tipView.setAnchorRegion(rectF);
                tipView.setTextLineSpacing(displayUtils.getDPsize(7));
                // Direction 1 with no offsetY, the opposite side from the sign guide's direction-3
                // tip.
                tipView.direction = 1;
                tipView.offsetX = (displayUtils.getWidthPixels() - tipView.width) / 2;
                highlightLayout.addTipView(tipView);

                PartTransparentLayout.TipView tipViewButton = new PartTransparentLayout.TipView(
                        loadBitmap(getActivityResources(), R.mipmap.guide_new_but),
                        displayUtils.getDPsize(70),
                        displayUtils.getDPsize(28));
                // Same bottom-centered close button as the sign guide, and its click likewise
                // reports a dismiss to DialogManager.
                tipViewButton.offsetY = scrollView.getHeight() - displayUtils.getDPsize(58);
                tipViewButton.offsetX = (displayUtils.getWidthPixels() - tipViewButton.width) / 2;
                highlightLayout.addTipView(tipViewButton);
                highlightLayout.addHighLightOnClickListener(new PartTransparentLayout.ClickRegion(tipViewButton.getLeft(),
                        tipViewButton.getTop(), tipViewButton.getRight(), tipViewButton.getBottom(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().dispatchDialogDismiss(activity);
                                highlightLayout.setVisibility(View.GONE);
                            }
                        }));
                highlightLayout.invalidate();
            }
        }, 200);
    }

    /**
     * Hides the overlay on any event it receives. Returning false tells Android the listener did
     * not consume the event.
     */
    private View.OnTouchListener hideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            highlightLayout.setVisibility(View.GONE);
            return false;
        }
    };


    /**
     * Walks the task categories in step with the category views by index, and the items in step
     * with each category layout's items. It stops at whichever list is shorter and returns on the
     * first match. It needs non-empty task info, since the bean is dereferenced without a check.
     * With no match, the result holds a null view and zero tops.
     */
    private HighlightTarget findTaskItemLocation(TaskItemMatcher taskItemMatcher) {
        HighlightTarget targetView = new HighlightTarget();
        TaskListActivityModelBean taskInfoBean =
                activity.getViewModel().getTaskInfoLiveData().getValue();
        List<TaskCategory> taskCategorys = taskInfoBean.getTaskCategoryList();
        for (int i = 0; i < taskCategorys.size(); i++) {
            TaskCategory taskCategory = taskCategorys.get(i);
            List<TaskListActivityItemBean> rewardInfos = taskCategory.getTaskList();
            // More categories in the data than inflated views stops the search, rather than
            // reading a missing child.
            if (i >= activity.vgCategoryData.getChildCount()) {
                break;
            }
            // Each child of vgCategoryData up to the category count is cast to TaskCategoryLayout.
            TaskCategoryLayout rewardGroupLayout = (TaskCategoryLayout) activity.vgCategoryData.getChildAt(i);
            for (int j = 0; j < rewardInfos.size(); j++) {
                TaskListActivityItemBean rewardInfo = rewardInfos.get(j);
                // Same guard one level down: items in the data beyond the layout's item count are
                // not checked.
                if (j >= rewardGroupLayout.getItemCount()) {
                    break;
                }
                if (taskItemMatcher.find(rewardInfo)) {
                    targetView.setView(rewardGroupLayout.getItemView(j));
                    // Adds the category list's own top to the category layout's top. Example: a
                    // list at 600 and a category at 400 give 1000, which showTaskItemGuide scrolls
                    // toward.
                    targetView.setParentTop(((View) (rewardGroupLayout.getParent())).getTop()
                            + rewardGroupLayout.getTop());
                    // Holds the category layout's top, not the matched item's own top.
                    targetView.setViewTop(rewardGroupLayout.getTop());
                    break;
                }
            }
            // Ends the outer loop once the inner loop has found a view, so the first match in
            // category order wins.
            if (targetView.getView() != null) {
                break;
            }
        }
        return targetView;
    }

    /**
     * Mutable result of findTaskItemLocation; view is null and both tops are 0 until a match is
     * found.
     */
    public static class HighlightTarget {
        private View view;
        private int parentTop;
        private int viewTop;

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public int getParentTop() {
            return parentTop;
        }

        public void setParentTop(int parentTop) {
            this.parentTop = parentTop;
        }

        public int getViewTop() {
            return viewTop;
        }

        public void setViewTop(int viewTop) {
            this.viewTop = viewTop;
        }
    }

    /**
     * Single-method predicate, so callers can pass a lambda as showTaskItemGuide does.
     */
    public interface TaskItemMatcher {
        boolean find(TaskListActivityItemBean bean);
    }

    private static boolean isRewardVideoItem(TaskListActivityItemBean bean) {
        return bean.isRewardVideo();
    }

    /**
     * Bitmaps are decoded through the activity's Resources, so activity must be non-null when a
     * guide builds.
     */
    private Resources getActivityResources() {
        return activity.getResources();
    }

    /**
     * Holds at most one deferred guide: a second broadcast before it runs replaces the first. Each
     * stored runnable shows its guide and then sets this field back to null.
     */
    Runnable pendingAction;
    /**
     * Handles only the two actions added in registerGuideReceiver; any other action is ignored.
     */
    BroadcastReceiver guideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Calling equals on the literal means a null action simply falls through.
            if ("com.ddfun.task_activity.sign".equals(action)) {
                // Without task info, findTaskItemLocation and the sign gold lookup would have no
                // data, so the guide is stored in pendingAction instead of shown.
                if (!hasTaskInfo()) {
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            showUpdateSignGuide();
                            pendingAction = null;
                        }
                    };
                } else {
                    showUpdateSignGuide();
                }
            } else if ("com.ddfun.task_activity.reward_video".equals(action)) {
                if (!hasTaskInfo()) {
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            showTaskItemGuide();
                            pendingAction = null;
                        }
                    };
                } else {
                    showTaskItemGuide();
                }
            }
        }
    };

    /**
     * This and the next two forwarders cast the parent directly. chooseHomeSection and
     * chooseVideoSection wrap the same cast in a try that ignores any exception, so there a
     * missing or different parent does nothing.
     */
    public void showHotTigerGuide() {
        MainTabActivity mainTabActivity = (MainTabActivity) activity.getParent();
        mainTabActivity.showHotTigerGuide();
    }

    public void showNoviceWithdrawalGuide() {
        MainTabActivity mainTabActivity = (MainTabActivity) activity.getParent();
        mainTabActivity.showNoviceWithdrawalGuide();

    }

    public void showNoviceReadGuide() {
        MainTabActivity mainTabActivity = (MainTabActivity) activity.getParent();
        mainTabActivity.showNoviceReadGuide();
    }

    /**
     * Any exception from the cast or the call is ignored, so the tab switch just does not happen.
     */
    public void chooseHomeSection(boolean jumpToFunc) {
        try {
            MainTabActivity mainTabActivity = (MainTabActivity) activity.getParent();
            mainTabActivity.chooseHome(jumpToFunc);
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as chooseHomeSection, forwarding the flag to chooseVideo.
     */
    public void chooseVideoSection(boolean jumpToGoldFish) {
        try {
            MainTabActivity mainTabActivity = (MainTabActivity) activity.getParent();
            mainTabActivity.chooseVideo(jumpToGoldFish);
        } catch (Exception e) {
        }
    }

    /**
     * True once the task info live data holds any value; the receiver uses it to decide between
     * showing a guide now and deferring it.
     */
    private boolean hasTaskInfo() {
        TaskListActivityModelBean taskInfoModel
                = activity.getViewModel().getTaskInfoLiveData().getValue();
        if (taskInfoModel != null) {
            return true;
        }
        return false;
    }
}
