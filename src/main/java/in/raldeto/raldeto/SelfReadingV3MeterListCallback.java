/*
 * Handles the server's reply to the validateService request sent by SelfReadingV3TokenListener and
 * asks the user to confirm the returned meter. The first element of the reply decides the outcome.
 * A valid session with success and at least one ConsumerDetails opens ConfirmServiceDialog with
 * the first one. A failed validation shows its message. A false isLogin signs out and restarts at
 * SplashActivity. The progress dialog and activity are reached through the owner token listener.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import app.otp.ConfirmServiceDialog;
import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;

public final class SelfReadingV3MeterListCallback implements n9.d<List<ApiResponse<ConsumerDetails>>> {
    public final SelfReadingV3TokenListener owner;

    public SelfReadingV3MeterListCallback(SelfReadingV3TokenListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, n9.t_2<List<ApiResponse<ConsumerDetails>>> response) {
        System.out.println(new i7.j_2().e(response.b));
        List<ApiResponse<ConsumerDetails>> body = response.b;
        // A null or empty body or a null first element ends with a try-again message and no dialog.
        if (body == null || body.isEmpty() || body.get(0) == null) {
            tokenListener().progressDialog.dismissSafely();
            tokenListener().activity.showMessage("couldn't load data now please try again later");
            return;
        }
        // When isLogin is false, the app calls FirebaseAuth.getInstance().signOut(), closes all
        // activities with finishAffinity and starts SplashActivity.
        if (body.get(0).isLogin()) {
            if (body.get(0).isSuccess()) {
                if (body.get(0).getObjectList() != null && body.get(0).getObjectList().size() > 0) {
                    ConsumerDetails meter = body.get(0).getObjectList().get(0);
                    ConfirmServiceDialog confirmDialog = new ConfirmServiceDialog();
                    confirmDialog.listener = new SelfReadingV3MeterCallback(this);
                    confirmDialog.showConfirm(tokenListener().activity.getSupportFragmentManager(), meter);
                }
                // The dialog is also dismissed on success when the object list is null or empty;
                // in that case no confirmation appears and no message is shown.
                tokenListener().progressDialog.dismissSafely();
            } else {
                tokenListener().progressDialog.dismissSafely();
                // If the params map contains the key spotIssued, the failure message appears in an
                // alert titled Error whose OK button runs no code. Otherwise the message goes
                // through the activity's showMessage.
                if (body.get(0).getParams() != null && body.get(0).getParams().containsKey("spotIssued")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(tokenListener().activity.selfActivity);
                    AlertDialog.Builder params = builder;
                    params.setTitle("Error");
                    builder.setPositiveButton("OK", new SelfReadingV3NoOpListener());
                    params.setMessage(body.get(0).getMsg());
                    builder.create().show();
                } else {
                    tokenListener().activity.showMessage(body.get(0).getMsg());
                }
            }
        } else {
            tokenListener().progressDialog.dismissSafely();
            FirebaseAuth.getInstance().signOut();
            tokenListener().activity.finishAffinity();
            tokenListener().activity.startActivity(new Intent(tokenListener().activity.selfActivity, SplashActivity.class));
        }
    }

    @Override
    public final void b(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, Throwable throwable) {
        tokenListener().progressDialog.dismissSafely();
        // The throwable's localized message is added in brackets after the connection text, for
        // example "(Read timed out)" on its own line.
        tokenListener().activity.showMessage("Couldn't establish connection with our servers,Please try again later\n(" + throwable.getLocalizedMessage() + ')');
    }

    /**
     * Private accessor returning owner; all progress dialog and activity lookups in this class go
     * through it.
     */
    private final SelfReadingV3TokenListener tokenListener() {
        return this.owner;
    }
}
