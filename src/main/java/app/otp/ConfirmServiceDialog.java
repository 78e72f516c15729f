/*
 * Fragment dialog that shows one ConsumerDetails for the user to confirm or cancel. showConfirm
 * stores the consumer and adds the fragment under a fixed tag. O then looks up the views and posts
 * a ConfirmDetailsPopulator a second later, which fills them and wires both buttons to the
 * listener field. The service and listener fields are the state shared with that populator.
 */
package app.otp;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.consumer.ConsumerDetails;

public class ConfirmServiceDialog extends androidx.fragment.app.m_2 {

  public TextView cancelButton;
  public TextView circleView;
  public TextView confirmButton;
  /**
   * Told the outcome by the populator's button handlers; it may stay null, in which case clicks
   * report nothing.
   */
  public ConfirmServiceListener listener;
  public TextView nameView;
  public TextView scnoView;
  public ConsumerDetails service;
  public TextView uscnoView;
  public TextView eroView;

  @Override
  public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false so the returned view is left for the fragment to attach.
    return inflater.inflate(in.raldeto.raldeto.R.layout.layout_service_confirm_dialog, container, false);
  }

  @Override
  public final void K() {
    R = true;

    try {
      Window window = this.s0.getWindow();
      if (window != null) {
        // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2), centred (Gravity.CENTER is 17); a
        // null s0 throws inside the try and is only printed.
        window.setLayout(-1, -2);
        window.setGravity(17);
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
    TextView txt;
    View found;
    View label;
    label = view.findViewById(in.raldeto.raldeto.R.id.txt);
    txt = (TextView) label;
    found = view.findViewById(in.raldeto.raldeto.R.id.txt1);
    scnoView = (TextView) found;
    label = view.findViewById(in.raldeto.raldeto.R.id.txt2);
    txt = (TextView) label;
    found = view.findViewById(in.raldeto.raldeto.R.id.txt3);
    circleView = (TextView) found;
    label = view.findViewById(in.raldeto.raldeto.R.id.txt4);
    txt = (TextView) label;
    found = view.findViewById(in.raldeto.raldeto.R.id.txt5);
    eroView = (TextView) found;
    label = view.findViewById(in.raldeto.raldeto.R.id.txt6);
    txt = (TextView) label;
    found = view.findViewById(in.raldeto.raldeto.R.id.txt7);
    nameView = (TextView) found;
    found = view.findViewById(in.raldeto.raldeto.R.id.txt9);
    uscnoView = (TextView) found;
    found = view.findViewById(in.raldeto.raldeto.R.id.txt_cancel);
    cancelButton = (TextView) found;
    // The buttons get their click listeners only when the populator posted to the main looper
    // runs, one second after this method, so taps before then do nothing.
    found = view.findViewById(in.raldeto.raldeto.R.id.txt_confirm);
    confirmButton = (TextView) found;
    (new Handler(this.l().getMainLooper())).postDelayed(new ConfirmDetailsPopulator(this), 1000L);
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
      // Both transaction calls sit inside the try, so an IllegalStateException from either is
      // logged under ABSDIALOGFRAG instead of propagating to showConfirm.
      ft.c(0, this, tag, 1);
      ft.g();
    } catch (IllegalStateException e) {
      Log.d("ABSDIALOGFRAG", "Exception", e);
    }

  }

  public final void showConfirm(FragmentManager manager, ConsumerDetails service) {
    // Set before showing so the delayed populator reads this consumer. A dialog already attached
    // keeps the consumer it shows, which is the one confirm passes on.
    if (!isAdded()) {
      this.service = service;
    }

    try {
      // The tag lookup stops a second copy being added while one is attached.
      if (manager.findFragmentByTag("ConfirmServiceDialog") == null) {
        i0(manager, "ConfirmServiceDialog");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void v(Bundle savedInstanceState) {
    R = true;
    n0 = false;
    if (s0 != null) {
      s0.setCancelable(false);
    }
  }

  public interface ConfirmServiceListener {
    /**
     * onConfirm receives the consumer that was displayed, while onCancel carries nothing; both are
     * called after the dialog's f0(false, false) call.
     */
    void onConfirm(ConsumerDetails service);

    void onCancel();
  }

}
