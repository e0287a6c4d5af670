/*
 * Binds reward rows of the playground list, one DrawBean.ListBean per row. Each row shows a
 * progress bar, a percentage label that is moved to sit over the bar's current position, a title,
 * a copper count, an image loaded with Glide, and a badge picked by the reward type. The label can
 * only be placed after layout, because it needs the measured widths of the bar and the label, so
 * that step is posted to run later.
 */
package com.yt.news.active.playground;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.util.DensityUtil;
import com.yt.news.R;
import com.yt.news.active.playground.bean.DrawBean;

import java.math.BigDecimal;
import java.util.List;

public class RewardAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // Items must be DrawBean.ListBean; any other type fails the cast.
        DrawBean.ListBean bean = (DrawBean.ListBean) item;
        bindReward(holder,bean);
    }

    public RewardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RewardAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindReward(@NonNull BaseViewHolder holder, DrawBean.ListBean bean) {
        // setPos changes the label's margin only in some cases, so a reused holder would keep the
        // margin set for an earlier row; turning off recycling avoids that.
        holder.setIsRecyclable(false);
        ImageView bgView = holder.getView(R.id.iv_reward_bg);
        ImageView pkView = holder.getView(R.id.iv_pk);
        TextView progressValueView = holder.getView(R.id.progesss_value1);
        final ProgressBar progressBar = holder.getView(R.id.progress_bar);

        //==================进度值
        progressBar.setMax(bean.getNum());
        progressBar.setProgress(bean.getHaveNum());

        // The float ratio goes through BigDecimal to round to two places, half up. For example, 2
        // of 3 gives 0.6666667, then 0.67, then the label "67%"; 1 of 3 gives "33%".
        BigDecimal ratio = new BigDecimal((float) bean.getHaveNum() / (float) bean.getNum());
        BigDecimal scaled = ratio.setScale(2, BigDecimal.ROUND_HALF_UP);
        double rounded = scaled.doubleValue();

        int barPro = (int) Math.round(rounded * 100);
        progressValueView.setText(new StringBuffer().append(barPro).append("%"));

        // The label is positioned after layout, when the bar and the label report real widths;
        // before layout both widths are 0.
        progressValueView.post(new Runnable() {
            @Override
            public void run() {
                setPos(progressBar, progressValueView);
            }
        });

        holder.setText(R.id.tv_activity_name, bean.getTitle());
        holder.setText(R.id.tv_copper_plate_num, bean.getCopper() + "");
        Glide.with(bgView.getContext()).load(bean.getImg()).into(bgView);
        // Type 1 hides the limit text, and type 2 fills it from getPeopleNum(). Any other type
        // leaves the badge image and the limit text as they were in the layout.
        switch (bean.getType()){
            case 1:
                pkView.setImageResource(R.drawable.app_pk);
                holder.setGone(R.id.tv_limit_num, false);
                break;
            case 2:
                pkView.setImageResource(R.drawable.app_icon_excan);
                holder.setText(R.id.tv_limit_num, "限购" + bean.getPeopleNum() + "次");
                break;
            default:
        }
    }
    // Moves the percentage label so it sits above the current progress position
    public void setPos(ProgressBar pb, TextView pro) {
        // The margin uses integer math. Example: bar 600 px, max 10, progress 3 gives 3*100/10 =
        // 30, then 600*30/100 = 180, plus 10 dp, minus half the label width.
        ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams) pro.getLayoutParams();
        int progress = pb.getProgress();
        int pbLength = pb.getWidth();
        int proLength = pro.getWidth();

        // With max 2, progress 1 uses the same formula at 50%, and progress 2 centres the label on
        // the bar's right end. Progress 0 keeps the existing margin.
        if (pb.getMax() == 2){
            switch (progress){
                case 1:
                    para.leftMargin = pbLength * (progress * 100 / pb.getMax()) / 100 + DensityUtil.dip2px(10) - proLength / 2;
                    break;
                case 2:
                    para.leftMargin = pbLength  - proLength / 2;
                    break;
            }
        }

        else{
            // For max above 2, progress 0 also keeps the existing margin. A max of 1 or less never
            // moves the label.
            if (pb.getMax() > 2){
                if (progress != 0){
                    para.leftMargin = pbLength * (progress * 100 / pb.getMax()) / 100 + DensityUtil.dip2px(10) - proLength / 2;
                }
            }
        }

        pro.setLayoutParams(para);
        int m = ((ViewGroup.MarginLayoutParams)pro.getLayoutParams()).getMarginStart();
    }
}
