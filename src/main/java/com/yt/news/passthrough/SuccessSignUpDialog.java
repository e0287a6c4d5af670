/*
 * Announces a successful sign-up for a numbered challenge period in a centred, title-less dialog
 * at 75% of the screen width. newInstance stores the period string under "key_string", and
 * onActivityCreated writes it into the message. Both the close icon and the action button dismiss
 * the dialog; the action button first invokes the callback registered with setCallBackListener.
 */
package com.yt.news.passthrough;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yt.news.R;

public class SuccessSignUpDialog extends DialogFragment {
    @BindView(R.id.tv_period)
    TextView mTvPeriods;
    private SignUpCallBack callBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in PassTaskCompleteDialog, the window is styled before the view is attached so that
        // the no-title request takes effect.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        View rootView = inflater.inflate(R.layout.fragment_dialog_success_sign_up, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast truncates; for example, a 1080 px wide screen gives 810 px. Height follows
            // the content.
            int width = (int) (metrics.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the period text keeps its layout default.
        if (bundle == null) return;
        String periodNum = bundle.getString("key_string");
        // For example, periodNum "12" yields "第12期闯关挑战" and "报名成功" on two lines.
        mTvPeriods.setText("第" + periodNum + "期闯关挑战\n报名成功");

    }

    public static SuccessSignUpDialog newInstance(String periodNum) {
        Bundle bundle = new Bundle();
        SuccessSignUpDialog dialog = new SuccessSignUpDialog();
        bundle.putString("key_string", periodNum);
        dialog.setArguments(bundle);
        return dialog;

    }

    @OnClick({R.id.iv_dismiss, R.id.tv_chong_guan})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            // The callback runs first, so it executes while the dialog is still attached.
            // Afterwards the dialog is dismissed whether or not a callback was set.
            case R.id.tv_chong_guan:
                if (callBack != null) {
                    callBack.callBack();
                }
                dismiss();
                break;
        }
    }


    public interface SignUpCallBack {
        void callBack();
    }

    /**
     * The callback must be set before the button is tapped; if it is null, the tap only dismisses.
     */
    public void setCallBackListener(SignUpCallBack callBackListener) {
        callBack = callBackListener;
    }
}
