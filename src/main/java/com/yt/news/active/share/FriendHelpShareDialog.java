package com.yt.news.active.share;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.yt.news.active.share.bean.FriendHelpInfoBean.PostDataBean;
import com.yt.news.func.dialog.ShareDialog;

/**
 * The share sheet for a friend-help post: friends who open the shared link count as helpers.
 */
public class FriendHelpShareDialog extends ShareDialog {

    public FriendHelpShareDialog(@NonNull Activity activity) {
        super(activity);
        setTip("好友阅读你分享的文章，你就能赚金币");
    }

    public void setPostData(PostDataBean post) {
        setShareText(post.getTitle());
        setShareImage(post.getImage());
        setShareTargetUrl(post.getUrl());
    }
}
