/*
 * Connects ReceiveAwardResultActivity to its layout: the constructor looks up each view by id in
 * the source view, stores it in the activity's fields, and routes clicks on the view-detail and
 * use buttons to onViewClickListner. It keeps its own references to those two buttons so that
 * unbind can remove their listeners, clear the activity's fields and drop the target. unbind may
 * be called only once, and any later call throws.
 */
package com.yt.news.active.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class ReceiveAwardResultActivity_ViewBinding<T extends ReceiveAwardResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this button's click listener.
     */
    private View viewDetailView;

    private View useView;

    @UiThread
    public ReceiveAwardResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout mismatch fails right here.
        target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_view_detail, "field 'mBtnViewDetail' and method 'onViewClickListner'");
        target.mBtnViewDetail = Utils.castView(view, R.id.btn_view_detail, "field 'mBtnViewDetail'", AppCompatButton.class);
        viewDetailView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so one tap calls the activity's
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListner(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_use, "field 'mBtnUse' and method 'onViewClickListner'");
        target.mBtnUse = Utils.castView(view, R.id.btn_use, "field 'mBtnUse'", AppCompatButton.class);
        useView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListner(p0);
            }
        });
        target.mIvStauts = Utils.findRequiredViewAsType(source, R.id.iv_stauts, "field 'mIvStauts'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; a second call fails here instead of
        // dereferencing views that were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHead = null;
        target.mBtnViewDetail = null;
        target.mBtnUse = null;
        target.mIvStauts = null;
        target.mTvStatus = null;

        // Removing the listeners stops the views from holding on to the activity through the
        // anonymous listener classes.
        viewDetailView.setOnClickListener(null);
        viewDetailView = null;
        useView.setOnClickListener(null);
        useView = null;

        this.target = null;
    }
}
