/*
 * Lets GalleryFinal's picker draw thumbnails through Glide.
 */
package com.lanravan.mjkdoctorapp.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal's image loader, on Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .into(imageView);
    }

    /**
     * Empty: Glide's own caches are left as they are.
     */
    @Override
    public void clearMemoryCache() {
    }
}
