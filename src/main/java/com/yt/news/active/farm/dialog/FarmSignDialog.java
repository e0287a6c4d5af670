package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.active.farm.bean.SignInfo;
import com.yt.news.callback.OnBtnClickWithDataListener;

import java.util.List;

/**
 * The seven-day sign-in: each day's water, the days signed; sure signs today and hands today's
 * SignInfo to the listener.
 */
public class FarmSignDialog extends FarmPopup {
    private final List<SignInfo> signInfos;
    private final int signDay;
    private final OnBtnClickWithDataListener listener;

    public FarmSignDialog(@NonNull Context context, List<SignInfo> signInfos, int signDay,
                          OnBtnClickWithDataListener listener) {
        super(context);
        this.signInfos = signInfos;
        this.signDay = signDay;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts("果园签到", String.format("已连续签到%d天", signDay));
        SignInfo today = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SignInfo info : signInfos) {
            View row = inflater.inflate(R.layout.games_farm_row, getList(), false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(String.format("第%d天%s", info.getDay(), info.isToday() ? "（今天）" : ""));
            ((TextView) row.findViewById(R.id.tv_desc)).setText(String.format("+%dg水滴", info.getWater()));
            TextView state = row.findViewById(R.id.tv_status);
            state.setText(info.isSigned() ? "已签" : "未签");
            getList().addView(row);
            if (info.isToday()) {
                today = info;
            }
        }
        final SignInfo todayInfo = today;
        boolean canSign = todayInfo != null && !todayInfo.isSigned();
        TextView sure = setSure(canSign ? "签到领水滴" : "今日已签到", () -> {
            if (listener != null) {
                listener.onBtnClick(todayInfo);
            }
        });
        sure.setEnabled(canSign);
        setCancel("关闭", null);
    }
}
