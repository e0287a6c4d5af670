/*
 * Shows the pass-challenge rules screen: a header with a back button, a time line and a multi-line
 * rule text. onCreate sets the layout, wires the header, and wraps the activity in a Gloading
 * holder whose retry repeats the request. bindRuleData then builds the presenter around the
 * PassRuleViewModel and observes its LiveData. Each arriving DataResponseBean is parsed with Gson
 * into a PassRuleBean and displayed, with the pass rule string broken into lines.
 */
package com.yt.news.passthrough;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.billy.android.loading.Gloading;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.passthrough.bean.PassRuleBean;

/**
 * 功能描述：闯关规则
 */
@Route(path = "/app/pass/rule")
public class PassRuleActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private PassRulePresenter rulePresenter;

    private Gloading.Holder loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_rule);
        initHeader();
        // The holder is built before bindRuleData because the presenter is constructed with it.
        // The retry runnable reads rulePresenter only when it runs, by which time bindRuleData has
        // assigned it.
        loadingHelper = Gloading.getDefault()
                .wrap(this)
                .withRetry(new Runnable() {
                    @Override
                    public void run() {
                        rulePresenter.getRule();
                    }
                });
        bindRuleData();

    }

    private void bindRuleData() {
        PassRuleViewModel viewModel = ViewModelProviders.of(this).get(PassRuleViewModel.class);
        rulePresenter = new PassRulePresenter(this, loadingHelper, viewModel);
        viewModel.getLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean responseBean) {
                // The data is parsed again on every change, and a fresh Gson is created each time.
                PassRuleBean bean = new Gson().fromJson(responseBean.getData(), PassRuleBean.class);
                mTvTime.setText(bean.getTime());
                String content = bean.getPass();
                // The split argument is a regex, so the pipe is escaped to match a literal "|".
                // For example "a|b|c" becomes "a\nb\nc\n": each segment goes on its own line,
                // including a trailing newline after the last.
                String[] contentArray = content.split("\\|");
                StringBuilder builder = new StringBuilder();
                for (String s : contentArray) {
                    builder.append(s + "\n");
                }
                mTvContent.setText(builder.toString());

            }
        });
        // The first request is sent only after both the presenter and the observer exist.
        rulePresenter.getRule();
    }

    private void initHeader() {
        mHead.setTitle("活动规则");
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
