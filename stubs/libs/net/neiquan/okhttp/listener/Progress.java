/* Stand-in for the neiquan OkHttp wrapper's upload Progress (not served by any registry): bytes of
   the request body written so far out of its length. */
package net.neiquan.okhttp.listener;

public class Progress {
    private final long currentBytes;
    private final long contentLength;

    public Progress(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }
}
