/*
 * Sends an incident report once an auth token is ready. It reads the Location stored on the
 * activity's locationText and reverse-geocodes an address. It then posts the name, description,
 * phone, coordinates and address, with the token, through saveIncident. The reply decides how it
 * ends: a success shows the server message and closes the activity on OK, a failed transaction
 * shows the message, and a rejected login logs out and finishes the task's activities. Each reply
 * branch, the connection failure and the failed token task all dismiss the shared progressDialog
 * before showing anything.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import androidx.appcompat.app.AlertDialog;
import utils.RequestFactory;

import app.ui.ApiService;
import app.otp.ProgressDialogFragment;
import util.InputHelper;
import serial.adapters.ApiRequest;
import serial.adapters.JsonSerializer;
import app.consumer.ApiResponse;
import network.RetrofitCallback;
import network.ServiceCall;
import network.ServiceResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import utils.AppUtils;

import java.io.IOException;
import java.util.List;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * Runs when the auth token task completes. Only on success does it build the incident report and
 * post it to baseUrl; a failed token task sends nothing and shows the try-again message.
 */
public final class IncidentReportCallback implements OnCompleteListener<GetTokenResult> {


      /**
       * Supplies the context, the locationText tag, and the alert and finish calls used when the
       * reply arrives.
       */
      public final IncidentReportingActivity activity;
      /**
       * Carries the name, desc and phone extras that are copied into the request.
       */
      public final Intent intent;
      /**
       * Passed to InputHelper.putAndCreate under the url key when the service is built.
       */
      public final String baseUrl;
      /**
       * Shown by the caller while the token and request are pending, and dismissed in each outcome
       * handled below.
       */
      public final ProgressDialogFragment progressDialog;

      public IncidentReportCallback(Intent intent,IncidentReportingActivity activity,ProgressDialogFragment progressDialog,String baseUrl) {

        this.activity = activity;
        this.intent = intent;
        this.baseUrl = baseUrl;
        this.progressDialog = progressDialog;
      }

      @Override
      public void onComplete(Task<GetTokenResult> task2) {
          if (task2.isSuccessful()) {

              // Precondition: a Location must already be set as locationText's tag. Its latitude
              // and longitude feed both the address lookup and the lat and lon fields.
              Location location = (Location) activity.locationText.getTag();
              String address;
              try {
                  address = AppUtils.getAddress(activity.context,location.getLatitude(),location.getLongitude());

              } catch (IOException e) {
                  e.printStackTrace();
                  // A geocoder IOException does not stop the report; this fixed text is sent as
                  // the address instead.
                  address = "Not captured!";
              }

              //create and send the request...

              final ApiRequest request = RequestFactory.newRequest("TOKEN", task2.getResult().getToken());
              // The token goes into the request twice: once through RequestFactory and again as
              // the token field.
              request.addString("token", task2.getResult().getToken());
              request.addString("add", address);

              request.addString("name",intent.getStringExtra("name"));
              request.addString("desc",intent.getStringExtra("desc"));
              // Coordinates are added as numbers. The other fields are strings from the intent
              // extras, and getStringExtra gives null for any extra that is missing.
              request.addNumber("lat",location.getLatitude());
              request.addNumber("lon",location.getLongitude());
              request.addString("phone",intent.getStringExtra("phone"));


              ApiService service = (ApiService) InputHelper.putAndCreate(request, "url", baseUrl, ApiService.class);
              service.saveIncident(request).enqueue(new RetrofitCallback<List<ApiResponse<String>>>() {



                  @Override
                  public void onResponse(ServiceCall<List<ApiResponse<String>>> call, ServiceResponse<List<ApiResponse<String>>> response) {

                      // Writes the raw reply body as JSON to standard output before it is
                      // inspected.
                      System.out.println(new JsonSerializer().toJson(response.body));

                      List<ApiResponse<String>> dataList = response.body;


                      // Only the first element of the response is read. A null or empty body or a
                      // null first element falls through to the generic retry message.
                      if (dataList != null && !dataList.isEmpty() && dataList.get(0) != null) {

                          // isLogin is checked before isSuccess, so a rejected session never shows
                          // a transaction message.
                          if(dataList.get(0).isLogin()) {

                              /*
                               * login is successful
                               *  */

                              if(dataList.get(0).isSuccess()){

                                  /*
                                   * the transaction was successful
                                   *  */

                                  progressDialog.dismissSafely();

                                  // The dialog is built as non-cancelable, so it can only be
                                  // closed through its OK button.
                                  AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                                  builder.setPositiveButton(android.R.string.ok, null);
                                  builder.setTitle(R.string.app_name);
                                  builder.setCancelable(false);
                                  builder.setMessage(dataList.get(0).getMsg());
                                  // This second setPositiveButton replaces the null listener set
                                  // above, so OK finishes the activity after the server message is
                                  // read.
                                  builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          activity.finish();
                                      }
                                  });
                                  AlertDialog dialog = builder.create();
                                  dialog.show();

                              }else{

                                  /*
                                   * the transaction was not successful
                                   *  */

                                  progressDialog.dismissSafely();

                                  // A failed transaction leaves the activity open and shows the
                                  // server's own message.
                                  String message = dataList.get(0).getMsg();
                                  activity.showAlert(message,null);

                              }


                          }else{

                              /*
                               * login was unsuccessful
                               * */


                              progressDialog.dismissSafely();


                              // The session is cleared through App.logout with the host activity.
                              // Then finishAffinity closes this activity and those below it in the
                              // same task.
                              App.getInstance().logout(activity.hostActivity);
                              activity.finishAffinity();

                          }


                      }else {
                          /*
                           * no response data
                           * */


                          progressDialog.dismissSafely();
                          activity.showAlert("couldn't process your request now please try again later",null);


                      }

                  }

                  @Override
                  public void onFailure(ServiceCall<List<ApiResponse<String>>> call, Throwable t) {


                      progressDialog.dismissSafely();
                      // The Throwable's localized message is appended in parentheses; for example,
                      // a message of timeout ends the text with (timeout).
                      activity.showAlert("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")",null);

                  }


              });


          } else {
              // A failed token task sends nothing. The dialog is dismissed and the same text as an
              // empty reply is shown.
              progressDialog.dismissSafely();
              activity.showAlert("couldn't process your request now please try again later",null);
          }
      }
  }
