/*
 * Shows a centred, title-less dialog at 75% of the screen width that reports one of three
 * challenge outcomes, selected by an int type passed through the arguments bundle. newInstance
 * stores only the keys that type needs. onActivityCreated reads all four keys back into fields and
 * adjusts texts and visibility for the chosen mode. The close icon dismisses the dialog. The
 * bottom button only forwards to the ReceiveCallBack registered with setCallBackListener and
 * leaves the dialog open.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yt.news.R;

public class PassTaskCompleteDialog extends DialogFragment {
    @BindView(R.id.tv_check_point_num)
    TextView mTvCheckPointNum;
    @BindView(R.id.tv_red_enve_num)
    TextView mTvRedEnveNum;
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;
    @BindView(R.id.tv_check_poin_second_title)
    TextView mTvCheckPointSecondTitle;
    @BindView(R.id.tv_receive_enve)
    TextView mTvReceiveEnve;
    @BindView(R.id.ll_red_bg)
    LinearLayout mLlRedBg;
    @BindView(R.id.tv_succes)
    TextView mTvStatus;
    @BindView(R.id.tv_red_first)
    TextView mTvRedFirst;
    @BindView(R.id.tv_red_second)
    TextView mTvRedSecond;
    /**
     * These four fields are filled from the arguments in onActivityCreated. Keys that were not
     * stored read back as 0.
     */
    private int type;
    private int checkPoint;
    private int level;
    private int redNum;
    private ReceiveCallBack callBack;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window styling is done here, before the fragment's view is attached to the dialog,
        // because a window feature request must come before content is set.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        View rootView = inflater.inflate(R.layout.fragment_dialog_task_complete, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Type 1 stores check_point and level, type 2 stores red and check_point, and type 3 stores
     * only type. For any other type the bundle stays empty, so type reads 0 and the switch falls
     * to default, leaving the layout as inflated. For example, newInstance(2, 3, 0, 5) later shows
     * "第3关" and "5元".
     */
    public static PassTaskCompleteDialog newInstance(int type, int checkPoint, int level, int redNum) {
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putInt("type", type);
            bundle.putInt("check_point", checkPoint);
            bundle.putInt("level", level);
        } else if (type == 2) {
            bundle.putInt("type", type);
            bundle.putInt("red", redNum);
            bundle.putInt("check_point", checkPoint);
        } else if (type == 3) {
            bundle.putInt("type", type);
        }
        PassTaskCompleteDialog dialog = new PassTaskCompleteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInt returns 0 for absent keys. With type 3, for example, checkPoint, level and redNum
        // all stay 0 and go unused.
        Bundle bundle = getArguments();
        if (bundle!=null){
            type = bundle.getInt("type");
            checkPoint = bundle.getInt("check_point");
            level = bundle.getInt("level");
            redNum = bundle.getInt("red");
        }
        switch (type) {
            // Hides the close icon and the red area, leaving the relabelled bottom button as the
            // only visible control. Since that button does not dismiss, closing the dialog in this
            // mode is left to the callback.
            case 1:
                mTvCheckPointNum.setText("太棒啦！");
                mTvCheckPointSecondTitle.setText("你已完成【第" + checkPoint + "关/第" + level + "天】挑战");
                mTvReceiveEnve.setText("我知道啦");
                mIvDismiss.setVisibility(View.GONE);
                mLlRedBg.setVisibility(View.GONE);
                break;
            // Shows the red area and the close icon, with the reward amount rendered as the
            // integer followed by "元".
            case 2:
                mLlRedBg.setVisibility(View.VISIBLE);
                mIvDismiss.setVisibility(View.VISIBLE);
                mTvCheckPointNum.setText("-恭喜您完成【第" + checkPoint + "关】挑战-");
                mTvRedEnveNum.setText(redNum + "元");
                break;
            // Switches the status label's text and background to the failure look, and reuses the
            // red area with a revive message. It hides the amount and the second line, so redNum
            // is never displayed here.
            case 3:
                mTvStatus.setText("挑战失败");
                mTvStatus.setBackgroundResource(R.drawable.app_icon_chanlleg_failed);
                mTvCheckPointNum.setText("很遗憾 你未完成【免费版】挑战");
                mLlRedBg.setVisibility(View.VISIBLE);
                mTvRedFirst.setText("你可以复活本关挑战");
                mTvRedEnveNum.setVisibility(View.GONE);
                mTvRedSecond.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast truncates; for example, a 1080 px wide display gives 810 px. It runs in
            // onStart because the dialog window must exist before it can be resized.
            int width = (int) (metrics.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_receive_enve})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            // Unlike SuccessSignUpDialog, this branch does not dismiss. With no callback set, the
            // tap does nothing.
            case R.id.tv_receive_enve:
                if (callBack != null) {
                    callBack.callBack();
                }
                break;
            default:
                break;
        }
    }

    public void setCallBackListener(ReceiveCallBack callBackListener) {
        callBack = callBackListener;
    }

    public interface ReceiveCallBack {
        void callBack();
    }
}
