/* Stand-in for youth Banner 1.x's ImageLoaderInterface (not served by any registry): makes a
   page's view and shows one image path in it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
