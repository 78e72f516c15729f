/*
 * Looks up the officers for a service connection once an auth token is ready. The number typed in
 * uscNoInput is sent to validateService with ero and cid set to a dash. The first ConsumerDetails
 * in the reply fills the ERO and section name and phone fields, and then contentFrame is made
 * visible. A failed transaction or a missing reply shows a message through AppUtils.showMessage. A
 * rejected login signs out of Firebase, clears the task and starts SplashActivity. The
 * progressDialog is dismissed in every one of these outcomes.
 */
package in.raldeto.raldeto;

import android.content.Intent;
import android.view.View;

import utils.RequestFactory;

import app.ui.ApiService;
import com.google.firebase.auth.FirebaseAuth;
import app.otp.ProgressDialogFragment;
import util.InputHelper;
import serial.adapters.ApiRequest;
import serial.adapters.JsonSerializer;
import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import network.RetrofitCallback;
import network.ServiceCall;
import network.ServiceResponse;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.List;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.AppUtils;

public final class KnowMyOfficerCallback implements OnCompleteListener<GetTokenResult> {
    /**
     * Source of the input number, the text views filled from the reply, and the context used for
     * messages and navigation.
     */
    public final KnowMyOfficerActivity activity;
    /**
     * Dismissed once per outcome: a reply, a connection failure or a failed token task.
     */
    public final ProgressDialogFragment progressDialog;

    public KnowMyOfficerCallback(KnowMyOfficerActivity activity,ProgressDialogFragment progressDialog) {
        this.activity = activity;

        this.progressDialog = progressDialog;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {

            final ApiRequest request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            request.addString("token", task.getResult().getToken());
            // The number is read when the token task completes, not when the lookup was started,
            // so any edit made in between is what gets sent.
            request.addString("sc", activity.uscNoInput.getText().toString());
            // ero is sent as a dash, and putAndCreate below is given cid with a dash in the same
            // way.
            request.addString("ero", "-");


            ApiService service = (ApiService) InputHelper.putAndCreate(request, "cid", "-", ApiService.class);
            service.validateService(request).enqueue(new RetrofitCallback<List<ApiResponse<ConsumerDetails>>>() {
                @Override
                public void onResponse(ServiceCall<List<ApiResponse<ConsumerDetails>>> call, ServiceResponse<List<ApiResponse<ConsumerDetails>>> response) {
                    // Writes the raw reply body as JSON to standard output before it is checked.
                    System.out.println(new JsonSerializer().toJson(response.body));


                    List<ApiResponse<ConsumerDetails>> dataList = response.body;



                    // Only the first response element is read. A null or empty body or a null first
                    // element shows the "couldn't load" message.
                    if (dataList != null && !dataList.isEmpty() && dataList.get(0) != null) {
                        if(dataList.get(0).isLogin()) {


                            /*
                             * login is successful
                             *  */
                            if (dataList.get(0).isSuccess()) {


                                /*
                                 * the transaction was successful
                                 *  */

                                if (dataList.get(0).getObjectList()!=null && dataList.get(0).getObjectList().size()>0) {
                                    // Only the first ConsumerDetails is shown. A successful reply
                                    // with a null or empty list skips the fill, so contentFrame
                                    // keeps its earlier visibility and only the dialog closes.
                                    ConsumerDetails details = dataList.get(0).getObjectList().get(0);

                                    activity.eroNameText.setText(details.getEroName());

                                    activity.eroPhoneText.setText(details.getEroPhone());

                                    activity.sectionNameText.setText(details.getSectionName());

                                    activity.sectionPhoneText.setText(details.getSectionPhone());


                                    // contentFrame becomes visible only after all four fields hold
                                    // the new values.
                                    activity.contentFrame.setVisibility(View.VISIBLE);
                                }

                                // Dismissed after the fill, whether or not there was anything to
                                // fill.
                                progressDialog.dismissSafely();


                            } else {

                                /*
                                 * the transaction was not successful
                                 *  */

                                progressDialog.dismissSafely();

                                String message = dataList.get(0).getMsg();
                                // The server's message is shown and the activity stays open.
                                AppUtils.showMessage(activity.self, message);

                            }


                        }else{

                            /*
                             * login was unsuccessful
                             * */


                            progressDialog.dismissSafely();
                            // signOut runs first, so the restarted SplashActivity sees no
                            // signed-in user. finishAffinity clears this task's activities before
                            // the new one is started from the same context.
                            FirebaseAuth.getInstance().signOut();
                            activity.finishAffinity();
                            activity.startActivity(new Intent(activity.self, SplashActivity.class));

                        }


                    } else {
                        /*
                         * no response data
                         * */


                        progressDialog.dismissSafely();
                        AppUtils.showMessage(activity.self, "couldn't load data now please try again later");


                    }
                }

                @Override
                public void onFailure(ServiceCall<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {



                    progressDialog.dismissSafely();
                    // A connection failure appends the Throwable's localized message on a new
                    // line, in parentheses.
                    AppUtils.showMessage(activity.self, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");



                }
            });

        } else {
            // A failed token task never reaches the server and shows the same text as an empty
            // reply.
            progressDialog.dismissSafely();
            AppUtils.showMessage(activity.self, "couldn't load data now please try again later");
        }
    }
}
