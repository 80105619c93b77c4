/* A file part of a multipart request to the replacement server (see ApiServer). */
package apiserver;

public class Upload {
    public final String fileName;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String fileName, String contentType, byte[] bytes) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
