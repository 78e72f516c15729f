/*
 * Retry button handler that calls SelfReadingV2Activity.uploadImage with the activity and image
 * path held by the SelfReadingV2KvaUploadCallback it was built from.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class RetryImageUploadListener implements DialogInterface.OnClickListener {
    public final SelfReadingV2KvaUploadCallback parent;

    public RetryImageUploadListener(SelfReadingV2KvaUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both values are read at click time from the parent callback's fields.
        SelfReadingV2Activity.uploadImage(parent.activity, parent.imagePath);
    }
}
