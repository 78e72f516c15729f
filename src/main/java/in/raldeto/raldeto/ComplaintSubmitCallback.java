/*
 * Submits a complaint form once an ID token is available. Every field is read straight from the
 * activity's view binding at the moment the token arrives. The request goes out through
 * saveCrdComplaint on a Retrofit instance built by ApiConfig. The first element of the reply then
 * picks the outcome: a success dialog wired to DialogDismissFinishCallback, the server's message,
 * sign-out to the splash screen, or a generic error.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import app.consumer.ApiResponse;
import app.otp.AlertDialogs;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;
import app.ui.DialogDismissFinishCallback;
import common.District;
import network.Call;
import network.Response;
import network.RetrofitCallback;
import serial.adapters.ApiRequest;
import serial.adapters.JsonSerializer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class ComplaintSubmitCallback implements OnCompleteListener<GetTokenResult> {
    public final RegisterCRDComplaintsActivity activity;
    public final ProgressDialogFragment presenter;

    public ComplaintSubmitCallback(RegisterCRDComplaintsActivity activity, ProgressDialogFragment presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiRequest request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            // The token is passed to RequestFactory and also sent as the token property.
            request.addProperty("token", task.getResult().getToken());
            // Name, email and phone are sent as typed, and no trimming or checking happens here.
            request.addProperty("CompName", activity.binding.nameField.getText().toString());
            request.addProperty("CompEmail", activity.binding.emailField.getText().toString());
            request.addProperty("CompPhoneNo", activity.binding.phoneField.getText().toString());
            // Both spinners must hold a selected District item, because the selection is cast and
            // its code read directly. A null selection or a different item type throws here.
            request.addProperty("CompCategory", ((District) activity.binding.categorySpinner.getSelectedItem()).code);
            request.addProperty("CompSubCategory", ((District) activity.binding.subCategorySpinner.getSelectedItem()).code);
            // The description text is sent as typed, after the category codes.
            request.addProperty("Comp_Descrip", activity.binding.descriptionField.getText().toString());
            // isWithUscno and uscno are always sent, and uscno is sent even when the
            // no-USCNO radio is checked.
            request.addProperty("isWithUscno", activity.binding.hasUscnoRadio.isChecked());
            request.addProperty("uscno", activity.binding.uscnoField.getText().toString());
            // sectionId is added only when the no-USCNO radio is checked, so the key is absent
            // otherwise.
            if (activity.binding.noUscnoRadio.isChecked()) {
                // This cast has the same rule as the category spinners: the section spinner must
                // hold a selected District.
                request.addProperty("sectionId", ((District) activity.binding.sectionSpinner.getSelectedItem()).code);
            }

            // This callback builds its service straight from ApiConfig.createRetrofit instead of
            // going through InputHelper.createService.
            ApiService service = ApiConfig.createRetrofit().create(ApiService.class);
            service.saveCrdComplaint(request).enqueue(new RetrofitCallback<List<ApiResponse<String>>>() {
                @Override
                public void onResponse(Call<List<ApiResponse<String>>> call, Response<List<ApiResponse<String>>> response) {
                    // The whole reply is printed as JSON to standard output before it is
                    // inspected.
                    System.out.println(new JsonSerializer().toJson(response.body));
                    if (response.body != null && !response.body.isEmpty() && response.body.get(0) != null) {
                        if (response.body.get(0).isLogin()) {
                            if (response.body.get(0).isSuccess()) {
                                String msg = response.body.get(0).getMsg();
                                new AlertDialogs();
                                // The server's success message becomes the dialog text, and
                                // DialogDismissFinishCallback gets the activity so it can act when
                                // the dialog is dismissed.
                                AlertDialogs.showConfirmDialog(activity.dialogContext, msg, "Success", 2, "Okay", null,
                                        new DialogDismissFinishCallback(activity), null);
                                // The progress dialog is closed only after the success dialog has
                                // been shown.
                                presenter.dismissSafely();
                            } else {
                                presenter.dismissSafely();
                                // An unsuccessful reply shows the server's own message text.
                                activity.showDialog((response.body.get(0).getMsg()));
                            }
                        } else {
                            presenter.dismissSafely();
                            // Sign-out is followed by finishing every activity in the task and
                            // starting the splash screen.
                            FirebaseAuth.getInstance().signOut();
                            activity.finishAffinity();
                            activity.startActivity(new Intent(activity.context, SplashActivity.class));
                        }
                    } else {
                        presenter.dismissSafely();
                        activity.showDialog("couldn't load data now please try again later");
                    }
                }

                @Override
                public void onFailure(Call<List<ApiResponse<String>>> call, Throwable t) {
                    presenter.dismissSafely();
                    activity.showDialog("Couldn't establish connection with our servers,Please try " +
                            "again later\n" +
                            "(" + t.getLocalizedMessage() + ")");
                }
            });
        } else {
            // A failed token task shows the generic message and sends nothing.
            presenter.dismissSafely();
            activity.showDialog("couldn't load data now please try again later");
        }
    }
}
