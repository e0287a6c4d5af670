/*
 * Shows a centered, untitled dialog with a transparent background in which the user enters a
 * six-character password to view a card. The view button is enabled only while the input is
 * complete; the password is stored when input finishes, and tapping view or forget-password passes
 * the clicked view and that password to the registered callback, which tells the two apart by view
 * id. The dialog width is 75% of the screen, and after layout the password field's height is set
 * from the measured width. Views are bound in onCreateView, before onActivityCreated attaches the
 * input listener.
 */
package com.yt.news.active.exchange;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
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

import com.yt.news.R;
import com.yt.news.widget.PasswordInputView;

public class ViewCardDialog extends DialogFragment {

    private ViewCardCallback callBack;

    /**
     * Set only in onInputCompleted, so it is null if the callback fires before any input was
     * completed.
     */
    private String password;

    @BindView(R.id.btn_view)
    AppCompatButton mBtnView;

    @BindView(R.id.edt_pass_word)
    PasswordInputView mPayPasswordView;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // For example, a 1080-pixel-wide screen gives a dialog 810 pixels wide; the height
            // wraps the content.
            window.setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View mView = inflater.inflate(R.layout.layout_dialog_view_card, container, false);
        ButterKnife.bind(this, mView);
        // Starts disabled, since nothing has been typed yet.
        mBtnView.setEnabled(false);
        // Posting defers the sizing until after layout, when getWidth returns the measured width
        // instead of 0.
        mView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPayPasswordView.getLayoutParams();
                // The height is one sixth of the width after 20dp is subtracted: at density 3 on
                // an 810-pixel view, 20dp becomes 60 and the height is (810 - 60) / 6 = 125.
                layoutParams.height = (mView.getWidth() - dpToPx(20)) / 6;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                mPayPasswordView.setLayoutParams(layoutParams);
            }
        });
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mPayPasswordView has already been bound when the listener is
        // attached.
        bindInputListener();
    }

    private void bindInputListener() {
        mPayPasswordView.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String paymentCode) {
                password = paymentCode;
                mBtnView.setEnabled(true);
            }

            @Override
            public void onInputListener(CharSequence s) {
                // Clearing the input disables the button, although the password completed earlier
                // stays stored.
                if (s == null || s.length() == 0) {
                    mBtnView.setEnabled(false);
                    return;
                }
                // A length of 6 also enables the button. Lengths 1 to 5 disable it.
                if (s != null && s.toString().length() == 6) {
                    mBtnView.setEnabled(true);
                } else {
                    mBtnView.setEnabled(false);
                }
            }
        });
    }

    public static ViewCardDialog newInstance() {

        Bundle args = new Bundle();

        ViewCardDialog fragment = new ViewCardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Close only dismisses the dialog; forget-password and view pass control to the callback,
     * which must decide what to do, including whether to dismiss.
     */
    @OnClick({R.id.iv_dismiss, R.id.tv_forget_password, R.id.btn_view})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_forget_password:
                if (callBack != null) {
                    callBack.callBack(view, password);
                }
                break;
            case R.id.btn_view:
                if (callBack != null) {
                    callBack.callBack(view, password);
                }
                break;
        }
    }

    private int dpToPx(float dip) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 20dp at density 2.75 gives 55.5, which becomes 56.
        return (int) (dip * density + 0.5f);
    }

    public void setCallBackListener(ViewCardCallback callBack) {
        this.callBack = callBack;
    }

    public interface ViewCardCallback {
        void callBack(View v, String password);
    }
}
