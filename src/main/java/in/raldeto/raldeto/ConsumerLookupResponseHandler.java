/*
 * Handles the reply to the self-reading service lookup, reaching the activity and progress dialog
 * through the ConsumerLookupCallback it was built with. The first reply element picks the outcome.
 * On success, a ConfirmServiceDialog is shown for the first consumer in the list, with
 * ConsumerSelectionListener as its listener, so confirming fills the reading form. Other outcomes
 * show the server's message, sign the user out, or show a generic error.
 */
package in.raldeto.raldeto;

import com.google.firebase.auth.FirebaseAuth;

import android.content.Intent;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.otp.ConfirmServiceDialog;
import network.Call;
import network.Response;
import network.RetrofitCallback;
import serial.adapters.JsonSerializer;

public final class ConsumerLookupResponseHandler implements RetrofitCallback<List<ApiResponse<ConsumerDetails>>> {
    public final ConsumerLookupCallback callback;

    public ConsumerLookupResponseHandler(ConsumerLookupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<ApiResponse<ConsumerDetails>>> call, Response<List<ApiResponse<ConsumerDetails>>> response) {
        System.out.println(new JsonSerializer().toJson(response.body));
        if (response.body != null && !response.body.isEmpty() && response.body.get(0) != null) {
            if (response.body.get(0).isLogin()) {
                if (response.body.get(0).isSuccess()) {
                    // A null or empty object list shows no dialog and no message; only the
                    // progress dialog is dismissed.
                    if (response.body.get(0).getObjectList() != null && response.body.get(0).getObjectList().size() > 0) {
                        // Only the first consumer in the list is offered for confirmation.
                        ConsumerDetails details = response.body.get(0).getObjectList().get(0);
                        final ConfirmServiceDialog dialog = new ConfirmServiceDialog();
                        // The listener gets this handler, and it reaches the activity through
                        // handler.callback.activity.
                        dialog.listener = new ConsumerSelectionListener(this);
                        dialog.showConfirm(callback.activity.getSupportFragmentManager(), details);
                    }
                    // The progress dialog is dismissed after the confirmation dialog has been
                    // requested.
                    callback.presenter.dismissSafely();
                } else {
                    callback.presenter.dismissSafely();
                    String msg = response.body.get(0).getMsg();
                    callback.activity.showMessage(msg);
                }
            } else {
                callback.presenter.dismissSafely();
                // Sign-out is followed by finishing every activity in the task and starting the
                // splash screen.
                FirebaseAuth.getInstance().signOut();
                callback.activity.finishAffinity();
                callback.activity.startActivity(new Intent(callback.activity.context, SplashActivity.class));
            }
        } else {
            callback.presenter.dismissSafely();
            callback.activity.showMessage("couldn't load data now please try again later");
        }
    }

    @Override
    public void onFailure(Call<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {
        // The failure text includes the throwable's localized message in brackets.
        callback.presenter.dismissSafely();
        callback.activity.showMessage("Couldn't establish connection with our servers,Please try again later\n" +
                "(" + t.getLocalizedMessage() + ")");
    }
}
