/*
 * Hosts a task fragment obtained from d in R.id.container. The "type" extra decides which: 1, the
 * default when the extra is absent, uses getWeChatTaskFragment, and any other value uses
 * getCpaTaskFragment. The back icon simply finishes the activity.
 */
package com.yt.news.third_party_task_sdks;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnebex.lib.R;
import com.example.ace.common.util.CommonUtil;
import com.mdad.sdk.mduisdk.d;

public class MdTaskActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_task);

        int type = getIntent().getIntExtra("type", 1);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setWindowStatusBarTextColor(this, true);

        // Adds a fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null && type == 1) {
            Fragment fragment = d.getInstance(this).getWeChatTaskFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                    .commitAllowingStateLoss();
        } else if (savedInstanceState == null) {
            Fragment fragment = d.getInstance(this).getCpaTaskFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
