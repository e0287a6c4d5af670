/*
 * Lets the user enter a friend's invite code. onCreate reads the amount from the "reward" intent
 * extra into the prompt, and onClick sends btn to InviteCodePresenter.submit and the head's left
 * button to finish. The presenter is built with this activity, and getInviteCode gives the typed
 * text. showRewardDialog shows the same amount, with listeners for the red envelope and the close
 * button.
 */
package com.yt.news.inviteCode;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
    TextView tv;
    CommonHead layout_head;
    EditText et;

    InviteCodePresenter presenter;
    String reward;


    public String getInviteCode()
    {
        return et.getText().toString();
    }


    public void showRewardDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() must come first because AlertDialog installs its own layout when first shown,
        // which would replace content set earlier.
        dialog.show();

        View dialogView = View.inflate(this, R.layout.dialog_invite_code_success, null);
        dialog.setContentView(dialogView);

        TextView tv_reward = (TextView) dialog.findViewById(R.id.tv_reward);
        tv_reward.setText(reward);

        // Both listeners get the dialog, so they can act on it.
        dialog.findViewById(R.id.layout_red_envelope).setOnClickListener(new RedEnvelopeClickListener(this, dialog));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new CloseDialogListener(this, dialog));
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.btn:
                presenter.submit();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);

        // layout_head and tv are used right after setContentView, so they must already be bound by
        // then.
        layout_head.setTitle("输入邀请码");
        layout_head.setBtnLeftOnClickListener(this);

        presenter = new InviteCodePresenter(this);

        reward = getIntent().getStringExtra("reward");
        // With no "reward" extra the value is null, and the concatenation prints "null".
        tv.setText("输入好友邀请码可领取" + reward + "元");
    }
}
