package app.ui;

import in.raldeto.raldeto.SelfReadingV2Activity;

import java.text.DecimalFormat;

public final class SelfReadingUploadProgressNotifier implements f7.f_2<f7.v_2.b_2> {
    public final SelfReadingV2Activity activity;

    public SelfReadingUploadProgressNotifier(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void a(f7.p_2.a_2 progressEvent) {
        f7.v_2.b_2 snapshot = (f7.v_2.b_2) progressEvent;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The percent has one decimal, e.g. b 750 of m 1000 shows "75.0". An m of 0 gives a
        // non-finite value.
        this.activity.progressDialog.setMessage("Uploading... (" + decimalFormat.format((((double) snapshot.b) * 100.0d) / ((double) snapshot.this$0.m)) + "%)");
    }
}
