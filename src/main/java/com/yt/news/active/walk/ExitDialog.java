package com.yt.news.active.walk;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.yt.news.R;
import com.yt.news.func.dialog.CenterDialog;

/**
 * Asks before leaving the walk PK page, with a line for the day's status: not applied, still
 * walking, or reached. Confirm stays on the page; btn_cancel leaves it.
 */
public class ExitDialog extends CenterDialog {

    private final Activity activity;

    public ExitDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_walk_exit);
        this.activity = activity;
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ExitDialog.this.activity.finish();
            }
        });
    }

    public void refresh(int status, int targetSteps, int walkNum) {
        if (status == 1) {
            setTitleText("还没报名今天的健步赛");
            tvContent.setText(String.format("报名后满%s步即可瓜分奖金池", targetSteps));
            setConfirmText("去报名");
        } else if (status == 3) {
            setTitleText("今天已达标");
            tvContent.setText("明天记得来领奖哦");
            setConfirmText("我知道了");
        } else {
            setTitleText("坚持就是胜利");
            tvContent.setText(String.format("还差%s步就可瓜分奖金池", Math.max(targetSteps - walkNum, 0)));
            setConfirmText("继续走路");
        }
    }
}
