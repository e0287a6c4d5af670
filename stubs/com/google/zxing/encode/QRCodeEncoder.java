// Stand-in for the QRCodeEncoder helper that Android apps bundle with ZXing (it is not part of
// any ZXing release): encodes text as a QR code Bitmap with the served ZXing core.
package com.google.zxing.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {
    private final String contents;
    private final int dimension;

    private QRCodeEncoder(String contents, int dimension) {
        this.contents = contents;
        this.dimension = dimension;
    }

    /** An encoder for contents, sized 7/8 of the screen's shorter side. */
    public static QRCodeEncoder getInstance(Context context, String contents) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int smaller = Math.min(metrics.widthPixels, metrics.heightPixels);
        return new QRCodeEncoder(contents, Math.max(smaller * 7 / 8, 1));
    }

    /** Shows the QR code of contents in imageView, at the view's size if it has one. */
    public static void setQRCode(Context context, ImageView imageView, String contents) {
        if (contents == null || contents.isEmpty()) {
            return;
        }
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        QRCodeEncoder encoder = size > 0 ? new QRCodeEncoder(contents, size) : getInstance(context, contents);
        try {
            imageView.setImageBitmap(encoder.encodeAsBitmap());
        } catch (WriterException e) {
            imageView.setImageBitmap(null);
        }
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null || contents.isEmpty()) {
            throw new WriterException("nothing to encode");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
