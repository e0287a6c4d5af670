/*
 * Activity whose creation step only delegates to BaseCompatActivity.onCreate, adding no behavior
 * of its own.
 */
package com.yt.news.active.orchard;

import android.os.Bundle;

import com.example.ace.common.activity.BaseCompatActivity;

public class OrchardActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
