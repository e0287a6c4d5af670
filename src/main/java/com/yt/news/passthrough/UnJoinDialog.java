/*
 * Shows a centered dialog with a red bag amount and two buttons, refuse and challenge. The amount
 * arrives through newInstance as a long under "key_integer" and is displayed with a 元 suffix.
 * Either button dismisses the dialog and then passes the clicked view to the optional
 * UnJoinCallBack, which tells the buttons apart by view id. onStart sizes the window to 75% of the
 * display width.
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

public class UnJoinDialog extends DialogFragment {
    @BindView(R.id.tv_red_num)
    TextView mTvRedNum;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.dailog_un_join, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = dialog.getWindow();
            // For example, a 1080 px wide screen gives a window (int)(0.75 * 1080) = 810 px wide,
            // with the height wrapping the content.
            window.setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is missing, so the text would read "0元".
            long redBagValue = bundle.getLong("key_integer");
            mTvRedNum.setText(redBagValue + "元");
        }
    }

    public static UnJoinDialog newInstance(long redBagValue) {
        Bundle bundle = new Bundle();
        UnJoinDialog editNameDialog = new UnJoinDialog();
        bundle.putLong("key_integer",redBagValue);
        editNameDialog.setArguments(bundle);
        return editNameDialog;
    }


    @OnClick({R.id.tv_refuse,R.id.tv_challenge})
    public void onViewClickListener(View view){
        // Both branches do the same thing. The callback runs after dismiss() has been requested
        // and must read view.getId() to know which button was pressed.
        switch (view.getId()){
            case R.id.tv_refuse:{
                dismiss();
                if(callBackListener!=null)
                    callBackListener.callBack(view);
            }
            break;
            case R.id.tv_challenge:{
                dismiss();
                if(callBackListener!=null)
                    callBackListener.callBack(view);
            }
            break;

        }
    }

    /**
     * The listener is optional; if it is null, the buttons only close the dialog. It is not stored
     * in the arguments, so a re-created dialog has no listener until setCallBackListener is called
     * again.
     */
    private UnJoinCallBack callBackListener;
    public void setCallBackListener(UnJoinCallBack callBackListener){
        this.callBackListener=callBackListener;
    }


    /**
     * Receives the clicked button view, either tv_refuse or tv_challenge.
     */
    public interface UnJoinCallBack{
        void callBack(View view);
    }
}
