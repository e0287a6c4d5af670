/*
 * Shows a carousel of recommended items in a store section using the youth Banner widget. After
 * the layout's views are injected, init sets the banner style and indicator gravity. bind then
 * gives the banner the item list, an image loader that draws each item's bannerUrl, a click
 * callback that forwards the tapped item to the listener from setItemClickListener, and a 5 s
 * autoplay delay, and starts playback. On API 21 and above the banner is also clipped to a rounded
 * rectangle whose radius comes from a dimension resource.
 */
package com.alnorix.reader.ui.main.store.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.store.base.IItemClickListener;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

@EViewGroup(R.layout.ytr_section_banner)
public class BannerSectionView extends RelativeLayout {

    private static final String TAG = "rec-banner-view";
    private static final String MOD = "banner";

    /**
     * Autoplay delay in milliseconds; bind narrows it to int for setDelayTime.
     */
    private static final long BANNER_DELAY_INTERVAL = 5000;

    @ViewById(R.id.ytr_banner)
    protected Banner mBanner;

    private Context mContext;

    /**
     * Stays null until setItemClickListener is called, and clicks are ignored while it is null.
     */
    private IItemClickListener mListener;

    public BannerSectionView(Context context) {
        super(context);
        mContext = context;
    }

    public void setItemClickListener(IItemClickListener listener) {
        mListener = listener;
    }

    public void bind(final RecommendsInfo info) {
        // With a null or empty list, bind logs a warning and returns before any setup, so the
        // banner gets no images, loader or click handler and is not started.
        if (CollectionUtils.isEmpty(info.items)) {
            Logger.logW(MOD, TAG, "show banner fail, data is empty.");
            return;
        }

        //Banner滑动时图片边角灰色处理
        filterRoundRect(mBanner);

        //设置图片集合
        mBanner.setImages(info.items);

        //设置图片加载类
        mBanner.setImageLoader(new FlowImageImageLoader());

        //设置图片点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < 0 || position > info.items.size()) {
                    return;
                }

                RecommendItemInfo item = info.items.get(position);
                IItemClickListener listener = mListener;
                // Both the listener and the item are re-checked here, so a null entry in the list
                // or a listener that was never set turns the click into a no-op.
                if (listener != null && item != null) {
                    listener.onClick(item);
                }
            }
        });

        //设置自动轮播时间
        mBanner.setDelayTime((int)BANNER_DELAY_INTERVAL);

        //开始轮播
        mBanner.start();
    }

    @AfterViews
    protected void init() {
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
    }

    private void filterRoundRect(View target) {
        if (target == null) {
            return;
        }

        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices show
        // the banner with square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            Resources res = target.getResources();
            float radius = res.getDimensionPixelSize(R.dimen.ytr_banner_image_rounding_radius);
            target.setOutlineProvider(new OutlineProvider(radius));
            target.setClipToOutline(true);
        }
    }

    private static class FlowImageImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every object the banner passes in is cast to RecommendItemInfo, so the list given to
            // setImages in bind must hold only that type.
            RecommendItemInfo item = (RecommendItemInfo)o;
            ImageFetcher.load(item.bannerUrl, imageView);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static class OutlineProvider extends ViewOutlineProvider {

        private float mRoundRadius = 0;

        public OutlineProvider(float roundRadius) {
            this.mRoundRadius = roundRadius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // With a radius of 0 or less no shape is written into the outline.
            if (mRoundRadius > 0) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundRadius);
            }
        }
    }
}
