package in.raldeto.raldeto;

import android.net.Uri;

import app.otp.ProgressDialogFragment;
import app.consumer.IncidentReport;

/**
 * Handles the first upload step. Only when task.n() holds does it chain a second task on
 * storageRef and attach SavedForLaterUploadContinuation to that chained result.
 */
public final class SavedForLaterUploadListener implements w4.e_2<f7.v_2.b_2> {
    public final SavedForLaterActivity activity;
    public final f7.v_2 storageRef;
    public final ProgressDialogFragment progressDialog;
    public final IncidentReport savedService;
    public final String filePath;

    public SavedForLaterUploadListener(SavedForLaterActivity activity, f7.v_2 storageRef, ProgressDialogFragment progressDialog, IncidentReport savedService, String filePath) {
        this.activity = activity;
        this.storageRef = storageRef;
        this.progressDialog = progressDialog;
        this.savedService = savedService;
        this.filePath = filePath;
    }

    @Override
    public final void a(w4.j_2<f7.v_2.b_2> task) {
        if (task.n()) {
            // SavedForLaterRetryContinuation decides what the chained task yields, so it runs
            // before SavedForLaterUploadContinuation sees any Uri.
            w4.j_2<Uri> uploadTask = this.storageRef.o(null, new SavedForLaterRetryContinuation(this));
            uploadTask.p(new SavedForLaterUploadContinuation(this));
        }
    }
}
