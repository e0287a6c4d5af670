/*
 * Builds a non-cancelable, wrap-content dialog from a fixed layout that callers fill by chaining
 * setters, each of which returns the dialog. Every setter looks up its view in the inflated
 * mLayout, makes it visible and sets text or a listener. Button clicks dismiss the dialog before
 * calling the caller's callback.
 */
package com.alnorix.reader.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;

public class SimpleDialog extends Dialog
{
    private View mLayout;

    public interface OnClickListener
    {
        void onClick();
    }

    public SimpleDialog( @NonNull Context context ) {
        super( context, R.style.ytr_SimpleDialog );
        // Neither the back key nor a touch outside closes the dialog, so it closes only through a
        // button, the close icon or code.
        setCancelable( false );

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes( layoutParams );
        // Keeps the navigation bar hidden while the dialog's window has focus; the immersive flag
        // stops a touch from bringing it back.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // 加载布局文件
        mLayout = inflater.inflate( R.layout.ytr_dialog_simple, null );
        setContentView( mLayout );
    }

    public SimpleDialog setMessage( String content ) {
        ( (TextView) mLayout.findViewById( R.id.ytr_tv_content ) ).setText( content );
        return this;
    }

    public SimpleDialog setMessage( @StringRes int contentId ) {
        ( (TextView) mLayout.findViewById( R.id.ytr_tv_content ) ).setText( getContext().getString( contentId ) );
        return this;
    }

    public SimpleDialog setLeftButton( String content, final OnClickListener listener ) {
        TextView btnLeft = (TextView) mLayout.findViewById( R.id.ytr_btn_left );
        btnLeft.setVisibility( View.VISIBLE );
        btnLeft.setText( content );
        btnLeft.setOnClickListener( ( View v ) -> {
            // The dialog closes first, so a callback that opens another dialog runs after this one
            // is gone.
            dismiss();
            listener.onClick();
        } );
        return this;
    }

    public SimpleDialog setRightButton( String content, final OnClickListener listener ) {
        TextView btnRight = (TextView) mLayout.findViewById( R.id.ytr_btn_right );
        btnRight.setVisibility( View.VISIBLE );
        btnRight.setText( content );
        btnRight.setOnClickListener( ( View v ) -> {
            dismiss();
            listener.onClick();
        } );
        return this;
    }

    public SimpleDialog enableClose() {
        ImageView close = (ImageView) mLayout.findViewById( R.id.ytr_iv_close );
        close.setVisibility( View.VISIBLE );
        // The close icon only dismisses and calls no listener.
        close.setOnClickListener( ( View v ) -> dismiss() );
        return this;
    }
}
