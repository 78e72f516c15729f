package upload;

/**
 * Stand-in for Firebase Storage's UploadTask under the name the upload code uses (stubs/, see
 * README): totalBytes is the size of the file being uploaded; UploadResult is its snapshot.
 */
public abstract class ImageUploader<ResultT extends ImageUploader.UploadResult> extends ProgressSource<ResultT> {

    public long totalBytes = -1;

    /** UploadTask.TaskSnapshot: the bytes sent so far (bytesSent, bytesTransferred) of uploader. */
    public static class UploadResult implements ProgressSource.ProgressEvent {

        public final ImageUploader uploader;
        public final long bytesSent;
        public final long bytesTransferred;

        public UploadResult(ImageUploader uploader, long bytesTransferred) {
            this.uploader = uploader;
            this.bytesSent = bytesTransferred;
            this.bytesTransferred = bytesTransferred;
        }

        public long getTotalByteCount() {
            return uploader.totalBytes;
        }
    }
}
