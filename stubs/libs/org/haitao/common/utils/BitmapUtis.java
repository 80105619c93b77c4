/* Stand-in for haitao's common-utils BitmapUtis (not served by any registry): decodes an image file
   sampled down to fit the given box, writes it as a JPEG (quality 80) into FileUtils.getImageFile(),
   and reports the new file's path on the main thread. The work runs on a background thread. */
package org.haitao.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtis {

    public interface CompressCallback {
        void onsucces(String path);

        void onfail();
    }

    public static void compress(final String path, final int maxWidth, final int maxHeight, final CompressCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String out = null;
                try {
                    out = compressToFile(path, maxWidth, maxHeight);
                } catch (Exception e) {
                    AppLog.e("BitmapUtis.compress failed: " + e);
                }
                final String result = out;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onsucces(result);
                        } else {
                            callback.onfail();
                        }
                    }
                });
            }
        }).start();
    }

    private static String compressToFile(String path, int maxWidth, int maxHeight) throws Exception {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File file = new File(FileUtils.getImageFile(), "compress_" + System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        OutputStream os = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                return null;
            }
        } finally {
            os.close();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
