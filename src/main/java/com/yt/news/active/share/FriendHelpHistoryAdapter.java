/*
 * Adapts history news items to rows and sticky date headers. convert fills each row with the
 * image, title and read count. getHeaderId groups rows by their date. Each group's header is bound
 * from the item's parent history record and shows that day's date, read total and gold.
 */
package com.yt.news.active.share;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.yt.news.R;
import com.yt.news.active.share.bean.FriendHelpHistoryBean;
import com.yt.news.active.share.bean.FriendHelpHistoryBean.NewsBean;

public class FriendHelpHistoryAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<BaseViewHolder> {
    public FriendHelpHistoryAdapter() {
        super(R.layout.item_friend_help_history);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        Glide.with(mContext)
                .load(item.getImage())
                .into(((ImageView) helper.getView(R.id.iv_img)));
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_read_count,
                Html.fromHtml(String.format("已被<font color='#FF0000'>%s</font>人阅读", item.getCount())));
    }

    @Override
    public long getHeaderId(int position) {
        // Header, footer, empty and loading views get no sticky header
        if (getItemViewType(position) == 273 ||
                getItemViewType(position) == 546 ||
                getItemViewType(position) == 819 ||
                getItemViewType(position) == 1365) {
            return -1;
        }
        // Removing dashes turns a date shaped like YYYY-MM-DD into the integer YYYYMMDD, so items
        // with the same date share a header id; items must sit next to each other to fall under
        // one header, and a non-digit date makes parseInt throw.
        return Integer.parseInt(getItem(position).getDate().replace("-", ""));
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // One layout serves every header; its content is set for each group in
        // onBindHeaderViewHolder.
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_friend_help_history_header, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // The header text comes from the history record that owns the item at this position, not
        // from the item itself.
        FriendHelpHistoryBean friendHelpHistory = getItem(position).getFriendHelpHistory();
        holder.setText(R.id.tv_time, friendHelpHistory.getDate())
                .setText(R.id.tv_info,
                        Html.fromHtml(String.format(
                                "共<font color='#FF3A49'>%s</font>人阅读，获得<font color='#FF3A49'>%s</font>金币",
                                friendHelpHistory.getCount(), friendHelpHistory.getGold())
                        ));
    }
}
