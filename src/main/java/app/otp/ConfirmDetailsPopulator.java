/*
 * Fills a ConfirmServiceDialog's views with its consumer's details and wires its cancel and
 * confirm buttons. It runs as a delayed Runnable after the dialog has looked up its views, so the
 * fragment's view fields must already be set.
 */
package app.otp;

import android.view.View;

public final class ConfirmDetailsPopulator implements Runnable {

    public final ConfirmServiceDialog fragment;

    public ConfirmDetailsPopulator(ConfirmServiceDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ConfirmServiceDialog fragment = this.fragment;
        // service is set by showConfirm. A dialog that the system recreated (rotation, process
        // restore) has neither service nor listener, so it is closed instead of filled.
        if (fragment.service == null) {
            try {
                fragment.f0(false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Each getter's value goes straight to its view; the five views were looked up in
        // ConfirmServiceDialog.O.
        fragment.nameView.setText(fragment.service.getName());
        fragment.scnoView.setText(fragment.service.getScno());
        fragment.uscnoView.setText(fragment.service.getUscno());
        fragment.circleView.setText(fragment.service.getCircle());
        fragment.eroView.setText(fragment.service.getErono());
        fragment.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConfirmServiceDialog dialog = ConfirmDetailsPopulator.this.fragment;
                // A failure in f0 is printed and swallowed, so the listener below is still
                // notified.
                try {
                    dialog.f0(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener is read at click time, not when run executes, so one set after
                // population is still used; a null listener means the click only calls f0.
                ConfirmServiceDialog.ConfirmServiceListener listener = ConfirmDetailsPopulator.this.fragment.listener;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        fragment.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConfirmServiceDialog dialog = ConfirmDetailsPopulator.this.fragment;
                try {
                    dialog.f0(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConfirmServiceDialog.ConfirmServiceListener listener = ConfirmDetailsPopulator.this.fragment.listener;
                if (listener != null) {
                    // Passes the consumer held by the fragment, the same one shown in the views.
                    listener.onConfirm(ConfirmDetailsPopulator.this.fragment.service);
                }
            }
        });
    }

}
