/*
 * Banner pages are Fresco views, filled from the path each page is given.
 */
package com.lanravan.mjkdoctorapp.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * The banners' image loader: each page is a Fresco SimpleDraweeView showing the image URL.
 */
public class FrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf lets any path object pass; a null path turns into the text "null".
        imageView.setImageURI(Uri.parse(String.valueOf(path)));
    }

    @Override
    public ImageView createImageView(Context context) {
        // SimpleDraweeView is an ImageView, so the setImageURI above loads through Fresco.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return simpleDraweeView;
    }
}
