package com.yt.news.customView;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ddfun.social_lib.wxutils.TencentUtil;
import com.tencent.tauth.IUiListener;
import com.yt.news.R;
import com.yt.news.wxapi.ShareContent;
import com.yt.news.wxapi.WXUtil;

import java.io.File;

/** A bottom sheet that shares one image (a local file or a URL) to a WeChat chat or the timeline. */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private String shareImage;

    public SharePopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.common_share_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.share_wx_session).setOnClickListener(this);
        view.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    public SharePopupWindow setShareImage(String imagePath) {
        this.shareImage = imagePath;
        return this;
    }

    /** The listener of QQ share results while this sheet is up. */
    public SharePopupWindow setIUiListener(IUiListener listener) {
        TencentUtil.iUiListener = listener;
        return this;
    }

    private ShareContent content() {
        ShareContent content = new ShareContent();
        if (shareImage != null && new File(shareImage).isFile()) {
            content.setShareImage(BitmapFactory.decodeFile(shareImage));
        } else {
            content.setShareImageUrl(shareImage);
        }
        return content;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wx_session) {
            WXUtil.shareImageToSession(activity, content());
        } else if (id == R.id.share_wx_timeline) {
            WXUtil.shareImageToTimeline(activity, content());
        }
        dismiss();
    }
}
