/*
 * Hosts a full-screen WebView page whose address arrives in the "url" intent extra, loading it on
 * create and again whenever a new intent is delivered. On the FAQ page it also shows two feedback
 * entry points and a red dot driven by the "is_read" extra. When the page is one of two FAQ
 * addresses and comes to the foreground, onResume adds a delayed task keyed "readQ&A" that posts
 * to the server and credits gold. onStop cancels that key, so the reward request goes out only if
 * the task fires while the page is still in front.
 */
package com.yt.news.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.DelayTaskManager;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.func.utils.SignHelper;
import com.yt.news.setting.FeedbackActivity;

import java.util.HashMap;

import org.json.JSONObject;

@Route(path = "/app/WebViewNoHead")
public class WebViewNoHead extends BaseCompatActivity implements View.OnClickListener {

	/**
	 * Only "url" is set here, so on the FAQ page loadUrl reads is_read as 0 and shows the red dot.
	 */
	public static void launch(Context context, String url) {
		Intent i = new Intent(context, WebViewNoHead.class);
		i.putExtra("url", url);
		context.startActivity(i);
	}


	WebView webView;
	ProgressBar loadingBar;
	private String url;
	private AppCompatButton feedBackButton;
	private ImageView feedBackIcon;
	private ImageView redDot;

	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_no_head);

		webView = (WebView) findViewById(R.id.wv);
		loadingBar = findViewById(R.id.pb_loading);
		feedBackButton = findViewById(R.id.btn_feed_back);
		feedBackIcon = findViewById(R.id.iv_mine_feed_back);
		redDot = findViewById(R.id.iv_red);
		feedBackButton.setOnClickListener(this);
		feedBackIcon.setOnClickListener(this);
		// The WebView is configured and the JS bridges are added before reset() loads, so the
		// first page can already reach the "Android", "android" and "aibianxian" objects.
		WebViewUtil.initWebview(this, webView, loadingBar);
		WebViewUtil.addJSInterface(this, webView);
		reset();
	}

	public void reset() {
		loadUrl();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before reset(), because getUrl reads getIntent(); without it the
		// previous address would be loaded again.
		setIntent(intent);
		reset();
	}

	public void loadUrl() {
		url = getUrl();
		// A null "url" extra loads nothing, and the feedback views keep whatever visibility the
		// layout gives them.
		if (url != null) {
			webView.loadUrl(url);
			if ("http://www.newsapp.example/faq.html".equals(url)) {
				feedBackButton.setVisibility(View.VISIBLE);
				feedBackIcon.setVisibility(View.VISIBLE);
				int isRead = getIntent().getIntExtra("is_read", 0);
				// Any nonzero is_read hides the dot: 1 gives GONE, while 0 or an absent extra
				// gives VISIBLE.
				redDot.setVisibility(isRead != 0 ? View.GONE : View.VISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The FAQ as the help center opens it, or as the task list's readQ&A task opens it.
		if (!"http://www.newsapp.example/faq.html".equals(url) && !"http://www.news-app.example/faq.html".equals(url)) {
			return;
		}
		// The delayed task only hands the work to the app thread pool; the HTTP post, the JSON
		// parse and the local save all run on that pool thread.
		DelayTaskManager.add(new DelayTaskManager.DelayTask("readQ&A", 30, new Runnable() {
			@Override
			public void run() {
				AppContext.getInstance().getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						HashMap<String, String> map = new HashMap<>();
						try {
							map.put("passcode", SignHelper.MD5(""));
							HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/web/readQuestion", map);
							// On success the data is parsed as JSON, e.g.
							// {"reward":"10","gold":"120"} sets the user's gold to "120", saves it
							// and toasts the reward; a failed response or any exception ends
							// silently.
							if (bean.success()) {
								JSONObject object = new JSONObject(bean.getData());
								String reward = object.optString("reward");
								String gold = object.optString("gold");
								User.getInstance().setGold(gold);
								User.getInstance().saveToLocal();
								ToastUtils.showLongMsg("已获得" + reward + "金币");
							}
						} catch (Exception e) {

						}
					}
				});

			}
		}));

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Uses the same key that onResume registers, and each resume adds a new task, so a page
		// that stops before the delay ends sends no request.
		DelayTaskManager.cancelTask("readQ&A");
	}

	public String getUrl() {
		// Assumes the intent carries an extras bundle, as the intent built by launch does.
		return getIntent().getExtras().getString("url");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's own history; only when there is no history does the
		// activity handle the key as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Before destroy, the WebView is detached by clearing its whole parent group, which
			// also removes any sibling views.
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeAllViews();
			webView.destroy();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_head_left) {
			finish();

		} else if (id == R.id.btn_feed_back) {
			// The button opens FeedbackActivity directly, while the icon navigates by ARouter path
			// and also hides the red dot for the rest of this screen's life.
			Intent intent = new Intent(WebViewNoHead.this, FeedbackActivity.class);
			startActivity(intent);

		} else if (id == R.id.iv_mine_feed_back) {
			redDot.setVisibility(View.GONE);
			ARouter.getInstance().build("/app/mine/feed/back").navigation();

		}
	}
}
