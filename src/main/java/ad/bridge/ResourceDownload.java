/*
 * Holds the outcome of a download that is handed to DownloadCallback: either the bytes or the
 * exception that stopped it.
 */
package ad.bridge;

/**
 * The result of a resource download: its bytes, or the error that stopped it.
 */
public class ResourceDownload {
    private final byte[] data;
    private final Exception error;

    public ResourceDownload(byte[] data, Exception error) {
        this.data = data;
        this.error = error;
    }

    /**
     * Both conditions must hold, so a result that carries data and an error, or carries neither,
     * counts as failed.
     */
    public boolean isSuccess() {
        return error == null && data != null;
    }

    public byte[] getData() {
        return data;
    }

    public Exception getError() {
        return error;
    }

    public interface DownloadCallback {
        void onDownloadComplete(ResourceDownload download);
    }
}
