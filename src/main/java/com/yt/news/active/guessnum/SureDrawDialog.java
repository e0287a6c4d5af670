/*
 * Confirmation dialog that lists the chosen notes before a draw, styled like the rules dialog:
 * centred, untitled, dimmed and 85% of the screen width. newInstance stores the list in the
 * arguments. onViewCreated reads it back into a NoteAdapter on a vertical RecyclerView. The
 * confirm button only invokes the callback registered through setOpenCallBack, while the dismiss
 * button closes the dialog.
 */
package com.yt.news.active.guessnum;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yt.news.R;
import com.yt.news.active.guessnum.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

public class SureDrawDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Held only as a field and not put in the arguments. It must be set through setOpenCallBack
     * for confirm to do anything.
     */
    private SureDrawCallBack callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉dialog的title部分
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //dialog居中显示
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        View view = inflater.inflate(R.layout.dialog_sure_draw, container, false);
        // Binding fills mRecyclerView, which onViewCreated needs. onViewCreated runs after this
        // method returns the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            dialog.getWindow().setDimAmount(0.8f);
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // For example, a 720px-wide display gives a 612px-wide dialog.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static SureDrawDialog newInstance(List<NoteBean> list) {
        Bundle bundle = new Bundle();
        // The cast requires the list to be an ArrayList at runtime, and NoteBean must be
        // Parcelable to be stored this way.
        bundle.putParcelableArrayList("key_object", (ArrayList<? extends Parcelable>) list);
        SureDrawDialog dialog = new SureDrawDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the RecyclerView gets no adapter and stays empty.
        if (getArguments() != null) {
            ArrayList<NoteBean> list = getArguments().getParcelableArrayList("key_object");
            NoteAdapter adapter = new NoteAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.setNewData(list);
        }
    }

    @OnClick(value = {R.id.btn_sure, R.id.btn_dismiss})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_dismiss:
                dismiss();
                break;
            case R.id.btn_sure:
                // Confirm does not dismiss here. Closing after a confirm is left to the callback,
                // and with no callback the tap does nothing.
                if (callback != null)
                    callback.callBack();
                break;
        }
    }

    public void setOpenCallBack(SureDrawCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Implemented by the caller to start the draw when the user confirms.
     */
    public interface SureDrawCallBack {
        void callBack();
    }


}
