package com.yt.news.active.walk;

import com.yt.news.func.dialog.DialogCallbacks;

/**
 * The confirm callback of the walk PK dialogs: returns true to keep the dialog open.
 */
public abstract class ConfirmClickListener implements DialogCallbacks.ConfirmClickListener {
}
