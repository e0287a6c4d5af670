package com.yt.news.active.playground.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ace.common.activity.BaseFragment;
import com.yt.news.R;

/**
 * What the round's prize is and how it is drawn.
 */
public class RewardDescriptionFragment extends BaseFragment {

    public static Fragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("key_string", title);
        RewardDescriptionFragment fragment = new RewardDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reward_description, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("奖品：" + getArguments().getString("key_string"));
        return rootView;
    }
}
