// Stand-in for youth Banner 1.4 (com.youth.banner): makes the ImageView of a banner page and
// loads one of the banner's image objects into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
