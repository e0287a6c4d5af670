package com.yt.news.active.farm;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.active.farm.bean.FarmInfoBean;
import com.yt.news.active.farm.bean.FarmTaskBean;
import com.yt.news.active.farm.bean.PlantUpgradeInfo;
import com.yt.news.active.farm.bean.SignInfo;
import com.yt.news.active.ticket.LotteryTicketActivity;
import com.yt.news.callback.SimpleSureCancelListener;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.stack.DialogHelper2;

import org.json.JSONObject;

import java.util.Map;

/**
 * The farm (果园): a melon plant grown by watering. Water comes from the first seed, the daily
 * sign-in, the hourly water and tasks done in other screens (opened with from=farm, which show the
 * farm's notice and come back here). A ripe plant is harvested for a melon, and melons exchange for
 * gold.
 */
public class FarmPlantMainActivity extends BaseCompatActivity {
    private static final String TASK_LOTTERY = "DrawXGLog";

    private final BasePresenter<?> api = new BasePresenter<>();
    private final Gson gson = new Gson();

    private TextView tvWater;
    private TextView tvMelon;
    private TextView tvPlant;
    private TextView tvGrowth;
    private ImageView ivPlant;
    private ProgressBar pbGrowth;
    private View btnWater;
    private View btnHarvest;
    private View btnExchange;
    private View btnHourWater;

