package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.active.farm.bean.FarmTaskBean;
import com.yt.news.callback.OnBtnClickWithDataListener;

/**
 * The farm's water tasks, each with its button: go and do it, claim its water, or done. A button
 * closes the popup and hands its TaskItem to the listener.
 */
public class FarmTaskDialog extends FarmPopup {
    private final String farmTaskType;
    private final FarmTaskBean farmTaskBean;
    private final OnBtnClickWithDataListener listener;

    /**
     * @param farmPagerType the farm page that opens the tasks (the farm has one)
     * @param farmTaskType  the line under the title
     */
    public FarmTaskDialog(@NonNull Context context, int farmPagerType, String farmTaskType, FarmTaskBean farmTaskBean,
                          OnBtnClickWithDataListener listener) {
        super(context);
        this.farmTaskType = farmTaskType;
        this.farmTaskBean = farmTaskBean;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts(farmTaskBean.getTitle(), farmTaskType);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (farmTaskBean.getList() != null) {
            for (final FarmTaskBean.TaskItem item : farmTaskBean.getList()) {
                View row = inflater.inflate(R.layout.games_farm_row, getList(), false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(String.format("%s +%dg", item.getTitle(), item.getWater()));
                ((TextView) row.findViewById(R.id.tv_desc)).setText(item.getDesc());
                TextView button = row.findViewById(R.id.tv_status);
                if (item.getStatus() == FarmTaskBean.TaskItem.STATUS_CLAIMED) {
                    button.setText("已完成");
                } else {
                    button.setText(item.getStatus() == FarmTaskBean.TaskItem.STATUS_DONE ? "领水滴" : "去完成");
                    button.setBackgroundResource(R.drawable.games_bg_button);
                    button.setOnClickListener(v -> {
                        dismiss();
                        if (listener != null) {
                            listener.onBtnClick(item);
                        }
                    });
                }
                getList().addView(row);
            }
        }
        setSure("关闭", null);
    }
}
