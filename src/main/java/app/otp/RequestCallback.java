/*
 * Handles the reply to a first OTP request. A successful body switches the dialog from progress to
 * entry and shows the returned number. It also saves the first data-list item as requestId and the
 * data as mobileNo, disables resend and starts a ResendTimer. A failed task, a missing body or a
 * network failure each open a confirm prompt whose RETRY reruns requestOtp with the same
 * AlertDialog.
 */
package app.otp;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.OtpFieldGroup;
import app.consumer.ApiResponse;

import n9.b_2;
import n9.t_2;

public final class RequestCallback implements n9.d<ApiResponse<String>> {
    /**
     * dialog is the OtpDialog; activity holds the AlertDialog that EXIT closes.
     */
    public final OtpDialog dialog;

    public final AlertDialog activity;

    public RequestCallback(OtpDialog otpDialog, AlertDialog dialog) {
        this.dialog = otpDialog;
        this.activity = dialog;
    }

    @Override
    public final void a(b_2<ApiResponse<String>> call, t_2<ApiResponse<String>> response) {
        // A null body and a failed task both end with the progress panel hidden below; only
        // success returns early, having hidden it itself.
        ApiResponse<String> body = response.b;
        OtpDialog otpDialog = dialog;
        OtpFieldGroup binding = otpDialog.binding;
        if (body != null) {
            if (body.isTaskSuccess()) {
                binding.verifyLayout.setVisibility(View.VISIBLE);
                binding.phoneText.setText(body.getData());
                binding.progressLayout.setVisibility(View.INVISIBLE);
                // The server's request id must be the first data-list item; it is what later
                // verifyOtp and requestOtp calls send.
                otpDialog.requestId = (String) body.getDataList().get(0);
                otpDialog.mobileNo = body.getData();
                // Resend stays disabled until ResendTimer.onFinish re-enables it after 30 seconds.
                binding.resendText.setEnabled(false);
                new ResendTimer(otpDialog).start();
                return;
            }
            new AlertDialogs();
            AlertDialogs.showConfirmDialog(otpDialog.activity, body.getMessage(), "ERROR", 1, "RETRY", "EXIT", new AlertDialogs.DialogCallback() {
                @Override
                public final void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    dialog.requestOtp(activity);
                }
            }, new AlertDialogs.DialogCallback() {
                @Override
                public final void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    // EXIT here closes the whole OTP AlertDialog, not just the prompt.
                    activity.dismiss();
                }
            });
        } else {
            new AlertDialogs();
            AlertDialogs.showConfirmDialog(otpDialog.activity, "Received NULL response from server", "ERROR", 1, "RETRY", "EXIT", new AlertDialogs.DialogCallback() {
                @Override
                public final void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    dialog.requestOtp(activity);
                }
            }, new AlertDialogs.DialogCallback() {
                @Override
                public final void onAction(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    activity.dismiss();
                }
            });
        }
        binding.progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void b(b_2<ApiResponse<String>> call, Throwable throwable) {
        new AlertDialogs();
        // Unlike a bad reply, EXIT after a network failure only closes the prompt and leaves the
        // OTP dialog open.
        AlertDialogs.showConfirmDialog(dialog.activity, throwable.getLocalizedMessage(), "NETWORK ERROR", 1, "RETRY", "EXIT", new AlertDialogs.DialogCallback() {
            @Override
            public final void onAction(AlertDialog alertDialog) {
                alertDialog.dismiss();
                dialog.requestOtp(activity);
            }
        }, new DismissAction());
        throwable.printStackTrace();
        dialog.binding.progressLayout.setVisibility(View.INVISIBLE);
    }

    public static final class DismissAction implements AlertDialogs.DialogCallback {
        public DismissAction() {
        }

        @Override
        public final void onAction(AlertDialog alertDialog) {
            alertDialog.dismiss();
        }
    }
}
