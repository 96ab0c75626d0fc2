package com.elteren.anaqa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches pictures over HTTP off the main thread and sets them on their views on the main thread,
 * keeping each decoded picture in memory by its url. A picture that can't be fetched leaves the
 * view as it was.
 */
public class ImageLoader {
    /**
     * Shared by every loader, so at most two fetches run at once.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * HashMap is not thread-safe. It is read in DisplayImage and written in the posted runnable,
     * so DisplayImage must be called on the main thread. Entries are never evicted.
     */
    private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Handler handler;

    public ImageLoader(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream gives null for data that is not an image. Nothing is then
                    // cached or shown.
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            public void run() {
                                // Written on the main thread, the only thread that reads it.
                                cache.put(url, bitmap);
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.w("ImageLoader", "could not fetch " + url, e);
                }
            }
        });
    }
}
