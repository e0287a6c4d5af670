package com.yt.news.person_center.appeal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.util.ToastUtils;

import java.util.ArrayList;

/**
 * Base of the appeal's picture screens: chooseImage(requestCode) opens the image picker for one
 * picture, and the picked file comes back to onImageChosen with the same request code, its path
 * and a preview bitmap. cBoard holds the appeal being filled in.
 */
public abstract class BaseChooseImageActivity extends BaseCompatActivity {
    /** Longest side of the preview bitmap, in pixels. */
    private static final int PREVIEW_SIZE = 720;

    protected RequestManager requestManager;
    protected AppealManager cBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = Glide.with(this);
        cBoard = AppealManager.getInstance();
    }

    protected void chooseImage(int requestCode) {
        ImageSelector.builder().useCamera(false).setSingle(true).canPreview(true).start(this, requestCode);
    }

    protected abstract void onImageChosen(int requestCode, String imagePath, Bitmap imageBitmap);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        String path = paths.get(0);
        Bitmap bitmap = decodePreview(path);
        if (bitmap == null) {
            ToastUtils.showLongMsg("图片无法读取，请换一张");
            return;
        }
        onImageChosen(requestCode, path, bitmap);
    }

    /** The picture scaled down by a power of two until its longest side fits PREVIEW_SIZE. */
    private static Bitmap decodePreview(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > PREVIEW_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
