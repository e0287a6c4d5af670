/*
 * First step of account cancellation: the user picks one of four reasons by tapping image boxes
 * that act as a single-choice group, and the text of the chosen reason is kept in `reason`. The
 * next-step button opens the "/app/log/out/two" screen for a result, passing that text under
 * "key_string" with request code 10. When that screen returns RESULT_OK, this activity passes
 * RESULT_OK on to its own caller and closes.
 */
package com.yt.news.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

/**
 * 注销
 */
@Route(path = "/app/log/out")
public class LogOutActivity extends BaseCompatActivity {


    /**
     * These views are assigned by LogOutActivity_ViewBinding; onCreate uses mHead right after
     * setContentView, so binding must be complete by the end of that call.
     */
    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.iv_phone)
    ImageView mIvBoxPhone;
    @BindView(R.id.iv_safe)
    ImageView mIvBoxSafe;
    @BindView(R.id.iv_account)
    ImageView mIvBoxAccount;
    @BindView(R.id.iv_other)
    ImageView mIvBoxOther;
    /**
     * Text of the currently selected option, sent to the next screen; it must stay in step with
     * whichever box is selected.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_out);
        mHead.setTitle("注销账号");

        initViews();
        // The default matches the phone box that initViews marks as selected, so pressing next
        // without tapping any option still sends a reason that matches the screen.
        reason = "需要解绑手机";
    }

    private void initViews() {
        mIvBoxPhone.setSelected(true);

        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Each option case selects only its own box, clears the other three and sets the matching
     * reason, so exactly one box is selected at a time; a new option would need its own case and a
     * deselect line in every existing case.
     */
    @OnClick({R.id.btn_next_step, R.id.iv_phone, R.id.iv_safe, R.id.iv_account, R.id.iv_other})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:


                      // Passing an activity and a request code starts the route for a result; the
                      // code 10 must match the check in onActivityResult.
                      ARouter.getInstance().build("/app/log/out/two")
                              .withString("key_string",reason)
                                .navigation(LogOutActivity.this,10);

                break;
            case R.id.iv_phone:
                Log.v("Log", ">>点击了phone");
                mIvBoxPhone.setSelected(true);
                mIvBoxAccount.setSelected(false);
                mIvBoxOther.setSelected(false);
                mIvBoxSafe.setSelected(false);
                reason="需要解绑手机";
                break;
            case R.id.iv_safe:
                mIvBoxPhone.setSelected(false);
                mIvBoxAccount.setSelected(false);
                mIvBoxOther.setSelected(false);
                mIvBoxSafe.setSelected(true);
                reason="安全隐私顾虑";
                break;
            case R.id.iv_account:
                mIvBoxPhone.setSelected(false);
                mIvBoxAccount.setSelected(true);
                mIvBoxOther.setSelected(false);
                mIvBoxSafe.setSelected(false);
                reason="这是多余的账户";
                break;
            case R.id.iv_other:
                mIvBoxPhone.setSelected(false);
                mIvBoxAccount.setSelected(false);
                mIvBoxOther.setSelected(true);
                mIvBoxSafe.setSelected(false);
                reason="其他";
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from step two is forwarded; back or cancel leaves this screen
        // open so another reason can be chosen.
        if(requestCode==10&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }


    }
}
