/*
 * Lists win records in a centred dialog and reports clicks on its two buttons to an optional
 * callback. newInstance stores the records as a parcelable list in the arguments, and
 * onActivityCreated reads them back, caps the list height when there are more than three, and
 * attaches a vertical adapter. onStart sizes the window to 80% of the screen width.
 */
package com.yt.news.active.playground;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ace.common.util.DisplayUtils;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.WinInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖信息
 */
public class WininformationDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Optional. Without it the two buttons do nothing, since the dialog never dismisses itself.
     */
    private WinInfoCallback callback;
    /**
     * Filled from the arguments in onActivityCreated; it stays null if no arguments were set.
     */
    private List<WinInfoBean> winInfos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this is done before
        // inflating.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        View inflate = inflater.inflate(R.layout.fragment_dialog_win, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @OnClick({R.id.btn_view_win, R.id.btn_accept})
    public void onViewClickListener(View v) {
        // Both buttons go to the same callback, which tells them apart by the view id; dismissing
        // is left to the callback.
        if (callback!=null)
            callback.callBackListener(v);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            winInfos = bundle.getParcelableArrayList("key_object");
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // More than three records fixes the height at 230 dp, so the list scrolls instead of
            // growing; three or fewer keep the layout's height.
            if (!CollectionUtils.isEmpty(winInfos)&&winInfos.size()>3) {
                linearParams.height = DisplayUtils.getInstance().dip2px(mRecyclerView.getContext(), 230);
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mRecyclerView.setLayoutParams(linearParams);
            }
            // An empty or null list still gets an adapter and just shows no rows.
            WinInfoAdapter infoAdapter = new WinInfoAdapter(R.layout.item_win_ino, winInfos);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(infoAdapter);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            // For example, a 1080 px screen gives an 864 px wide window, with the height wrapping
            // the content.
            window.setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
    public static WininformationDialog newInstance(List<WinInfoBean> winInfos){
        Bundle bundle = new Bundle();
        WininformationDialog dialog = new WininformationDialog();
        // The caller must pass an ArrayList of parcelable beans, since the list is cast before it
        // is stored.
        bundle.putParcelableArrayList("key_object", (ArrayList<? extends Parcelable>) winInfos);
        dialog.setArguments(bundle);
        return dialog;
    }
    public void setOnCallBackListener(WinInfoCallback callBackListener){
        this.callback = callBackListener;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface WinInfoCallback {
        void callBackListener(View v);
    }

}
