/*
 * Binds HealthyBean items into a list through BaseQuickAdapter: a type delegate picks each item's
 * view type, convert fills only news cells, and a tap opens the item's page through NewsWebView.
 * Ad-type cells get a layout but no binding here. The adapter registers itself as its own click
 * listener in the constructor.
 */
package com.yt.news.active.step.widget;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.util.ScreenUtil;
import com.yt.news.R;
import com.yt.news.active.step.bean.HealthyBean;
import com.yt.news.webview.NewsWebView;

public class StepHealdthNewsAdapter extends BaseQuickAdapter<HealthyBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public StepHealdthNewsAdapter() {
        super(R.layout.item_step_health_news);
        // The registerItemType calls below act on the delegate set on this line; types 3 and 2
        // share the ad container layout, and type 0 uses the same news layout as the default.
        setMultiTypeDelegate(new StepHealthNewsTypeDelegate(this));
        getMultiTypeDelegate().registerItemType(3, R.layout.activity_home_ad_container_item);
        getMultiTypeDelegate().registerItemType(2, R.layout.activity_home_ad_container_item);
        getMultiTypeDelegate().registerItemType(0, R.layout.item_step_health_news);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthyBean item) {
        // ad container items are not bound here
        if (helper.getItemViewType() == 3 || helper.getItemViewType() == 2) {
            return;
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_category, item.getSource())
                .setText(R.id.tv_read_count, item.getTime());

        ImageView imageView = helper.getView(R.id.iv_img);
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Glide.with(imageView).load(item.getImage().get(0)).into(imageView);
        }
        // two-column layout: outer margin on the screen edge, narrow margin in the middle
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // Both margins are set in each branch, so a recycled view never keeps the other column's
        // values. Example: position 3 gives 3 % 2 = 1, so the left margin is 4.5 dp and the right
        // is 15 dp.
        if (helper.getAdapterPosition() % 2 == 0) {
            marginLayoutParams.leftMargin = ScreenUtil.getInstance().dpToPx(15.0f);
            marginLayoutParams.rightMargin = ScreenUtil.getInstance().dpToPx(4.5f);
        } else {
            marginLayoutParams.leftMargin = ScreenUtil.getInstance().dpToPx(4.5f);
            marginLayoutParams.rightMargin = ScreenUtil.getInstance().dpToPx(15.0f);
        }
        imageView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Runs for every clicked position, whatever its view type, using that position's
        // HealthyBean fields.
        HealthyBean healthyBean = getItem(position);
        Intent intent = NewsWebView.getLaunchIntent(mContext,
                healthyBean.getId(),
                healthyBean.getTarget_url(),
                healthyBean.getShareText(),
                healthyBean.getShareImage());
        mContext.startActivity(intent);
    }
}
