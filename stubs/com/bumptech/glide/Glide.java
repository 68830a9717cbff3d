// Stand-in for com.bumptech.glide.Glide (Glide): loads an image (drawable resource, file, URI, URL or bitmap) into an ImageView; network images are fetched off the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;

    Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Fragment fragment) {
        return new Glide(fragment.requireContext());
    }

    public Request load(Object model) {
        return new Request(context, model);
    }

    public static final class Request {
        final Context context;
        final Object model;

        Request(Context context, Object model) {
            this.context = context;
            this.model = model;
        }

        public void into(ImageView view) {
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
            } else if (model instanceof Drawable) {
                view.setImageDrawable((Drawable) model);
            } else if (model instanceof Bitmap) {
                view.setImageBitmap((Bitmap) model);
            } else if (model instanceof File) {
                view.setImageBitmap(BitmapFactory.decodeFile(((File) model).getAbsolutePath()));
            } else if (model instanceof android.net.Uri && !"http".equals(((android.net.Uri) model).getScheme()) && !"https".equals(((android.net.Uri) model).getScheme())) {
                view.setImageURI((android.net.Uri) model);
            } else if (model != null) {
                // Nothing is cached, and a failed download or a null model leaves the view as it
                // was, whereas Glide caches and shows its error drawable or clears the view.
                String url = model.toString();
                view.setTag(url);
                EXECUTOR.execute(() -> {
                    Bitmap bitmap = null;
                    try (InputStream in = new URL(url).openStream()) {
                        // Decodes at full size; Glide downsamples to the view's size.
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception ignored) {
                    }
                    Bitmap result = bitmap;
                    MAIN.post(() -> {
                        if (result != null && url.equals(view.getTag())) {
                            view.setImageBitmap(result);
                        }
                    });
                });
            }
        }
    }
}
