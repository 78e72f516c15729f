/*
 * Receives progress events from the Firebase Storage upload and shows the percentage sent in
 * SelfReadingV2Activity's progress dialog. The behaviour matches
 * SelfReadingUploadProgressListener.
 */
package app.ui;

import in.raldeto.raldeto.SelfReadingV2Activity;

import java.text.DecimalFormat;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingUploadProgressNotifier implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV2Activity activity;

    public SelfReadingUploadProgressNotifier(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot progressEvent) {
        UploadTask.TaskSnapshot snapshot = progressEvent;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The pattern "0.0" gives exactly one decimal place. DecimalFormat uses the default
        // locale, so some locales show "25,0" instead of "25.0".
        this.activity.progressDialog.setMessage("Uploading... (" + decimalFormat.format((((double) snapshot.getBytesTransferred()) * 100.0d) / ((double) snapshot.getTotalByteCount())) + "%)");
    }
}
