/*
 * Retry button handler that calls SelfReadingV3Activity.uploadImageSilently with the activity and
 * image path held by the SelfReadingV3KvahUploadCallback it was built from.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final SelfReadingV3KvahUploadCallback parent;

    public RetryClickListener(SelfReadingV3KvahUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both values are read at click time from the parent callback's fields.
        SelfReadingV3Activity.uploadImageSilently(parent.activity, parent.imagePath);
    }
}
