package com.yt.news.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

/** 成为VIP: what the user still has to do to become a VIP inviter, and whom to contact. */
public class InviteVipRequireActivity extends BaseActivity {
    private static final String EXTRA_REQUIREMENT = "requirement";
    private static final String EXTRA_QQ = "qq";

    public static void launch(Activity activity, String requirement, String contactQQ) {
        Intent intent = new Intent(activity, InviteVipRequireActivity.class);
        intent.putExtra(EXTRA_REQUIREMENT, requirement);
        intent.putExtra(EXTRA_QQ, contactQQ);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_vip_require);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("成为VIP");
        head.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_vip_requirement)).setText(getIntent().getStringExtra(EXTRA_REQUIREMENT));
        ((TextView) findViewById(R.id.tv_vip_contact)).setText(String.format("VIP咨询QQ：%s", getIntent().getStringExtra(EXTRA_QQ)));
    }
}
