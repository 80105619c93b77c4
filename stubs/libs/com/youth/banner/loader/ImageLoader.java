/* Stand-in for youth Banner 1.x's ImageLoader (not served by any registry): a loader whose pages
   are ImageViews; subclasses make the ImageView and show the image in it. */
package com.youth.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
}
