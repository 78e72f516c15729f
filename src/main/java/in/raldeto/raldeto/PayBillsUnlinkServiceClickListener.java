/*
 * Each row's listener holds that row's ConsumerAccount, so its dialog unlinks that row's rwid. On
 * "Delete" it shows a "Un linking..." progress dialog on the adapter's activity. If a Firebase
 * user is signed in, it then requests that user's ID token with PayBillsFetchCallback as the
 * completion listener, passing the activity, rwid and the progress dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import app.consumer.ConsumerAccount;
import app.otp.ProgressDialogFragment;
import app.ui.PayBillsServicesAdapter;

/**
 * Asks for confirmation before unlinking the service row. PayBillsFetchCallback sends the request
 * after the task completes.
 */
public final class PayBillsUnlinkServiceClickListener implements View.OnClickListener {

    public final ConsumerAccount linkedService;

    public final PayBillsServicesAdapter adapter;

    public PayBillsUnlinkServiceClickListener(PayBillsServicesAdapter adapter, ConsumerAccount linkedService) {
        this.adapter = adapter;
        this.linkedService = linkedService;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on each tap from the adapter's activity, so nothing is sent until
        // the user confirms.
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(adapter.activity.contextActivity);
        builder.a.d = "Unlink Service?";
        builder.a.f = "This action will unlink this service number with your account, do you want to proceed?";

        builder.d("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final PayBillsActivity activity = adapter.activity;
                // rwid is read when "Delete" is pressed, from the account captured at
                // construction.
                long rwid = linkedService.getRwid();
                ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                progressDialog.setMessage("Un linking...");
                progressDialog.showProgress(activity.getSupportFragmentManager());
                // getIdToken(false) returns a cached token unless it has expired, so no forced
                // refresh happens here.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new PayBillsFetchCallback(activity, rwid, progressDialog));
                }
            }
        });

        builder.b(null);
        builder.a().show();
    }
}
