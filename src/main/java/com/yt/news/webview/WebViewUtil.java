/*
 * Configures WebViews for the app and exposes native features to page JavaScript. initWebview sets
 * the settings, a download listener, a chrome client that drives the progress bar and title, a
 * client and the cookie policy. addJSInterface then registers three bridge objects under distinct
 * names: the Android class covers user data, navigation, sharing, dialogs, image saving and device
 * identifiers, and ExternalJsInterface covers installed-app checks and external links. Bridge
 * methods are called off the UI thread, so those that touch views post to the WebView, to the
 * activity's UI thread or to a main-looper Handler. clearWebview tears a WebView down when its
 * page is done.
 */
package com.yt.news.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ddfun.social_lib.wxutils.TencentUtil;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.util.AppListUtil;
import com.example.ace.common.util.RouterUtil;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.example.ace.common.web.ProgressWebChromeClient;
import com.ff.imgloader.ImageLoader;
import com.google.zxing.WriterException;
import com.google.zxing.encode.QRCodeEncoder;
import com.luozm.captcha.g;
import com.yt.news.R;
import com.yt.news.customView.SharePopupWindow;
import com.yt.news.func.SafeRunnable;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.invite.InviteActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.myQRCode.MyQRcodeActivity;
import com.yt.news.setting.FeedbackActivity;
import com.yt.news.setting.TextSizeSettings;
import com.yt.news.withdraw.WithdrawActivity;
import com.yt.news.wxapi.ShareWebpageContent;
import com.yt.news.wxapi.WXUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("JavascriptInterface")
public class WebViewUtil {
	public static void initWebview(Context context, WebView webView, final ProgressBar loadingBar, final TextView titleView) {
		// A failure while applying settings is only logged; the listener and client setup below
		// still runs.
		try {
			WebSettings mWebSettings = webView.getSettings();
			// JavaScript must be on here, or none of the bridge objects added by addJSInterface
			// could be called.
			mWebSettings.setJavaScriptEnabled(true);
			mWebSettings.setAllowFileAccess(true);
			mWebSettings.setDomStorageEnabled(true);
			mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// LOAD_NO_CACHE sends every load to the network instead of the HTTP cache, while DOM
			// storage and app cache stay enabled.
			mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			mWebSettings.setUseWideViewPort(true);
			mWebSettings.setLoadWithOverviewMode(true);
			mWebSettings.setAppCacheEnabled(true);
			mWebSettings.setSavePassword(false);

			// On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
			// subresources.
			if (Build.VERSION.SDK_INT >= 21) {
				mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
		} catch (Exception e) {
			LogUtil.i(e);
		}
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		webView.setDownloadListener(new WebDownloadListener(context));
		ProgressWebChromeClient chromeClient = new ProgressWebChromeClient();
		chromeClient.setProgressBar(loadingBar);
		// titleView is null when the three-argument overload is used.
		chromeClient.setTitleView(titleView);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new BaseAdWebViewClient());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Apps targeting API 21 and above have third-party cookies off by default, so they are
			// turned on for each WebView.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
	}

	public static void initWebview(Context context, WebView webView, final ProgressBar loadingBar) {
		// Same setup with no title view.
		initWebview(context, webView, loadingBar, null);
	}

	/** Whether the address is a page of the app's own server: its host and port. */
	public static boolean isOwnPage(String url) {
		// Host and port must both match; an address with the same host but no explicit port gets
		// -1 from getPort and so fails against a base address that names a port such as 8443.
		Uri page = Uri.parse(url);
		Uri server = Uri.parse(HttpClient.getBASE_URL());
		return TextUtils.equals(page.getHost(), server.getHost()) && page.getPort() == server.getPort();
	}

