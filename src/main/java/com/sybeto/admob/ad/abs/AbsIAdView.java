package com.sybeto.admob.ad.abs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybeto.admob.ad.listener.AdClickListener;
import com.sybeto.admob.download.DownloadInfo;
import com.sybeto.admob.download.DownloadManager;
import com.sybeto.admob.download.db.AppInstallDatabase;
import com.sybeto.admob.download.db.PreDownloadDao;
import com.sybeto.admob.network.model.AdInfo;
import com.sybeto.admob.utils.AdReporter;
import com.sybeto.admob.utils.DeviceInfoUtils;

import java.util.ArrayList;

/**
 * An ad slot: shows the first ad of what its subclass fetched in mFrameLayout, reports its
 * display and click trackings, and on a click opens the ad's page or downloads its app.
 */
public abstract class AbsIAdView extends RelativeLayout {
    /** actionType of an ad whose click downloads an app. */
    public static final int ACTION_DOWNLOAD = 2;

    protected final Context mContext;
    protected final String mAdId;
    protected final String mAppId;
    protected final String mChannelId;
    protected final FrameLayout mFrameLayout;
    private final AdClickListener adClickListener;
    private final ImageView background;

    public AbsIAdView(Context context, String adId, String appId, String channelId, AdClickListener adClickListener) {
        super(context);
        this.mContext = context;
        this.mAdId = adId;
        this.mAppId = appId;
        this.mChannelId = channelId;
        this.adClickListener = adClickListener;
        this.mFrameLayout = new FrameLayout(context);
        this.background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mFrameLayout.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract void fetchAd2(Context context, String adId, String appId, String channelId);

    public void createAdView(ArrayList<AdInfo> adInfos) {
        if (adInfos == null || adInfos.isEmpty()) {
            return;
        }
        final AdInfo ad = adInfos.get(0);
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(background);
        View view;
        if (TextUtils.isEmpty(ad.getAdUrl())) {
            TextView text = new TextView(mContext);
            text.setText(ad.getText());
            view = text;
        } else {
            ImageView picture = new ImageView(mContext);
            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(ad.getAdUrl()).into(picture);
            view = picture;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(ad);
            }
        });
        mFrameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (String url : ad.getDisplayTracing()) {
            AdReporter.adDownloadReport(mContext, ad.getTransactionId(), url, 1);
        }
        for (AdInfo info : adInfos) {
            if (info.getPreDown() == 1 && DeviceInfoUtils.getNetworkType(mContext) == DeviceInfoUtils.NET_WIFI) {
                PreDownloadDao.getInstance(mContext).insertPreDLInfo(info.getAppPackage());
                startDownload(info, true);
            }
        }
    }

    /** Background ads: the first one's picture behind the slot's ads. */
    public void createBgAdView(ArrayList<AdInfo> adInfos) {
        if (adInfos != null && !adInfos.isEmpty() && !TextUtils.isEmpty(adInfos.get(0).getAdUrl())) {
            Glide.with(mContext).load(adInfos.get(0).getAdUrl()).into(background);
        }
    }

    private void onAdClick(AdInfo ad) {
        for (String url : ad.getClickTracing()) {
            AdReporter.adDownloadReport(mContext, ad.getTransactionId(), url, 2);
        }
        if (adClickListener != null) {
            adClickListener.onAdClick(ad);
        }
        if (ad.getActionType() == ACTION_DOWNLOAD && !TextUtils.isEmpty(ad.getAppPackage())) {
            startDownload(ad, false);
        } else if (!TextUtils.isEmpty(ad.getClickUr())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUr()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    private void startDownload(AdInfo ad, boolean background) {
        AppInstallDatabase.getInstance(mContext).insertAppInfo(ad);
        DownloadManager.getInstance(mContext).startDownload(new DownloadInfo(ad), background);
    }
}
