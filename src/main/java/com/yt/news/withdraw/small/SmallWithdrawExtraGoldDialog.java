/*
 * Shows a dialog whose whole content is the dialog_small_withdraw_extra_gold layout. The layout is
 * inflated once in the constructor and kept in dialogView.
 */
package com.yt.news.withdraw.small;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.yt.news.R;
import com.yt.news.func.dialog.BaseDialog;

public class SmallWithdrawExtraGoldDialog extends BaseDialog {

    private final View dialogView;

    public SmallWithdrawExtraGoldDialog(@NonNull Context context) {
        super(context);

        // Inflated with a null parent, so the layout root's layout_* attributes are not applied
        // until setContentView attaches it.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_small_withdraw_extra_gold, null);

        setContentView(dialogView);
    }

}