	public static Android addJSInterface(Activity activity, WebView webView) {
		// Pages reach these objects as window properties named "Android", "android" and
		// "aibianxian"; only the Android instance is returned to the caller.
		Android android = new Android(activity);
		webView.addJavascriptInterface(android, "Android");
		webView.addJavascriptInterface(new ExternalJsInterface(activity, webView), "android");
		webView.addJavascriptInterface(new IbXJavascriptInterface(activity, webView), "aibianxian");
		return android;
	}

	public static void clearWebview(WebView webView) {
		if (webView != null) {
			// Clears the parent's children, stops loading, turns JavaScript off and drops history
			// before destroy; a destroy error is printed, not rethrown.
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeAllViews();
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}




	/**
	 * Bridge exposed as "android"; keeps the activity for launching intents and the WebView for
	 * answering the page.
	 */
	static class ExternalJsInterface {
		Activity activity;
		WebView webView;

		public ExternalJsInterface(Activity activity, WebView webView) {
			this.activity = activity;
			this.webView = webView;
		}

		/**
		 * 检查是否安装某个软件
		 *
		 * @param packageName
		 */
		@JavascriptInterface
		public void CheckInstall(String packageName) {
			if (CommonUtil.isApplicationInstalledByPackageName(packageName)) {
				// The answer goes back by calling the page's CheckInstall_Return with 1 or 0;
				// posting to the WebView runs loadUrl on the UI thread, which WebView calls
				// require.
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:CheckInstall_Return(1)");
					}
				});
			} else {
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:CheckInstall_Return(0)");
					}
				});
			}
		}

		/**
		 * 打开某个软件
		 *
		 * @param packageName
		 */
		@JavascriptInterface
		public void OpenAPP(String packageName) {
			CommonUtil.launchApplication(activity, packageName);
		}

		/**
		 * 打开某个网址
		 *
		 * @param url
		 */
		@JavascriptInterface
		public void Browser(String url) {
			// ACTION_VIEW with the page-supplied address lets the system pick which app handles
			// it.
			Intent intent = new Intent();
			Uri uri = Uri.parse(url);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			activity.startActivity(intent);
		}

		@JavascriptInterface
		public void startQQConversation(String qqUrl) {
			// The link is opened only when that package is installed; otherwise a short toast asks
			// the user to check the app.
			if (CommonUtil.isApplicationInstalledByPackageName("com.tencent.mobileqq")) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
			}else {
				com.blankj.utilcode.util.ToastUtils.showShort("请检查QQ是否可用!");
			}
		}
	}

	/**
	 * Bridge exposed as "Android"; holds the activity, a share dialog that is built once and
	 * reused across calls, and a main-looper Handler for dialog work.
	 */
	public static class Android {

		ShareDialog dialog;
		Activity activity;
		Handler mainHandler = new Handler(Looper.getMainLooper());

		public Android(Activity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public String getUserId() {
			// Returns an empty string when no User instance exists.
			return User.getInstance() == null ? "" : User.getInstance().userId;
		}

		@JavascriptInterface
		public void setGold(String gold) {
			// Each of these setters stores the page-supplied value and saves the user locally
			// right away, so the value outlives this page.
			User.getInstance().setGold(gold);
			User.getInstance().saveToLocal();
		}

		@JavascriptInterface
		public void setMoney(String money) {
			User.getInstance().setMoney(money);
			User.getInstance().saveToLocal();
		}

		@JavascriptInterface
		public void setMoneyTotal(String money_total) {
			User.getInstance().setMoney_total(money_total);
			User.getInstance().saveToLocal();
		}

		@JavascriptInterface
		@Deprecated
		public void countDown(int secs) {
			// Works only when the hosting activity is a NewsWebView; in any other activity the
			// cast fails and the call is ignored.
			try {
				((NewsWebView) activity).countDown(secs);
			} catch (Exception e) {

			}
		}

		@JavascriptInterface
		public void launchNewsWebview(String url, String sourceUrl, String title, String author) {
			NewsWebView.launch(activity, url, sourceUrl, title, author);
		}

		@JavascriptInterface
		public void launchFeedback() {
			FeedbackActivity.launch(activity);
		}

		@JavascriptInterface
		public void finish() {
			activity.finish();
		}

		@JavascriptInterface
		public int getTextSize() {
			return TextSizeSettings.getTextSize();
		}

		@JavascriptInterface
		public void toast(String msg) {
			ToastUtils.showLongMsg(msg);
		}

		@JavascriptInterface
		public void reloadOnResume() {
			try {
				// getField finds only public fields, including inherited ones, so the flag is set
				// only on activities that declare a public boolean webViewRefresh; in any other
				// case the exception is swallowed.
				Field f = activity.getClass().getField("webViewRefresh");
				f.set(activity, true);
			} catch (Exception e) {

			}
		}

		@JavascriptInterface
		public void openInviteActivity() {
			InviteActivity.launch(activity);
		}

		@JavascriptInterface
		public void openTransferOutToWXActivity() {
			activity.startActivity(new Intent(activity, WithdrawActivity.class));
		}

		@JavascriptInterface
		public void openMainActivity() {
			MainTabActivity.launch(activity, 0);
		}

		@JavascriptInterface
		public void navigation(String routerPath) {
			RouterUtil.navigation(activity, routerPath);
		}

		@JavascriptInterface
		public void shareWatermarkToWxTimeline(String imagePath) {
			BitmapUtils.shareWatermarkToWxTimeline(activity, imagePath, null);
		}

		@JavascriptInterface
		public void shareWatermarkDialog(String imagePath) {
			new SharePopupWindow(activity)
					.setShareImage(imagePath)
					.setIUiListener(TencentUtil.iUiListener)
					.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}

		@JavascriptInterface
		public void copyString(String str) {
			// Writes to the clipboard through the application context, under the label "s".
			ClipboardManager cmb = (ClipboardManager) AppContext.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("s", str));
			ToastUtils.showLongMsg("复制成功");
		}

		/**
		 * 检查是否安装某个软件
		 *
		 * @param packageName
		 */
		@JavascriptInterface
		public boolean isApplicationInstalledByPackageName(String packageName) {
			return CommonUtil.isApplicationInstalledByPackageName(packageName);
		}

		/**
		 * 打开某个软件
		 *
		 * @param packageName
		 */
		@JavascriptInterface
		public void openAPP(String packageName) {
			CommonUtil.launchApplication(activity, packageName);
		}


		@JavascriptInterface
		public String imei(){
			// From API 29 the IMEI may come back empty, and then the OAID is returned instead;
			// below 29 the AppListUtil value is returned unchanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				String imei = AppListUtil.getImei();
				if (TextUtils.isEmpty(imei)) {
					// try oaid
					return AppContext.getInstance().getOAID();
				}
				return imei;
			} else {
				return AppListUtil.getImei();
			}
		}


		@JavascriptInterface
		public void saveImg(String imgurl, String name) {
			AppContext.getInstance().getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					// Runs on the thread pool. Loading through reflection turns a missing loader
					// class or method into a null bitmap and the failure toast, and the image is
					// requested at screen width for both dimensions.
					toast("下载图片中");
					Object bitmap = null;
					try {
						Class<?> loaderCls = Class.forName("com.ff.imgloader.ImageLoader");
						Method method = loaderCls.getMethod("getInstance");
						Method loadImageFromDiskThenInternetMethod = loaderCls.getDeclaredMethod("loadImageFromDiskThenInternet", String.class, int.class, int.class, boolean.class);
						bitmap = loadImageFromDiskThenInternetMethod.invoke(method.invoke(null), imgurl, DisplayUtils.getInstance().getWidthPixels(), DisplayUtils.getInstance().getWidthPixels(), false);
					} catch (Exception e) {
					}
					if (bitmap == null || !(bitmap instanceof Bitmap)) {
						toast("保存图片失败");
						return;
					}
					FileOutputStream fos = null;
					try {
						// The name is resolved inside DCIM and both paths are made canonical, so
						// "../x.jpg" lands in DCIM's parent, fails the prefix test and is refused;
						// the trailing separator keeps a sibling such as "DCIM2" from passing
						// startsWith.
						File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
						File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
						String dirPath = dir.getCanonicalPath();
						if (!dirPath.endsWith(File.separator)) dirPath = dirPath + File.separator;
						if (!file.getCanonicalPath().startsWith(dirPath)) {
							toast("路径有误，无法保存");
							return;
						}
						if (!dir.exists()) dir.mkdirs();
						// A file with the same name is replaced: it is deleted first, then the
						// bitmap is written as JPEG at quality 100.
						if (file.exists()) file.delete();

						fos = new FileOutputStream(file);
						((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, fos);

						toast("图片已保存在:" + file.getPath());
						// The media-scanner broadcast asks the system to index the new file so
						// gallery apps can list it.
						AppContext.getInstance().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
					} catch (Exception e) {
						toast("路径有误，无法保存");
					} finally {
						// fos is still null when the path was refused or the stream never opened,
						// and the swallowed exception covers that case.
						try {
							fos.close();
						} catch (Exception e) {
						}
					}
				}
			});

		}

		@JavascriptInterface
		public int getClientVer() {
			// A fixed number returned to pages as the client version; it is not read from the
			// package info.
			return 87;
		}

		@JavascriptInterface
		public void shareSplitRedEnvelope() {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The dialog is built lazily on the UI thread; if the user is not logged in,
					// the builder returns early, dialog stays null and nothing is shown, so a
					// later call tries again.
					if (dialog == null) {
						showSplitRedEnvelopeDialog();
					}
					if (dialog != null) {
						dialog.show();
					}
				}
			});
		}

		@JavascriptInterface
		public void showRewardDialog(String title, String amount) {
			mainHandler.post(new SafeRunnable() {
				@Override
				protected void safetyRun() {
					RewardDialog rewardDialog = new RewardDialog(activity);
					rewardDialog.setTitleText(title);
					// The amount gets a leading plus, e.g. "50" is shown as "+50"; confirming
					// closes the hosting activity through this bridge's finish().
					rewardDialog.setRewardCount("+" + amount);
					rewardDialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
						@Override
						public boolean onConfirmClick(Dialog dialog) {
							Android.this.finish();
							return false;
						}

						@Override
						public boolean onImageClick(Dialog dialog) {
							return false;
						}
					});
					rewardDialog.setConfirmText("我知道了");
					rewardDialog.show();
				}
			});

		}

		/**
		 * 奖励领取成功弹窗
		 *
		 * @param amount
		 * @param desc
		 * @param unit
		 */
		@JavascriptInterface
		public void showRewardReceivedDialog(String amount, String desc, String unit) {
			mainHandler.post(new SafeRunnable() {
				@Override
				protected void safetyRun() {
					// The amount, the confirmation text and the unit all come straight from the
					// page.
					RewardDialog rewardDialog = RewardDialog.makeNormalDialog(activity);
					rewardDialog.setRewardCount(amount);
					rewardDialog.setConfirmText(desc);
					rewardDialog.setUnit(unit);
					rewardDialog.show();
				}
			});
		}


		@JavascriptInterface
		public void shareUrlToWXSession(String title, String desp, String imgUrl, String htmlUrl) {
			// The page's fields become share text, subtext, image and target link before WXUtil
			// sends them.
			ShareWebpageContent shareWebpageContent = new ShareWebpageContent();
			shareWebpageContent.setShareText(title);
			shareWebpageContent.setShareSubText(desp);
			shareWebpageContent.setShareImage(imgUrl);
			shareWebpageContent.setShareTargetUrl(htmlUrl);
			WXUtil.shareUrlToSession(activity, shareWebpageContent);
		}

		@JavascriptInterface
		public void shareUrlToQQSession(String title, String desp, String imgUrl, String htmlUrl) {
			// The argument order differs from this method's own: the link is passed before the
			// image.
			TencentUtil.shareUrlToSession(activity, title, desp, htmlUrl, imgUrl, null);
		}

		@JavascriptInterface
		public void shareMyQrcode(String avatar) {
			// The share link is a fixed address with the user id appended as its id parameter.
			activity.startActivity(MyQRcodeActivity.getLaunchIntent(activity, avatar, "http://newsapp.example/share.html?id=" + User.getUserId()));
		}

		/**
		 * 分享赚钱的dialog
		 **/
		private void showSplitRedEnvelopeDialog() {
			// Without a login no dialog is created, and the field stays null.
			if (!User.isLogin()) return;
			dialog = new ShareDialog(activity, R.layout.share_red_envelope_dialog);
			// The content builder is handed to ShareDialog.init, which decides when it runs.
			dialog.init(new Runnable() {
				@Override
				public void run() {
					ViewGroup shareContentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_split_red_envelope_share, null);
					ImageView iv_invite = (ImageView) shareContentView.findViewById(R.id.iv_invite);
					TextView tv_invite_code = (TextView) shareContentView.findViewById(R.id.tv_invite_code);
					((ImageView) shareContentView.findViewById(R.id.iv_bg)).setImageBitmap(BitmapUtils.decodeResourceLowMemory(activity.getResources(), R.mipmap.hot_guafen));
					tv_invite_code.setText(String.format("我的邀请码：%s", User.getUserId()));
					QRCodeEncoder encoder = null;
					try {
						encoder = QRCodeEncoder.getInstance(AppContext.getInstance().getContext(), "http://newsapp.example/share.html?id=" + User.getUserId());
						Bitmap mSrcBitmap = encoder.encodeAsBitmap();
						// The QR code for the share link is scaled to 130 dp square; a
						// WriterException leaves the invite image unset while the rest still
						// renders.
						Bitmap temBitmap = Bitmap.createScaledBitmap(mSrcBitmap, g.dp2px(activity, 130.0F), g.dp2px(activity, 130.0F), false);
						iv_invite.setImageBitmap(temBitmap);
					} catch (WriterException e) {
						e.printStackTrace();
					}

					User instance = User.getInstance();
					ImageView iv_avatar = (ImageView) shareContentView.findViewById(R.id.iv_avatar);
					ImageLoader.getInstance().loadIcon(instance.getAvatar(), iv_avatar, ImageLoader.HEADPICSIZE, ImageLoader.HEADPICSIZE, false);
					// The inflated layout is drawn off-screen to a 375×667 bitmap and saved as
					// "showShareDialog.png"; the dialog receives both as its share image and share
					// file.
					Bitmap bitmap = BitmapUtils.view2Bitmap(activity, shareContentView, 375, 667);
					File file = BitmapUtils.saveBitmapToFile(activity, bitmap, "showShareDialog.png");
					dialog.setOnShareListener(new ShareDialog.ShareDialogListener() {
						@Override
						public void onShareSuccess(ShareDialog shareDialog) {
						}

						@Override
						public void onShareFailure(ShareDialog shareDialog) {

						}

						@Override
						public void onShareCancel() {
							ToastUtils.showLongMsg("分享取消");
						}
					});
					dialog.setShareBitmap(bitmap);
					dialog.setShareFile(file);
				}
			});

		}

		@JavascriptInterface
		public String android_oaid() {
			return AppContext.getInstance().getOAID();
		}

		@JavascriptInterface
		public String android_id(){
			return AppListUtil.getAndroidId();
		}

		@JavascriptInterface
		public String android_int(){
			// Returns the API level as text, e.g. "29" on API 29.
			return String.valueOf(Build.VERSION.SDK_INT);
		}
	}
}
