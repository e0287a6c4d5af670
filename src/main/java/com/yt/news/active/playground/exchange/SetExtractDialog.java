/*
 * A centred dialog fragment in which the user enters a six-character extraction password and
 * confirms it. The confirm button starts disabled. The PasswordInputView's listener enables it
 * when the input is exactly six characters or reported complete, and stores the completed text.
 * Confirm passes that text to the ExtractCallback set by the caller, and the close icon dismisses.
 * Confirm does not dismiss, so the callback owner decides when to close. onStart sets the window
 * to 75% of screen width, and onViewCreated sizes the password row once the view has been
 * measured.
 */
package com.yt.news.active.playground.exchange;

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

public class SetExtractDialog extends DialogFragment {

    /**
     * Null until setCallBackListener is called; confirm clicks then do nothing.
     */
    private ExtractCallback callBackListener;

    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;
    @BindView(R.id.edt_pass_word)
    PasswordInputView mPayPasswordView;

    /**
     * Written only by onInputCompleted; shortening the input does not clear it, but the button is
     * disabled then.
     */
    private String password;


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog, and
        // sizing is then skipped.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // On a 1080 px wide screen the window becomes (int)(0.75 × 1080) = 810 px wide, with
            // height following the content.
            window.setLayout((int) (0.75 * dm.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景
        // requestWindowFeature must be called before the dialog's content is set, which is why it
        // runs here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; //  设置位置
        window.setAttributes(params);

        View view = inflater.inflate(R.layout.dialog_set_extract, container, false);
        ButterKnife.bind(this, view);
        // Disabled until the input listener reports six characters.
        mBtnSure.setEnabled(false);
        return view;
    }

    /**
     * Creates the fragment with an empty arguments bundle, so nothing needs to be restored from
     * arguments.
     */
    public static SetExtractDialog newInstance() {
        Bundle args = new Bundle();
        SetExtractDialog fragment = new SetExtractDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_dismiss, R.id.btn_sure})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                this.dismiss();
                break;
            case R.id.btn_sure:
                if (callBackListener != null) {
                    // Passes the text stored by the last onInputCompleted; the dialog stays open.
                    callBackListener.callBack(password);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here, after ButterKnife has bound mPayPasswordView in
        // onCreateView.
        initInputListener();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 密码框为六格，高度取扣除边距后宽度的六分之一
        view.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the password view's parent to be a LinearLayout; any other
                // parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPayPasswordView.getLayoutParams();
                // Posting delays this until after layout, so getWidth is the measured width.
                // Example: 810 px wide at density 3 gives dpToPx(20) = 60, so the height is (810 −
                // 60) / 6 = 125 px.
                layoutParams.height = (view.getWidth() - dpToPx(20)) / 6;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mPayPasswordView.setLayoutParams(layoutParams);
            }
        });
    }

    private void initInputListener() {
        mPayPasswordView.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String inputContent) {
                password = inputContent;
                mBtnSure.setEnabled(true);
            }

            @Override
            public void onInputListener(CharSequence s) {
                // Any length other than six disables confirm and exactly six characters enables
                // it.
                if (s == null || s.length() != 6) {
                    mBtnSure.setEnabled(false);
                } else if (s != null && s.toString().length() == 6) {
                    mBtnSure.setEnabled(true);
                }
            }
        });
    }

    /**
     * Implemented by the caller to receive the confirmed password text.
     */
    public interface ExtractCallback {
        void callBack(String content);
    }

    public void setCallBackListener(ExtractCallback callBackListener) {
        this.callBackListener = callBackListener;
    }

    private int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 20 dp at density 2.625 is
        // 52.5, plus 0.5 gives 53 px.
        return (int) (dp * this.getActivity().getResources().getDisplayMetrics().density + 0.5F);
    }

}
