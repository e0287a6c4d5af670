/*
 * Shows the static winning-tips guide from activity_lottery_ticket_rule, with a header whose left
 * button closes the screen.
 */
package com.yt.news.active.ticket;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class LotteryTicketRuleActivity extends BaseCompatActivity {

    @BindView(R.id.common_head)
    CommonHead commonHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header lives in this layout, so the content view must be set before commonHead is
        // titled or given its listener.
        setContentView(R.layout.activity_lottery_ticket_rule);
        commonHead.setTitle("中奖攻略");
        commonHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
