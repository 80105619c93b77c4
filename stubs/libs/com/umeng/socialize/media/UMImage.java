/* Stand-in for Umeng share SDK's UMImage (not served by any registry): an image to share, given as
   a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "UMImage(resource " + resourceId + ")";
    }
}
