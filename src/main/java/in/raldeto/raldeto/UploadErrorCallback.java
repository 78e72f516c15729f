package in.raldeto.raldeto;

import com.google.android.gms.tasks.Continuation;

/**
 * The continuation of SelfReadingV2UploadListener from the finished upload to its download URL;
 * uploadListener is the listener it continues, whose activity and image path a Retry reuses.
 */
public abstract class UploadErrorCallback implements Continuation {

    public final SelfReadingV2UploadListener uploadListener;

    public UploadErrorCallback(SelfReadingV2UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}
