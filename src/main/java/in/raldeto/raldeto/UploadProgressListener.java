package in.raldeto.raldeto;

import java.text.DecimalFormat;

import app.otp.ProgressDialogFragment;

public final class UploadProgressListener implements f7.f_2<f7.v_2.b_2> {
    public final ProgressDialogFragment dialog;

    public UploadProgressListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows one decimal place: 512 of 2048 bytes sent gives "Uploading... (25.0%)".
     */
    @Override
    public final void a(f7.v_2.b_2 uploadSnapshot) {
        // Percentage of bytes sent against the total upload size
        this.dialog.setMessage("Uploading... (" + new DecimalFormat("0.0").format((uploadSnapshot.b * 100.0d) / uploadSnapshot.this$0.m) + "%)");
    }
}
