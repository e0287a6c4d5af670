package com.yt.news.func.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ace.common.statistics.StatisticsHelper;
import com.yt.news.R;
import com.yt.news.bean.GroupDetailsBean;

/**
 * How to join the VIP group: its title, tips and QR code. The type names where it opened from
 * ("1" task center, "2" withdraw page).
 */
public class GroupDetailDialog extends DialogCallbacks {
    private final String type;
    private final ImageView ivQrcode;

    public GroupDetailDialog(@NonNull Activity activity, String type) {
        super(activity, R.layout.func_dialog_group_detail);
        this.type = type;
        ivQrcode = rootView.findViewById(R.id.iv_img);
    }

    public void refresh(GroupDetailsBean bean) {
        if (bean == null) {
            return;
        }
        setTitleText(bean.getInviteTitle());
        ((TextView) rootView.findViewById(R.id.tv_tips)).setText(bean.getInviteTips());
        Glide.with(getContext()).load(bean.getQrcodeUrl()).into(ivQrcode);
    }

    @Override
    public void show() {
        super.show();
        StatisticsHelper.sendStatisticsByPosition("vip_group_event",
                ("2".equals(type) ? "提现页" : "任务中心") + "进群弹窗展示");
    }
}
