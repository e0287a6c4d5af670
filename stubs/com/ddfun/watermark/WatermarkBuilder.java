// Stand-in for the ddfun watermark helper (com.ddfun.watermark): draws the added texts and images
// onto a copy of a background picture, in the order added.
package com.ddfun.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {
    private final Bitmap background;
    private final List<WatermarkItem> items = new ArrayList<>();

    public WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public WatermarkBuilder addWatermark(WatermarkItem item) {
        items.add(item);
        return this;
    }

    public Bitmap build() {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (WatermarkItem item : items) {
            if (item.bitmap != null) {
                canvas.drawBitmap(item.bitmap, item.position.x, item.position.y, item.paint);
            } else if (item.text != null) {
                canvas.drawText(item.text, item.position.x, item.position.y, item.paint);
            }
        }
        return result;
    }
}
