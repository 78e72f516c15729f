/*
 * Once the Firebase ID token is ready, the reading goes out through ApiService.saveSelfReadingV4.
 * The request carries the token, latitude, longitude, readingType, consumer number, kWh value,
 * kwhUrl and phone, plus kVA, kVAh and their photo URLs when pendingFlag is set. The image URLs
 * are read from activity fields that the upload callbacks fill, so the uploads come first. The
 * handler keeps only the first ApiResponse and, in every branch, dismisses the loader before any
 * dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import e.AlertController;

import java.util.List;

import app.consumer.ApiResponse;
import app.ui.ApiConfig;
import app.ui.ApiService;
import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * Submits the self reading with its photo URLs, then reports the result in a dialog. When task.isSuccessful()
 * is false nothing is sent, the loader is dismissed and the retry message shown.
 */
public final class SelfReadingV4SubmitCallback implements OnCompleteListener<GetTokenResult> {

    public final SelfReadingV4Activity activity;
    public final ProgressDialogFragment loader;

    public SelfReadingV4SubmitCallback(SelfReadingV4Activity activity,
                                      ProgressDialogFragment loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task){
        if(task.isSuccessful()){
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            params.j("lat", activity.latitude);
            params.j("lon", activity.longitude);
            params.j("readingType", activity.readingDataType);
            // Prefixing "" sends a null kwhImageUrl as the text "null". SelfReadingV4KwhUploadCallback
            // fills kwhImageUrl from the kWh photo's download URI.
            params.j("kwhUrl", "" + activity.kwhImageUrl);
            // uscno and the reading inputs must hold numbers: empty or non-numeric text makes
            // parseLong or parseDouble throw NumberFormatException here, before anything is sent.
            params.h("uscno", Long.parseLong(activity.consumerNoInput.getText().toString()));
            params.h("kwh", Double.parseDouble(activity.kwhInput.getText().toString()));
            // Set by ReadingSelectCallback when the trivector flag is "1"; only then are kVA, kVAh
            // and their photo URLs part of the request.
            if(activity.pendingFlag) {
                params.h(
                        "kva",
                        Double.parseDouble(activity.kvaInput.getText().toString())
                );
                params.h("kvah",Double.parseDouble(activity.kvahInput.getText().toString()));
                params.h("kvah",Double.parseDouble(activity.kvahInput.getText().toString()));
                params.h("kvah",Double.parseDouble(activity.kvahInput.getText().toString()));
                params.j("kvahUrl",""+activity.kvahImageUrl);
                params.j("kvaUrl",""+activity.kvaImageUrl);
            }
            // phone is sent as typed, without parsing.
            params.j("phone",activity.phoneInput.getText().toString());

            // The service comes from ApiConfig.createRetrofit, not from InputHelper.createService
            // as in the complaint callbacks.
            ApiService service = ApiConfig.createRetrofit().b(ApiService.class);
            n9.b_2<List<ApiResponse<String>>> call =
                    service.saveSelfReadingV4(params);

            call.s(new n9.d<List<ApiResponse<String>>>() {
                    @Override
                    public void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response) {
                        System.out.println(new i7.j_2().e(response.b));
                        List<ApiResponse<String>> list = response.b;
                        // Only the first entry is read; a null or empty body, or a null first
                        // entry, shows the process-failed message.
                        if(list!=null && !list.isEmpty() && list.get(0)!=null){
                            if(list.get(0).isLogin()){
                                if(list.get(0).isSuccess()){
                                    loader.dismissSafely();
                                    androidx.appcompat.app.b_2.a_2 dialog = new androidx.appcompat.app.b_2.a_2(activity.selfRef);

                                    dialog.c(null);
                                    dialog.e();
                                    AlertController.b_2 alertParams = dialog.a;
                                    alertParams.k = false;
                                    alertParams.f = list.get(0).getMsg();
                                    // activity.finish() runs only from the click listener given
                                    // here, so the form stays on screen until that dialog is
                                    // clicked.
                                    dialog.c(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                activity.finish();
                                            }
                                        });

                                    dialog.a().show();

                                }else{
                                    loader.dismissSafely();
                                    String msg = list.get(0).getMsg();
                                    // A rejected reading shows the server message; this branch
                                    // does not finish the activity, so the entered values stay in
                                    // place.
                                    activity.showMessageDialogWithListener(msg, null);
                                }
                            }else{
                                loader.dismissSafely();
                                // Logout uses selfContext here, then finishAffinity closes this
                                // activity and those below it in its task.
                                App.getInstance().logout(activity.selfContext);
                                activity.finishAffinity();
                            }
                        }else{
                            loader.dismissSafely();
                            activity.showMessageDialogWithListener(
                                    "couldn't process your request now please try again later", null);
                        }
                    }

                    @Override
                    public void b(n9.b_2<List<ApiResponse<String>>> call, Throwable t) {
                        loader.dismissSafely();
                        // The throwable's localized message is appended in parentheses after a
                        // line break.
                        activity.showMessageDialogWithListener(
                                "Couldn't establish connection with our servers,Please try again later\n("+t.getLocalizedMessage()+")", null);
                    }
            });

        } else {
            loader.dismissSafely();
            activity.showMessageDialogWithListener(
                    "couldn't process your request now please try again later", null);
        }
    }
}
