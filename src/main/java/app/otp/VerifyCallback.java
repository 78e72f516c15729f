/*
 * Handles the reply to an OTP verification. Success requires the OtpDialog to be a
 * MobileNumberClickListener.Capture. It then closes that capture's listener dialog, opens
 * WebActivity on a portal page carrying the captured mobile number, and closes the OTP
 * AlertDialog. A rejected code lets the user dismiss the prompt and type again. An empty body or a
 * network failure offers to send the same code again through verifyOtp.
 */
package app.otp;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.consumer.ApiResponse;

import app.ui.MainMenuAdapter;

import in.raldeto.raldeto.MainActivityV2;
import in.raldeto.raldeto.MobileNumberClickListener;
import in.raldeto.raldeto.WebActivity;

import n9.b_2;
import n9.t_2;

public final class VerifyCallback implements n9.d<ApiResponse<String>> {

    public final OtpDialog dialog;
    /**
     * The AlertDialog that successful verification and the EXIT choices dismiss.
     */
    public final AlertDialog activity;

    public VerifyCallback(OtpDialog otpDialog, AlertDialog dialog) {
        this.dialog = otpDialog;
        this.activity = dialog;
    }

    @Override
    public void a(b_2<ApiResponse<String>> call, t_2<ApiResponse<String>> response) {
        ApiResponse<String> res = response.b;
        OtpDialog otpDialog = this.dialog;
        if (res != null) {
            if (res.isTaskSuccess()) {
                String data = otpDialog.requestId;
                // Throws ClassCastException for any OtpDialog that is not a Capture.
                MobileNumberClickListener.Capture capture = (MobileNumberClickListener.Capture) otpDialog;
                MobileNumberClickListener dialog1 = capture.dialog;
                dialog1.dialog.dismiss();
                // The portal URL ends with the captured mobile number, not the number returned by
                // the OTP server.
                String str = "https://203.0.113.10:9070/VPV/VPVPortal/PortalComplaintReOpen.jsp?srcType=CONS_APP&mobileNumber=" + capture.mobileNumber;
                MainMenuAdapter mainMenuAdapter = dialog1.fragment;
                MainActivityV2 mainActivity2 = mainMenuAdapter.activity2;
                // dialogOwner is the Intent's context; the URL travels as the "url" extra.
                mainActivity2.startActivity(new Intent(mainActivity2.dialogOwner, WebActivity.class).putExtra("url", str));
                // Returns before the shared progress hide below, since the dialog is being closed.
                activity.dismiss();
                return;
            }
            new AlertDialogs();
            // OK here does not retry; it only shows the entry layout again so the code can be
            // corrected.
            AlertDialogs.showConfirmDialog(otpDialog.activity, res.getMessage(), "ERROR", 1, "OK", "EXIT", new AlertDialogs.DialogCallback() {
                @Override
                public void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    dialog.binding.verifyLayout.setVisibility(View.VISIBLE);
                }
            }, new AlertDialogs.DialogCallback() {
                @Override
                public void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    dialog.getClass();
                    activity.dismiss();
                }
            });
        } else {
            new AlertDialogs();
            AlertDialogs.showConfirmDialog(otpDialog.activity, "Received NULL response from server", "ERROR", 1, "RETRY", "EXIT", new AlertDialogs.DialogCallback() {
                @Override
                public void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    // Resends the digits currently in the fields, which still hold the earlier
                    // entry.
                    OtpDialog.verifyOtp(dialog, activity);
                }
            }, new AlertDialogs.DialogCallback() {
                @Override
                public void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    dialog.getClass();
                    activity.dismiss();
                }
            });
        }
        // Hides the progress panel for both error paths while the prompt is up.
        otpDialog.binding.progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void b(b_2<ApiResponse<String>> call, Throwable throwable) {
        new AlertDialogs();
        // RETRY reruns verifyOtp; EXIT is DismissAction, which closes only the prompt.
        AlertDialogs.showConfirmDialog(dialog.activity, throwable.getLocalizedMessage(), "NETWORK ERROR", 1, "RETRY", "EXIT", new AlertDialogs.DialogCallback() {
            @Override
            public void onAction(AlertDialog alertDialog) {
                alertDialog.dismiss();
                dialog.getClass();
                OtpDialog.verifyOtp(dialog, activity);
            }
        }, new DismissAction());
        throwable.printStackTrace();
        dialog.binding.progressLayout.setVisibility(View.INVISIBLE);
    }

    public static final class DismissAction implements AlertDialogs.DialogCallback {
        public DismissAction() {
        }

        @Override
        public void onAction(AlertDialog alertDialog) {
            alertDialog.dismiss();
        }
    }
}
