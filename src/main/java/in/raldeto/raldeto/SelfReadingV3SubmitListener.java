/*
 * Submits a self-taken meter reading once a Firebase ID token is available, then reports the
 * server's answer. The request is built from the token and the activity's location, reading type,
 * uploaded image URL, typed consumer number and kWh value. Trivector meters also add kVA and kVAh
 * values. Phone, Aadhaar, ration card and Praja Palana application numbers and the app version
 * follow. The request is sent with saveSelfReadingV9. Each handled outcome dismisses the progress
 * dialog passed in. A success shows the server message and opens a web page for the consumer
 * number through a VIEW intent.
 */
package in.raldeto.raldeto;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.ui.ApiConfig;
import app.ui.ApiService;
import app.otp.ProgressDialogFragment;
import app.consumer.ApiResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.AppUtils;
import utils.RequestFactory;

public final class SelfReadingV3SubmitListener implements OnCompleteListener<GetTokenResult> {
    public final SelfReadingV3Activity activity;
    public final ProgressDialogFragment progressDialog;

    public SelfReadingV3SubmitListener(SelfReadingV3Activity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 data = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            data.j("token", task.getResult().getToken());
            data.j("lat", this.activity.latitude);
            data.j("lon", this.activity.longitude);
            data.j("readingType", this.activity.readingDataType);
            // Prefixing with an empty string makes a null uploadedImageUrl go out as the text null
            // instead of a null value; the same applies to the other prefixed fields below.
            data.j("kwhUrl", "" + this.activity.uploadedImageUrl);
            // parseLong and parseDouble throw NumberFormatException for empty or non-numeric text
            // such as "12a". That ends this method before any request is sent, and the progress
            // dialog stays open.
            data.h("uscno", Long.parseLong(this.activity.consumerNumberInput.getText().toString()));
            data.h("kwh", Double.parseDouble(this.activity.kwhInput.getText().toString()));
            // SelfReadingV3MeterCallback sets isTrivector to true for trivector services; only
            // then are the kva and kvah fields added.
            if (this.activity.isTrivector) {
                data.h("kva", Double.parseDouble(this.activity.kvaInput.getText().toString()));
                data.h("kvah", Double.parseDouble(this.activity.kvahInput.getText().toString()));
                data.h("kvah", Double.parseDouble(this.activity.kvahInput.getText().toString()));
                data.h("kvah", Double.parseDouble(this.activity.kvahInput.getText().toString()));
                data.j("kvahUrl", "" + this.activity.uploadedImageName);
                data.j("kvaUrl", "" + this.activity.kvaImageUrl);
            }
            data.j("phone", this.activity.phoneInput.getText().toString());
            data.j("aadharNo", "" + this.activity.aadhaarInput.getText().toString());
            data.j("rationNo", "" + this.activity.rationCardInput.getText().toString());
            data.j("prajaPalanaApplicationNo", "" + this.activity.prjaApplicationInput.getText().toString());
            // appVersion is the fixed number 48 in every request.
            data.h("appVersion", 48);
            ApiConfig.createRetrofit().b(ApiService.class).saveSelfReadingV9(data).s(new n9.d<List<ApiResponse<String>>>() {
                @Override
                public final void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response) {
                    System.out.println(new i7.j_2().e(response.b));
                    List<ApiResponse<String>> body = response.b;
                    // A null or empty body or a null first element shows a try-again message and
                    // sends nothing further.
                    if (body == null || body.isEmpty() || body.get(0) == null) {
                        progressDialog.dismissSafely();
                        activity.showMessageWithListener("couldn't process your request now please try again later", null);
                    } else if (body.get(0).isLogin()) {
                        if (body.get(0).isSuccess()) {
                            progressDialog.dismissSafely();
                            AppUtils.showMessage(activity.selfActivity, body.get(0).getMsg());
                            // The text of the consumer number box is appended as the uscno query
                            // value; for example, 12345 gives uscno=12345.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://uat.utility.example:7006/EBSDB/GJBill/SpotGJDupBillGen.jsp?uscno=" + activity.consumerNumberInput.getText().toString())));
                        } else {
                            progressDialog.dismissSafely();
                            String msg = body.get(0).getMsg();
                            activity.showMessageWithListener(msg, null);
                        }
                    } else {
                        progressDialog.dismissSafely();
                        App.getInstance().logout(activity.selfContext);
                        activity.finishAffinity();
                    }
                }

                @Override
                public final void b(n9.b_2<List<ApiResponse<String>>> call, Throwable throwable) {
                    progressDialog.dismissSafely();
                    // The connection-failure text ends with the throwable's localized message in
                    // brackets on a new line.
                    activity.showMessageWithListener("Couldn't establish connection with our servers,Please try again later\n(" + throwable.getLocalizedMessage() + ')', null);
                }
            });
        } else {
            // A failed token task sends nothing and shows the process-later message with no
            // listener.
            this.progressDialog.dismissSafely();
            this.activity.showMessageWithListener("couldn't process your request now please try again later", null);
        }
    }
}
