package app.ui;

import in.raldeto.raldeto.SelfReadingV4Activity;

public final class SelfReadingUploadProgressAlt implements f7.f_2<f7.v_2.b_2> {
    public final SelfReadingV4Activity activity;

    public SelfReadingUploadProgressAlt(SelfReadingV4Activity activity) { this.activity = activity; }

    @Override
    public void a(f7.v_2.b_2 r) {
        double progress = (100.0 * r.b / r.this$0.m);
        activity.progressDialog.setMessage("Uploading... (" + new java.text.DecimalFormat("0.0").format(progress) + "%)");
    }
}
