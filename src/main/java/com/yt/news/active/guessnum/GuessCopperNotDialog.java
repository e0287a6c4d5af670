/*
 * Shows a centered dialog with copper, gold, needed-gold and conversion figures taken from a
 * GuessDrawBean, and reports taps on the exchange button to a caller-supplied listener. Callers
 * create it through newInstance, which stores the bean in the fragment arguments. onViewCreated
 * reads the bean back after ButterKnife has bound the text views in onCreateView. onStart then
 * sizes and dims the window. The exchange action itself is left entirely to the ExchangeListener.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yt.news.R;
import com.yt.news.active.guessnum.bean.GuessDrawBean;

public class GuessCopperNotDialog extends DialogFragment {


    @BindView(R.id.tv_need_gold_num)
    TextView mTvNeedGoldNum;
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;
    @BindView(R.id.tv_convert)
    TextView mTvConvert;
    /**
     * Bundle key shared by newInstance, which writes the bean, and onViewCreated, which reads it
     * back.
     */
    private static final String KEY = "key_object";
    /**
     * Set only through setCallbackListener; while it is null, a tap on the exchange button does
     * nothing.
     */
    private ExchangeListener callbackListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window styling happens before inflation, because requestWindowFeature has to run before
        // the dialog's content is added.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        View view = inflater.inflate(R.layout.dialog_guess_copper_not, container, false);
        // Binding here fills the four TextView fields, which onViewCreated relies on being
        // non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, for example when the fragment was built with the bare constructor,
        // the texts keep their layout defaults.
        if (arguments != null) {
            GuessDrawBean guessDrawBean = arguments.getParcelable(KEY);
            mTvCopperNum.setText("" + guessDrawBean.getCopper());
            mTvGoldNum.setText("" + guessDrawBean.getGold());
            // The needed amount gets a fixed unit suffix, and the conversion text below is wrapped
            // in parentheses.
            mTvNeedGoldNum.setText(guessDrawBean.getNeed_gold() + "金币");
            mTvConvert.setText("(" + guessDrawBean.getBillie() + ")");
        }
    }

    /**
     * Keeping the bean in the arguments rather than a field lets the fragment framework restore it
     * when the fragment is recreated.
     */
    public static GuessCopperNotDialog newInstance(GuessDrawBean guessDrawBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, guessDrawBean);
        GuessCopperNotDialog dialog = new GuessCopperNotDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Sizing runs in onStart because the dialog window exists by then; for example, a
     * 1080-pixel-wide screen gives a 918-pixel dialog of content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setDimAmount(0.8f);
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            dialog.getWindow().setLayout((int) (metric.widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.btn_exchange})
    public void onClickListener(View view) {
        // Only the exchange button is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_exchange:
                if (callbackListener != null) {
                    callbackListener.callBackListener();
                }
                break;
        }
    }

    public void setCallbackListener(ExchangeListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Implemented by the caller to perform the exchange when the button is tapped.
     */
    public interface ExchangeListener {
        void callBackListener();
    }
}
