package com.yt.news.maintab.challenge;

import android.content.Intent;
import android.os.Bundle;

import com.example.ace.common.activity.BaseCompatActivity;
import com.yt.news.active.walk.WalkActivity;

/**
 * Opened from the step notification during a walk PK ("去领钱"): clocks in on the walk PK page,
 * where today's steps are synced and the reward is claimed.
 */
public class ClockActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, WalkActivity.class).putExtra("from", "clock"));
        finish();
    }
}
