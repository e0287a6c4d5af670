package com.yt.news.active.walk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

/**
 * The walk PK rules, filled with the gear's step target and top reward.
 */
public class WalkRuleActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_rule);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("活动规则");
        head.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int walkNum = getIntent().getIntExtra(WalkActivity.EXTRA_WALK_NUM1, 0);
        int reward = getIntent().getIntExtra(WalkActivity.EXTRA_REWARD_NUM1, 0);
        TextView content = findViewById(R.id.tv_content);
        content.setText(getString(R.string.center_walk_rule, walkNum, reward));
    }
}
