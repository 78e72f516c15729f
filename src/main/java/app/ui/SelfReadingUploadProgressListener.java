/*
 * Receives progress events from the Firebase Storage upload in SelfReadingV2Activity. Each event
 * rewrites the activity's progress dialog message with the percentage sent so far, to one decimal
 * place.
 */
package app.ui;

import in.raldeto.raldeto.SelfReadingV2Activity;

import java.text.DecimalFormat;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingUploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV2Activity activity;

    public SelfReadingUploadProgressListener(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot progressEvent) {
        UploadTask.TaskSnapshot snapshot = progressEvent;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The percentage is bytes transferred times 100, divided by the total, in double. For
        // example, 2,621,440 of 10,485,760 bytes gives "Uploading... (25.0%)". When the total is
        // 0, the result is NaN or infinity.
        this.activity.progressDialog.setMessage("Uploading... (" + decimalFormat.format((((double) snapshot.getBytesTransferred()) * 100.0d) / ((double) snapshot.getTotalByteCount())) + "%)");
    }
}
