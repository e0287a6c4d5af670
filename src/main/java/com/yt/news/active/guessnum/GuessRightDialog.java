/*
 * Shows the draw result in a dialog fragment that is centred, has no title and is 85% of the
 * screen wide; its content comes from arguments packed by newInstance. An integer type of 1 shows
 * the copper amount. Any other value hides the copper views and switches to the "很遗憾" title.
 * onCreateView sets up the window and binds the views, onViewCreated then fills them from the
 * arguments, and onStart sizes the window. Clicks on the two clickable views go to an optional
 * ClickCallBack set by the caller.
 */
package com.yt.news.active.guessnum;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yt.news.R;

/**
 * 功能描述:开奖提示dialog
 */
public class GuessRightDialog extends DialogFragment {

    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_copper)
    LinearLayout mLlCopper;
    @BindView(R.id.tv_is_not)
    TextView mTvIsNot;
    @BindView(R.id.tv_view_copper)
    TextView mTvViewCopper;
    /**
     * Optional; while it is null, clicks on either view do nothing.
     */
    private ClickCallBack callBack;

    /**
     * Sizes the window here, once the dialog exists: the width is 85% of the display width (for
     * example 1080 px gives (int) 918.0 = 918) and the height wraps the content. Touching outside
     * the dialog no longer cancels it.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Window window = dialog.getWindow();
            window.setLayout((int) (displayMetrics.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0.8f);
        // The window is configured before the layout is inflated, because requestWindowFeature has
        // to come before the dialog's content is set, and the fragment sets that content after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        View view = inflater.inflate(R.layout.dialog_guess_right, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys match newInstance. If they are absent the defaults are 0, so a missing type
            // takes the losing branch.
            long copper_num = bundle.getLong("key_long");
            int type = bundle.getInt("key_integer");
            if (type != 1) {
                mTvViewCopper.setVisibility(View.GONE);
                mLlCopper.setVisibility(View.GONE);
                mTvTips.setVisibility(View.GONE);
                mTvIsNot.setVisibility(View.VISIBLE);
                mTvTitle.setText("很遗憾");

                mTvTitle.setBackgroundResource(R.drawable.app_top_bnt_un);
            } else {
                // Winning branch: for example, a copper value of 50 shows "+50".
                mTvCopperNum.setText("+" + copper_num);
            }
        }

    }

    @OnClick({R.id.btn_repat, R.id.tv_view_copper})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_repat:
            case R.id.tv_view_copper:
                if (callBack != null) {
                    callBack.callBackLisetener(v);
                }
                break;
        }
    }


    /**
     * copper is unboxed by putLong, so a null value throws NullPointerException.
     */
    public static GuessRightDialog newInstance(int integer, Long copper) {

        Bundle bundle = new Bundle();
        bundle.putLong("key_long", copper);
        bundle.putInt("key_integer", integer);
        GuessRightDialog dialog = new GuessRightDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface ClickCallBack {
        void callBackLisetener(View view);
    }

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }
}
