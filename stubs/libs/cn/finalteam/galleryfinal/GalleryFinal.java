/* Stand-in for GalleryFinal's GalleryFinal (not served by any registry): opens the picker screen
 * (PhotoPickActivity) for gallery or camera and keeps the caller's callback until it answers. */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    static CoreConfig sCoreConfig;
    static FunctionConfig sFunctionConfig;
    static int sRequestCode;
    static OnHanlderResultCallback sCallback;

    /** Told the picked (or shot) photos, or why there are none. */
    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.MODE_SINGLE, requestCode, config, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.MODE_MULTI, requestCode, config, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.MODE_CAMERA, requestCode, null, callback);
    }

    private static void open(int mode, int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (sCoreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialized");
            }
            return;
        }
        if (config == null) {
            config = sCoreConfig.functionConfig != null ? sCoreConfig.functionConfig : new FunctionConfig.Builder().build();
        }
        sFunctionConfig = config;
        sRequestCode = requestCode;
        sCallback = callback;
        Context context = sCoreConfig.context;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.EXTRA_MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hands the result to the waiting callback, once, and forgets it. */
    static void deliverSuccess(List<PhotoInfo> resultList) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onHanlderSuccess(sRequestCode, resultList);
        }
    }

    static void deliverFailure(String errorMsg) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onHanlderFailure(sRequestCode, errorMsg);
        }
    }
}
