package com.yt.news.maintab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.R;
import com.yt.news.bean.TabIconBean;
import com.yt.news.func.AppConfig;
import com.yt.news.func.back.BackKeyHandler;
import com.yt.news.splash.AppConfigBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The main screen: hosts the four tab pages as child activities (they reach this host through
 * getParent()) above a bottom tab bar whose icons come from the app configuration. Also owns the
 * highlight layer the pages' guides draw on, and the deep link bubblenews://main?currentPage=n.
 */
public class MainTabActivity extends ActivityGroup implements View.OnClickListener {
    /** The tab to show; the deep link names it by the same key. */
    public static final String EXTRA_TAB = "currentPage";
    public static final int TAB_HOME = 0;
    public static final int TAB_CENTER = 1;
    public static final int TAB_TASK = 2;
    public static final int TAB_MY = 3;

    public static final String ACTION_RED_DOT = "com.ddfun.main_tab_red_dot";
    public static final String ACTION_HOME = "com.ddfun.main.home";

    /** The channel is under store review (OpenScreen's isExamineStatus). */
    public static boolean isExamineStatus;

    /** The tab pages: position ids (as the pages' ActiveDialogHelper name them) and classes. */
    private static final String[] TAB_IDS = {"newIndex", "center", "task", "my"};
    private static final String[] TAB_CLASSES = {
            "com.yt.news.home.HomeActivity",
            "com.yt.news.maintab.challenge.ChallengeActivity",
            "com.yt.news.task.TaskCenterActivity",
            "com.yt.news.person_center.PersonCenterActivity"};
    private static final int[] TAB_VIEWS = {R.id.main_tab_home, R.id.main_tab_center, R.id.main_tab_task, R.id.main_tab_my};
    private static final int[] TAB_ICONS = {R.id.main_tab_iv_home, R.id.main_tab_iv_center, R.id.main_tab_iv_task, R.id.main_tab_iv_my};
    private static final int[] TAB_TEXTS = {R.id.main_tab_tv_home, R.id.main_tab_tv_center, R.id.main_tab_tv_task, R.id.main_tab_tv_my};

    private static boolean signedToday = true;
    private static WeakReference<MainTabActivity> current;

