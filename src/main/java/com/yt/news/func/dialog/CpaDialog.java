package com.yt.news.func.dialog;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.news.R;

/**
 * The download-and-try task sheet: the app's icon, name and gold, the three steps, a note, a
 * countdown and the action button that CpaTask drives.
 */
public class CpaDialog extends DialogCallbacks {
    private final TextView tvAction;
    private final TextView tvCountDown;
    private final ImageView ivImage;
    private final TextView tvDes;
    private final TextView tvGold;
    private final TextView tvName;
    private final TextView tvStep1;
    private final TextView tvStep2;
    private final TextView tvStep3;

    public CpaDialog(@NonNull FragmentActivity activity) {
        super(activity, R.layout.func_dialog_cpa);
        tvAction = rootView.findViewById(R.id.tv_action);
        tvCountDown = rootView.findViewById(R.id.tv_count_down);
        ivImage = rootView.findViewById(R.id.iv_icon);
        tvDes = rootView.findViewById(R.id.tv_des);
        tvGold = rootView.findViewById(R.id.tv_gold);
        tvName = rootView.findViewById(R.id.tv_name);
        tvStep1 = rootView.findViewById(R.id.tv_reward_step1);
        tvStep2 = rootView.findViewById(R.id.tv_reward_step2);
        tvStep3 = rootView.findViewById(R.id.tv_reward_step3);
    }

    public TextView getTvAction() {
        return tvAction;
    }

    public TextView getTvCountDown() {
        return tvCountDown;
    }

    public ImageView getIvImage() {
        return ivImage;
    }

    public TextView getTvDes() {
        return tvDes;
    }

    public TextView getTvGold() {
        return tvGold;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvStep1() {
        return tvStep1;
    }

    public TextView getTvStep2() {
        return tvStep2;
    }

    public TextView getTvStep3() {
        return tvStep3;
    }
}
