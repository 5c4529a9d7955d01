/*
 * Reads each path's image size first, picks a power-of-two sample size, decodes the reduced bitmap
 * and writes it out as a JPEG. The outputs come back one per input, in order.
 */
package com.valriro.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scales photos down to at most MAX_SIZE pixels a side and saves them as JPEG in the cache
 * folder, ready to upload. Runs on a worker thread.
 */
public final class ImageCompressor {

    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private ImageCompressor() {
    }

    /**
     * One file per path, in the same order. A file that can't be decoded as an image is kept as
     * it is.
     */
    public static List<File> compressAll(Context context, List<String> paths) throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            files.add(compress(context, paths.get(i), i));
        }
        return files;
    }

    private static File compress(Context context, String path, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000 x 3000 photo, 4000 / 1 and 4000 / 2 exceed 1280 but 4000 / 4 = 1000 does not,
        // so sampleSize is 4. An unreadable file leaves outWidth at -1, so the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        // The index keeps the names within one call apart even when the timestamp is the same.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // Runs after the stream is closed, whether or not compress throws.
            bitmap.recycle();
        }
        return out;
    }
}
