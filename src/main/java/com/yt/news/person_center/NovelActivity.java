/*
 * Screen reached through the /app/novel route. It shows a head bar with a fixed title and a back
 * button that calls onBackPressed. It fills the container with a fragment that it creates from the
 * object ReadSDK.getMainUI returns. The fragment is added in one transaction during onCreate,
 * after the layout is set.
 */
package com.yt.news.person_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.alnorix.reader.api.ReadSDK;
import com.yt.news.R;

@Route(path = "/app/novel")
public class NovelActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead layoutHead;


    @BindView(R.id.fl_container)
    FrameLayout mFrameLayoutContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel);
        layoutHead.setTitle("小说");
        layoutHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        // If creating, casting or adding the fragment fails, the exception is only printed and the
        // screen shows just the head bar.
        try {
            //跳转UI展示小说
            Fragment fragment = (Fragment) ReadSDK.getMainUI().newInstance();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The fragment goes into the fl_container view of activity_novel, so that layout must
            // hold a view with that id.
            transaction.add(R.id.fl_container, fragment);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
