package com.example.taodousdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.model.AdItem;

/**
 * Plays a reward ad in portrait: its picture for the ad's length with a countdown, then a close
 * button. Reports show, click, completion and close.
 */
public class TDPortraitVideoActivity extends Activity {
    private static final String EXTRA_AD = "ad";

    private AdItem ad;
    private CountDownTimer timer;
    private TextView countdownView;
    private TextView closeView;
    private boolean completed;

    public static void start(Context context, AdItem ad) {
        Intent intent = new Intent(context, TDPortraitVideoActivity.class);
        intent.putExtra(EXTRA_AD, ad);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = (AdItem) getIntent().getSerializableExtra(EXTRA_AD);
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setText(ad.title);
        title.setPadding(24, 24, 24, 24);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        countdownView = new TextView(this);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setPadding(24, 24, 24, 24);
        root.addView(countdownView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        closeView = new TextView(this);
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(24, 24, 24, 24);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        Button detail = new Button(this);
        detail.setText("查看详情");
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportEvent(AdItem.EVENT_CLICK, "");
                TDWebViewActivity.start(TDPortraitVideoActivity.this, ad.landingUrl, ad);
            }
        });
        root.addView(detail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        ImageLoader2.loadBitmap(ad.imageUrl, new ImageLoader2.ImageCallback<Bitmap>() {
            @Override
            public void onLoaded(Bitmap data) {
                picture.setImageBitmap(data);
            }
        });
        ad.reportEvent(AdItem.EVENT_SHOW, "");
        int seconds = ad.duration > 0 ? ad.duration : 15;
        countdownView.setText(seconds + " 秒");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText(((millisUntilFinished + 999) / 1000) + " 秒");
            }

            @Override
            public void onFinish() {
                completed = true;
                countdownView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
                ad.reportEvent(AdItem.EVENT_COMPLETE, "");
            }
        }.start();
    }

    private void close() {
        ad.reportEvent(AdItem.EVENT_CLOSE, "");
        finish();
    }

    /** The video can't be left before it has played to the end. */
    @Override
    public void onBackPressed() {
        if (completed) {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
