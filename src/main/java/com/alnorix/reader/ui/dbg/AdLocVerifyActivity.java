/*
 * A debug screen that lets a tester pick an ad SDK and an ad location from two spinners, request
 * an ad for that pair, and see whether it displayed. Pressing the show button sends the selected
 * location to the matching AdManager request, with an ADEventListener that records SUCCESS or FAIL
 * per SDK and location in mLocTestStatus and writes a message to the status text. The location
 * spinner reads that map to color each row, and a changed result refreshes that adapter. While the
 * screen is resumed, the selected SDK is pinned in AdManager with setFixedAdSdk, and onPauseSafe
 * releases it. clearADView removes whatever an earlier request left on screen.
 */
package com.alnorix.reader.ui.dbg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.base.system.ScreenUtils;
import com.alnorix.reader.base.ad.AdData;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.AdReadyStatus;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.lib.R2;
import com.alnorix.reader.utils.mgr.ManagerPool;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.UiThreadExecutor;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotated view fields are bound only once AdLocVerifyActivity_ sets this layout, so they
 * stay null until then.
 */
@EActivity(R2.layout.ytr_locverify_main)
public class AdLocVerifyActivity extends SafeActivity {

  /**
   * Starts through the AdLocVerifyActivity_ intent builder with FLAG_ACTIVITY_NEW_TASK, which lets
   * a non-Activity context, such as the one a broadcast receiver gets, open the screen.
   */
  public static void start(Context context) {
    AdLocVerifyActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
  }

  /**
   * These views are assigned in AdLocVerifyActivity_.onViewChanged; the spinners and containers
   * are read without null checks after init.
   */
  @ViewById(R2.id.ytr_spinner_sdk) protected Spinner mSdkSpinner;
  @ViewById(R2.id.ytr_spinner_loc) protected Spinner mLocSpinner;
  @ViewById(R2.id.ytr_tv_ad_status)
  protected TextView mADStatus;
  @ViewById(R2.id.ytr_ll_ad_container) protected ViewGroup mADContainer;
  @ViewById(R2.id.ytr_ll_splash_container) protected ViewGroup mSplashContainer;
  @ViewById(R2.id.ytr_rv_ad_list) protected RecyclerView mListContainer;

  /**
   * mLocSpinnerAdapter stays null until initLocSpinner runs, and the SDK selection listener checks
   * for that before using it.
   */
  private SpinnerBaseAdapter<AdSdk> mSdkSpinnerAdapter;
  private SpinnerBaseAdapter<AdLocType> mLocSpinnerAdapter;

  private AdManager mAdMgr;
  private ConfigureManager mCfgMgr;

  /**
   * This holds the listener for the latest show request; it is replaced on each click and set to
   * null by clearADView.
   */
  private ADEventListener mAdListener;

  /**
   * The divider currently attached to mListContainer is kept so that showListAd can remove it
   * before it adds another.
   */
  private RecyclerView.ItemDecoration mListDivider;

  @Override
  protected void onCreateSafe(@Nullable Bundle savedInstanceState) {
    super.onCreateSafe(savedInstanceState);
    // Both managers must be set before init runs, because initTestStatus and initSdkSpinner read
    // mCfgMgr; AdLocVerifyActivity_ sets the layout, which triggers init, only after this method
    // returns.
    mAdMgr = ManagerPool.get(AdManager.class);
    mCfgMgr = ManagerPool.get(ConfigureManager.class);
  }

  @Override
  protected void onResumeSafe() {
    super.onResumeSafe();
    // Re-pins the selected SDK after onPauseSafe released it; the selection is null when the
    // configured SDK set is empty.
    if (mSdkSpinner != null) {
      AdSdk sdk = (AdSdk) mSdkSpinner.getSelectedItem();
      if (sdk == null) {
        return;
      }
      mAdMgr.setFixedAdSdk(sdk);
    }
  }

  @Override
  protected void onPauseSafe() {
    super.onPauseSafe();
    // Releases the SDK pin that onResumeSafe or the SDK spinner listener set.
    mAdMgr.clrFixedAdSdk();
  }

  @AfterViews
  protected void init() {
    // The status map has to be filled first, because location rows take their colors from it and
    // the SDK selection listener calls setTestStatus.
    initTestStatus();
    initSdkSpinner();
    initLocSpinner();
  }

