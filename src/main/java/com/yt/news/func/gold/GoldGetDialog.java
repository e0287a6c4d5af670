package com.yt.news.func.gold;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.news.R;

/**
 * A short notice of what was just gained (gold, draws, a double card): an icon, a title and a
 * line; it closes itself after a moment or on a tap.
 */
public class GoldGetDialog extends Dialog {
    static final long SHOW_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public GoldGetDialog(@NonNull Activity activity) {
        super(activity, R.style.FuncDialog);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.func_dialog_gold_get, null);
        setContentView(rootView);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public static GoldGetDialog make(Activity activity, int iconRes, String title, String content) {
        GoldGetDialog dialog = new GoldGetDialog(activity);
        if (iconRes != 0) {
            dialog.ivIcon.setImageResource(iconRes);
        }
        dialog.tvTitle.setText(title);
        dialog.tvContent.setText(content);
        return dialog;
    }

    public static GoldGetDialog makeGoldGet(Activity activity, int gold) {
        return make(activity, R.drawable.func_ic_gold, "恭喜你获得", String.format("+%s金币", gold));
    }

    /** added draws gained, total the draws now held. */
    public static GoldGetDialog makeLotteyCount(Activity activity, int added, int total) {
        return make(activity, R.drawable.func_ic_ticket, String.format("+%s次抽奖机会", added),
                String.format("当前剩余%s次", total));
    }

    public static GoldGetDialog makeDoubleCard(Activity activity) {
        return make(activity, R.drawable.func_ic_double_card, "恭喜你获得", "翻倍卡x1");
    }

    @Override
    public void show() {
        super.show();
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, SHOW_MILLIS);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        super.dismiss();
    }
}
