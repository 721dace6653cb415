/*
 * Both fields are final and set once by the constructor, which does not check either for null.
 */
package unnamed;

import java.io.File;

/**
 * A file to download: its address and where to save it.
 */
public class DownloadRequest {
    public final String url;
    public final File file;

    public DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
