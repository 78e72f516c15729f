/*
 * Progress dialog fragment with a spinning image and an optional message. showProgress adds it
 * under a tag unless one is already attached. O sets up the rotation, whose repeats let
 * SpinnerAnimationListener recolour the image, and applies the stored message. dismissSafely
 * records a failed f0 call in pendingDismiss, which K checks before laying out the window and
 * re-attaching the animation.
 */
package app.otp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import utils.AppUtils;

public class ProgressDialogFragment extends androidx.fragment.app.m_2 {

    public String message;
    /**
     * Six colours cycled in order by SpinnerAnimationListener, one per spin; colorIndex must stay
     * within 0 to 5 to index this array.
     */
    public static final int[] SPINNER_COLORS = new int[]{
            Color.parseColor("#673AB7"),
            Color.parseColor("#FFEB3B"),
            Color.parseColor("#009688"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#2196F3"),
            Color.parseColor("#4CAF50")};

    public TextView messageView;
    public ImageView spinnerView;
    /**
     * Rotates from 0 to 361 degrees about the image's centre: pivot type 1 is
     * Animation.RELATIVE_TO_SELF, with both pivots at 0.5.
     */
    public final RotateAnimation spinAnimation = new RotateAnimation(0.0F, 361.0F, 1, 0.5F, 1, 0.5F);

    public int colorIndex = 0;
    /**
     * When true, O hides the message view; showProgress resets it to false before adding the
     * fragment.
     */
    public boolean textHidden;
    public boolean pendingDismiss = false;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(in.raldeto.raldeto.R.layout.layout_npdcl_progress_dialog, container, false);


        return layout;
    }

    @Override
    public final void K() {
        R = true;

        try {

            // pendingDismiss is set when dismissSafely failed
            if (this.pendingDismiss) {

                try {
                    FragmentManager fm = F;

                    if (fm != null) {
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);

                        transaction.l(this);
                        transaction.f();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Window window = this.s0.getWindow();
            if (window != null) {
                // WRAP_CONTENT (-2) both ways and centred (Gravity.CENTER is 17), so the window is
                // only as big as the spinner and text.
                window.setLayout(-2, -2);
                window.setGravity(17);
            }

            Animation animation = this.spinAnimation;
            if (animation != null) {
                animation.setInterpolator(new LinearInterpolator());
                // -1 is Animation.INFINITE; this re-applies the settings from O and re-attaches
                // the animation to the spinner.
                animation.setRepeatCount(-1);
                animation.setDuration(1500L);
                this.spinnerView.setAnimation(animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void N() {
        super.N();
    }

    @Override
    public final void O(View view) {


        View found;
        found = view.findViewById(in.raldeto.raldeto.R.id.txt_progress_text);

        messageView = (TextView) found;
        found = view.findViewById(in.raldeto.raldeto.R.id.img_sync);

        this.spinnerView = (ImageView) found;
        Animation animation = this.spinAnimation;
        animation.setInterpolator(new LinearInterpolator());
        // The listener acts only on repeats, so the colour changes once per 1500 ms turn, starting
        // on the first repeat.
        animation.setAnimationListener(new SpinnerAnimationListener(this));
        animation.setRepeatCount(-1);
        animation.setDuration(1500L);
        this.spinnerView.setAnimation(animation);
        // Applies any message set before the views existed, when setMessage could only store it.
        this.setMessage(message);
        messageView.setTextColor(Color.BLACK);
        messageView.setTypeface(AppUtils.appTypeface(l()));
        messageView.setVisibility(textHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Dismissal errors are swallowed. pendingDismiss makes K retry on the next resume.
     */
    public final void dismissSafely() {
        try {
            f0(false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            pendingDismiss = true;
        }
    }


    @Override
    @Deprecated
    public final void e0() {
        f0(false, false);
    }

    @Override
    @Deprecated
    public final void i0(FragmentManager manager, String tag) {
        try {
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(manager);
            ft.c(0, this, tag, 1);
            ft.g();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Unlike ConfirmServiceDialog, the exception is also printed before being logged.
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }

    public final void showProgress(FragmentManager manager) {
        textHidden = false;
        try {
            // The tag check keeps a second spinner from being added while one is already attached.
            if (manager.findFragmentByTag("NpdclProgressDialog") == null) {
                i0(manager, "NpdclProgressDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setMessage(String msg) {
        message = msg;
        // messageView is null until O runs; the text is kept in message so O can apply it then.
        if (messageView != null)
            messageView.setText(msg);
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        R = true;
        n0 = false;
        // s0 may be null at this point, so setCancelable(false) is guarded.
        if (s0 != null) {
            s0.setCancelable(false);
        }
    }
}
