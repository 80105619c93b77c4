/* Stand-in for GalleryFinal's ImageLoader (not served by any registry): the interface through
 * which the picker loads its thumbnails; the app's GlideImageLoader implements it. */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