    private FrameLayout container;
    private View tabBar;
    private View redDot;
    private PartTransparentLayout layoutHighlight;
    private final ImageView[] tabIcons = new ImageView[TAB_VIEWS.length];
    private final TextView[] tabTexts = new TextView[TAB_VIEWS.length];
    private int currentTab = -1;
    private boolean darkMode;
    private BackKeyHandler backHandleProxy;

    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Today's sign-in done or not; the task tab shows a red dot until it is. */
    public static void refreshSignedStatus(boolean signed) {
        signedToday = signed;
        MainTabActivity activity = current == null ? null : current.get();
        if (activity != null) {
            activity.redDot.setVisibility(signed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        container = findViewById(R.id.main_tab_container);
        tabBar = findViewById(R.id.main_tab_bar);
        redDot = findViewById(R.id.iv_red_dot);
        layoutHighlight = findViewById(R.id.layout_highlight);
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            findViewById(TAB_VIEWS[i]).setOnClickListener(this);
            tabIcons[i] = findViewById(TAB_ICONS[i]);
            tabTexts[i] = findViewById(TAB_TEXTS[i]);
        }
        redDot.setVisibility(signedToday ? View.GONE : View.VISIBLE);
        current = new WeakReference<>(this);
        IntentFilter filter = new IntentFilter(ACTION_RED_DOT);
        filter.addAction(ACTION_HOME);
        registerReceiver(receiver, filter);
        switchLightMode();
        int tab = tabOf(getIntent());
        chooseTab(tab < 0 ? TAB_HOME : tab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = tabOf(intent);
        if (tab >= 0) {
            chooseTab(tab);
        }
    }

    /** The tab the intent names (deep link query or extra), or -1 to keep the current one. */
    private static int tabOf(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && uri.isHierarchical()) {
            try {
                return Integer.parseInt(uri.getQueryParameter(EXTRA_TAB));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        int tab = intent.getIntExtra(EXTRA_TAB, -1);
        return tab < TAB_VIEWS.length ? tab : -1;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            if (v.getId() == TAB_VIEWS[i]) {
                chooseTab(i);
                return;
            }
        }
    }

    /** Shows the page of tab; a page whose screen is not in this build stays empty. */
    private void chooseTab(int tab) {
        if (tab < 0 || tab >= TAB_VIEWS.length) {
            return;
        }
        View page;
        if (isBuilt(TAB_CLASSES[tab])) {
            Intent intent = new Intent().setClassName(this, TAB_CLASSES[tab]);
            Window window = getLocalActivityManager().startActivity(TAB_IDS[tab], intent);
            page = window.getDecorView();
        } else {
            page = new View(this);
        }
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.removeAllViews();
            container.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (tab != currentTab && darkMode) {
            switchLightMode();
            setWindowStatusBarColor(false);
        }
        currentTab = tab;
        showTabIcons();
        resetTabTextColor();
    }

    private boolean isBuilt(String className) {
        try {
            Class.forName(className, false, getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public PartTransparentLayout getLayoutHighlight() {
        return layoutHighlight;
    }

    /** The home page takes the back key first while it is shown. */
    public void setBackHandleProxy(BackKeyHandler backHandleProxy) {
        this.backHandleProxy = backHandleProxy;
    }

    @Override
    public void onBackPressed() {
        if (layoutHighlight.getVisibility() == View.VISIBLE) {
            layoutHighlight.setVisibility(View.GONE);
            return;
        }
        if (backHandleProxy != null && backHandleProxy.onBackKeyPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The bar for light pages: white, with the normal icons. */
    public void switchLightMode() {
        darkMode = false;
        tabBar.setBackgroundColor(getResources().getColor(R.color.pure_white));
        showTabIcons();
        resetTabTextColor();
    }

    /** The bar over the full-screen video page: dark, with the dark icons when configured. */
    public void switchDarkMode() {
        darkMode = true;
        tabBar.setBackgroundColor(getResources().getColor(R.color.main_tab_dark_bar));
        showTabIcons();
        resetTabTextColor();
    }

    public void resetTabTextColor() {
        for (int i = 0; i < tabTexts.length; i++) {
            int color;
            if (i == currentTab) {
                color = R.color.main_tab_text_checked;
            } else {
                color = darkMode ? R.color.main_tab_text_dark : R.color.main_tab_text_normal;
            }
            tabTexts[i].setTextColor(getResources().getColor(color));
        }
    }

    public void setWindowStatusBarColor(boolean dark) {
        CommonUtil.setWindowStatusBarColor(this, dark ? R.color.main_tab_dark_bar : R.color.pure_white);
        CommonUtil.setWindowStatusBarTextColor(this, !dark);
    }

    private void showTabIcons() {
        AppConfigBean config = AppConfig.getAppConfigBean();
        List<TabIconBean> icons = darkMode && config.getTabDarkIconList() != null ? config.getTabDarkIconList() : config.getTabIconList();
        for (int i = 0; i < tabIcons.length; i++) {
            boolean checked = i == currentTab;
            tabIcons[i].setSelected(checked);
            String url = null;
            if (i == TAB_CENTER && !TextUtils.isEmpty(config.getCenterIcon())) {
                url = config.getCenterIcon();
            } else if (icons != null && i < icons.size() && icons.get(i) != null) {
                url = checked ? icons.get(i).getCheckedImageUrl() : icons.get(i).getNormalImageUrl();
            }
            if (!TextUtils.isEmpty(url) && !isDestroyed()) {
                Glide.with(this).load(url).into(tabIcons[i]);
            }
        }
    }

    /** The home tab; with jumpToFunc its news page, where reading earns gold. */
    public void chooseHome(boolean jumpToFunc) {
        chooseTab(TAB_HOME);
        if (jumpToFunc) {
            selectHomePage(AppConfig.isSpecialChannel() ? 0 : 1);
        }
    }

    /** The home tab's video page (its last page). */
    public void chooseVideo(boolean jumpToGoldFish) {
        chooseTab(TAB_HOME);
        selectHomePage(Integer.MAX_VALUE);
    }

    private void selectHomePage(int page) {
        Activity home = getLocalActivityManager().getActivity(TAB_IDS[TAB_HOME]);
        View pager = home == null ? null : home.findViewById(R.id.vp);
        if (pager instanceof ViewPager && ((ViewPager) pager).getAdapter() != null) {
            int last = ((ViewPager) pager).getAdapter().getCount() - 1;
            ((ViewPager) pager).setCurrentItem(Math.min(page, last));
        }
    }

    public void showHotTigerGuide() {
        chooseTab(TAB_MY);
        sendBroadcast(new Intent("com.ddfun.person_activity.hot_tiger.guide"));
    }

    public void showNoviceWithdrawalGuide() {
        chooseTab(TAB_MY);
        sendBroadcast(new Intent("com.ddfun.person_activity.withdrawal.guide"));
    }

    public void showNoviceReadGuide() {
        chooseHome(true);
        sendBroadcast(new Intent("com.ddfun.home_activity.guide"));
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_RED_DOT.equals(intent.getAction())) {
                redDot.setVisibility(intent.getBooleanExtra("show", true) ? View.VISIBLE : View.GONE);
            } else if (ACTION_HOME.equals(intent.getAction())) {
                chooseTab(TAB_HOME);
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (current != null && current.get() == this) {
            current = null;
        }
        super.onDestroy();
    }
}
