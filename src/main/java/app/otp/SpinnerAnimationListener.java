package app.otp;

import android.graphics.PorterDuff;
import android.view.animation.Animation;

/**
 * Recolours the progress spinner each time its rotation repeats, stepping through SPINNER_COLORS.
 */
public final class SpinnerAnimationListener implements Animation.AnimationListener {

    public final ProgressDialogFragment host;


    public SpinnerAnimationListener(ProgressDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        System.out.println("Count= " + this.host.colorIndex);
        this.host.spinnerView.setColorFilter(ProgressDialogFragment.SPINNER_COLORS[this.host.colorIndex], PorterDuff.Mode.CLEAR);
        // The MULTIPLY filter set second is the one left on the image.
        this.host.spinnerView.setColorFilter(ProgressDialogFragment.SPINNER_COLORS[this.host.colorIndex], PorterDuff.Mode.MULTIPLY);
        ++this.host.colorIndex;
        // Wraps after the sixth colour: with colorIndex 5, the last colour is applied, the index
        // becomes 6 and is reset to 0.
        if (this.host.colorIndex >= 6) {
            this.host.colorIndex = 0;
        }

    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
