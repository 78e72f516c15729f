/*
 * Once a Firebase ID token request finishes, submits a self meter reading built from the
 * activity's form fields and reports the server's answer. When the reply's first entry shows a
 * valid session and success, a non-cancelable alert shows the server message, and OK closes the
 * activity; an unsuccessful entry shows its message in the activity's dialog instead. A first
 * entry reporting no login logs the user out and finishes the task's activities. Token errors,
 * network errors and empty replies each show a try-again message. In every branch, the progress
 * dialog is dismissed before anything else happens.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.consumer.ApiResponse;
import app.otp.ProgressDialogFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.ApiConfig;
import app.ui.ApiService;

import java.util.List;

public final class SelfReadingSubmitCallback implements OnCompleteListener<GetTokenResult> {
    public final SelfReadingActivity activity;
    public final String url;
    public final ProgressDialogFragment progressDialog;

    public SelfReadingSubmitCallback(SelfReadingActivity activity, ProgressDialogFragment progressDialog, String url) {
        this.activity = activity;
        this.url = url;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            JsonObject request = new JsonObject();
            // The token is sent under both the TOKEN key and the token key.
            request.addProperty("TOKEN", task.getResult().getToken());
            request.addProperty("token", task.getResult().getToken());
            request.addProperty("url", url);
            // The service number field must hold a whole number and the kwh field a decimal, for
            // example "1234" and "56.7"; otherwise parsing throws NumberFormatException before any
            // request is made.
            request.addProperty("uscno", Long.parseLong(activity.uscnoField.getText().toString()));
            request.addProperty("kwh", Double.parseDouble(activity.kwhField.getText().toString()));
            // The phone number is sent as text, unparsed.
            request.addProperty("phone", activity.contactField.getText().toString());

            // Builds a fresh Retrofit service for this call; the token travels in the JSON body.
            ApiConfig.createRetrofit()
                    .create(ApiService.class)
                    .saveSelfReading(request)
                    .enqueue(new Callback<List<ApiResponse<String>>>() {
                        @Override
                        public void onFailure(Call<List<ApiResponse<String>>> call, Throwable t) {
                            progressDialog.dismissSafely();
                            // The throwable's localized message is appended in parentheses on a
                            // new line.
                            activity.showDialog("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")", null);
                        }

                        @Override
                        public void onResponse(Call<List<ApiResponse<String>>> call, Response<List<ApiResponse<String>>> response) {
                            Gson gsonObj = new Gson();
                            System.out.println(gsonObj.toJson(response.body()));
                            List<ApiResponse<String>> resp = response.body();
                            // Only the first entry of the list is looked at; a null or empty body
                            // falls to the generic message.
                            if (resp != null && !resp.isEmpty() && resp.get(0) != null) {
                                if (resp.get(0).isLogin()) {
                                    if (resp.get(0).isSuccess()) {
                                        progressDialog.dismissSafely();

                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                                        // A later setPositiveButton call replaces this one, so OK
                                        // ends up running the listener that finishes the activity.
                                        builder.setPositiveButton(android.R.string.ok, null);
                                        builder.setTitle(R.string.app_name);
                                        // With cancel disabled, back presses and outside taps do
                                        // not close the alert; OK is the only way out.
                                        builder.setCancelable(false);
                                        builder.setMessage(resp.get(0).getMsg());
                                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                activity.finish();
                                            }
                                        });
                                        builder.create().show();
                                    } else {
                                        progressDialog.dismissSafely();
                                        final String msg = resp.get(0).getMsg();
                                        activity.showDialog(msg, null);
                                    }
                                } else {
                                    progressDialog.dismissSafely();

                                    // logout receives activity.owner, while finishAffinity is
                                    // called on the activity itself.
                                    App.getInstance().logout(activity.owner);

                                    activity.finishAffinity();
                                }
                            } else {
                                progressDialog.dismissSafely();
                                activity.showDialog("couldn't process your request now please try again later", null);
                            }
                        }
                    });
        } else {
            progressDialog.dismissSafely();
            // A failed token request shows the same generic message as an empty reply.
            activity.showDialog("couldn't process your request now please try again later", null);
        }
    }
}
