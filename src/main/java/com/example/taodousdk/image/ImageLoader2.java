package com.example.taodousdk.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.example.taodousdk.TDSDK;
import com.example.taodousdk.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads ad images off the main thread and hands them over on it; bitmaps stay in a small memory
 * cache.
 */
public final class ImageLoader2 {

    public interface ImageCallback<T> {
        void onLoaded(T data);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LruCache<String, Bitmap> cache;
    private static Application application;

    private ImageLoader2() {
    }

    public static void init(Application app) {
        application = app;
        int max = (int) Math.min(Runtime.getRuntime().maxMemory() / 16, 8 * 1024 * 1024);
        cache = new LruCache<String, Bitmap>(max) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static void loadBitmap(final String url, final ImageCallback<Bitmap> callback) {
        Bitmap cached = cache == null || TextUtils.isEmpty(url) ? null : cache.get(url);
        if (cached != null) {
            deliver(callback, cached);
            return;
        }
        load(url, new Decoder<Bitmap>() {
            @Override
            public Bitmap decode(byte[] bytes) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && cache != null) {
                    cache.put(url, bitmap);
                }
                return bitmap;
            }
        }, callback);
    }

    public static void loadGif(String url, ImageCallback<Movie> callback) {
        load(url, new Decoder<Movie>() {
            @Override
            public Movie decode(byte[] bytes) {
                return Movie.decodeByteArray(bytes, 0, bytes.length);
            }
        }, callback);
    }

    private interface Decoder<T> {
        T decode(byte[] bytes);
    }

    private static <T> void load(final String url, final Decoder<T> decoder, final ImageCallback<T> callback) {
        if (TextUtils.isEmpty(url) || application == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    T image = decoder.decode(TDSDK.getHttpClient(application).download(url));
                    if (image != null) {
                        deliver(callback, image);
                    }
                } catch (Exception e) {
                    LogUtil.info("taodou", "image " + url + ": " + e);
                }
            }
        });
    }

    private static <T> void deliver(final ImageCallback<T> callback, final T image) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(image);
            }
        });
    }
}
