/*
 * Builds the invite-friends screen. An InvitePresenter is created with this activity and started
 * with initData, and the public setters below put its data into views. The click handlers read
 * share and VIP fields straight from presenter.model.bean. The header switches between a
 * transparent style and a white style as the scroll view passes a threshold. A rule dialog, and a
 * farm-activity notice when the screen is opened with from "farm", are shown over the content. The
 * vip flag set by refreshInviteDetails is later passed to the invite-record page.
 */
package com.yt.news.invite;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ddfun.social_lib.wxutils.TencentUtil;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.LoadingActivity;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.bean.ActBannerBean;
import com.yt.news.customView.ScrollViewWithListener;
import com.yt.news.func.dialog.BaseDialog;
import com.yt.news.func.dialog.EarningsDetailsDialog;
import com.yt.news.func.ui.FrameBackgroundTarget;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.invite.record.InviteRecordActivity;
import com.yt.news.myQRCode.MyQRcodeActivity;
import com.yt.news.stack.ActivityStack;
import com.yt.news.wxapi.ShareWebpageContent;
import com.yt.news.wxapi.WXUtil;

import java.util.List;

/**
 * Registered under this ARouter path, so the screen can be opened by route string as well as
 * through launch().
 */
@Route(path = "/app/InviteActivity")
public class InviteActivity extends LoadingActivity implements View.OnClickListener {

    /**
     * Intent extra key that carries the vip flag to InviteRecordActivity.
     */
    public static final String EXTRA_IS_VIP = "EXTRA_IS_VIP";

    @BindView(R.id.layout_success)
    ScrollViewWithListener layout_success;

    @BindView(R.id.layout_head)
    View layout_head;
    @BindView(R.id.btn_head_left)
    View btn_head_left;

    @BindView(R.id.tv_head_title)
    TextView tv_head_title;

