/*
 * Binds each post to a row: Glide loads its image, the title is shown, and a share count is built
 * from the clock and the URL; share-button taps go to the child-click listener.
 */
package com.yt.news.active.share;

import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.share.bean.FriendHelpInfoBean.PostDataBean;

public class FriendHelpAdapter extends BaseQuickAdapter<PostDataBean, BaseViewHolder> {
    public FriendHelpAdapter() {
        super(R.layout.item_friend_help_news);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PostDataBean item) {
        // The time part cycles from 0 to 999 every 100 seconds, and the hash part runs from -999
        // to 999. For example, 420 + (-735) = -315, and abs gives 315, so results range from 0 to
        // 1998.
        int shareCount = (int) (System.currentTimeMillis() / 100000 % 1000 + item.getUrl().hashCode() % 1000);
        shareCount = Math.abs(shareCount);
        Glide.with(mContext)
                .load(item.getImage())
                .into(((ImageView) helper.getView(R.id.iv_img)));
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_share_count,
                        Html.fromHtml(String.format("已被<font color='#FF0000'>%s</font>人分享", shareCount)))
                .addOnClickListener(R.id.tv_share);
    }
}
