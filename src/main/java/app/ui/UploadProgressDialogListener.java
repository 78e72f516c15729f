package app.ui;

import app.otp.ProgressDialogFragment;

public final class UploadProgressDialogListener implements f7.f_2<f7.v_2.b_2> {
    public final ProgressDialogFragment dialog;

    public UploadProgressDialogListener(ProgressDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public void a(f7.v_2.b_2 r) {
        double progress = (100.0 * r.b / r.this$0.m);
        dialog.setMessage("Uploading... (" + new java.text.DecimalFormat("0.0").format(progress) + "%)");
    }
}
