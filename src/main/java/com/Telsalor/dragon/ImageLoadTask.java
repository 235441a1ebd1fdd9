/*
 * A Runnable that reads one asset, decodes it, stores it in the shared ImageCache and then posts
 * to the main thread to show it. ImageCache.getDrawable hands it to its thread pool when the path
 * is not yet cached. The posted step checks the view's tag, so a view that now shows another path
 * keeps its own image.
 */
package com.Telsalor.dragon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one bundled photo off the main thread, caches it and shows it in the view, as long as
 * the view's tag still names that photo.
 */
public class ImageLoadTask implements Runnable {
    private final ImageView view;
    private final String path;

    public ImageLoadTask(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try (InputStream in = view.getContext().getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("ImageLoadTask", "Cannot read " + path, e);
            return;
        }
        // decodeStream returns null for data it cannot decode, and then nothing is cached or
        // shown.
        if (bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        ImageCache.getInstance(view.getContext()).put(path, drawable);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (path.equals(view.getTag())) {
                view.setImageDrawable(drawable);
                // Clearing the tag marks the view as filled.
                view.setTag(null);
            }
        });
    }
}
