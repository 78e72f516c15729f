/*
 * The a method reads the body of the consumer lookup that SelfReadingV4TokenCallback sends and
 * acts on the first ApiResponse only. A success with consumers opens ConfirmServiceDialog on the
 * first ConsumerDetails, and ReadingSelectCallback fills the form on confirm. A rejection shows
 * the server message. An ended login signs out of Firebase and restarts the app at SplashActivity.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import e.AlertController;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.otp.ConfirmServiceDialog;

public final class ReadingsListCallback implements n9.d<List<ApiResponse<ConsumerDetails>>> {

    public final SelfReadingV4TokenCallback tokenCallback;


    public ReadingsListCallback(SelfReadingV4TokenCallback tokenCallback) {

        this.tokenCallback = tokenCallback;
    }

    @Override
    public void a(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, n9.t_2<List<ApiResponse<ConsumerDetails>>> response) {
        System.out.println(new i7.j_2().e(response.b));
        List<ApiResponse<ConsumerDetails>> list = response.b;
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            if (list.get(0).isLogin()) {
                if (list.get(0).isSuccess()) {
                    if (list.get(0).getObjectList() != null && list.get(0).getObjectList().size() > 0) {
                        // Only the first consumer is offered; a successful reply with an empty or
                        // null list just dismisses the loader and shows nothing.
                        ConsumerDetails details = list.get(0).getObjectList().get(0);
                        ConfirmServiceDialog dialog = new ConfirmServiceDialog();
                        dialog.listener = new ReadingSelectCallback(this);
                        dialog.showConfirm(tokenCallback.activity.getSupportFragmentManager(), details);
                    }

                    tokenCallback.loader.dismissSafely();
                } else {
                    tokenCallback.loader.dismissSafely();
                    HashMap<String, Object> params = list.get(0).getParams();
                    // A spotIssued key, whatever its value, gets a separate alert built here from
                    // "Error", the message, "OK" and DismissClickListener; other rejections go
                    // through showMessageDialog.
                    if (params != null && list.get(0).getParams().containsKey("spotIssued")) {
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(tokenCallback.activity.selfRef);
                        AlertController.b_2 alertParams = builder.a;
                        alertParams.d = "Error";
                        builder.d("OK", new DismissClickListener());
                        alertParams.f = list.get(0).getMsg();
                        builder.a().show();
                    } else tokenCallback.activity.showMessageDialog(list.get(0).getMsg());
                }
            } else {
                tokenCallback.loader.dismissSafely();
                // Firebase sign-out comes before SplashActivity starts, so the app restarts
                // without the old login.
                FirebaseAuth.getInstance().signOut();
                tokenCallback.activity.finishAffinity();
                tokenCallback.activity.startActivity(new Intent(tokenCallback.activity.selfRef, SplashActivity.class));
            }
        } else {
            tokenCallback.loader.dismissSafely();
            tokenCallback.activity.showMessageDialog("couldn't load data now please try again later");
        }
    }

    @Override
    public void b(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {
        tokenCallback.loader.dismissSafely();
        // The throwable's localized message is appended in parentheses.
        tokenCallback.activity.showMessageDialog("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
    }
}
