/*
 * Collects feedback text and an email address and passes both to FeedbackPresenter when submit is
 * clicked. Text watchers on both fields keep the button dimmed and disabled until both fields are
 * non-empty. submitSuccess shows FeedSuccessDialog over the screen.
 */
package com.yt.news.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives the two raw strings on submit.
     */
    FeedbackPresenter submitter;
    @BindView(R.id.submit_btn)
    Button mBtnSubmit;
    /**
     * The two edit boxes are looked up in onCreate rather than through BindView.
     */
    EditText contentEdit;
    EditText emailEdit;
    @BindView(R.id.layout_head)
    CommonHead layout_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        layout_head.setTitle("意见反馈");
        layout_head.setBtnLeftOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.content_et);
        emailEdit = (EditText) findViewById(R.id.email_et);
        submitter = new FeedbackPresenter(this);
        // Starts dimmed; the watchers set the enabled state once either field changes.
        mBtnSubmit.setAlpha(0.2f);
        addTextWatchers();
    }

    private void addTextWatchers() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The two ifs test complementary conditions, so exactly one runs: content "a" with
                // an empty email disables the button, and both filled enables it.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(emailEdit.getText())) {
                    mBtnSubmit.setAlpha(1);
                    mBtnSubmit.setEnabled(true);
                }
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(emailEdit.getText())) {
                    mBtnSubmit.setAlpha(0.2f);
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the content watcher, with the roles of the two fields swapped.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(contentEdit.getText())) {
                    mBtnSubmit.setAlpha(1);
                    mBtnSubmit.setEnabled(true);
                }
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(contentEdit.getText())) {
                    mBtnSubmit.setAlpha(0.2f);
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.submit_btn:
                // Both values are read at click time and passed untrimmed.
                submitter.submit(getContent(), getEmail());
                break;
        }
    }

    static public void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public String getContent() {
        return contentEdit.getText().toString();
    }

    public String getEmail() {
        return emailEdit.getText().toString();
    }

    public void submitSuccess() {
        new FeedSuccessDialog(this).show();
    }
}
