package app.ui;

import in.raldeto.raldeto.SelfReadingV2Activity;

import java.text.DecimalFormat;

public final class SelfReadingUploadProgressListener implements f7.f_2<f7.v_2.b_2> {
    public final SelfReadingV2Activity activity;

    public SelfReadingUploadProgressListener(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void a(f7.p_2.a_2 progressEvent) {
        f7.v_2.b_2 snapshot = (f7.v_2.b_2) progressEvent;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The percent has one decimal and is computed in double, e.g. b 512 of m 2048 shows
        // "25.0". An m of 0 gives a non-finite value.
        this.activity.progressDialog.setMessage("Uploading... (" + decimalFormat.format((((double) snapshot.b) * 100.0d) / ((double) snapshot.this$0.m)) + "%)");
    }
}
