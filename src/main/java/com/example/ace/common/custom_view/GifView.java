package com.example.ace.common.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for animated pictures; the image loader plays a GIF set into it. */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
