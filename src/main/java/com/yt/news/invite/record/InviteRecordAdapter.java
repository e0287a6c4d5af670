/*
 * Renders each invite record row: nickname, invitee id, circular avatar, an HTML tip with the gold
 * amount in red, and a progress bar whose label is shifted to the bar's fill point. It also serves
 * as the sticky-header source, grouping rows by their date string and writing that date into a
 * header view. Clicks on the rule icon and remind button are registered per row but delivered to
 * the child-click listener set on the adapter.
 */
package com.yt.news.invite.record;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.yt.news.R;
import com.yt.news.invite.record.InviteRecordBean.ListBean;

import java.math.BigDecimal;

public class InviteRecordAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    /**
     * Supplied by the caller, so avatar loads follow the lifecycle that Glide request manager is
     * bound to.
     */
    RequestManager requestManager;
    public InviteRecordAdapter(RequestManager requestManager) {
        super(R.layout.item_invite_record);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListBean bean) {
        bindItem(holder, bean);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ListBean bean) {
        Spanned spanned;
        // A positive s_gold picks the message that quotes the further gold available; zero or
        // negative picks the other message.
        if (bean.getS_gold() > 0) {
            spanned = Html.fromHtml(String.format("已到账<font color='#FF0000'>%s</font>金币，提醒好友阅读 再拿最高%s金币", bean.getGold(), bean.getS_gold()));
        } else {
            spanned = Html.fromHtml(String.format("已到账<font color='#FF0000'>%s</font>金币，好友阅读提成已达上限", bean.getGold()));
        }

        holder.setText(R.id.tv_user_name, bean.getNickname())
                .setText(R.id.tv_user_id, bean.getBe_invite())
                .setVisible(R.id.iv_rule, bean.getIs_new() == 0)
                .addOnClickListener(R.id.iv_rule)
                .addOnClickListener(R.id.tv_remind)
                .setText(R.id.tv_tip, spanned);

        requestManager
                .load(bean.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) holder.getView(R.id.iv_avatar));

        // money must be a decimal string; it is scaled by 100 and truncated, so "2.5" gives 250
        // while "0.004" gives 0, which counts as no amount.
        BigDecimal decimal = new BigDecimal(bean.getMoney()).multiply(new BigDecimal(100));
        int amount = decimal.intValue();
        holder.setVisible(R.id.tv_not_sign, amount <= 0)
                .setVisible(R.id.tv_get_amount, amount > 0)
                .setText(R.id.tv_not_sign,bean.getIs_new() == 0 ? "好友未满足条件，暂无奖励" : "好友未签到，暂无奖励");
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb_amount);
        // Holders are reused, so both branches set the progress to stop a previous row's value
        // from showing.
        if (amount > 0) {
            progressBar.setMax(800);
            progressBar.setProgress(amount);

            TextView textView = (TextView) holder.getView(R.id.tv_get_amount);
            textView.setText(String.format("已到账%s元", bean.getMoney()));
            // Widths are zero until layout has run, so the margin is computed in a posted
            // runnable; with a 1000 px bar, a 100 px label and amount 250, leftMargin = 900 * 250
            // / 800 = 281.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    layoutParams.leftMargin = (progressBar.getWidth() - textView.getWidth()) * amount / 800;
                    textView.setLayoutParams(layoutParams);
                }
            });
        } else {
            progressBar.setProgress(0);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The adapter's own special view types get no date header
        if (getItemViewType(position) == 273
                || getItemViewType(position) == 546
                || getItemViewType(position) == 819
                || getItemViewType(position) == 1365) {
            return -1;
        }
        // Stripping the hyphens and parsing the digits gives rows with the same date string the
        // same id, so they sit under one header; any other non-digit character makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(getItem(position).getDate().replace("-",""));
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_invite_record_header, viewGroup, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int i) {
        // If getItem returns null the header keeps whatever date it showed before.
        if (getItem(i)!=null) {
            baseViewHolder.setText(R.id.tv_date, getItem(i).getDate());
        }
    }
}
