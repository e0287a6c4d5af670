package com.yt.news.func.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ddfun.social_lib.wxutils.TencentUtil;
import com.example.ace.common.statistics.StatisticsHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.yt.news.R;
import com.yt.news.wxapi.ShareContent;
import com.yt.news.wxapi.ShareWebpageContent;
import com.yt.news.wxapi.WXRespCallback;
import com.yt.news.wxapi.WXUtil;

import java.io.File;

/**
 * The share sheet: WeChat friends, WeChat moments and QQ. It shares a link (text, image url,
 * target url) or, once a bitmap is set, an image. Results reach the ShareDialogListener, the QQ
 * IUiListener and the WeChat observer given; the dialog itself is the IUiListener that the
 * activity hands to Tencent.onActivityResultData.
 */
public class ShareDialog extends Dialog implements IUiListener {

    public interface ShareDialogListener {
        void onShareSuccess(ShareDialog dialog);

        void onShareFailure(ShareDialog dialog);

        void onShareCancel();
    }

    private final Activity activity;
    private final View rootView;
    private String shareText;
    private String shareImage;
    private String shareTargetUrl;
    private String taskId;
    private String source;
    private String shareType;
    private Bitmap shareBitmap;
    private File shareFile;
    private IUiListener uiListener;
    private WXRespCallback wxResultObserver;
    private ShareDialogListener shareDialogListener;
    private Runnable initTask;

    public ShareDialog(@NonNull Activity activity) {
        this(activity, R.layout.func_dialog_share);
    }

    public ShareDialog(@NonNull Activity activity, int layoutRes) {
        super(activity, R.style.FuncDialog);
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(layoutRes, null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindClick(R.id.weixin_share_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(false);
            }
        });
        bindClick(R.id.layout_share_to_wx_timeline, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(true);
            }
        });
        bindClick(R.id.qq_share_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ();
            }
        });
        bindClick(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindClick(int id, View.OnClickListener listener) {
        View view = rootView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Runs once, before the dialog first shows (to build the image to share). */
    public void init(Runnable task) {
        initTask = task;
    }

    @Override
    public void show() {
        if (initTask != null) {
            Runnable task = initTask;
            initTask = null;
            task.run();
        }
        View qq = rootView.findViewById(R.id.qq_share_lay);
        if (qq != null) {
            qq.setVisibility(shareBitmap == null ? View.VISIBLE : View.GONE);
        }
        super.show();
    }

    private void shareToWeChat(boolean timeline) {
        record(timeline ? "wx_timeline" : "wx_session");
        if (!WXUtil.isInstalledWeChat(activity)) {
            onShareFailed();
            dismiss();
            return;
        }
        WXRespCallback callback = new WXRespCallback() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                if (wxResultObserver != null) {
                    wxResultObserver.onSuccess(baseResp);
                }
                if (shareDialogListener != null) {
                    shareDialogListener.onShareSuccess(ShareDialog.this);
                }
            }

            @Override
            public void onFail() {
                if (wxResultObserver != null) {
                    wxResultObserver.onFail();
                }
                onShareFailed();
            }

            @Override
            public void onCancel() {
                if (wxResultObserver != null) {
                    wxResultObserver.onCancel();
                }
                if (shareDialogListener != null) {
                    shareDialogListener.onShareCancel();
                }
            }
        };
        if (shareBitmap != null) {
            ShareContent content = new ShareContent().setShareImage(shareBitmap).setShareText(shareText);
            content.setCallback(callback);
            if (timeline) {
                WXUtil.shareImageToTimeline(activity, content);
            } else {
                WXUtil.shareImageToSession(activity, content);
            }
        } else {
            ShareWebpageContent content = new ShareWebpageContent();
            content.setShareText(shareText);
            content.setShareSubText(shareText);
            content.setShareImage(shareImage);
            content.setShareTargetUrl(shareTargetUrl);
            content.setCallback(callback);
            if (timeline) {
                WXUtil.shareUrlToTimeline(activity, content);
            } else {
                WXUtil.shareUrlToSession(activity, content);
            }
        }
        dismiss();
    }

    private void shareToQQ() {
        record("qq_session");
        TencentUtil.iUiListener = this;
        TencentUtil.shareUrlToSession(activity, shareText, shareText, shareTargetUrl, shareImage, null);
        dismiss();
    }

    private void onShareFailed() {
        if (shareDialogListener != null) {
            shareDialogListener.onShareFailure(this);
        }
    }

    private void record(String target) {
        StatisticsHelper.sendStatisticsByPosition("share_event",
                String.format("%s-%s-%s", TextUtils.isEmpty(source) ? shareType : source, taskId, target));
    }

    @Override
    public void onComplete(Object response) {
        if (uiListener != null) {
            uiListener.onComplete(response);
        }
        if (shareDialogListener != null) {
            shareDialogListener.onShareSuccess(this);
        }
    }

    @Override
    public void onError(UiError error) {
        if (uiListener != null) {
            uiListener.onError(error);
        }
        onShareFailed();
    }

    @Override
    public void onCancel() {
        if (uiListener != null) {
            uiListener.onCancel();
        }
        if (shareDialogListener != null) {
            shareDialogListener.onShareCancel();
        }
    }

    public ShareDialog setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public ShareDialog setShareImage(String shareImage) {
        this.shareImage = shareImage;
        return this;
    }

    public ShareDialog setShareTargetUrl(String url) {
        this.shareTargetUrl = url;
        return this;
    }

    public ShareDialog setShareUrl(String url) {
        return setShareTargetUrl(url);
    }

    public ShareDialog setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public ShareDialog setNewsId(String newsId) {
        return setTaskId(newsId);
    }

    public ShareDialog setSource(String source) {
        this.source = source;
        return this;
    }

    public ShareDialog setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareDialog setIUiListener(IUiListener listener) {
        this.uiListener = listener;
        return this;
    }

    /** The news share listener: told of QQ results like setIUiListener. */
    public ShareDialog setShareListener(IUiListener listener) {
        return setIUiListener(listener);
    }

    public ShareDialog setWXResultObserver(WXRespCallback observer) {
        this.wxResultObserver = observer;
        return this;
    }

    public void setOnShareListener(ShareDialogListener listener) {
        this.shareDialogListener = listener;
    }

    public void setShareBitmap(Bitmap bitmap) {
        this.shareBitmap = bitmap;
    }

    /** The image as a saved file, kept for targets that share files. */
    public void setShareFile(File file) {
        this.shareFile = file;
    }

    public void setTip(String tip) {
        TextView tvTip = rootView.findViewById(R.id.tv_tip);
        if (tvTip != null) {
            tvTip.setText(tip);
            tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }
}