  @Click(R2.id.ytr_btn_show)
  protected void clickShowAd() {
    mADStatus.setText("测试进行中");
    ReportBookInfo pageInfo = ReportBookInfo.empty(ReportPageID.DEBUG);
    AdSdk sdk = (AdSdk) mSdkSpinner.getSelectedItem();
    AdLocType loc = (AdLocType) mLocSpinner.getSelectedItem();
    // Each request gets its own listener bound to the pair chosen at click time, so results are
    // recorded under that pair even if the spinners change later.
    mAdListener = new ADEventListener(sdk, loc);
    // Feeds, banner and interstitial render into mADContainer; STORE_FEEDS asks for 3 ads without
    // passing a container; splash needs its container made visible before the request.
    switch (loc) {
      case RACK_FEEDS:
      case DETAIL_FEEDS:
      case READ_FEEDS:
        mAdMgr.reqFeeds(loc.loc, this, mADContainer, pageInfo, mAdListener);
        break;
      case STORE_FEEDS:
        mAdMgr.reqMultiFeeds(loc.loc, this, 3, pageInfo, mAdListener);
        break;
      case READ_BANNER:
        mAdMgr.reqBanner(loc.loc, this, mADContainer, pageInfo, mAdListener);
        break;
      case READ_SPLASH:
      case APP_LAUNCH_SPLASH:
        mSplashContainer.setVisibility(View.VISIBLE);
        mAdMgr.reqSplash(loc.loc, this, mSplashContainer, pageInfo, mAdListener);
        break;
      case READ_INTERSTITIAL:
        mAdMgr.reqInterstitial(loc.loc, this, mADContainer, pageInfo, mAdListener);
        break;
      case READ_REWARD_VIDEO:
        // The reward video is loaded without the listener, so readiness is found by polling in
        // checkRewardVideo, which then shows the video with mAdListener.
        mAdMgr.loadRewardVideo(loc.loc, this, ReportBookInfo.empty(ReportPageID.DEBUG));
        checkRewardVideo(loc);
        break;
      // Other location types send no request, and the status text stays at the in-progress
      // message.
      default:
        break;
    }
  }

  // Polls until the reward video is loaded, then shows it.
  @UiThread(delay = 300, id = "chk-rvideo")
  protected void checkRewardVideo(AdLocType locType) {
    AdReadyStatus status = mAdMgr.getReadyRewardVideo(locType.loc, this);
    if (status == AdReadyStatus.YES) {
      mAdMgr.showRewardVideo(locType.loc, this, mAdListener);
    } else {
      // Not loaded yet, so try again: this call goes through the AdLocVerifyActivity_ override,
      // which runs this body again 300 ms later. Polling has no limit and stops only on another
      // status or when clearADView cancels the chk-rvideo tasks.
      if (status == AdReadyStatus.NO_NOTLOADED) {
        checkRewardVideo(locType);
      } else {
        // Any other not-ready status is recorded as a failure for this pair.
        mAdListener.setTestStatus(AdLocTestStatus.FAIL);
        mADStatus.setText("视频广告加载失败");
      }
    }
  }

  /**
   * Resets the screen between tests. It is called when either spinner's selection changes and when
   * an ad closes or completes. The banner stop always targets READ_BANNER, whichever location was
   * tested.
   */
  private void clearADView() {
    mAdMgr.stopBanner(AdLocType.READ_BANNER.loc, this, mADContainer);
    mAdListener = null;
    UiThreadExecutor.cancelAll("chk-rvideo");
    mADContainer.removeAllViews();
    mSplashContainer.setVisibility(View.GONE);
    mSplashContainer.removeAllViews();
    mListContainer.setVisibility(View.GONE);
    mListContainer.setAdapter(null);
  }

  /**
   * Each test result carries the color used as the location row's background and the text shown in
   * the status view.
   */
  private enum AdLocTestStatus {
    SUCCESS(Color.GREEN, "广告位测试已通过"),
    FAIL(Color.RED, "广告位测试失败"),
    NONE(Color.GRAY, "广告位还未测试");

    public int color;
    public String desc;

    AdLocTestStatus(int color, String desc) {
      this.color = color;
      this.desc = desc;
    }
  }

