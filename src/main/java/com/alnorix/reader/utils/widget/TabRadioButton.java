/*
 * A RadioButton for tab bars that drops the radio circle and draws its top compound drawable as a
 * square. The side comes from the ytr_topImageSize attribute, or 25 pixels by default. Both
 * constructors call init after the superclass has applied XML attributes, so drawables set in XML
 * already exist.
 */
package com.alnorix.reader.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.alnorix.reader.lib.R;

public class TabRadioButton extends RadioButton
{
    public static final float DEFAULT_TOP_IMAGE_SIZE = 25f;

    private float mTopImageSize;

    public TabRadioButton( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context, attrs );
    }

    public TabRadioButton( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        init( context, attrs );
    }

    @Override
    public void setButtonDrawable( @Nullable Drawable d ) {
        // Any drawable is ignored. This also catches the call made from the superclass
        // constructor, because Java dispatches it to this override.
        super.setButtonDrawable( null );
    }

    private void init( Context context, AttributeSet attrs ) {
        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.ytr_TabRadioButton );
        try {
            mTopImageSize = ta.getDimension( R.styleable.ytr_TabRadioButton_ytr_topImageSize,
                    DEFAULT_TOP_IMAGE_SIZE );

            Drawable[] drawables = getCompoundDrawables();
            // Index 1 is the top drawable. Example: a 25dp attribute at density 2 gives 50.0, so
            // the bounds are 0,0,50,50; setCompoundDrawables keeps these bounds as set.
            drawables[1].setBounds( 0, 0, (int) mTopImageSize, (int) mTopImageSize );
            setCompoundDrawables(
                    drawables[0], drawables[1],
                    drawables[2], drawables[3] );
        } finally {
            ta.recycle();
        }
    }
}
