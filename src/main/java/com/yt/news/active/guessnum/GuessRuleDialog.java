/*
 * Shows the activity rules in a centred, untitled, transparent dialog that is dimmed and 85% of
 * the screen width. newInstance stores one rule string in the arguments. When the activity is
 * created, the string is split on "|" and each piece is inflated as its own item_rule row inside
 * the bound LinearLayout. Both the close icon and the confirm button dismiss the dialog.
 */
package com.yt.news.active.guessnum;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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

public class GuessRuleDialog extends DialogFragment {

    @BindView(R.id.tv_rule)
    LinearLayout mLlRule;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // A dim amount of 0.8 darkens the screen behind the dialog heavily.
            dialog.getWindow().setDimAmount(0.8f);
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the display, so a 1080px-wide screen gives 918px, while the
            // height wraps the rule rows.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉dialog的title部分
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must run before the dialog's content is set, which is why it is
        // called in onCreateView rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //dialog居中显示
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        View view = inflater.inflate(R.layout.dialog_guess_rule, container, false);
        // Binding fills mLlRule, which onActivityCreated depends on. Binding therefore has to
        // happen before rows are added.
        ButterKnife.bind(this, view);
        return view;
    }

    public static GuessRuleDialog newInstance(String s) {

        Bundle bundle = new Bundle();
        bundle.putString("key_string", s);

        GuessRuleDialog dialog = new GuessRuleDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are assumed to come from newInstance. A null or empty string adds no rows
        // at all.
        String s = getArguments().getString("key_string");
        if (!TextUtils.isEmpty(s)) {
            // split takes a regex, so the pipe must be escaped. For example, "a|b|c" becomes three
            // rows.
            String[] split = s.split("\\|");
            StringBuilder sb = new StringBuilder();
            for (String one : split) {
                // Each row is inflated without a parent and then appended in order, so rules
                // appear in the same order as in the string.
                View view = View.inflate(getContext(), R.layout.item_rule, null);
                TextView tvRule = view.findViewById(R.id.tv_rule);
                tvRule.setText(one);
                mLlRule.addView(view);
            }
        }
    }

    @OnClick(value = {R.id.iv_dismiss, R.id.btn_sure})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same dismiss call.
            case R.id.iv_dismiss:
            case R.id.btn_sure:
                dismiss();
                break;
        }
    }
}
