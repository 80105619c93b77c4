/* Stand-in for the neiquan OkHttp wrapper's UploadListener (not served by any registry): file
   upload callbacks, all delivered on the main thread by OkHttpUtils.postFile. */
package net.neiquan.okhttp.listener;

public interface UploadListener {

    /** The raw response body text of a successful (HTTP 2xx) upload. */
    void onUISuccess(String response);

    /** Network error or a non-2xx answer. */
    void onUIFailure(Exception e);

    void onUIProgress(Progress progress);
}
