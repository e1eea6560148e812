/*
 * Image helpers that turn a Drawable into a Bitmap, save images from URLs into the shared gallery,
 * and map a file path to a gallery content URI. download calls save once per URL on its own thread
 * and reports one combined result. getImageContentUri first looks the path up in MediaStore and
 * copies the file in only when no row matches.
 */
package com.qx.qx_android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

public class BitmapUtils {

    public static Bitmap getBitmap(Drawable drawable) {
        // A BitmapDrawable yields the bitmap it holds, not a copy, so changing or recycling the
        // result affects the drawable too.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so a ColorDrawable, for example, gives a
        // 1x1 bitmap filled with its color.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Downloads the images on a background thread into the gallery and then tells the listener.
     */
    public static void download(final Context context, final List<String> urls, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int saved = 0;
                for (String url : urls) {
                    if (save(context, url)) {
                        saved++;
                    }
                }
                // Success needs at least one URL and every URL saved. For example, 3 URLs with 2
                // saved, or an empty list, both give the failure message.
                boolean success = !urls.isEmpty() && saved == urls.size();
                // onFinish runs on this worker thread, not the main thread, so UI work in the
                // listener must be posted.
                listener.onFinish(success, success ? "图片已保存到相册" : "图片保存失败");
            }
        }).start();
    }

    private static boolean save(Context context, String url) {
        ContentValues values = new ContentValues();
        // The name is built from the current time in milliseconds. Every image is stored as JPEG,
        // whatever its source format.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qx_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Returns false when the download is not a decodable image, before any gallery row is
            // created.
            if (bitmap == null) {
                return false;
            }
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // Re-encodes at JPEG quality 95. Returns false if the output stream cannot be
                // opened or compression fails.
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The gallery's content URI of the image file at path; an image not yet in the gallery is copied into
     * it (or, when that fails, given as a file URI).
     */
    public static Uri getImageContentUri(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null)) {
            // A matching row gives the images URI with its id appended. Only the first match is
            // used.
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(0)));
            }
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // Declared outside the try so the catch can delete a half-written row.
        Uri uri = null;
        try (InputStream in = new FileInputStream(file)) {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies the raw bytes in 8 KB chunks until read returns -1 at the end of the
                // file.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return uri;
        } catch (IOException | RuntimeException e) {
            // On any failure the new row, if one was made, is deleted, and a file URI for the
            // original path is returned instead.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            return Uri.fromFile(file);
        }
    }
}
