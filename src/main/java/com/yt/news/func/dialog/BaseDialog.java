package com.yt.news.func.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.R;

/**
 * A plain dialog without title or frame, for content views set by the caller.
 */
public class BaseDialog extends Dialog {

    /** Same shape as DialogCallbacks.DialogClickListener, for dialogs built on this base. */
    public interface DialogClickListener extends DialogCallbacks.DialogClickListener {
    }

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.FuncDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
