package com.yt.news.func.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.callback.SimpleSureCancelListener;

import java.util.List;

/**
 * Asks a user leaving the new-hand task page to stay: a message, the sign-in tip, the tasks
 * still worth doing; the sure button (its text given) calls onSure, "确定离开" onCancel.
 */
public class FinishNewHandPageTipsDialog extends CenterPopupView {
    private final CharSequence content;
    private final String title;
    private final String sureText;
    private final List<TaskListActivityItemBean> tasks;
    private final SimpleSureCancelListener listener;

    public FinishNewHandPageTipsDialog(@NonNull Context context, CharSequence content, String title, String sureText,
                                       List<TaskListActivityItemBean> tasks, SimpleSureCancelListener listener) {
        super(context);
        this.content = content;
        this.title = title;
        this.sureText = sureText;
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.func_popup_new_hand_finish;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView sure = findViewById(R.id.btn_sure);
        sure.setText(sureText);
        ViewGroup taskList = findViewById(R.id.ll_tips);
        if (tasks != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (TaskListActivityItemBean task : tasks) {
                View row = inflater.inflate(R.layout.func_item_exit_task, taskList, false);
                ((TextView) row.findViewById(R.id.tv_name)).setText(task.title);
                ((TextView) row.findViewById(R.id.tv_reward)).setText(task.reward);
                taskList.addView(row);
            }
        }
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
