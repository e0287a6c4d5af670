package com.yt.news.active.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.news.R;
import com.yt.news.active.share.bean.FriendHelpInfoBean.PostDataBean;

/**
 * The share button of a post: offers that post to share.
 */
public class FriendHelpItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final FriendHelpActivity activity;
    private FriendHelpShareDialog dialog;

    public FriendHelpItemClickListener(FriendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() != R.id.tv_share) {
            return;
        }
        PostDataBean post = (PostDataBean) adapter.getItem(position);
        if (post == null) {
            return;
        }
        if (dialog == null) {
            dialog = new FriendHelpShareDialog(activity);
        }
        dialog.setPostData(post);
        dialog.show();
    }
}
