/*
 * Hosts a short-video content page from one SDK, weaves express draw-feed video ads from a second
 * ad SDK into it, and adds a delayed banner ad. Loading starts once, when the fragment is both
 * visible and has a view. initContentPage loads the content page, and the page's load-finish
 * callback drives onPageLoaded, which requests as many ads as the page has custom sub-item slots.
 * loadDrawAds renders those ads on the main thread while a single background thread waits, then
 * hands the rendered items to the page. Each press on the content container either clears a
 * showing banner or schedules one two minutes later.
 */
package com.yt.news.video.kwad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chuanshanjia.ad.BannerAdLoader;
import com.chuanshanjia.ad.SDKManager;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.DisplayUtils;
import com.kwad.lib.KwadUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.yt.news.R;
import com.yt.news.func.AppConfig;
import com.yt.news.func.utils.DialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class KwadVideoFragment extends Fragment {

    /**
     * Holds the banner ad; KwadAdItem hides it while an ad page is visible, and the touch listener
     * clears it on the next press.
     */
    private FrameLayout bannerContainer;
    private TTAdNative adNative;
    /**
     * Shared app handler; banner tasks are posted here and removed by cancelBannerAd, so the same
     * Runnable reference must be kept in task.
     */
    private Handler handler = AppContext.getInstance().getHandler();
    /**
     * One worker thread, so batches of draw ads are waited on and delivered to the content page
     * one batch at a time; it is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static KwadVideoFragment newInstance() {
        
        Bundle args = new Bundle();
        
        KwadVideoFragment fragment = new KwadVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private KsContentPage contentPage;
    private RequestManager glideManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because loadIfVisible treats a non-null view as the sign that the layout
        // exists, and ad sizing and view lookups later read from it.
        this.container = LayoutInflater.from(getContext()).inflate(R.layout.fragment_empty_container, container, false);
        return this.container;

    }

    private View container;
    /**
     * Set after the first load so the content page and its listeners are created once per fragment
     * instance, however often visibility flips.
     */
    private boolean loaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before loadIfVisible runs, so the touch listener and ad items receive the
        // banner container.
        bannerContainer = container.findViewById(R.id.vg_banner_container);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility may change before the view exists; the container check then defers loading to
        // onViewCreated, which calls loadIfVisible again.
        loadIfVisible();
    }

    /**
     * Needs all three: the user-visible hint, an inflated view and no earlier load. Whichever of
     * onViewCreated or setUserVisibleHint sees all three first triggers initContentPage.
     */
    private void loadIfVisible() {
        if(!getUserVisibleHint()) {
            return;
        }
        if(container == null) {
            return;
        }
        if(loaded) {
            return;
        }
        initContentPage();
        loaded = true;
    }

    /**
     * The pending banner Runnable, or null when none is queued; it is cleared after it runs or
     * when it is cancelled.
     */
    private Runnable task;

    /**
     * Leaves an already queued banner alone, so repeated presses within the wait do not push the
     * two-minute delay back.
     */
    private void requestBannerAd() {
        if(task == null) {
            scheduleBannerAd();
        }
    }

    private void scheduleBannerAd() {
        // Removes any queued task first, so at most one banner load is pending.
        cancelBannerAd();
            task = new Runnable() {
                @Override
                public void run() {
                    // The banner width comes from the container's measured pixels converted to dp;
                    // a height of 0 is passed through to the loader.
                    BannerAdLoader adAgent = new BannerAdLoader(getActivity(), bannerContainer);
                    adAgent.loadAd("945224798", SizeUtils.px2dp(bannerContainer.getWidth()), 0, new com.valnebex.lib.nativead.NativeAd.AdListener() {
                        @Override
                        public void onDislikeClick() {
                            super.onDislikeClick();
                        }

                        @Override
                        public void onAdClick() {
                            super.onAdClick();
                        }
                    });
                    // Clearing task lets the next press schedule a new banner.
                    task = null;
                }
            };
        // 2 * 60 * 1000 = 120000 ms, so the banner loads two minutes after the press that
        // scheduled it.
        handler.postDelayed(task, 2 * 60 * 1000);
    }

    private void cancelBannerAd() {
        if(task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }

    /**
     * Creates the ad client and the content SDK instance, builds the content page from the
     * configured slot id, swaps the page's fragment into fragment_container and installs the touch
     * hook. It runs once, through loadIfVisible.
     */
    private void initContentPage() {
        StatisticsHelper.sendStatisticsToday("small_video_event", "进入人数");
        //绑定Glide管理器
        glideManager = Glide.with(this);
        //创建视频的广告组件
        adNative = SDKManager.get().createAdNative(getContext());
        KwadUtil.getInstance().init(getContext());
        KsScene scene = new KsScene.Builder(AppConfig.getAppConfigBean().getSmallVideoSlotId()).build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        //允许向内容页插入自定义子项
        contentPage.setAddSubEnable(true);
        contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadStart(KsContentPage feedList, int i) {
                Log.d(TAG, "onLoadStart() called with: page = [" + feedList + "], pageCount = [" + i + "]");

            }

            @Override
            public void onLoadFinish(KsContentPage feedList, int i) {
                Log.d(TAG, "onLoadFinish() called with: page = [" + feedList + "], pageCount = [" + i + "]");
                // The SDK's page count is passed on, but onPageLoaded sizes its request by
                // getSubCountInPage instead.
                onPageLoaded(i);
            }

            @Override
            public void onLoadError(KsContentPage feedList) {
                Log.d(TAG, "onLoadError() called with: page = [" + feedList + "]");
            }
        });
        // getFragmentManager is the manager this fragment itself belongs to;
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, contentPage.getFragment())
                .commitAllowingStateLoss();
        TouchFrameLayout fragmentContainer = container.findViewById(R.id.fragment_container);
        fragmentContainer.setOnIgnoreTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press starts the logic, so one gesture acts once: a showing banner is
                // removed, otherwise one is scheduled.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(bannerContainer.getChildCount() != 0) {
                        bannerContainer.removeAllViews();
                    }
                    else {
                        requestBannerAd();
                    }
                }
                // The return value has no effect, since TouchFrameLayout ignores it and still
                // dispatches the event to the content page.
                return false;
            }
        });
    }

    /**
     * Requests express draw ads sized to this fragment's view in dp, as many as the content page
     * reports sub-item slots; for example, 3 slots yields a request for 3 ads.
     */
    private void onPageLoaded(int i) {
        DisplayUtils.getInstance();
        //构建Draw信息流广告位，数量与内容页一致
        AdSlot adslot = new AdSlot.Builder().setCodeId("945199524").setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(container.getWidth()), SizeUtils.px2dp(container.getHeight()))
                .setAdCount(contentPage.getSubCountInPage()).build();
        adNative.loadExpressDrawFeedAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError() called with: i = [" + i + "], s = [" + s + "]");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onDrawFeedAdLoad() called with: ads = [" + ads + "]");
                // An empty batch is dropped here, so no background task is queued for it.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                loadDrawAds(ads);
            }
        });
    }

    /**
     * Renders one batch on the main thread while the executor thread blocks on a latch sized to
     * the batch, then adds the rendered items to the content page.
     */
    private void loadDrawAds(List<TTNativeExpressAd> ads) {
        // Ads that arrive after onDestroy are dropped; the executor no longer takes tasks.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<KsContentPage.SubShowItem> subItems = new ArrayList<>();
                // One count per ad; renderExpressAd counts down on either render success or
                // failure, so the wait ends once every ad has reported.
                CountDownLatch latch = new CountDownLatch(ads.size());
                //在主线程渲染广告
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (TTNativeExpressAd ad : ads) {
                            renderExpressAd(ad, subItems, latch);
                        }
                    }
                });

                try {
                    // The wait is bounded: if an ad never calls back within 5000 ms, the items
                    // rendered so far are delivered anyway. For example, with 4 ads where 3
                    // succeed and 1 fails, the latch reaches zero and 3 items are added.
                    latch.await(5000L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //渲染完成之后传送给contentPage，用于展示
                contentPage.addSubItem(subItems);
            }
        });
    }

    //内容页中展示Draw广告的子项
    private static class KwadAdItem extends KsContentPage.SubShowItem {
        private final Context context;
        private TTNativeExpressAd expressAd;
        private View itemView;
        /**
         * The banner container, hidden while this ad page is on screen.
         */
        private View parentContainer;

        KwadAdItem(Context context, TTNativeExpressAd r_nativeAd, FrameLayout parentContainer) {
            this.context = context;
            expressAd = r_nativeAd;
            this.parentContainer = parentContainer;
        }

        @Override
        public int getItemViewType() {
            // Every ad item reports the same view type, 1.
            return 1;
        }

        @Override
        public View instantiateItem() {
            Log.d(TAG, "instantiateItem() called");
            // The layout is inflated and the express ad view attached only once; later calls
            // return the cached view, since a view can have only one parent.
            if (itemView == null) {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_kwad_video_ad, null);
                ((ViewGroup) itemView.findViewById(R.id.video_layout)).addView(expressAd.getExpressAdView());
            }
            return itemView;
        }

        @Override
        public void onPageVisibleChange(boolean isVisiable) {
            Log.d(TAG, "onPageVisibleChange" + " isVisiable:" + isVisiable + ", this:" + hashCode());
            // Hides the banner while the ad page is visible and shows it again when the page
            // leaves, so the banner does not cover a draw ad.
            parentContainer.setVisibility(isVisiable ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPageCreate() {
            super.onPageCreate();
            Log.d(TAG, "onPageCreate" + ":" + hashCode());
        }

        @Override
        public void onPageResume() {
            Log.d(TAG, "onPageResume" + ":" + hashCode());
        }

        @Override
        public void onPagePause() {
            Log.d(TAG, "onPagePause" + ":" + hashCode());
        }

        @Override
        public void onPageDestroy() {
            Log.d(TAG, "onPageDestroy" + ":" + hashCode());
        }
    }

    //为每条广告设置监听并渲染，渲染成功的加入子项列表
    private void renderExpressAd(final TTNativeExpressAd ad, final List<KsContentPage.SubShowItem> subShowItems, final CountDownLatch latch) {
        //设置视频监听器
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                Log.d(TAG, "onVideoLoad() called");
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                Log.d(TAG, "onVideoError() called with: errorCode = [" + errorCode + "], extraCode = [" + extraCode + "]");
            }

            @Override
            public void onVideoAdStartPlay() {
                Log.d(TAG, "onVideoAdStartPlay() called");
            }

            @Override
            public void onVideoAdPaused() {
                Log.d(TAG, "onVideoAdPaused() called");
            }

            @Override
            public void onVideoAdContinuePlay() {
                Log.d(TAG, "onVideoAdContinuePlay() called");
            }

            @Override
            public void onProgressUpdate(long l, long l1) {
            }

            @Override
            public void onVideoAdComplete() {
                Log.d(TAG, "onVideoAdComplete() called");
            }

            @Override
            public void onClickRetry() {
                Log.d(TAG, "onClickRetry() called");
            }
        });
        ad.setCanInterruptVideoPlay(true);
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d(TAG, "onAdClicked() called with: view = [" + view + "], type = [" + i + "]");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.d(TAG, "onAdShow() called with: view = [" + view + "], type = [" + i + "]");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // A failed render still counts down, so loadDrawAds does not wait the full timeout
                // for it; no item is added.
                latch.countDown();
                Log.d(TAG, "onRenderFail() called with: view = [" + view + "], msg = [" + s + "], code = [" + i + "]");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess() called with: view = [" + view + "], width = [" + width + "], height = [" + height + "]");
                // The item is added before the count-down, so the thread waiting on the latch sees
                // it in the list.
                subShowItems.add(new KwadAdItem(getContext(), ad, bannerContainer));
                latch.countDown();
            }
        });
        //执行渲染，结果通过onRenderSuccess或onRenderFail回调
        ad.render();
    }

    private static final String TAG = "KwadVideoFragment";

    @Override
    public void onResume() {
        super.onResume();
        // Lets DialogManager show dialogs for this activity while the fragment is resumed; onPause
        // reverses it.
        DialogManager.getInstance().dispatchDialogShow(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogManager.getInstance().dispatchDialogDismiss(getActivity());
        // Drops a queued banner so it cannot load while paused; the next press schedules a new
        // one.
        cancelBannerAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow makes loadDrawAds reject new batches and interrupts a worker that is blocked
        // on its latch.
        executor.shutdownNow();
    }
}