  /**
   * Results keyed first by SDK, then by location. initTestStatus fills the map, ADEventListener
   * updates it, and location rows and setTestStatus read it.
   */
  private Map<AdSdk, Map<AdLocType, AdLocTestStatus>> mLocTestStatus = new HashMap<>();

  /**
   * Every location of each configured SDK is set to NONE; existing inner maps are reused, so
   * running this again resets earlier results rather than keeping them.
   */
  private void initTestStatus() {
    Set<AdSdk> allSdk = mCfgMgr.getAllSdk();
    Map<AdLocType, AdLocTestStatus> initStatus;
    for (AdSdk sdk : allSdk) {
      initStatus = mLocTestStatus.get(sdk);
      if (initStatus == null) {
        initStatus = new HashMap<AdLocType, AdLocTestStatus>();
        mLocTestStatus.put(sdk, initStatus);
      }
      for (AdLocType loc : AdLocType.values()) {
        initStatus.put(loc, AdLocTestStatus.NONE);
      }
    }
  }

  /**
   * Shows the stored description for the pair; the status text is left unchanged when the SDK has
   * no map or the location has no entry.
   */
  private void setTestStatus(AdSdk sdk, AdLocType loc) {
    Map<AdLocType, AdLocTestStatus> status = mLocTestStatus.get(sdk);
    if (status == null) {
      return;
    }
    AdLocTestStatus locStatus = status.get(loc);
    if (locStatus != null) {
      mADStatus.setText(locStatus.desc);
    }
  }

  /**
   * Builds a spinner row 60 dp tall and as wide as the screen, used when the spinner supplies no
   * view to reuse.
   */
  private TextView buildSpinnerItem(String text) {
    TextView tv = new TextView(AdLocVerifyActivity.this);
    tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    tv.setText(text);
    tv.setTextSize(14f);
    tv.setHeight(ScreenUtils.dip2px(AdLocVerifyActivity.this, 60));
    tv.setWidth(ScreenUtils.getWidth(AdLocVerifyActivity.this));
    return tv;
  }

