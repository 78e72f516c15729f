/*
 * Fetches bill print data for one service number and month once an ID token is available, then
 * sends the returned message text to a Bluetooth printer. onComplete builds the request from the
 * token and enqueues getBillPrintData. The response handler then either prints, shows the server's
 * message, or signs the user out when the login flag is false. The printer link lives in the
 * activity's dialog field and is shared between calls. An existing link is first tested with a
 * one-byte write, and a new PrinterManager with a printer chooser is created only when that write
 * fails or there is no link.
 */
package in.raldeto.raldeto;

import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.consumer.ApiResponse;
import app.otp.ProgressDialogFragment;
import app.ui.ApiService;
import network.Call;
import network.Response;
import network.RetrofitCallback;
import printer.PrinterConnection;
import printer.PrinterManager;
import printer.PrinterSelectionListener;
import util.InputHelper;
import serial.adapters.ApiRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

 public final class BillPrintCallback implements OnCompleteListener<GetTokenResult> {
     public final WebActivity activity;
     public final String month;
     public final String uscNo;
     public final ProgressDialogFragment presenter;

     /**
      * The service number argument comes before the month, which is the reverse of the field order
      * above.
      */
     public BillPrintCallback(WebActivity activity, String uscno, String month, ProgressDialogFragment presenter) {
         this.activity = activity;
         this.uscNo = uscno;
         this.month = month;
         this.presenter = presenter;
     }

     @Override
     public void onComplete(Task<GetTokenResult> task) {
         // Only a successful token task starts the request; a failed task falls through without
         // any further call.
         if (task.isSuccessful()) {
             // The same token is handed to RequestFactory and also added below as the token
             // property.
             ApiRequest request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
             request.addProperty("token", task.getResult().getToken());
             Toast.makeText(activity, "" + uscNo, Toast.LENGTH_LONG).show();
             request.addProperty("uscno", uscNo);
             // The month goes to InputHelper.createService under the key "month" rather than
             // through addProperty.
             ApiService service = (ApiService) InputHelper.createService(request, "month", month, ApiService.class);
             service.getBillPrintData(request).enqueue(new RetrofitCallback<List<ApiResponse<String>>>() {
                 @Override
                 public void onResponse(Call<List<ApiResponse<String>>> call, Response<List<ApiResponse<String>>> response) {
                     // The progress dialog is dismissed before any branch runs, and several
                     // branches below dismiss it again.
                     presenter.dismissSafely();
                     System.out.println(response.body);
                     // Only the first element of the reply list decides the outcome.
                     if (response.body != null && response.body.get(0) != null) {
                         if (response.body.get(0).isLogin()) {
                             if (response.body.get(0).isSuccess()) {
                                 PrinterManager dialog = activity.dialog;
                                 boolean connected = false;
                                 if (dialog != null && dialog.connection != null) {
                                     // Probe the existing printer link by sending a line feed
                                     try {
                                         // A write that throws leaves connected false, which makes
                                         // the code below replace the shared PrinterManager.
                                         dialog.connection.socket.getOutputStream().write(10);
                                         connected = true;
                                     } catch (IOException e) {
                                         e.printStackTrace();
                                     }
                                 }
                                 if (!connected) {
                                     // The new manager replaces activity.dialog, so later calls
                                     // probe this manager's connection instead of the old one.
                                     activity.dialog = new PrinterManager(activity);
                                     PrinterManager manager = activity.dialog;
                                     ArrayList<String> deviceNames = manager.deviceNames;
                                     // For two device names, such as "A" and "B", the loop fills a
                                     // two-element array that becomes the chooser items. With no
                                     // names, no chooser is shown.
                                     if (deviceNames.size() > 0) {
                                         String[] names = new String[deviceNames.size()];
                                         for (int i = 0; i < deviceNames.size(); i++) {
                                             names[i] = deviceNames.get(i);
                                         }
                                         Context context = manager.context;
                                         // show returns at once, so the connection checked below
                                         // is the one the new manager holds right after
                                         // construction, before any choice in this dialog is
                                         // handled.
                                         new AlertDialog.Builder(context)
                                                 .setTitle(context.getString(R.string.choose_printer))
                                                 .setItems(names, new PrinterSelectionListener(manager, names)).create().show();
                                     }
                                 }
                                 PrinterConnection connection = activity.dialog.connection;
                                 // The progress dialog was already dismissed at the top, so
                                 // returning here leaves only the toast.
                                 if (connection == null) {
                                     Toast.makeText(activity, "Printer not connected!", Toast.LENGTH_LONG).show();
                                     return;
                                 }
                                 try {
                                     String msg = response.body.get(0).getMsg();
                                     BluetoothSocket socket = connection.socket;
                                     if (socket != null) {
                                         OutputStream out = socket.getOutputStream();
                                         // getBytes with no argument encodes the message in the
                                         // platform default charset. A null socket skips the write
                                         // with no message to the user.
                                         out.write(msg.getBytes(), 0, msg.getBytes().length);
                                     }
                                 } catch (IOException e) {
                                     // A failed write is only logged, so the user sees no error.
                                     e.printStackTrace();
                                 }
                             } else {
                                 presenter.dismissSafely();
                                 activity.showDialog(response.body.get(0).getMsg());
                             }
                             presenter.dismissSafely();
                         } else {
                             presenter.dismissSafely();
                             // The user is signed out, every activity in the task is finished, and
                             // the splash screen is started fresh.
                             FirebaseAuth.getInstance().signOut();
                             activity.finishAffinity();
                             activity.startActivity(new Intent(activity, SplashActivity.class));
                         }
                     } else {
                         presenter.dismissSafely();
                         activity.showDialog("couldn't load data now please try again later");
                     }
                 }

                 @Override
                 public void onFailure(Call<List<ApiResponse<String>>> call, Throwable t) {
                     presenter.dismissSafely();
                     activity.showDialog("Couldn't establish connection with our servers,Please try again later\n" +
                             "(" + t.getLocalizedMessage() + ")");
                 }
             });
         }
     }
 }
