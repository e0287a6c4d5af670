// Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry serves (JitPack
// only): opens the image picker screen; the picked paths come back to onActivityResult in the
// string list extra "select_result".
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String KEY_SINGLE = "single";
    public static final String KEY_CAMERA = "use_camera";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean single = false;
        private boolean canPreview = true;

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_SINGLE, single);
            intent.putExtra(KEY_CAMERA, useCamera);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
