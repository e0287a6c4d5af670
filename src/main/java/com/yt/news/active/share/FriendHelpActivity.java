/*
 * Shows the friend-help screen: a list of shareable posts, a five-marker progress bar for how many
 * friends have read, and the reward for each step. onCreate binds views and wires the view model,
 * whose help-info LiveData FriendHelpObserver observes, and only then asks FriendHelpLoader to
 * load; the loader is built from the view model, so initViewModel must run first. Back, history
 * and share taps are handled in onViewClicked, where a share picks a random loaded post for the
 * share dialog. updateHelpProgress turns the loaded count and steps into marker labels, a status
 * line and a pixel-based progress value.
 */
package com.yt.news.active.share;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ace.common.base.BaseActivity2;
import com.example.ace.common.util.StatusBarUtils;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.active.share.bean.FriendHelpInfoBean;
import com.yt.news.active.share.bean.FriendHelpInfoBean.PostDataBean;
import com.yt.news.active.share.bean.FriendHelpInfoBean.StepBean;

import java.util.List;
import java.util.Random;

public class FriendHelpActivity extends BaseActivity2 {
    RecyclerView recyclerView;
    List<TextView> tvNeedCountList;
    List<TextView> tvRewardGoldList;
    TextView tvIncome;
    TextView tvCount;
    ProgressBar pbHelpCount;
    List<CheckedTextView> tvHelpProgressList;
    TextView tvFriendHelpInfo;
    ViewGroup layoutHead;
    TextView tvHeadTitle;
    View btnHeadLeft;
    TextView tvMoreHistory;
    NestedScrollView scrollView;
    private FriendHelpLoader loader;
    FriendHelpAdapter adapter;
    private FriendHelpShareDialog shareDialog;
    private FriendHelpViewModel viewModel;

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FriendHelpViewModel.class);
        // Observation is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed, and a value set while stopped is delivered on restart.
        viewModel.getHelpInfo().observe(this, new FriendHelpObserver(this));
        loader = new FriendHelpLoader(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the Tencent SDK with shareDialog as the listener, so
        // results of shares started from the dialog reach it; shareDialog is created in onCreate
        // before any share can start.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_help);
        ButterKnife.bind(this);
        initViewModel();
        shareDialog = new FriendHelpShareDialog(this);
        // Posting to the progress bar holds FriendHelpInitRunnable until the view is attached and
        // its queue runs, after the rest of onCreate has finished.
        pbHelpCount.post(new FriendHelpInitRunnable(this));
        adapter = new FriendHelpAdapter();
        adapter.setOnItemChildClickListener(new FriendHelpItemClickListener(this));
        recyclerView.setAdapter(adapter);
        loader.load();
        // Pushes the header below the status bar, since setContentView turns off fitsSystemWindows
        // and makes the bar transparent.
        layoutHead.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        scrollView.setOnScrollChangeListener(new FriendHelpScrollListener(this));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.btn_head_left) {
            if (id != R.id.tv_more_history) {
                if (id == R.id.tv_share_news) {
                    FriendHelpInfoBean value = viewModel.getHelpInfo().getValue();
                    // With no data yet, a share tap triggers a reload instead of a share, and the
                    // user must tap again once the data arrives.
                    if (value == null) {
                        loader.load();
                    } else {
                        List<PostDataBean> postData = value.getPostData();
                        // Random.nextInt needs a positive bound, so this needs at least one post;
                        // each tap may pick a different one.
                        showShareDialog(postData
                                .get(new Random().nextInt(postData.size())));
                    }
                }
            } else {
                startActivity(new Intent(this, FriendHelpHistoryActivity.class));
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        view.setFitsSystemWindows(false);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        StatusBarUtils.setLightStatusBar(this, false);
    }

    private void showShareDialog(PostDataBean bean) {
        shareDialog.setPostData(bean);
        shareDialog.show();
    }

    /**
     * Fills the step markers and places the progress bar for the loaded count. Steps must be in
     * ascending order and no more than the five bound markers, or get(i) throws; count is parsed
     * from a string, so a non-numeric value throws NumberFormatException. The loop labels every
     * step and checks each reached marker. At the first unreached step it records how far the
     * count is into that segment (current) out of the segment's length (currentLeft).
     */
    void updateHelpProgress(FriendHelpInfoBean value) {
        List<StepBean> steps = value.getStep();
        int count = Integer.parseInt(value.getCount());
        int target = 0;
        int finalStep = -1;
        boolean found = false;
        int current = 0;
        int currentLeft = 0;
        for (int i = 0; i < steps.size(); i++) {
            StepBean stepBean = steps.get(i);
            int step = stepBean.getStep();
            tvNeedCountList.get(i).setText(String.format("%s人", step));
            int gold = stepBean.getGold();
            tvRewardGoldList.get(i).setText(String.valueOf(gold));
            if (!found) {
                if (count >= step) {
                    tvHelpProgressList.get(i).setChecked(true);
                    finalStep = i;
                    if (i == steps.size() - 1) {
                        // The final step has no next segment, so a fixed five-unit tail is used: a
                        // count exactly at the last step gives current 5 of 5 and fills the bar to
                        // its right end.
                        currentLeft = 5;
                        current = count + currentLeft - step;
                        tvFriendHelpInfo.setText("今日收益已到账");
                    }
                } else {
                    // Example: steps 5, 10, 20, 30, 50 and count 12 check markers 0 and 1, then
                    // stop at step 20 with stepOffset 10, current 2, currentLeft 10 and a message
                    // saying 8 more are needed.
                    int stepOffset = i == 0 ? 0 : steps.get(i - 1).getStep();
                    current = count - stepOffset;
                    currentLeft = step - stepOffset;
                    tvFriendHelpInfo.setText(Html.fromHtml(
                            String.format("还差<font color='#FF3A49'>%s人</font>阅读即可赚取<font color='#FF3A49'>%s金币</font>",
                                    step - count, gold)));
                    found = true;
                }
            }
        }
        // Place the progress between the last reached marker and the next one
        int left = pbHelpCount.getLeft();
        int end;
        // No step reached: target stays 0 and the fill aims at the first marker's left edge.
        if (finalStep < 0) {
            end = tvHelpProgressList.get(finalStep + 1).getLeft();
        } else if (finalStep >= tvHelpProgressList.size() - 1) {
            target = tvHelpProgressList.get(tvHelpProgressList.size() - 1).getRight() - left;
            end = pbHelpCount.getRight();
        } else {
            // Otherwise the fill goes from the reached marker's right edge to the next marker's
            // left edge, both measured from the bar's left.
            target = tvHelpProgressList.get(finalStep).getRight() - left;
            end = tvHelpProgressList.get(finalStep + 1).getLeft();
        }
        int span = end - left;
        // The value is a pixel offset from the bar's left edge. In the example, with target 120
        // and span 200, it is 120 + 80 * 2 / 10 = 136, with integer division done after the
        // multiply.
        pbHelpCount.setProgress(target + (span - target) * current / currentLeft);
    }
}
