/* Stand-in for youth Banner 1.x's ImageLoader (not served by any registry): a loader whose pages
   are ImageViews; subclasses show the image and may make their own ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