  private void initSdkSpinner() {
    Set<AdSdk> allSdk = mCfgMgr.getAllSdk();
    // The set is copied into an array; spinner order follows the set's iteration order, and
    // getItem(position) indexes this array.
    mSdkSpinnerAdapter =
        new SpinnerBaseAdapter<AdSdk>(allSdk.toArray(new AdSdk[allSdk.size()])) {

          @Override
          protected View bind(View convertView, AdSdk item) {
            String name = item.dbgConfig.name();
            TextView tv;
            // A reused row only needs its text reset.
            if (convertView != null) {
              tv = (TextView) convertView;
              tv.setText(name);
              return tv;
            }
            tv = buildSpinnerItem(item.dbgConfig.name());
            return tv;
          }
        };
    mSdkSpinner.setAdapter(mSdkSpinnerAdapter);
    mSdkSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Switching SDK clears the old ad, blanks the status and pins the new SDK at once. It
            // then shows the stored result for the current location and refreshes the location
            // rows so their colors come from the new SDK's map.
            clearADView();
            mADStatus.setText("");
            AdSdk sdk = mSdkSpinnerAdapter.getItem(position);
            mAdMgr.setFixedAdSdk(sdk);
            if (mLocSpinnerAdapter == null) {
              return;
            }
            AdLocType loc = (AdLocType) mLocSpinner.getSelectedItem();
            setTestStatus(sdk, loc);
            mLocSpinnerAdapter.refresh();
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void initLocSpinner() {
    mLocSpinnerAdapter =
        new SpinnerBaseAdapter<AdLocType>(AdLocType.values()) {
          @Override
          protected View bind(View convertView, AdLocType item) {
            String name = item.dbgConfig.name();
            TextView tv;
            if (convertView != null) {
              tv = (TextView) convertView;
              tv.setText(name);
            } else {
              tv = buildSpinnerItem(item.dbgConfig.name());
            }
            // Background color shows the test result for the selected SDK
            AdSdk curSdk = (AdSdk) mSdkSpinner.getSelectedItem();
            if (curSdk != null) {
              Map<AdLocType, AdLocTestStatus> testStatus = mLocTestStatus.get(curSdk);
              if (testStatus != null) {
                // initTestStatus puts every AdLocType into each configured SDK's map, so for those
                // maps this lookup finds an entry; a reused row keeps its old background when no
                // SDK or map is found.
                tv.setBackgroundColor(testStatus.get(item).color);
              }
            }
            return tv;
          }
        };
    mLocSpinner.setAdapter(mLocSpinnerAdapter);
    mLocSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Nothing is done without a selected SDK or an adapter; otherwise the previous ad is
            // cleared and the stored result for the new location is shown.
            AdSdk curSdk = (AdSdk) mSdkSpinner.getSelectedItem();
            if (curSdk == null) {
              return;
            }
            SpinnerAdapter spinnerAdapter = mLocSpinner.getAdapter();
            if (spinnerAdapter == null) {
              return;
            }
            AdLocType curLoc = (AdLocType) spinnerAdapter.getItem(position);
            clearADView();
            setTestStatus(curSdk, curLoc);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Each listener records results under the SDK and location fixed when it was built and updates
   * the status text; every callback calls the EmptyAdListener version first.
   */
  private class ADEventListener extends EmptyAdListener {

    private AdSdk mSdk;
    private AdLocType mLoc;

    public ADEventListener(AdSdk sdk, AdLocType loc) {
      mSdk = sdk;
      mLoc = loc;
    }

    /**
     * Creates the SDK's map if it is missing. It returns early when the status is unchanged, so
     * the location spinner is refreshed only on a real change.
     */
    private void setTestStatus(AdLocTestStatus status) {
      Map<AdLocType, AdLocTestStatus> curStatus = mLocTestStatus.get(mSdk);
      if (curStatus == null) {
        curStatus = new HashMap<AdLocType, AdLocTestStatus>();
        mLocTestStatus.put(mSdk, curStatus);
      }
      if (curStatus.get(mLoc) == status) {
        return;
      }
      curStatus.put(mLoc, status);
      mLocSpinnerAdapter.refresh();
    }

    /**
     * Shows the loaded ads in mListContainer, one empty LinearLayout row each, which AdData.show
     * fills.
     */
    private void showListAd(final List<AdData> datas) {
      mListContainer.setVisibility(View.VISIBLE);
      mListContainer.setLayoutManager(new LinearLayoutManager(AdLocVerifyActivity.this));
      // The old divider is removed first so repeated loads do not stack dividers; a new one is
      // added only when there is more than one ad, e.g. 3 ads get a divider and 1 ad gets none.
      if (mListDivider != null) {
        mListContainer.removeItemDecoration(mListDivider);
        mListDivider = null;
      }
      if (datas.size() > 1) {
        mListDivider = new DividerItemDecoration(AdLocVerifyActivity.this, LinearLayout.VERTICAL);
        mListContainer.addItemDecoration(mListDivider);
      }
      mListContainer.setAdapter(
          new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
              LinearLayout itemContainer = new LinearLayout(AdLocVerifyActivity.this);
              return new BaseViewHolder(itemContainer);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
              AdData item = datas.get(i);
              // Runs on each bind, including rebinding a reused row, with the list captured when
              // showListAd was called.
              item.show((ViewGroup) viewHolder.itemView);
            }

            @Override
            public int getItemCount() {
              return datas.size();
            }
          });
    }

    @Override
    public void onLoad(List<AdData> datas) {
      super.onLoad(datas);
      // A load only displays the ads; success is recorded when onShow or onValid fires.
      showListAd(datas);
    }

    @Override
    public void onShow() {
      super.onShow();
      setTestStatus(AdLocTestStatus.SUCCESS);
      mADStatus.setText("广告显示成功");
    }

    @Override
    public void onValid() {
      super.onValid();
      setTestStatus(AdLocTestStatus.SUCCESS);
      mADStatus.setText("广告显示成功");
    }

    @Override
    public void onFail(int code, String msg) {
      super.onFail(code, msg);
      setTestStatus(AdLocTestStatus.FAIL);
      mADStatus.setText(String.format("广告显示失败，错误码：%d，错误原因：%s", code, msg));
    }

    @Override
    public void onClose() {
      super.onClose();
      // Closing or completing clears the ad views; the status text and recorded result are kept.
      clearADView();
    }

    @Override
    public void onComplete() {
      super.onComplete();
      clearADView();
    }
  }
}
