package app.ui;

import in.raldeto.raldeto.SelfReadingV2Activity;

import java.text.DecimalFormat;

public final class SelfReadingUploadProgressReporter implements f7.f_2<f7.v_2.b_2> {
    public final SelfReadingV2Activity activity;

    public SelfReadingUploadProgressReporter(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void a(f7.p_2.a_2 progressEvent) {
        f7.v_2.b_2 snapshot = (f7.v_2.b_2) progressEvent;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        // 100.0d makes the division double, e.g. b 300 of m 1200 shows "25.0".
        this.activity.progressDialog.setMessage("Uploading... (" + decimalFormat.format((snapshot.b * 100.0d) / snapshot.this$0.m) + "%)");

    }
}
