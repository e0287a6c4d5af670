package com.yt.news.active.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.PasswordInputView;

/**
 * Connects ViewCardDialog to its layout: the constructor stores the view button and the password
 * input in the dialog's fields and sends clicks on the view button, the forget-password text and
 * the close icon to onViewClickListener. Its own references to those three clickable views let
 * unbind remove their listeners, clear the dialog's fields and drop the target. unbind may be
 * called only once, and any later call throws.
 */
public class ViewCardDialog_ViewBinding<T extends ViewCardDialog> implements Unbinder {
    protected T target;

    private View btnViewView;

    private View forgetPasswordView;

    private View dismissView;

    @UiThread
    public ViewCardDialog_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so a layout without this button fails as
        // soon as binding starts.
        view = Utils.findRequiredView(source, R.id.btn_view, "field 'mBtnView' and method 'onViewClickListener'");
        target.mBtnView = Utils.castView(view, R.id.btn_view, "field 'mBtnView'", AppCompatButton.class);
        btnViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        target.mPayPasswordView = Utils.findRequiredViewAsType(source, R.id.edt_pass_word, "field 'mPayPasswordView'", PasswordInputView.class);
        // The forget-password text and the close icon are not stored in any dialog field; they are
        // kept here only so their listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClickListener'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickListener(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnView = null;
        target.mPayPasswordView = null;

        // Removing the listeners stops the views from holding on to the dialog through the
        // anonymous listener classes.
        btnViewView.setOnClickListener(null);
        btnViewView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;

        this.target = null;
    }
}
