package com.yt.news.active.playground.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yt.news.R;
import com.yt.news.widget.DefaultRefreshLayout;

/**
 * Binds the activity's fields and click handlers to the inflated layout, as ButterKnife's
 * generated binding would.
 */
public class PlayGroundDetailActivity_ViewBinding<T extends PlayGroundDetailActivity> implements Unbinder {
    protected T target;

    private View view_btn_head_left;
    private View view_btn_participate;
    private View view_tv_draw_rule;
    private View view_rl_this_record;

    @UiThread
    public PlayGroundDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'mBtnHeadLeft' and method 'onViewClickListener'");
        target.mBtnHeadLeft = view;
        view_btn_head_left = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        target.mIvAvtar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvtar'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvIssueNum = Utils.findRequiredViewAsType(source, R.id.tv_issue_num, "field 'mTvIssueNum'", TextView.class);
        target.mTvCopperPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_copper_people_num, "field 'mTvCopperPeopleNum'", TextView.class);
        target.mTvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'mTvLimitNum'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvHasNum = Utils.findRequiredViewAsType(source, R.id.tv_has_num, "field 'mTvHasNum'", TextView.class);
        target.mIvThisAvatar = Utils.findRequiredViewAsType(source, R.id.iv_this_avatar, "field 'mIvThisAvatar'", ImageView.class);
        target.mTvWinUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvWinUserName'", TextView.class);
        target.mTvWinUserNum = Utils.findRequiredViewAsType(source, R.id.tv_win_user_num, "field 'mTvWinUserNum'", TextView.class);
        target.mIvThis = Utils.findRequiredViewAsType(source, R.id.iv_this_iv, "field 'mIvThis'", ImageView.class);
        target.mIvFirstPart = Utils.findRequiredViewAsType(source, R.id.iv_first_part, "field 'mIvFirstPart'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_participate, "field 'mBtnPart' and method 'onViewClickListener'");
        target.mBtnPart = Utils.castView(view, R.id.btn_participate, "field 'mBtnPart'", AppCompatButton.class);
        view_btn_participate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_fillpper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mTvDrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_draw_title, "field 'mTvDrawTitle'", TextView.class);
        target.mTvLotteryCode = Utils.findRequiredViewAsType(source, R.id.tv_lottery_code, "field 'mTvLotteryCode'", TextView.class);
        target.mTvCopperReward = Utils.findRequiredViewAsType(source, R.id.tv_copper_reward, "field 'mTvCopperReward'", TextView.class);
        target.mLlLunbo = Utils.findRequiredViewAsType(source, R.id.ll_lun_bo, "field 'mLlLunbo'", LinearLayout.class);
        target.mTvPartStatus = Utils.findRequiredViewAsType(source, R.id.tv_part_status, "field 'mTvPartStatus'", TextView.class);
        target.mIvPartStatus = Utils.findRequiredViewAsType(source, R.id.iv_part_status, "field 'mIvPartStatus'", ImageView.class);
        target.mRlPartStatus = Utils.findRequiredViewAsType(source, R.id.rl_part_status, "field 'mRlPartStatus'", RelativeLayout.class);
        target.mLLThisWinUser = Utils.findRequiredViewAsType(source, R.id.ll_this_win_user, "field 'mLLThisWinUser'", LinearLayout.class);
        target.mRlWining = Utils.findRequiredViewAsType(source, R.id.rl_wining, "field 'mRlWining'", RelativeLayout.class);
        target.mLLWinuserInfo = Utils.findRequiredViewAsType(source, R.id.ll_winuser_information, "field 'mLLWinuserInfo'", LinearLayout.class);
        target.mLlLotteryCode = Utils.findRequiredViewAsType(source, R.id.ll_lottery_code, "field 'mLlLotteryCode'", LinearLayout.class);
        target.mDefaultRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mDefaultRefreshLayout'", DefaultRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_draw_rule, "method 'onViewClickListener'");
        view_tv_draw_rule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_this_record, "method 'onClickListener'");
        view_rl_this_record = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnHeadLeft = null;
        target.mIvAvtar = null;
        target.mTvTitle = null;
        target.mTvIssueNum = null;
        target.mTvCopperPeopleNum = null;
        target.mTvLimitNum = null;
        target.mProgressBar = null;
        target.mTvHasNum = null;
        target.mIvThisAvatar = null;
        target.mTvWinUserName = null;
        target.mTvWinUserNum = null;
        target.mIvThis = null;
        target.mIvFirstPart = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mBtnPart = null;
        target.mViewFlipper = null;
        target.mTvDrawTitle = null;
        target.mTvLotteryCode = null;
        target.mTvCopperReward = null;
        target.mLlLunbo = null;
        target.mTvPartStatus = null;
        target.mIvPartStatus = null;
        target.mRlPartStatus = null;
        target.mLLThisWinUser = null;
        target.mRlWining = null;
        target.mLLWinuserInfo = null;
        target.mLlLotteryCode = null;
        target.mDefaultRefreshLayout = null;

        view_btn_head_left.setOnClickListener(null);
        view_btn_head_left = null;
        view_btn_participate.setOnClickListener(null);
        view_btn_participate = null;
        view_tv_draw_rule.setOnClickListener(null);
        view_tv_draw_rule = null;
        view_rl_this_record.setOnClickListener(null);
        view_rl_this_record = null;

        this.target = null;
    }
}