    private FarmInfoBean info;
    private long infoBoundAt;
    private boolean seedOffered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_plant_main);
        tvWater = findViewById(R.id.tv_water);
        tvMelon = findViewById(R.id.tv_melon);
        tvPlant = findViewById(R.id.tv_plant);
        tvGrowth = findViewById(R.id.tv_growth);
        ivPlant = findViewById(R.id.iv_plant);
        pbGrowth = findViewById(R.id.pb_growth);
        btnWater = findViewById(R.id.btn_water);
        btnHarvest = findViewById(R.id.btn_harvest);
        btnExchange = findViewById(R.id.btn_exchange);
        btnHourWater = findViewById(R.id.btn_hour_water);

        findViewById(R.id.btn_head_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_sign).setOnClickListener(v -> showSign());
        findViewById(R.id.btn_task).setOnClickListener(v -> showTasks());
        btnHourWater.setOnClickListener(v -> takeHourWater());
        btnWater.setOnClickListener(v -> water());
        btnHarvest.setOnClickListener(v -> harvest());
        btnExchange.setOnClickListener(v -> askExchange());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also on the way back from a task screen, whose task may now be done.
        load();
    }

    private void load() {
        request("/activities/farm/Index", null, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bind(gson.fromJson(result.toString(), FarmInfoBean.class));
                if (!info.isHas_seed() && !seedOffered) {
                    seedOffered = true;
                    DialogHelper2.getInstance().showExpressLovePop(FarmPlantMainActivity.this, () -> receiveSeed());
                }
            }
        });
    }

    private void bind(FarmInfoBean bean) {
        info = bean;
        infoBoundAt = SystemClock.elapsedRealtime();
        tvWater.setText(String.format("水滴：%dg", bean.getWater()));
        tvMelon.setText(String.format("西瓜 x%d", bean.getMelons()));
        ivPlant.setImageLevel(bean.isHas_seed() ? bean.getLevel() : 0);
        if (bean.isHas_seed()) {
            tvPlant.setText(String.format("%s Lv%d", bean.getLevel_name(), bean.getLevel()));
            pbGrowth.setMax(Math.max(1, bean.getNeed()));
            pbGrowth.setProgress(bean.getGrowth());
            tvGrowth.setText(bean.isRipe() ? "西瓜成熟啦，快去收获" :
                    String.format("成长值 %d/%d，每次浇水%dg", bean.getGrowth(), bean.getNeed(), bean.getWater_cost()));
        } else {
            tvPlant.setText("还没有种子");
            tvGrowth.setText("");
        }
        btnWater.setVisibility(bean.isRipe() ? View.GONE : View.VISIBLE);
        btnHarvest.setVisibility(bean.isRipe() ? View.VISIBLE : View.GONE);
        btnExchange.setVisibility(bean.getMelons() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Replies of the actions carry the farm as "info". */
    private void bindReply(JSONObject result) {
        JSONObject farm = result.optJSONObject("info");
        if (farm != null) {
            bind(gson.fromJson(farm.toString(), FarmInfoBean.class));
        }
    }

    private void receiveSeed() {
        request("/activities/farm/ReceiveSeed", null, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bindReply(result);
                showWaterGot(String.format("种子已种下，送你%dg水滴", result.optInt("water")));
            }
        });
    }

    private void water() {
        if (info == null || !info.isHas_seed()) {
            return;
        }
        StatisticsHelper.sendStatisticsByPosition("farm_click_event", "浇水");
        request("/activities/farm/Water", null, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bindReply(result);
                JSONObject upgrade = result.optJSONObject("upgrade");
                if (upgrade != null) {
                    DialogHelper2.getInstance().showFarmUpgradePop(FarmPlantMainActivity.this,
                            gson.fromJson(upgrade.toString(), PlantUpgradeInfo.class), null);
                }
            }
        });
    }

    private void showSign() {
        if (info == null || info.getSign_list() == null) {
            return;
        }
        DialogHelper2.getInstance().showFarmSingDialog(this, info.getSign_list(), info.getSign_days(), obj -> {
            SignInfo today = (SignInfo) obj;
            if (today == null) {
                return;
            }
            request("/activities/farm/Sign", null, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    bindReply(result);
                    showWaterGot(String.format("签到成功，获得%dg水滴", result.optInt("water")));
                }
            });
        });
    }

    private void takeHourWater() {
        if (info == null) {
            return;
        }
        long left = info.getHour_countdown() - (SystemClock.elapsedRealtime() - infoBoundAt) / 1000;
        if (left > 0) {
            DialogHelper2.getInstance().showAttachWaterTipsDialog(this,
                    String.format("%d分钟后可领%dg水滴", (left + 59) / 60, info.getHour_water()), btnHourWater);
            return;
        }
        request("/activities/farm/HourWater", null, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bindReply(result);
                showWaterGot(String.format("获得%dg水滴，一小时后再来", result.optInt("water")));
            }
        });
    }

    private void showTasks() {
        if (info == null || info.getTask() == null) {
            return;
        }
        DialogHelper2.getInstance().showFarmTaskDialog(this, 0, "完成任务领水滴，回到果园领取", info.getTask(), obj -> {
            FarmTaskBean.TaskItem task = (FarmTaskBean.TaskItem) obj;
            if (task.getStatus() == FarmTaskBean.TaskItem.STATUS_DONE) {
                claimTask(task);
            } else {
                openTask(task);
            }
        });
    }

    private void claimTask(FarmTaskBean.TaskItem task) {
        Map<String, String> params = RequestParams.newMap();
        params.put("id", task.getId());
        request("/activities/farm/TaskReward", params, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bindReply(result);
                showWaterGot(String.format("完成「%s」，获得%dg水滴", task.getTitle(), result.optInt("water")));
            }
        });
    }

    /** The task's screen, told it comes from the farm. */
    private void openTask(FarmTaskBean.TaskItem task) {
        Intent intent = TASK_LOTTERY.equals(task.getType()) ? new Intent(this, LotteryTicketActivity.class)
                : JumpHelper.getLaunchIntent(this, task.getJump(), task.getTitle(), null);
        if (intent == null) {
            ToastUtils.showShortMsg("当前版本暂不支持该任务");
            return;
        }
        intent.putExtra("from", "farm");
        startActivity(intent);
    }

    private void harvest() {
        request("/activities/farm/Harvest", null, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bindReply(result);
                DialogHelper2.getInstance().showGetMelonDialog(FarmPlantMainActivity.this, new SimpleSureCancelListener() {
                    @Override
                    public void onSure() {
                        askExchange();
                    }
                });
            }
        });
    }

    private void askExchange() {
        if (info == null || info.getMelons() <= 0) {
            return;
        }
        DialogHelper2.getInstance().showFarmShopExchangePop(this, "果园商店", "确认兑换",
                String.format("用1个西瓜兑换%d金币（现有西瓜%d个）", info.getMelon_gold(), info.getMelons()),
                new SimpleSureCancelListener() {
                    @Override
                    public void onSure() {
                        exchange();
                    }
                });
    }

    private void exchange() {
        request("/activities/farm/Exchange", null, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                bindReply(result);
                DialogHelper2.getInstance().showFarmFinishTipDialog(FarmPlantMainActivity.this,
                        String.valueOf(result.optInt("gold")), "西瓜已兑换，金币已到账", "继续种植", null);
            }
        });
    }

    private void showWaterGot(String tips) {
        DialogHelper2.getInstance().showFarmGetWaterPop(this, tips, new SimpleSureCancelListener() {
            @Override
            public void onSure() {
                water();
            }
        });
    }

    /** A farm request; a refusal (no water, nothing to take...) shows its message. */
    private void request(String path, Map<String, String> params, ResponseCallback<JSONObject> callback) {
        api.requestData(path, params, JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isFinishing()) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (!isFinishing()) {
                    ToastUtils.showShortMsg(msg);
                }
            }
        });
    }
}
