/*
 * Builds the "me" tab inside MainTabActivity: the user's login state, coins and balance,
 * verification badge, task and activity entries, the small withdrawal card, a two-entry tool list
 * and a floating farm entrance. onCreate gets the activity-scoped PersonCenterViewModel,
 * subscribes to its configure, assets and login LiveData, then hands that same view model to
 * PersonCenterPresenter and asks it to load; the observers redraw the page whenever values arrive.
 * onResume repeats the loads, so every return to the tab refreshes assets, configure, invite info,
 * the top toast and the farm entrance, and runs a version check. The assets observer stores the
 * latest AssetsBean in a field that the auth badge, the tool list and the help click read later.
 * The configure observer either posts the pending guide from PersonCenterGuide or queries activity
 * dialogs, never both.
 */
package com.yt.news.person_center;

import android.animation.AnimatorSet;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.customer_service.CustomerServiceLauncher;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.active.farm.FarmEntranceApi;
import com.yt.news.active.farm.FarmPlantMainActivity;
import com.yt.news.bean.ActivityCenterBean;
import com.yt.news.bean.AssetsBean;
import com.yt.news.bean.EntryBean;
import com.yt.news.bean.PersonCenterConfigureBean;
import com.yt.news.callback.UpdateDialogListener;
import com.yt.news.func.ActiveDialogHelper;
import com.yt.news.func.AppConfig;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.SafeObserver;
import com.yt.news.func.SurpriseRewardHelper;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.VersionChecker;
import com.yt.news.income_detail.IncomeDetailsActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.msg.MessageCenterActivity;
import com.yt.news.passthrough.PassTopToastHelper;
import com.yt.news.setting.SettingsActivity;
import com.yt.news.stack.AnimUtils;
import com.yt.news.stack.RecyclerLayoutHelper;
import com.yt.news.userinfo.UserInfoActivity;
import com.yt.news.withdraw.WithdrawActivity;
import com.yt.news.withdraw.small.SmallWithdrawalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersonCenterActivity extends BaseCompatActivity {

    public static final String TAG = PersonCenterActivity.class.getSimpleName();

    /**
     * SPUtils key, read with a default of false: while it is unset, a "luck_draw_guide" dialog
     * entry schedules the lucky-draw guide instead of being shown.
     */
    public static final String KEY_LUCK_DRAW_GUIDE_SHOWED = "key_luck_draw_guide_showed";
    //幸运抽奖的新手引导显示标识

    public static final String ACTION_HOT_TIGER_GUIDE = "com.ddfun.person_activity.hot_tiger.guide";
    public static final String ACTION_NOVICE_WITHDRAWAL_GUIDE = "com.ddfun.person_activity.withdrawal.guide";

    //从MainTabActivity中获取的
    PartTransparentLayout highlightLayout;
    /*******************************************整个页面控件*********************************************************/

    @BindView(R.id.vg_conversion_tip)
    ViewGroup vgConversionTip;

    //微信头像
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    //微信登录
    @BindView(R.id.btn_login)
    Button btnLogin;

    //微信昵称
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_act)
    ImageView ivAct;

    /**
     * Filled with HTML from AssetsBean.getShowCancelAmount(); the container it sits in is hidden
     * again only by the close button in onViewClicked.
     */
    @BindView(R.id.tv_conversion_tip)
    TextView tvConversionTip;

    //复制邀请码
    @BindView(R.id.tv_my_invitation)
    TextView tvMyInvitation;

    /**
     * Farm entrance icon; its visibility and image come from the farm entrance response, and it
     * pulses by the animator kept in scaleAnimator.
     */
    @BindView(R.id.iv_farm)
    ImageView iv_farm;

    //认证文案提示语
    @BindView(R.id.tv_authState)
    TextView tv_authState;

    //消息
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    //未读消息
    @BindView(R.id.iv_unread)
    ImageView ivUnread;

    //今日收益
    @BindView(R.id.tv_today_gold)
    TextView tvTodayGold;

    //我的金币
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;

    //提现
    @BindView(R.id.iv_withdrawal)
    ImageView ivWithdrawal;

    /**
     * Shows the balance in yuan as "约%s元"; hidden in the logged-out state.
     */
    @BindView(R.id.tv_worth_amount)
    TextView tvWorthAmount;

    //提现
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;


    @BindView(R.id.vg_active_center)
    ViewGroup vgActiveCenter;

    /**
     * Index i of this list pairs with index i of taskImageViewList; showTaskCenter walks both with
     * one index, so the two lists must stay the same length (four each).
     */
    @BindViews({R.id.tv_task1, R.id.tv_task2, R.id.tv_task3, R.id.tv_task4})
    List<TextView> taskTextViewList;

    @BindViews({R.id.iv_task1, R.id.iv_task2, R.id.iv_task3, R.id.iv_task4})
    List<ImageView> taskImageViewList;


    //功能
    @BindView(R.id.vg_func)
    ViewGroup vgFunc;

    /**
     * Created with the "my" position; its query runs only from the configure observer when no
     * guide is pending.
     */
    ActiveDialogHelper activeDialogHelper;

    /**
     * Four activity slots; the title, description and image lists below are indexed in parallel
     * with this one.
     */
    @BindViews({R.id.vg_active1, R.id.vg_active2, R.id.vg_active3, R.id.vg_active4})
    List<ViewGroup> vgActiveList;

    @BindViews({R.id.tv_title_active1, R.id.tv_title_active2, R.id.tv_title_active3, R.id.tv_title_active4})
    List<TextView> tvTitleActiveList;

    @BindViews({R.id.tv_des_active1, R.id.tv_des_active2, R.id.tv_des_active3, R.id.tv_des_active4})

    List<TextView> tvDesActiveList;
    @BindViews({R.id.iv_activate1, R.id.iv_activate2, R.id.iv_activate3, R.id.iv_activate4})
    List<ImageView> ivActivateList;

    @BindView(R.id.rv_common_tool)
    RecyclerView rvCommonTool;

    @BindView(R.id.vg_small_withdraw)
    ViewGroup vgSmallWithdraw;

    @BindView(R.id.tv_small_withdraw_amount)
    TextView tvSmallWithdrawAmount;

    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;

    @BindView(R.id.tv_goto_withdraw)
    TextView tvGotoWithdraw;

    /**
     * Up to three avatars of people who have withdrawn; slots beyond the number of URLs are
     * hidden.
     */
    @BindViews({R.id.iv_withdraw_avatar1, R.id.iv_withdraw_avatar2, R.id.iv_withdraw_avatar3})
    List<ImageView> ivWithdrawAvatarList;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Assigned in observeViewModel, which must run before PersonCenterPresenter is constructed
     * with it.
     */
    PersonCenterViewModel viewModel;
    PersonCenterPresenter dataManager;
    /**
     * Its focus follows the page: resumeFocus in onResume, obtainFocus on every touch, loseFocus
     * in onPause.
     */
    private SurpriseRewardHelper surpriseRewardHelper;
    private RequestManager requestManager;
    /**
     * Latest assets pushed by the view model; null until the first assets update, and read by
     * updateAuthState, initCommonTools and onHelpClick.
     */
    private AssetsBean assetsBean;
    /**
     * Registered in onCreate and unregistered in onDestroy; its pendingGuide decides whether a
     * configure update shows a guide or queries dialogs.
     */
    private PersonCenterGuide receiverHelper;
    private PassTopToastHelper passTopToastHelper;
    private AnimatorSet scaleAnimator;
    /**
     * The "open" flag of the last successful farm entrance response; 1 shows the icon, anything
     * else hides it.
     */
    private int farmOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // The cast requires this activity to be hosted with a MainTabActivity as parent; the
        // highlight layout it returns belongs to that parent.
        highlightLayout = ((MainTabActivity) getParent()).getLayoutHighlight();
        // Pads the base class content view by the status bar height so the top of the page starts
        // below it.
        contentView.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0);
        requestManager = Glide.with(this);
        activeDialogHelper = new ActiveDialogHelper(this, "my");
        // The callback claims an entry by returning true; only the "luck_draw_guide" type is
        // claimed, whether or not the guide is scheduled, and any other type is left to the
        // helper.
        activeDialogHelper.setCallback(new ActiveDialogHelper.ActiveDialogCallback() {
            @Override
            public boolean onHandle(EntryBean bean) {
                if (TextUtils.equals(bean.type, "luck_draw_guide")) {
                    if (!SPUtils.getInstance().getBoolean(KEY_LUCK_DRAW_GUIDE_SHOWED,false)) {
                        // receiverHelper is assigned further down in onCreate; this runs later,
                        // when the dialog query returns, so the field is already set.
                        receiverHelper.scheduleLucyDrawGuide();
                    }
                    return true;
                }

                return false;
            }
        });

        // Must come before the next statement, since it is what assigns viewModel.
        observeViewModel();

        dataManager = new PersonCenterPresenter(viewModel);

        surpriseRewardHelper = new SurpriseRewardHelper(this);

        passTopToastHelper = new PassTopToastHelper(this);

        receiverHelper = new PersonCenterGuide(this);
        receiverHelper.registerReceiver();

        // onResume calls initData again, so the first display of the page loads assets twice.
        dataManager.initData();

        initFarmEntrance();
        loadFarmEntrance();
    }

    private void initFarmEntrance() {
        // The returned AnimatorSet is kept so stopAnimator can cancel the pulse.
        scaleAnimator = AnimUtils.showScaleAnim(iv_farm);
        iv_farm.setOnClickListener(v -> onFarmClick(v));
    }

    private void onFarmClick(View v) {
        // The click is logged before the login check, so logged-out taps are counted too.
        StatisticsHelper.sendStatisticsByPosition("farm_click_event", "农场养成区的入口-我的页面浮窗");
        if (User.isLogin()) {
            startActivity(new Intent(this, FarmPlantMainActivity.class));
        } else {
            // Logged-out users go to WeChat login with the source tag "首页", not the "我的" used by
            // launchLogin.
            LoginViaWechatActivity.launch(this, "首页");
        }
    }

    /**
     * Asks the server for the farm entrance state; called from onCreate and every onResume, with a
     * new FarmEntranceApi each time. Only onSuccess is overridden here, so other outcomes leave
     * the icon as it was.
     */
    private void loadFarmEntrance() {
        FarmEntranceApi entranceApi = new FarmEntranceApi(this);
        entranceApi.entrance(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // Missing keys default to 0, so an empty response hides the icon. Example: open=1,
                // is_reward=1 shows the icon with activity_xrk_pic_shouye2; open=1, is_reward=0
                // uses activity_xrk_pic_shouye; open=0 hides it whatever is_reward is.
                farmOpen = object.optInt("open", 0);
                int isReward = object.optInt("is_reward", 0);
                if (1 == farmOpen) {
                    iv_farm.setVisibility(View.VISIBLE);
                    if (1 == isReward) {
                        iv_farm.setImageResource(R.mipmap.activity_xrk_pic_shouye2);
                    } else {
                        iv_farm.setImageResource(R.mipmap.activity_xrk_pic_shouye);
                    }
                } else {
                    iv_farm.setVisibility(View.GONE);
                }
            }
        });
    }


    private void observeViewModel() {
        // Scoped to this activity, so the view model outlives configuration changes and later
        // observers get its current values.
        viewModel = ViewModelProviders.of(this).get(PersonCenterViewModel.class);

        viewModel.getConfigureLiveData().observe(this, new SafeObserver<PersonCenterConfigureBean>() {
            @Override
            public void onSafetyChanged(@Nullable PersonCenterConfigureBean bean) {
                showTaskCenter(bean.getTask_center());
                showActivityCenter(bean.getActivity_center());
                showSmallWithdraw(bean.getSmallWithdrawInfo());
                // A pending guide runs 300 ms after the configure data arrives; the activity
                // dialog query happens only when no guide is pending.
                if (receiverHelper.pendingGuide != null) {
                    new Handler().postDelayed(receiverHelper.pendingGuide, 300);
                } else {
                    //如果没有新手引导，则显示活动弹窗
                    activeDialogHelper.queryData("my");
                }
            }
        });

        viewModel.getAssetsBeanLiveData().observe(this, new SafeObserver<AssetsBean>() {
            @Override
            public void onSafetyChanged(@Nullable AssetsBean bean) {
                // Must be stored before the next two calls, which read the field rather than the
                // parameter.
                assetsBean = bean;
                updateAuthState();
                // The tool list is rebuilt with a new adapter on every assets update so the help
                // entry's unread flag follows is_read.
                initCommonTools();
                resetData(bean);
                //接收客服qq信息
                if (!TextUtils.isEmpty(bean.qq)) {
                    // Only a non-empty QQ replaces the value held in AppConfig, so an empty field
                    // keeps the previous one.
                    setCustomerServiceQQ(bean.qq);
                }


                // An empty tip leaves the container as it was; it is never hidden from here.
                if (!TextUtils.isEmpty(bean.getShowCancelAmount()))

                {
                    tvConversionTip.setText(Html.fromHtml(bean.getShowCancelAmount()));
                    vgConversionTip.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.getLoginedLiveData().observe(this, new SafeObserver<Boolean>() {
            @Override
            public void onSafetyChanged(@Nullable Boolean logged) {
                // The function area is hidden whenever the static MainTabActivity.isExamineStatus
                // flag is set, on every login-state update.
                vgFunc.setVisibility(MainTabActivity.isExamineStatus ? View.GONE : View.VISIBLE);

                if (logged) {
                    showIsLoginUI();
                } else {
                    showHaveNotLoginUI();

                }
            }
        });
    }

    /**
     * Maps getIs_p_auth() to the badge: 1 shows "验证中", 2 "验证失败", 3 "已验证"; 0 and any other value
     * hide it. Example: a value of 2 makes the badge visible with "验证失败".
     */
    private void updateAuthState() {
        int authState = assetsBean.getIs_p_auth();;
        if (authState == 0) {
            tv_authState.setVisibility(View.GONE);
        } else if (authState == 1) {
            tv_authState.setVisibility(View.VISIBLE);
            tv_authState.setText("验证中");
        } else if (authState == 2) {
            tv_authState.setVisibility(View.VISIBLE);
            tv_authState.setText("验证失败");
        } else if (authState == 3) {
            tv_authState.setVisibility(View.VISIBLE);
            tv_authState.setText("已验证");
        } else {
            tv_authState.setVisibility(View.GONE);
        }
    }

    //小额提现
    private void showSmallWithdraw(PersonCenterConfigureBean.SmallWithdrawInfoBean smallWithdrawInfo) {
        // A null block from configure hides the whole card.
        if (smallWithdrawInfo == null) {
            vgSmallWithdraw.setVisibility(View.GONE);
            return;
        }

        vgSmallWithdraw.setVisibility(View.VISIBLE);
        // Example: isWithdrawToday() true and amount "0.3" gives "明天微信红包" followed by "【0.3元】" in
        // red; the button then reads "明天再提" and is disabled, while false gives "今天" and an enabled
        // "我也要提".
        tvSmallWithdrawAmount.setText(Html.fromHtml(String.format("%s微信红包<font color='#FF211F'>【%s元】</font>",
                smallWithdrawInfo.isWithdrawToday() ? "明天" : "今天", smallWithdrawInfo.getAmount())));

        tvWithdrawNum.setText(String.format("已有%s人提现成功", smallWithdrawInfo.getWithdrawPeopleNum()));

        tvGotoWithdraw.setText(smallWithdrawInfo.isWithdrawToday() ? "明天再提" : "我也要提");

        tvGotoWithdraw.setEnabled(!smallWithdrawInfo.isWithdrawToday());

        // The listener is replaced on every configure update; a disabled button gets no clicks, so
        // only users who have not withdrawn today reach SmallWithdrawalActivity.
        tvGotoWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "小额提现点击");
                StatisticsHelper.sendClickStatistics("person_center", map);
                startActivity(new Intent(PersonCenterActivity.this, SmallWithdrawalActivity.class));
            }
        });

        // 10 dp converted to pixels for the avatar corner radius.
        int roundPixelSize = DisplayUtils.getInstance().getDPsize(10.0F);
        // Walks the three image views, not the URL list. Example: two URLs show avatars 1 and 2
        // and hide the third; extra URLs beyond three are ignored.
        for (int i = 0; i < ivWithdrawAvatarList.size(); i++) {
            if (i < smallWithdrawInfo.getPeopleAvatar().size()) {
                ivWithdrawAvatarList.get(i).setVisibility(View.VISIBLE);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(roundPixelSize));
                requestManager.load(smallWithdrawInfo.getPeopleAvatar().get(i)).apply(requestOptions).into(ivWithdrawAvatarList.get(i));
            } else {
                ivWithdrawAvatarList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示任务中心
     *
     * @param configureBean
     */
    private void showTaskCenter(List<ActivityCenterBean> configureBean) {
        // Fills at most four slots; extra items are ignored and empty slots turn INVISIBLE, which
        // keeps their space. Example: two items fill slots 1 and 2 and blank slots 3 and 4.
        for (int i = 0; i < taskTextViewList.size(); i++) {
            final TextView tvTask = taskTextViewList.get(i);
            final ImageView ivTask = taskImageViewList.get(i);
            if (i < configureBean.size()) {
                tvTask.setVisibility(View.VISIBLE);
                ivTask.setVisibility(View.VISIBLE);
                final ActivityCenterBean item = configureBean.get(i);
                tvTask.setText(item.getTitle());
                // One listener serves the text and the image, checks login first, then jumps and
                // logs the item title.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!User.isLogin()) {
                            launchLogin();
                            return;
                        }
                        item.jump(PersonCenterActivity.this);

                        Map<String, String> map = new HashMap<>();
                        map.put("type", item.getTitle());
                        StatisticsHelper.sendClickStatistics("person_center", map);
                    }
                };
                tvTask.setOnClickListener(listener);
                ivTask.setOnClickListener(listener);
                requestManager.load(item.getImage_url()).into(ivTask);
            } else {
                tvTask.setVisibility(View.INVISIBLE);
                ivTask.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Walks the data and fills at most four slots; unlike showTaskCenter, slots without data are
     * not hidden and keep their earlier content and listener.
     */
    private void showActivityCenter(List<ActivityCenterBean> activity_center) {
        for (int i = 0; i < activity_center.size(); i++) {
            if (i < vgActiveList.size()) {
                final ActivityCenterBean item = activity_center.get(i);
                tvTitleActiveList.get(i).setText(item.getTitle());
                tvDesActiveList.get(i).setText(item.getDescribe());

                final ImageView ivActivate = ivActivateList.get(i);
                requestManager.load(item.getImage_url()).into(ivActivate);

                vgActiveList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!User.isLogin()) {
                            launchLogin();
                            return;
                        }
                        item.jump(PersonCenterActivity.this);

                        Map<String, String> map = new HashMap<>();
                        map.put("type", item.getTitle());
                        StatisticsHelper.sendClickStatistics("person_center", map);
                    }
                });
            }
        }
    }

    /**
     * Uses assetsBean, so it runs only from the assets observer after the field is set.
     */
    private void initCommonTools() {
        RecyclerLayoutHelper.setVerticalManager(rvCommonTool, this);
        List<PersonCenterItem> itemList = new ArrayList<>();

        // The help entry gets the flag assetsBean.getIs_read() == 0; settings is built without
        // that flag.
        itemList.add(new PersonCenterItem("帮助与反馈", R.mipmap.me_used_icon_problem, false, assetsBean.getIs_read() == 0, this::onHelpClick));
        itemList.add(new PersonCenterItem("设置", R.mipmap.me_used_icon_setup, false, this::onSettingsClick));

        CommonToolAdapter adapter = new CommonToolAdapter();
        rvCommonTool.setAdapter(adapter);
        adapter.setNewData(itemList);
    }

    private void onHelpClick(View v) {
        // Forwards the current is_read value to the help center route.
        ARouter.getInstance().build("/app/helpCenter").withInt("is_read", assetsBean.getIs_read()).navigation();

    }

    private void onSettingsClick(View v) {
        // Opens settings with request code 1.
        startActivityForResult(new Intent(this, SettingsActivity.class), 1);
    }

    /**
     * Refreshes the farm entrance, configure, invite info and top toast data each time the tab
     * becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadFarmEntrance();

        surpriseRewardHelper.resumeFocus();

        dataManager.initData();
        dataManager.initInviteInfoData();

        dataManager.initConfigure();

        passTopToastHelper.requestTopData();

        // When the first check shows no update dialog, the second check runs.
        VersionChecker.versionCheck(this, false,new UpdateDialogListener() {
            @Override
            public void isHasUpdateDialog(boolean update) {
                if (!update) {
                    VersionChecker.otherVersionCheck(PersonCenterActivity.this);
                }
            }
        });

    }


    /**
     * Handles the ButterKnife-bound views below; a logged-out user gets only the login screen and
     * no statistics.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_customer_service, R.id.tv_my_gold, R.id.iv_message, R.id.tv_title_my_gold,
            R.id.tv_title_today_gold, R.id.tv_today_gold, R.id.tv_my_invitation, R.id.tv_task1, R.id.tv_task2, R.id.tv_task3, R.id.tv_task4, R.id.tv_withdrawal, R.id.iv_withdrawal, R.id.iv_close_conversion_tip,
            R.id.tv_user_name, R.id.btn_login, R.id.vg_func})
    public void onViewClicked(View view) {
        int id = view.getId();
        HashMap<String, String> map = new HashMap<>();
        // The login gate comes first, so btn_login, tv_user_name and vg_func open login when
        // logged out. Logged in, they match no case and only send statistics with an empty map.
        if (!User.isLogin()) {
            launchLogin();
            return;
        }
        switch (id) {
            //头像
            case R.id.iv_avatar:
                startActivity(new Intent(this, UserInfoActivity.class));
                map.put("type", "头像");
                // Records in default SharedPreferences that the user has opened the profile page.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("have_enter_set_user_info", true).apply();
                break;
            //消息
            case R.id.iv_message:
                startActivity(new Intent(this, MessageCenterActivity.class));
                map.put("type", "消息");
                break;
            //提现
            case R.id.iv_withdrawal:
            case R.id.tv_withdrawal:
                startActivity(new Intent(this, WithdrawActivity.class));
                map.put("type", "提现");
                break;
            //收支明细页面(收入)
            case R.id.tv_title_my_gold:
            case R.id.tv_my_gold:
            case R.id.tv_title_today_gold:
            case R.id.tv_today_gold:
                startActivity(new Intent(this, IncomeDetailsActivity.class));
                map.put("type", "收支明细(上)");
                break;

            case R.id.tv_task1:
            case R.id.tv_task2:
            case R.id.tv_task3:
            case R.id.tv_task4:

                // A tap on a task text only reloads the configure data.
                dataManager.initConfigure();
                break;

            case R.id.tv_my_invitation:
                // The user id is the invitation code, the same value shown by resetData.
                BitmapUtils.copyToClip(this, User.getUserId());
                ToastUtils.showLongMsg("邀请码复制成功");
                break;

            case R.id.iv_customer_service:
                CustomerServiceLauncher.launch(this);
                break;

            case R.id.iv_close_conversion_tip:
                vgConversionTip.setVisibility(View.GONE);
                break;

        }
        // Sent for every logged-in tap; cases that add no "type" send an empty map.
        StatisticsHelper.sendClickStatistics("person_center", map);
    }

    /**
     * 已经登录后的状态
     */
    public void showIsLoginUI() {
        ivMessage.setVisibility(View.VISIBLE);
    }

    /**
     * 没有登录状态
     */
    public void showHaveNotLoginUI() {
        tvMyGold.setText("--");
        tvTodayGold.setText("--");
        tvUserName.setText("看新闻赚零花钱");
        tvMyInvitation.setText("1元即可提现");
        ivAvatar.setImageResource(R.mipmap.public_pic_default_head);
        ivMessage.setVisibility(View.GONE);
        btnLogin.setVisibility(View.VISIBLE);
        tvWorthAmount.setVisibility(View.GONE);
        vgSmallWithdraw.setVisibility(View.GONE);
    }

    /**
     * 重置用户的资料
     */
    public void resetData(AssetsBean bean) {
        // Without a User instance nothing is changed, so the header keeps its previous values.
        User user = User.getInstance();
        if (user == null) {
            return;
        }
        requestManager.load(user.getAvatar()).into(ivAvatar);
        tvUserName.setText(user.getName());
        tvMyInvitation.setText(String.format("复制邀请码%s", User.getUserId()));
        // Today's figure comes from the cached User, while the total comes from the assets
        // response.
        tvTodayGold.setText(user.getGold());
        tvMyGold.setText(bean.money);
        btnLogin.setVisibility(View.GONE);
        // The unread dot is shown for any non-zero unread count.
        if (bean.unreadMsg == 0) {
            ivUnread.setVisibility(View.GONE);
        } else {
            ivUnread.setVisibility(View.VISIBLE);
        }

        tvWorthAmount.setVisibility(View.VISIBLE);
        tvWorthAmount.setText(String.format("约%s元", bean.getMoney_rmb()));
    }

    /**
     * 设置客服的QQ
     */
    public void setCustomerServiceQQ(String customerServiceQQ) {
        // Stored in a static field of AppConfig, not in this activity.
        AppConfig.customerServiceQQ = customerServiceQQ;
    }

    private void launchLogin() {
        LoginViaWechatActivity.launch(this, "我的");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        surpriseRewardHelper.obtainFocus();

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent dispatchKeyEvent) {
        // Returns false without calling super, so this activity and its views never get key
        // events; each one is reported as unhandled.
        return false;
    }

    @Override
    protected void stopAnimator() {
        super.stopAnimator();
        // Null-checked because the animator exists only after initFarmEntrance has run.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Focus is dropped before the base class pauses.
        surpriseRewardHelper.loseFocus();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        receiverHelper.unregisterReceiver();
    }
}
