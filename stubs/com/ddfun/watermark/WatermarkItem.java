// Stand-in for the ddfun watermark helper (com.ddfun.watermark), an app-side library no registry
// serves: one text or image to draw on a picture, at a position (text: its baseline's start).
package com.ddfun.watermark;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class WatermarkItem {
    final String text;
    final Bitmap bitmap;
    Paint paint;
    Point position = new Point(0, 0);

    public WatermarkItem(String text) {
        this.text = text;
        this.bitmap = null;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(24);
    }

    public WatermarkItem(Bitmap bitmap) {
        this.text = null;
        this.bitmap = bitmap;
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    public WatermarkItem setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    public WatermarkItem setPosition(Point position) {
        this.position = position;
        return this;
    }
}
