/*
 * Shows a bottom sheet where the user can earn more lottery draws by sharing or watching ads. Each
 * button is disabled for a cooldown after use, with a CountDownTimer counting down on its label,
 * or disabled for good once its daily cap is reached. setLotteryCount, setShareInfo and
 * setWatchAdsInfo store counts that checkEmpty reads together. Clicks are only forwarded to a
 * ButtonClickListener, which is expected to do the work and call back into the setters.
 */
package com.yt.news.active.tiger.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;

public class LotteryCountDialog extends Dialog implements View.OnClickListener {

    private View rootView;
    private Button watchAdsButton;
    private Button shareButton;
    private ButtonClickListener buttonClickListener;
    /**
     * These caps decide when a button is disabled for good and when the empty view can appear.
     */
    public static final int MAX_SHARE_COUNT = 5;
    public static final int MAX_WATCH_ADS = 10;
    private long lastShareTimestamp;
    private long lastWatchAdsTimestamp;
    private ImageView closeButton;
    private TextView countText;
    private final View emptyView;
    private int shareCount;
    private int watchAdsCount;
    private CountDownTimer shareCountDown;
    private CountDownTimer watchAdsCountDown;
    private int lotteryCount;

    public LotteryCountDialog(@NonNull Context context) {
        super(context);
        // The layout is inflated with no parent, so the sizing comes from the window settings
        // applied below.
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_add_lottery_count, null);
        closeButton = rootView.findViewById(R.id.iv_close);
        countText = rootView.findViewById(R.id.tv_count);
        shareButton = rootView.findViewById(R.id.btn_share);
        watchAdsButton = rootView.findViewById(R.id.btn_watch_ads);
        emptyView = rootView.findViewById(R.id.tv_empty);

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        watchAdsButton.setOnClickListener(this);

        setContentView(rootView);
        getWindow().setWindowAnimations(R.style.share_list_dialog_style);
        getWindow().setGravity(Gravity.BOTTOM);
        // Makes the window full screen width and content height, anchored to the bottom with a
        // transparent background.
        getWindow().setLayout(DisplayUtils.getInstance().getWidthPixels(), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    // Timestamps are in seconds; each action has a 60-second cooldown.
    public void setWatchAdsInfo(int watchAdsCount, long lastTimestamp) {
        this.lastWatchAdsTimestamp = lastTimestamp;
        this.watchAdsCount = watchAdsCount;
        long nowSec = System.currentTimeMillis() / 1000;
        // The difference is in seconds, despite the name. For example, now=1000 and last=970 give
        // 30, which starts a 30000 ms countdown. A difference of 60 or more changes nothing, so
        // the button keeps whatever state it had. A timestamp in the future gives a negative
        // difference and a countdown longer than 60 seconds.
        long diffMS = nowSec - lastTimestamp;
        // At the cap, any running countdown is cancelled and the button stays disabled, showing
        // its plain label.
        if (watchAdsCount >= MAX_WATCH_ADS) {
            checkEmpty();
            cancelWatchAdsCountDown();
            watchAdsButton.setEnabled(false);
            watchAdsButton.setText("看广告+5次");
        } else {
            if (diffMS < 60) {
                startWatchAdsCountDown((60 - diffMS) * 1000);
            }
        }
    }

    private void startWatchAdsCountDown(long millsUntilFinish) {
        // Cancelling first keeps at most one timer driving the button.
        cancelWatchAdsCountDown();
        watchAdsButton.setEnabled(false);
        watchAdsCountDown = new CountDownTimer(millsUntilFinish, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds remaining, rounded down.
                watchAdsButton.setText(String.format("看广告+5次（%s秒）", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                watchAdsCountDown = null;
                watchAdsButton.setText("看广告+5次");
                watchAdsButton.setEnabled(true);
            }
        };
        watchAdsCountDown.start();
    }

    public void setShareInfo(int shareCount, long lastTimestamp) {
        this.lastShareTimestamp = lastTimestamp;
        this.shareCount = shareCount;
        long nowSec = System.currentTimeMillis() / 1000;
        // Same cooldown rule as setWatchAdsInfo: the value is in seconds, and a difference of 60
        // or more leaves the button unchanged.
        long diffMS = nowSec - lastTimestamp;
        if (shareCount >= MAX_SHARE_COUNT) {
            checkEmpty();
            cancelShareCountDown();
            shareButton.setEnabled(false);
            shareButton.setText("分享+2次");
        } else {
            if (diffMS < 60) {
                startShareCountDown((60 - diffMS) * 1000);
            }
        }
    }

    public void startShareCountDown(long millsUntilFinish) {
        cancelShareCountDown();
        shareButton.setEnabled(false);
        shareCountDown = new CountDownTimer(millsUntilFinish, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                shareButton.setText(String.format("分享+2次（%s秒）", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                shareCountDown = null;
                shareButton.setText("分享+2次");
                shareButton.setEnabled(true);
            }
        };
        shareCountDown.start();
    }

    /**
     * Safe to call repeatedly. A timer keeps updating the button until it is cancelled, including
     * after dismiss, so cancelCountDown covers both timers.
     */
    public void cancelWatchAdsCountDown() {
        if (watchAdsCountDown != null) {
            watchAdsCountDown.cancel();
        }
        watchAdsCountDown = null;
    }

    public void cancelShareCountDown() {
        if (shareCountDown != null) {
            shareCountDown.cancel();
        }
        shareCountDown = null;
    }

    public void cancelCountDown() {
        cancelWatchAdsCountDown();
        cancelShareCountDown();
    }

    public void setLotteryCount(int count) {
        this.lotteryCount = count;
        // Zero or a negative count shows the used-up message in grey.
        if (count < 1) {
            checkEmpty();
            countText.setText("您的抽奖次数用完啦~");
            countText.setTextColor(Color.parseColor("#6a696f"));
        } else {
            countText.setTextColor(Color.parseColor("#171719"));
            String str = String.format("当前%s次机会", count);
            SpannableString spannableString = new SpannableString(str);
            // The span starts after the two-character prefix and ends two characters before the
            // end of the string. For count 12 the string has 7 characters, so the span is [2,5).
            // The same range is enlarged by 24/14.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1530")), 2, str.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(24f / 14f), 2, str.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countText.setText(spannableString);
        }
    }

    /**
     * Reads the stored share, ad and lottery counts, so it only shows the empty view once all
     * three setters have stored exhausted values. It never hides the view again.
     */
    public void checkEmpty() {
        if (shareCount >= MAX_SHARE_COUNT && watchAdsCount >= MAX_WATCH_ADS && lotteryCount < 1) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_share:
                // Without a listener, a click does nothing. The dialog is passed along so the
                // listener can update or dismiss it.
                if (buttonClickListener != null) {
                    buttonClickListener.onShareButtonClick(LotteryCountDialog.this);
                }
                break;
            case R.id.btn_watch_ads:
                if (buttonClickListener != null) {
                    buttonClickListener.onWatchAdsButtonClick(LotteryCountDialog.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the count last given to setShareInfo.
     */
    public int getShareCount() {
        return shareCount;
    }

    public int getWatchAdsCount() {
        return watchAdsCount;
    }

    public interface ButtonClickListener {
        public void onShareButtonClick(Dialog dialog);

        public void onWatchAdsButtonClick(Dialog dialog);
    }
}
