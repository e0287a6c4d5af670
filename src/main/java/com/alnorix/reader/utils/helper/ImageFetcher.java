package com.alnorix.reader.utils.helper;

import android.widget.ImageView;

import com.alnorix.base.safe.SafeUtil;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.utils.GlobalData;
import com.bumptech.glide.Glide;

/** Loads pictures (covers, banners) into views through Glide. */
public class ImageFetcher {
    private static volatile boolean sReady;

    public static void init() {
        sReady = true;
    }

    public static void exit() {
        sReady = false;
        SafeUtil.runQuietly(() -> Glide.get(GlobalData.getContext()).clearMemory());
    }

    /** An empty URL clears the view. */
    public static void load(String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (!sReady || StringUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        SafeUtil.runQuietly(() -> Glide.with(view).load(url).into(view));
    }
}
