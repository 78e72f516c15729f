/*
 * Shows the progress of a Firebase Storage upload as a percentage with one decimal place in the
 * activity's progress dialog message.
 */
package app.ui;

import in.raldeto.raldeto.SelfReadingV4Activity;

import java.text.DecimalFormat;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;


public final class UploadProgressListener3 implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV4Activity activity;

    public UploadProgressListener3(SelfReadingV4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot result) {
        // Multiplying by 100.0 first makes the division floating-point: 512 of 2048 bytes gives
        // 25.0, shown as "25.0%"; a total of 0 yields NaN or infinity instead of throwing.
        double pct = 100.0 * result.getBytesTransferred() / result.getTotalByteCount();
        DecimalFormat dec = new DecimalFormat("0.0");
        activity.progressDialog.setMessage("Uploading... (" + dec.format(pct) + "%)");
    }
}