    @BindView(R.id.tv_become_vip)
    TextView tvBecomeVip;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.tv_invite_reward)
    TextView tv_invite_reward;

    @BindView(R.id.tv_first_invite_extra_reward1)
    TextView tv_first_invite_extra_reward1;

    @BindView(R.id.tv_invite_details)
    TextView tvInviteDetails;
    @BindView(R.id.vg_avatar)
    ViewGroup vgAvatar;
    @BindView(R.id.vg_invite_details)
    ViewGroup vgInviteDetails;

    @BindView(R.id.iv_act)
    ImageView ivAct;

    @BindView(R.id.vg_container)
    ViewGroup vgContainer;

    @BindView(R.id.vg_rule)
    LinearLayout vgRule;

    /**
     * Built once in onCreate, with both its confirm and close buttons dismissing it.
     * refreshInviteDetails shows it when is_invite is 0.
     */
    private BaseDialog ruleDialog;
    /**
     * Glide manager tied to this activity, shared by every image load here so the loads follow the
     * activity's lifecycle.
     */
    private RequestManager requestManager;



    /**
     * onClick reads presenter.model.bean, so the copy, QR, share and VIP actions depend on that
     * bean having been loaded.
     */
    InvitePresenter presenter;

    /**
     * Animation handed back by FarmActiveHelper, kept so that onStop can cancel it when the
     * activity finishes.
     */
    private AnimatorSet farmAnimSet;
    /**
     * Value of the "from" intent extra; only "farm" turns on the farm notice.
     */
    private String from;



    /**
     * Starts the screen without a "from" extra, so the farm notice stays off.
     */
    public static void launch(Activity activity) {
        Intent i = new Intent(activity, InviteActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        requestManager = Glide.with(this);

        //沉浸式
        contentView.setFitsSystemWindows(false);
        // Content is drawn under the status bar, so the header is padded down by the status bar
        // height to keep its controls below it.
        layout_head.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0);

        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);

        // Starts in the transparent style because the scroll position begins at 0.
        transparentTop();

        // The background image is drawn into vgContainer through FrameBackgroundTarget rather than
        // into an ImageView.
        requestManager.load(R.mipmap.invitation_pic_bg)
                .into(new FrameBackgroundTarget(vgContainer));


        // Retry button of the error layout; onClick reruns presenter.initData.
        findViewById(R.id.fail_btn).setOnClickListener(this);

        layout_success.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compared against getDPsize(150). Scrolling past it switches to the white header
                // with a title, and scrolling back to that value or less restores the transparent
                // one. The check runs on every scroll change, so the style is reapplied
                // repeatedly.
                if (scrollY>DisplayUtils.getInstance().getDPsize(150)){
                    whiteTop();
                }else {
                    transparentTop();
                }
            }
        });
        presenter = new InvitePresenter(this);
        presenter.initData();

        ruleDialog = new BaseDialog(this);
        View ruleView = getLayoutInflater().inflate(R.layout.dialog_invite_rule_update, null);
        ruleView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
            }
        });
        ruleView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
            }
        });
        ruleDialog.setContentView(ruleView);

        // Read here because showFarmNotice, called next, checks it.
        from = getIntent().getStringExtra("from");

        showFarmNotice();

    }

    /**
     * Only when from is "farm": adds this activity to ActivityStack, asks FarmActiveHelper for the
     * "ValidUser" notice bound into contentView through a BaseViewHolder, and stores the returned
     * animation. It is called from onCreate and again from onResume, which follows onCreate, so a
     * farm launch runs it on every resume.
     */
    private void showFarmNotice() {
        if (!TextUtils.isEmpty(from) &&
                from.equals("farm")) {
            ActivityStack.getActivity().add(this);
            FarmActiveHelper.getFarmActiveNoticeInfo(this,
                    "ValidUser",
                    new BaseViewHolder(contentView),
                    new FarmActiveHelper.AnimListener() {
                        @Override
                        public void onAnim(AnimatorSet anim) {
                            farmAnimSet = anim;
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;

            case R.id.fail_btn:
                presenter.initData();
                break;

            case R.id.layout_invite_code:
                // Copies the invite code as plain text under the clip label "s", then shows a
                // toast.
                ClipboardManager cmb = (ClipboardManager) AppContext.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("s", presenter.model.bean.inviteCode));
                ToastUtils.showLongMsg("复制成功");
                break;

            case R.id.layout_my_qr_code:
                // The QR page receives the watermark QR image and the share target URL.
                startActivity(MyQRcodeActivity.getLaunchIntent(this, presenter.model.bean.shareWatermarkImageQR, presenter.model.bean.shareUrlTarget));
                break;
            case R.id.layout_share_to_wx_timeline:
                // Shares the watermark image to the WeChat timeline, then logs the click event.
                BitmapUtils.shareWatermarkToWxTimeline(this, presenter.model.bean.shareWatermarkImage, null);
                StatisticsHelper.sendClickStatistics("invite_activity_share_wx_timeline", null);
                break;
            case R.id.tv_watch:
                Intent intent = new Intent(this, InviteRecordActivity.class);
                // Passes the vip flag, which stays false until refreshInviteDetails sets it.
                intent.putExtra(EXTRA_IS_VIP, vip);
                startActivity(intent);
                break;

            case R.id.tv_become_vip:
                // Passes the VIP requirement text and the contact QQ to the requirement page.
                InviteVipRequireActivity.launch(this, presenter.model.bean.vipRequirement, presenter.model.bean.vip_contact_qq);
                break;

            case R.id.qq_share_lay:
                // QQ session share built from the title, subtitle, target URL and image, with no
                // result listener.
                TencentUtil.shareUrlToSession(this, presenter.model.bean.shareUrlTitle, presenter.model.bean.shareUrlSubtitle, presenter.model.bean.shareUrlTarget, presenter.model.bean.shareUrlImage, null);
                StatisticsHelper.sendClickStatistics("invite_activity_share_qq_session", null);
                break;

			case R.id.weixin_share_lay: // 微信好友
				// Builds a webpage share from the same four fields that the QQ share uses.
				ShareWebpageContent s = new ShareWebpageContent();
				s.setShareText(presenter.model.bean.shareUrlTitle);
				s.setShareSubText(presenter.model.bean.shareUrlSubtitle);
				s.setShareImage(presenter.model.bean.shareUrlImage);
				s.setShareTargetUrl(presenter.model.bean.shareUrlTarget);
				WXUtil.shareUrlToSession(this,s);
				StatisticsHelper.sendClickStatistics("invite_activity_share_wx_session", null);

			default:
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFarmNotice();
    }

    /**
     * Style used at the top of the scroll: passes false for the status-bar text colour, makes the
     * header transparent, uses the public_return icon, clears the title, and gives the become-VIP
     * button its background and white text. whiteTop sets the same properties, so each style fully
     * undoes the other.
     */
    public void transparentTop() {
        CommonUtil.setWindowStatusBarTextColor(this, false);
        layout_head.setBackgroundResource(R.drawable.transparent);
        btn_head_left.setBackgroundResource(R.mipmap.public_return);
        tv_head_title.setText("");
        tvBecomeVip.setBackgroundResource(R.drawable.bg_become_vip);
        tvBecomeVip.setTextColor(Color.WHITE);

    }

    /**
     * Style used past the threshold: white header, black back icon, the title text, the become-VIP
     * background removed (resource 0) and black text.
     */
    public void whiteTop() {
        CommonUtil.setWindowStatusBarTextColor(this, true);
        layout_head.setBackgroundColor(Color.WHITE);
        btn_head_left.setBackgroundResource(R.mipmap.public_return_black);
        tv_head_title.setText("邀好友赚现金");
        tvBecomeVip.setBackgroundResource(0);
        tvBecomeVip.setTextColor(Color.BLACK);
    }

    /**
     * LoadingActivity hooks. Together they return the progress bar, the content scroll view and
     * the error layout of this screen.
     */
    @Override
    public View initPb() {
        return findViewById(R.id.vg_progress_bar);
    }

    @Override
    public View initLayoutSuccess() {
        return layout_success;
    }

    @Override
    public View initLayoutError() {
        return findViewById(R.id.layout_error);
    }


    public void setInviteCode(String inviteCode) {
        tv_invite_code.setText(inviteCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Tencent SDK, as the QQ SDK requires, so that QQ share outcomes
        // reach TencentUtil.iUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtil.iUiListener);
    }

    /**
     * Only s is used. For example, s "2" shows "首邀+2元", and s1 plays no part.
     */
    public void setFirstInviteExtraReward(String s, String s1) {
        tv_first_invite_extra_reward1.setText("首邀+" + s + "元");
    }

    public void setInviteReward(int inviteReward) {
        // Displays the reward plus 20; for example, inviteReward 30 shows "50".
        tv_invite_reward.setText(String.valueOf(inviteReward + 20));
    }

    /**
     * Null means nothing is shown. Otherwise a new EarningsDetailsDialog is built and shown on
     * each call.
     */
    public void setEarningsDetails(InviteActivityModelBean.EarningsDetails earningsDetails) {
        if (earningsDetails != null) {
            EarningsDetailsDialog dialog = new EarningsDetailsDialog(this);
            dialog.setData(earningsDetails);
            dialog.show();
        }
    }

    public void refreshInviteDetails(InviteActivityModelBean bean) {
        // Stores vip for the record page and removes (GONE) the become-VIP button for VIP users.
        vip = bean.isVip();
        tvBecomeVip.setVisibility(bean.isVip() ? View.GONE : View.VISIBLE);

        if (bean.getIs_invite() == 0) {
            ruleDialog.show();
        }

        // The details block needs a nonzero invite count and a non-null avatar list; otherwise it
        // is hidden.
        if (bean.invitePerson != 0 && bean.getAvatar() != null) {
            vgInviteDetails.setVisibility(View.VISIBLE);

            // For example, invitePerson 5 and income_invite "12.5" render "5人，获得累计收益12.5元", with
            // the count and the amount in red.
            tvInviteDetails.setText(Html.fromHtml(String.format("<font color='#FF1530'>%s人，</font>获得累计收益<font color='#FF1530'>%s元</font>", bean.invitePerson, bean.income_invite)));

            List<String> urls = bean.getAvatar();
            DisplayUtils du = DisplayUtils.getInstance();
            int size = du.getDPsize(32);
            int offset = du.getDPsize(15);
            // Adds at most three avatars, each 32dp square, in vgAvatar with a left margin of i
            // times 15dp. The offsets are 0, 15 and 30dp, so each avatar overlaps the previous one
            // by 17dp.
            for (int i = 0; i < urls.size() && i < 3; i++) {
                String url = urls.get(i);
                ImageView icon = new ImageView(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.leftMargin = i * offset;
                vgAvatar.addView(icon, params);

                // Each avatar is circle-cropped as it loads.
                requestManager.load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(icon);
            }
        } else {
            vgInviteDetails.setVisibility(View.GONE);
        }


    }

    /**
     * Set by refreshInviteDetails and read when InviteRecordActivity is opened.
     */
    private boolean vip;

    /**
     * A null banner hides the image. Otherwise it loads the image, shows it, and on click hands
     * the banner's type and url to JumpHelper.
     */
    public void setAct(final ActBannerBean actBannerBean) {

        if (actBannerBean == null) {
            ivAct.setVisibility(View.GONE);
            return;
        }

        requestManager.load(actBannerBean.getImageUrl())
                .into(ivAct);
        ivAct.setVisibility(View.VISIBLE);
        ivAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.jump(InviteActivity.this, actBannerBean.getType(), null, actBannerBean.getUrl());
            }
        });
    }

    public void setRule(List<String > candyTaskBeans) {

        // Clearing first makes repeated calls replace the rule images instead of appending to
        // them.
        vgRule.removeAllViews();
        for (String imageUrl: candyTaskBeans) {
            ImageView i = new ImageView(this);
            // Full width, wrap_content height and adjustViewBounds let each image take the height
            // its aspect ratio gives. The images are stacked in list order.
            i.setAdjustViewBounds(true);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            vgRule.addView(i, l);

            requestManager.load(imageUrl).into(i);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();


        // The farm animation is cancelled and dropped only when finishing. A stop without
        // finishing keeps it for when the screen returns.
        if (isFinishing()) {
            if (farmAnimSet != null) {
                farmAnimSet.cancel();
                farmAnimSet = null;
            }
        }
    }
}
