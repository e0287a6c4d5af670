/*
 * Binds scratch-card rows to one of three layouts chosen by the item's type, filling in the card
 * name, reward text, background image, daily limit, label and a pulsing tap hint. convert hands
 * each row to bindCard, which can be overridden. The label and the tips group are bound only when
 * the inflated layout contains them.
 */
package com.yt.news.active.scratch;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;

import java.util.ArrayList;

public class ScratchCardAdapter extends BaseMultiItemQuickAdapter<ScratchCardResponse.ScratchCardInfo, BaseViewHolder> {

    /**
     * Starts with an empty list and registers one layout per TYPE_* value, so the value returned
     * by each item's getItemType selects its layout.
     */
    public ScratchCardAdapter() {
        super(new ArrayList<ScratchCardResponse.ScratchCardInfo>());
        addItemType(ScratchCardResponse.TYPE_OPPORTUNITY, R.layout.item_scratch_card_opporutinpty);
        addItemType(ScratchCardResponse.TYPE_LUCKY, R.layout.item_scratch_card_lucky);
        addItemType(ScratchCardResponse.TYPE_OPPORTUNITY_EMPTY, R.layout.item_scratch_card_opporutinpty_empty);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScratchCardResponse.ScratchCardInfo item) {
        bindCard(helper, item);
    }

    protected void bindCard(@NonNull BaseViewHolder helper, ScratchCardResponse.ScratchCardInfo item) {
        // Any type other than TYPE_OPPORTUNITY, including TYPE_OPPORTUNITY_EMPTY, gets the
        // lucky-card name. A reward of "5" is shown as "¥5".
        helper.setText(R.id.tv_card_name, item.getType() == ScratchCardResponse.TYPE_OPPORTUNITY ? "刮刮卡" : "幸运卡")
                .setText(R.id.tv_reward, String.format("¥%s", item.getReawrdCount()));

        DisplayUtils displayUtils = DisplayUtils.getInstance();
        ImageView ivBg = helper.getView(R.id.iv_background);
        // Only opportunity cards get rounded corners, with a radius of getDPsize(5f). Other types
        // load the banner unshaped.
        if (item.getType() == ScratchCardResponse.TYPE_OPPORTUNITY) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(displayUtils.getDPsize(5f)));
            Glide.with(helper.itemView).load(item.getBannerImag()).apply(options).into(ivBg);
        } else {
            Glide.with(helper.itemView).load(item.getBannerImag()).into(ivBg);
        }


        // Only lucky cards show the daily count. For example, surplusNum 3 gives "每日限领3/5".
        if (item.getType() == ScratchCardResponse.TYPE_LUCKY)
            helper.setText(R.id.tv_surplus_count, String.format("每日限领%s/5", item.getSurplusNum()));

        if (helper.getView(R.id.tv_label) != null) {
            // A null or empty label hides the tag and clears its text.
            helper.setVisible(R.id.tv_label, !TextUtils.isEmpty(item.getLabel()))
                    .setText(R.id.tv_label, TextUtils.isEmpty(item.getLabel()) ? "" : item.getLabel());
        }

        if (helper.getView(R.id.group_tips) != null) {
            // Holders are recycled, so the else branch must hide the tips and stop the hand
            // animation, or a reused row would keep pulsing.
            if (item.isShowTips()) {
                helper.setVisible(R.id.group_tips, true);
                helper.setText(R.id.tv_tips, String.format("点击卡片，可刮出￥%s现金哦", item.getReawrdCount()));

                // Scales iv_hand from 90% to 120% around its centre over one second, then reverses
                // back, and repeats forever.
                ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(1000);
                scaleAnim.setRepeatMode(Animation.REVERSE);
                scaleAnim.setRepeatCount(Animation.INFINITE);
                helper.getView(R.id.iv_hand).startAnimation(scaleAnim);
            } else {
                helper.setVisible(R.id.group_tips, false);
                helper.getView(R.id.iv_hand).clearAnimation();
            }
        }
    }
}
