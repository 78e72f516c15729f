/*
 * Asks for confirmation before unlinking a service from the account list, then starts the unlink.
 * When "Delete" is tapped, it shows a progress dialog and requests the current user's ID token.
 * The activity, the account's rwid and that progress dialog go to MyAccountRefreshListener, which
 * runs once the token task completes. Cancel only closes the dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import app.consumer.ConsumerAccount;
import app.otp.ProgressDialogFragment;
import app.ui.LinkedServicesAdapter;

public final class MyAccountUnlinkServiceClickListener implements View.OnClickListener {
    public final LinkedServicesAdapter adapter;
    public final ConsumerAccount account;

    public MyAccountUnlinkServiceClickListener(LinkedServicesAdapter adapter, ConsumerAccount account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is built on the owning activity's dialogOwner, reached through the adapter
        // that created this listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.dialogOwner);
        builder.setTitle("Unlink Service?");
        builder.setMessage("This action will unlink this service number with your account, do you want to proceed?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyAccountActivity accountActivity = adapter.activity;
                // rwid is read when Delete is tapped, from the account bound when this listener
                // was constructed.
                long rwid = account.getRwid();
                ProgressDialogFragment progress = new ProgressDialogFragment();
                progress.setMessage("Un linking...");
                progress.showProgress(accountActivity.getSupportFragmentManager());
                // The token is requested only while a user is signed in; getIdToken(false) may
                // return a cached token instead of forcing a refresh.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    FirebaseAuth.getInstance().getCurrentUser().getIdToken(false)
                            .addOnCompleteListener(new MyAccountRefreshListener(accountActivity, rwid, progress));
                }
            }
        });
        // A null listener means Cancel just dismisses the dialog with no further work.
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
