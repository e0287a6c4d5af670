/*
 * Bottom-anchored popup listing tasks, each row with a logo, title, description and action button.
 * The constructor sets window properties, builds the list and adapter, then loads the given list,
 * so the adapter exists before data is set. showAtLocation dims the activity window to 0.7 alpha
 * and the dismiss listener restores it to 1, so outside taps and the close button both undo the
 * dimming. Tapping a row's action button logs a statistics event with the task title and calls
 * that task's jump.
 */
package com.yt.news.active.walk;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.statistics.StatisticsHelper;
import com.yt.news.R;

import java.util.List;

public class MoreTaskPopup extends PopupWindow {
    private Activity activity;
    private MyAdapter adapter;
    private View contentView;
    private RecyclerView recyclerView;

    public MoreTaskPopup(Activity activity, List<WalkInfoResponse.TaskBean> list) {
        this.activity = activity;
        initWindowProperties();
        initView();
        adapter.setNewData(list);

    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_walk_more_task, null);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        adapter = new MyAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StatisticsHelper.sendStatisticsByPosition("walk_pk_event_new",
                        String.format("任务-%s-点击", MoreTaskPopup.this.adapter.getItem(position).title));
                MoreTaskPopup.this.adapter.getItem(position).jump(activity);


            }
        });
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
    }

    private void initWindowProperties() {
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }

        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only through this override; showing with showAsDropDown would leave the
        // window undimmed, though dismissing still resets alpha to 1.
        backgroundAlpha(0.7f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Works on the hosting activity's window attributes, so the dim covers everything behind
        // the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }


    public static class MyAdapter extends BaseQuickAdapter<WalkInfoResponse.TaskBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_walk_more_task);

        }

        protected void convertTask(@NonNull BaseViewHolder holder, WalkInfoResponse.TaskBean task) {
            ImageView imageView = holder.getView(R.id.iv_logo);
            // Glide.with(imageView) ties the request to the view, so a recycled row drops the
            // earlier load for its new task.
            Glide.with(imageView).load(task.image_url).into(imageView);
            holder.setText(R.id.tv_title, task.title)
                    .setText(R.id.tv_desc, task.dec)
                    .addOnClickListener(R.id.btn_action);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, WalkInfoResponse.TaskBean item) {
            convertTask(helper, item);
        }
    }

}
