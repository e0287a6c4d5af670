package com.yt.news.active.ticket.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.billy.android.loading.Gloading;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.active.ticket.LotteryTicketDetailsResponse;
import com.yt.news.active.ticket.TicketNumberContainerLayout;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.Map;

/**
 * A drawn period: its prize, the winning codes, the user's tickets marked won or missed, and how
 * many played. EXTRA_ID names the period, EXTRA_STATUS is the user's result (1 won).
 */
public class LotteryTicketDetailsActivity extends BaseCompatActivity {
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_STATUS = "EXTRA_STATUS";

    private Gloading.Holder loadingHolder;
    private String periodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_ticket_details);
        CommonHead head = findViewById(R.id.common_head);
        head.setTitle("开奖详情");
        head.setBtnLeftOnClickListener(v -> finish());
        TextView tvResult = findViewById(R.id.tv_result);
        tvResult.setText(getIntent().getIntExtra(EXTRA_STATUS, 0) == 1 ? "恭喜中奖" : "很遗憾，未中奖");
        periodId = getIntent().getStringExtra(EXTRA_ID);
        loadingHolder = Gloading.getDefault().wrap(findViewById(R.id.scroll_view)).withRetry(this::load);
        load();
    }

    private void load() {
        loadingHolder.showLoading();
        Map<String, String> params = RequestParams.newMap();
        params.put("id", periodId);
        new BasePresenter<>().requestData("/activities/ActLuckDraw/PeriodDetails", params,
                LotteryTicketDetailsResponse.class, new ResponseCallback<LotteryTicketDetailsResponse>() {
                    @Override
                    public void onSuccess(LotteryTicketDetailsResponse result) {
                        loadingHolder.showLoadSuccess();
                        bind(result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        loadingHolder.showLoadFailed();
                    }
                });
    }

    private void bind(LotteryTicketDetailsResponse details) {
        ((TextView) findViewById(R.id.tv_period)).setText(String.format("第%s期 %s", details.getPeriodNum(), details.getPrizeName()));
        ((TextView) findViewById(R.id.tv_lottery_code)).setText(details.getWinCodes() == null || details.getWinCodes().isEmpty()
                ? "--" : TextUtils.join("  ", details.getWinCodes()));
        ((TextView) findViewById(R.id.tv_game_info)).setText(String.format("共%s人参与，%s份奖品", details.getPeople(), details.getLimit()));
        TicketNumberContainerLayout tickets = findViewById(R.id.vg_ticket_container);
        boolean hasTickets = details.getUser_list() != null && !details.getUser_list().isEmpty();
        findViewById(R.id.vg_my_ticket).setVisibility(hasTickets ? View.VISIBLE : View.GONE);
        if (hasTickets) {
            tickets.refreshTicket(details.getUser_list());
        }
    }
}
