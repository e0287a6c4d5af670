package com.yt.news.func.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yt.news.R;
import com.yt.news.bean.EntryBean;
import com.yt.news.func.AppConfig;

import java.util.Random;

/**
 * The reward dialog: a title, the reward count with its unit and logo, an optional "xN" badge for
 * the video double, a confirm button and room for an ad or an entry image. The make* methods give
 * its dark and light forms, with a video-double button or just an acknowledgement.
 */
public class RewardDialog extends DialogCallbacks {
    private static final Random RANDOM = new Random();

    private final TextView tvReward;
    private final TextView tvUnit;
    private final TextView tvDouble;
    private final ImageView ivRewardIcon;
    private boolean dark;
    private Activity redEnvelopeHost;

    public RewardDialog(@NonNull Context context) {
        this(context, R.layout.func_dialog_reward);
    }

    public RewardDialog(@NonNull Context context, int layoutRes) {
        super(context, layoutRes);
        tvReward = rootView.findViewById(R.id.tv_reward);
        tvUnit = rootView.findViewById(R.id.tv_unit);
        tvDouble = rootView.findViewById(R.id.tv_double);
        ivRewardIcon = rootView.findViewById(R.id.iv_reward_icon);
    }

    private static RewardDialog make(Context context, boolean dark, boolean withDouble, String confirm) {
        RewardDialog dialog = new RewardDialog(context);
        dialog.applyStyle(dark);
        dialog.setDoubleVisibility(withDouble ? View.VISIBLE : View.GONE);
        dialog.setConfirmText(confirm);
        return dialog;
    }

    public static RewardDialog makeDarkImageDialog(Activity activity, boolean loadAd) {
        RewardDialog dialog = make(activity, true, false, "我知道了");
        if (loadAd) {
            dialog.loadAd(activity);
        }
        return dialog;
    }

    public static RewardDialog makeLightImageDialog(Activity activity, boolean loadAd) {
        RewardDialog dialog = make(activity, false, false, "我知道了");
        if (loadAd) {
            dialog.loadAd(activity);
        }
        return dialog;
    }

    public static RewardDialog makeDarkRewardVideoDialog(Activity activity) {
        return makeDarkRewardVideoDialog(activity, true);
    }

    public static RewardDialog makeDarkRewardVideoDialog(Activity activity, boolean loadAd) {
        RewardDialog dialog = make(activity, true, true, "看视频翻倍");
        if (loadAd) {
            dialog.loadAd(activity);
        }
        return dialog;
    }

    public static RewardDialog makeLightRewardVideoDialog(Activity activity) {
        return makeLightRewardVideoDialog(activity, true);
    }

    public static RewardDialog makeLightRewardVideoDialog(Activity activity, boolean loadAd) {
        RewardDialog dialog = make(activity, false, true, "看视频翻倍");
        if (loadAd) {
            dialog.loadAd(activity);
        }
        return dialog;
    }

    /** The result of a double: reward times 2. */
    public static RewardDialog makeDoubleDialog(Activity activity, int reward) {
        return makeDoubleDialog(activity, reward, 2);
    }

    /** The result of a double: reward times multiple. */
    public static RewardDialog makeDoubleDialog(Activity activity, int reward, int multiple) {
        RewardDialog dialog = make(activity, true, false, "我知道了");
        dialog.setTitleText("奖励已翻倍");
        dialog.setRewardCount(reward * multiple);
        dialog.loadAd(activity);
        return dialog;
    }

    public static RewardDialog makeNoAdDialog(Context context) {
        return make(context, false, false, "我知道了");
    }

    public static RewardDialog makeNormalDialog(Activity activity) {
        return make(activity, false, false, "我知道了");
    }

    private void applyStyle(boolean dark) {
        this.dark = dark;
        View card = rootView.findViewById(R.id.vg_content);
        if (card != null) {
            card.setBackgroundColor(dark ? Color.parseColor("#2B2B33") : Color.WHITE);
        }
        int text = dark ? Color.WHITE : Color.parseColor("#171719");
        if (tvTitle != null) {
            tvTitle.setTextColor(text);
        }
        if (tvUnit != null) {
            tvUnit.setTextColor(text);
        }
    }

    /** The second style: the confirm button carries the video mark, and the ad loads if asked. */
    public void loadStyleType2(Activity activity, boolean loadAd) {
        if (btnConfirm != null) {
            btnConfirm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.func_ic_video, 0, 0, 0);
        }
        if (loadAd) {
            loadAd(activity);
        }
    }

    public void loadAd(Activity activity) {
        DialogAds.loadFeedAd(activity, adContainer, dark);
    }

    /** Shows the entry's image in place of the ad; a tap on it opens the entry. */
    public void loadAd(final EntryBean entry) {
        if (entry == null || TextUtils.isEmpty(entry.image_url)) {
            return;
        }
        setImageUrl(entry.image_url);
        setOnItemClickListener(new DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                return false;
            }

            @Override
            public boolean onImageClick(Dialog dialog) {
                Context context = getContext();
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    entry.jump((Activity) context);
                }
                return false;
            }
        });
    }

    public void setImageUrl(String url) {
        if (ivImage instanceof ImageView && !TextUtils.isEmpty(url)) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into((ImageView) ivImage);
        }
    }

    public void setRewardCount(int count) {
        setRewardCount(String.valueOf(count));
    }

    public void setRewardCount(String count) {
        if (tvReward != null) {
            tvReward.setText(count);
        }
    }

    public void setUnit(String unit) {
        if (tvUnit != null) {
            tvUnit.setText(unit);
        }
    }

    public void setRewardLogo(int resId) {
        if (ivRewardIcon != null) {
            ivRewardIcon.setImageResource(resId);
        }
    }

    public void setDoubleVisibility(int visibility) {
        if (tvDouble != null) {
            tvDouble.setVisibility(visibility);
        }
    }

    public void setMultiple(int multiple) {
        if (tvDouble != null) {
            tvDouble.setText(String.format("x%s", multiple));
        }
    }

    public View getBtnConfirm() {
        return btnConfirm;
    }

    public TextView getTvReward() {
        return tvReward;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * After this dialog closes, a red-envelope ad dialog follows by the config's chance
     * (redEnvelopeChance percent).
     */
    public void enableShowRedEnvelopeDialog(Activity activity) {
        redEnvelopeHost = activity;
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        Activity host = redEnvelopeHost;
        if (wasShowing && host != null && !host.isFinishing()
                && RANDOM.nextInt(100) < AppConfig.getAppConfigBean().getRedEnvelopeChance()) {
            AdPromptDialog envelope = new AdPromptDialog(host);
            if (envelope.adContainer == null) {
                return;
            }
            envelope.setTitleText("惊喜红包");
            envelope.setContent("送你一个惊喜红包，打开看看吧");
            envelope.setConfirmText("收下了");
            envelope.loadAd(host);
            if (envelope.adContainer.getVisibility() == View.VISIBLE) {
                envelope.show();
            }
        }
    }
}
