/*
 * Adapts Glide to the preview library's IZoomMediaLoader so its zoom viewer can load still images
 * and GIFs into a given ImageView. Each load is bound to the passed Fragment's lifecycle and shows
 * an error drawable on failure. It reports the outcome to the viewer's MySimpleTarget without
 * taking over display. onStop and clearMemory forward to Glide's request pausing and memory cache.
 */
package com.qx.qx_android.component.pictureBrowse;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImagePreViewImageLoader implements IZoomMediaLoader {

    /**
     * 展示图片，必须实现
     * */
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        // The error drawable is what the ImageView shows when loading fails.
        RequestOptions options = new RequestOptions()
                .error(com.qx.qx_android.R.drawable.ic_error_empty_data);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The viewer gets a null drawable. Returning false lets Glide still set
                        // the error drawable on the view.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to put the bitmap into the ImageView after
                        // the viewer is notified.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * 加载GIF ,可选
     * */
    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        RequestOptions options = new RequestOptions()
                .error(com.qx.qx_android.R.drawable.ic_error_empty_data)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(context)
                .asGif()
                .load(path)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                }).into(imageView);
    }
    @Override
    public void onStop(@NonNull Fragment context) {
        // Pauses in-flight requests held by that fragment's request manager.
        Glide.with(context).onStop();
    }

    /**
     * 清理内存缓存
     * */
    @Override
    public void clearMemory(@NonNull Context c) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(c).clearMemory();
    }
}
