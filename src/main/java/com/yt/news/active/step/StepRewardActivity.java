/*
 * Drives a screen that rewards walking with gold: it shows the step count from a bound
 * StepService, a five-stage progress bar built from step configs, up to six reward bubbles, and a
 * paged list of health articles. onCreate gives up early when the device has no step sensor.
 * Otherwise it copies the bubble views, sets up the header, share dialog and list, registers
 * LiveData observers on StepRewardViewModel, and only then lets StepRewardPresenter load data.
 * Observers and callbacks held in other classes call back into package-visible members such as
 * showBubbles, updateStepNumber, addGold and flyBubbleToReward. The service is unbound when the
 * activity finishes.
 */
package com.yt.news.active.step;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.base.BaseActivity2;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.ToastUtil;
import com.step.lib.core.service.StepService;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.active.step.bean.HealthyBean;
import com.yt.news.active.step.bean.WalkGoldInfoBean;
import com.yt.news.active.step.bubble.BubbleActionFactory;
import com.yt.news.active.step.bubble.BubbleClickHandler;
import com.yt.news.active.step.widget.StepHealdthNewsAdapter;
import com.yt.news.active.step.widget.StepRewardBubbleView;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.utils.StepSensorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class StepRewardActivity extends BaseActivity2 {
    public static final String TAG = StepRewardActivity.class.getSimpleName();

    CommonHead layoutHead;
    TextView tvGoldNum;
    ProgressBar pbStep;
    TextView tvTodayStep;
    TextView tvStepNumber;

    TextView vgReceiveReward;
    TextView tvNumberProgress1;
    TextView tvNumberProgress2;
    TextView tvNumberProgress3;
    TextView tvNumberProgress4;
    TextView tvNumberProgress5;
    ImageView ivAds;
    RecyclerView recyclerView;


    /**
     * Five stage markers in layout order; index i pairs with stepConfigures.get(i) and
     * numberTvList.get(i).
     */
    List<TextView> progressTvList;

    /**
     * Five step-threshold labels, the same views as tvNumberProgress1 to tvNumberProgress5.
     */
    List<TextView> numberTvList;

    /**
     * All six bubble views from the layout; onCreate copies this list, so it is never shrunk
     * itself.
     */
    List<StepRewardBubbleView> bubbleViewList;

    StepHealdthNewsAdapter newsAdapter;

    /**
     * 气泡配置
     */
    List<WalkGoldInfoBean.BubbleConfigureBean> bubbleConfigures;

    /**
     * Stage thresholds and gold, read by index in updateProgress, so they must be ordered to match
     * progressTvList.
     */
    List<WalkGoldInfoBean.StepConfigureBean> stepConfigures;

    /**
     * 尚未使用的气泡控件
     */
    List<StepRewardBubbleView> availableBubbleViews;

    /**
     * 用于随机选取气泡
     */
    private Random random = new Random();

    /**
     * The gold value now on screen, which addGold adds to.
     */
    private int gold;

    StepService stepService;
    /**
     * Set from bindService's return value and cleared in unbindStepService, which uses it to avoid
     * unbinding twice.
     */
    boolean serviceBound = false;
    ServiceConnection serviceConnection = new StepServiceConnection(this);

    /**
     * 已领取奖励的步数
     */
    int currentStep;

    private ShareDialog shareDialog;

    private StepRewardViewModel viewModel;
    StepRewardPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks before setContentView, so an unsupported device finishes without inflating or
        // binding anything.
        if (!StepSensorUtils.isSupported(this)) {
            ToastUtil.show("当前设备不支持计步功能");
            finish();
            return;
        }

        setContentView(R.layout.activity_step_reward);

        // Throws NumberFormatException if the stored gold string is not a plain integer.
        showGold(Integer.parseInt(User.getInstance().getGold()));
        // 复制一份气泡控件，随机选取后从中移除
        availableBubbleViews = new ArrayList<>(bubbleViewList);
        // The post runs after the current message, so bubbles only appear here if the configs were
        // already set by then.
        pbStep.post(new Runnable() {
            @Override
            public void run() {
                //初始化气泡数据
                if (bubbleConfigures != null) {
                    showBubbles();
                }
            }
        });
        initShareDialog();
        initHead();
        setupRecyclerView();

        setupViewModel();
        bindStepService();
    }

    /**
     * Removes the chosen view from the pool, so no view is handed out twice. Once all six are used
     * it returns null.
     */
    private StepRewardBubbleView pickRandomBubble() {
        if (availableBubbleViews.size() == 0) {
            return null;
        }

        int index = random.nextInt(availableBubbleViews.size());
        StepRewardBubbleView view = availableBubbleViews.get(index);
        availableBubbleViews.remove(index);
        return view;
    }

    /**
     * 展示气泡
     */
    final void showBubbles() {
        // Uses the iterator's remove so configs can be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<WalkGoldInfoBean.BubbleConfigureBean> iterator = bubbleConfigures.iterator();
        while (iterator.hasNext()) {
            WalkGoldInfoBean.BubbleConfigureBean bubbleConfigure = iterator.next();

            StepRewardBubbleView bubbleView = pickRandomBubble();
            if (bubbleView != null) {
                bindBubble(bubbleView, bubbleConfigure);
                // Only configs that got a view are removed; any left over stay in bubbleConfigures
                // for a later call.
                iterator.remove();
            }

            // 预拉广告
            if (bubbleConfigure.getEntry() != null) {

                IRewardVideoAdapter adapter = AdAdapter.getRewardVideoAdapter(bubbleConfigure.getEntry().getType());
                if (adapter != null) {
                    adapter.preLoadVideo(this, bubbleConfigure.getEntry().getSlotId(), null);
                }
            }
        }
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(StepRewardViewModel.class);

        // Observers are registered before the presenter starts loading, so the first results are
        // not missed.
        viewModel.getWalkGoldInfo().observe(this, new WalkGoldInfoObserver(this));

        viewModel.getHealthyList().observe(this, new HealthyListObserver(this));

        presenter = new StepRewardPresenter(this, viewModel);
        presenter.loadStepInfo();
        presenter.loadNews();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        newsAdapter = new StepHealdthNewsAdapter();
        // The listener reads presenter only when it fires, and presenter is assigned later, in
        // setupViewModel.
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNews();
            }
        }, recyclerView);
        recyclerView.setAdapter(newsAdapter);
        // Starts from an empty list so that later pages have a list to add to.
        newsAdapter.setNewData(new ArrayList<HealthyBean>());
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(this);
        shareDialog.setTip("分享给好友后，可获得金币奖励");
    }

    private void initHead() {
        layoutHead.setTitle("走路赚钱");
        TextView tvAction = new TextView(this);
        tvAction.setText("活动规则");
        tvAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvAction.setTextColor(Color.parseColor("#ff6a696f"));
        layoutHead.setRightLayout(tvAction);

        layoutHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvAction.setOnClickListener(new ActionRuleClickListener(this));

    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.vg_receive_reward:
                receiveReward();
                break;
        }
    }

    private void receiveReward() {
        // Reads stepService directly, so this relies on the service being connected by the time
        // the button is tapped.
        int step = stepService.getStepCount();
        presenter.receiveReward(step, new ReceiveRewardCallback(this, step));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK, with shareDialog as the listener for the share
        // outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareDialog);
    }

    final void updateStepNumber(int currentStep) {
        // tvStepNumber is null once the view binding has been cleared, so late updates are
        // ignored.
        if (tvStepNumber == null) {
            return;
        }
        tvStepNumber.setText(String.valueOf(currentStep));

        // updateProgress reads stepConfigures.get(i) for every progress view, so at least five
        // configs are required.
        if (stepConfigures != null && stepConfigures.size() >= progressTvList.size()) {
            // 更新进度条
            updateProgress(currentStep);
        }

    }

    /**
     * The parameter step is today's live count, while the field currentStep is the count already
     * claimed. The loop runs from the top stage down.
     */
    private void updateProgress(int step) {
        boolean enableReceiveReward = false;
        int progressPx = 0;
        for (int i = progressTvList.size() - 1; i >= 0; i--) {
            TextView tvProgress = progressTvList.get(i);
            WalkGoldInfoBean.StepConfigureBean stepConfig = stepConfigures.get(i);
            // A claimed stage shows a hook icon instead of its gold, and it is never marked
            // selected here.
            if (currentStep >= stepConfig.getStep()) {//今天这个阶段已经领取了奖励 则显示已领取样式
                tvProgress.setText("");
                tvProgress.setBackgroundResource(R.mipmap.hot_walk_icon_hook);
            } else {
                tvProgress.setSelected(step >= stepConfig.getStep());
                tvProgress.setText(String.format("+%s", stepConfig.getGold()));
            }

            TextView tvNumber = numberTvList.get(i);
            tvNumber.setText(String.format("%s步", stepConfig.getStep()));

            // 计算进度px
            if (progressPx == 0) {//从高阶段往低找，在当前步数所处的区间内按比例计算进度
                if (i > 0) {
                    TextView prevProgress = progressTvList.get(i - 1);
                    WalkGoldInfoBean.StepConfigureBean prevStepConfig = stepConfigures.get(i - 1);
                    if (step > prevStepConfig.getStep()) {
                        int prevStep = prevStepConfig.getStep();
                        progressPx = prevProgress.getRight() - pbStep.getLeft()
                                + (tvProgress.getLeft() - prevProgress.getRight())
                                * (step - prevStep) / (stepConfig.getStep() - prevStep);
                    }

                }
            }

            // 是否可以领取今日奖励
            if (step >= stepConfig.getStep() && currentStep < stepConfig.getStep()) {
                enableReceiveReward = true;
            }
        }

        vgReceiveReward.setEnabled(enableReceiveReward);
        String content;
        if (enableReceiveReward) {
            content = "领取金币";
        } else {
            content = "继续努力";
        }
        vgReceiveReward.setText(content);
        pbStep.setProgress(progressPx);
    }

    /**
     * 绑定并启动计步service
     */
    private void bindStepService() {
        Intent intent = new Intent(this, StepService.class);
        serviceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Starting the service as well as binding it keeps it running after this screen unbinds.
        startService(intent);
    }

    /**
     * 取消注册计步service
     */
    private void unbindStepService() {
        // The callback is cleared first, so the service stops calling into this screen. Clearing
        // serviceBound makes a second call do nothing, since both onStop and onDestroy can call
        // this.
        if (serviceBound) {
            if (stepService != null) {
                stepService.setStepCallback(null);
            }
            unbindService(serviceConnection);
            serviceBound = false;
            stepService = null;
        }
    }


    public void showGold(int gold) {
        this.gold = gold;
        // Locale.CHINA fixes the number format no matter what the device locale is.
        tvGoldNum.setText(String.format(Locale.CHINA, "%s", gold));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindStepService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinds as soon as a finishing activity stops, instead of waiting for onDestroy.
        if (isFinishing()) {
            unbindStepService();
        }
    }

    private void bindBubble(StepRewardBubbleView bubbleView, WalkGoldInfoBean.BubbleConfigureBean data) {
        bubbleView.setTitle(data.getBubble_name());
        bubbleView.setGold(data.getGold());
        bubbleView.setVisibility(View.VISIBLE);
        // The handler is built once per binding; each click calls the same handler.
        final BubbleClickHandler clickHandler = BubbleActionFactory.create(this, bubbleView, data);
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.handle();
            }
        });

    }


    /**
     * 气泡飞至领取金币按钮的动画
     */
    public void flyBubbleToReward(final StepRewardBubbleView bubbleView) {
        // Offsets from the bubble's center to the button's center. Both use getLeft/getTop, which
        // are relative to each view's own parent, so the result only fits if the two views share a
        // parent coordinate space.
        float start_x = bubbleView.getLeft() + bubbleView.getWidth() / 2 - vgReceiveReward.getLeft() - vgReceiveReward.getWidth() / 2;
        float start_y = bubbleView.getTop() + bubbleView.getHeight() / 2 - vgReceiveReward.getTop() - vgReceiveReward.getHeight() / 2;
        // The negated offsets move the bubble onto the button over 800 ms, and the listener
        // handles the end of the flight.
        TranslateAnimation animation = new TranslateAnimation(0, -start_x, 0, -start_y);
        bubbleView.startAnimation(animation);
        animation.setDuration(800);
        animation.setAnimationListener(new BubbleFlyAnimationListener(this, bubbleView));

    }

    protected void showGetNowReward(final RewardDialog rewardDialog, final WalkGoldInfoBean goldInfoBean) {
        WalkGoldInfoBean.GetNowUrlBean getNowUrlBean = goldInfoBean.getGet_now_url();
        // If no adapter exists for the ad type, nothing is played and the reward dialog is left as
        // it is.
        IRewardVideoAdapter adapter = AdAdapter.getRewardVideoAdapter(getNowUrlBean.getType());
        if (adapter == null) {
            return;
        }
        adapter.playVideo(this, getNowUrlBean.getSlotId(), getAdSlotName(), getAdSlotName(), goldInfoBean.getGet_now_gold_rewards(), new GetNowRewardListener(this, rewardDialog, goldInfoBean));
    }

    public ShareDialog getShareDialog() {
        return shareDialog;
    }

    public void addGold(int toAdd) {
        showGold(gold + toAdd);
    }

    /**
     * Returns 0 until the service is connected, and again after unbinding.
     */
    public int getStepCount() {
        if (stepService != null) {
            return stepService.getStepCount();
        }
        return 0;
    }

    private String getAdSlotName() {
        return "step_11";
    }

    public StepRewardPresenter getPresenter() {
        return presenter;
    }
}
