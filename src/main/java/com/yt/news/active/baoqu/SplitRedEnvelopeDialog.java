/*
 * Declares the package-visible view fields that SplitRedEnvelopeDialog_ViewBinding fills and later
 * nulls; the constructor passes null to BaseDialog.
 */
package com.yt.news.active.baoqu;

import android.widget.ImageView;
import android.widget.TextView;

import com.yt.news.func.dialog.BaseDialog;

import java.util.List;

public class SplitRedEnvelopeDialog extends BaseDialog {
    List<TextView> tvRedEnvelopeList;
    List<TextView> tvTimeList;
    List<ImageView> ivRedEnvelopeComplete;
    TextView tvAction;
    TextView tvBottomTip;
    TextView tvDistance;

    protected SplitRedEnvelopeDialog() {
        super(null);
    }
}
