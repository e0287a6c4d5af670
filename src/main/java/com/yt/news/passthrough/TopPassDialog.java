/*
 * Shows a list of PassTopBean.PopupBean entries in a transparent, undimmed popup at the top of the
 * screen, at 90% of the display width. newInstance passes the list through the arguments.
 * onCreateView positions the window and binds the views, and onActivityCreated fills a
 * PassTopAdapter. A click on any item child dismisses the popup, sends a statistics event and
 * opens the "/app/pass/rule/detail" route through ARouter.
 */
package com.yt.news.passthrough;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.statistics.StatisticsHelper;
import com.yt.news.R;
import com.yt.news.passthrough.bean.PassTopBean;

import java.util.ArrayList;
import java.util.List;

public class TopPassDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static TopPassDialog newInstance(List<PassTopBean.PopupBean> data ){
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_object", (ArrayList<? extends Parcelable>) data);
        TopPassDialog dialog = new TopPassDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dimAmount of 0 leaves the screen behind undarkened, and the transparent background
        // leaves only the layout's own drawing visible.
        getDialog().getWindow().getAttributes().dimAmount=0f;
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            // The width is truncated to an int. A 1080 px screen gives 972 px, and a 1079 px
            // screen gives 971.1, which becomes 971. Because onStart runs after onCreateView, this
            // width replaces the MATCH_PARENT width set there.
            window.setLayout((int) (0.9 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);

        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the recycler view gets no layout manager or adapter, so the popup
        // opens empty.
        if (bundle != null) {
            List<PassTopBean.PopupBean> data = bundle.getParcelableArrayList("key_object");


            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            PassTopAdapter mAdapter = new PassTopAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(data);

            // The position and the clicked view are ignored, so every child click leads to the
            // same rule page. The dialog is dismissed before navigation begins.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    dismiss();
                    StatisticsHelper.sendStatisticsByPosition("pass_through_event","顶部toast弹窗点击次数统计");
                    ARouter.getInstance()
                            .build("/app/pass/rule/detail")
                            .navigation();
                }
            });

        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the content is set, and the window is anchored at the
        // top with gravity TOP.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.toast_top, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
