package com.yt.news.func.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.invite.InviteActivityModelBean;

/**
 * What the user earned from invitations since last time: commission, invite rewards and new
 * friends.
 */
public class EarningsDetailsDialog extends DialogCallbacks {

    public EarningsDetailsDialog(@NonNull Activity activity) {
        super(activity, R.layout.func_dialog_earnings_details);
    }

    public void setData(InviteActivityModelBean.EarningsDetails details) {
        ((TextView) rootView.findViewById(R.id.tv_income)).setText(String.valueOf(details.getCommission()));
        ((TextView) rootView.findViewById(R.id.tv_invite_reward)).setText(String.valueOf(details.getInvite_reward()));
        ((TextView) rootView.findViewById(R.id.tv_num)).setText(String.valueOf(details.getIncrease_person()));
        ((TextView) rootView.findViewById(R.id.tv_tips)).setText(details.getTips());
    }
}
