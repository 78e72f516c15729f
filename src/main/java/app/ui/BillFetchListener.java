/*
 * Turns a Firebase ID-token result into a bill lookup for one service number and then shows the
 * payment dialog. With a token, it builds a request carrying that token, creates the service keyed
 * by uscno and enqueues getBillOfUscno. The response callback dismisses the progress dialog
 * created by PaymentDialogHelper.fetchBillAndShow and then picks a branch. A missing, failed or
 * errored lookup still opens the payment dialog, but with only the service number, so its QR
 * summary block stays hidden; a response whose first entry reports isLogin false signs the user
 * out instead.
 */
package app.ui;

import util.InputHelper;
import app.consumer.ApiResponse;
import app.consumer.ConsumerBill;
import network.Call;
import network.RetrofitCallback;
import network.Response;
import app.otp.ProgressDialogFragment;
import app.runnable.ActivityRunnable;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.raldeto.raldeto.App;

import serial.adapters.ApiRequest;

import java.text.DecimalFormat;
import java.util.List;
import com.google.firebase.auth.GetTokenResult;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;
import utils.RequestFactory;

public final class BillFetchListener implements OnCompleteListener<GetTokenResult> {

    public final String uscno;

    public final ProgressDialogFragment progressDialog;

    public final AppCompatActivity activity;

    public BillFetchListener(String uscno, ProgressDialogFragment progressDialog, AppCompatActivity activity) {
        this.uscno = uscno;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed token task skips the network call and goes to the else branch, which shows the
        // plain payment dialog and dismisses the progress dialog.
        if (task.isSuccessful()) {
            final ApiRequest fields = RequestFactory.newRequest("TOKEN",
                    task.getResult().getToken());
            fields.addProperty("token", task.getResult().getToken());
            final ApiService service = (ApiService) InputHelper.createService(fields, "uscno", uscno, ApiService.class);
            service.getBillOfUscno(fields).enqueue(new RetrofitCallback<List<ApiResponse<ConsumerBill>>>() {
                @Override
                public final void onResponse(final Call<List<ApiResponse<ConsumerBill>>> call,
                                             Response<List<ApiResponse<ConsumerBill>>> response) {
                    progressDialog.dismissSafely();
                    final List<ApiResponse<ConsumerBill>> body = response.body;
                    // Only the first element of the list is read; a null body, an empty list or a
                    // null first entry is handled like a failed lookup.
                    if (body == null || body.isEmpty() || body.get(0) == null) {
                        new PaymentDialogHelper(activity).showPaymentDialog(activity, uscno, null, null, null);
                        return;
                    }
                    // When isLogin is false, the user is logged out through App and finishAffinity
                    // closes this activity and those below it in the task, so no dialog is shown.
                    if (!body.get(0).isLogin()) {
                        App.getInstance().logout(activity);
                        activity.finishAffinity();
                        return;
                    }
                    if (!body.get(0).isSuccess()) {
                        new PaymentDialogHelper(activity).showPaymentDialog(activity, uscno, null, null, null);

                        return;
                    }
                    if (body.get(0).getObjectList() == null || body.get(0).getObjectList().size() <= 0)
                        return;
                    List<ConsumerBill> billList = body.get(0).getObjectList();
                    if (billList == null || billList.size() <= 0) {
                        activity.runOnUiThread(new ActivityRunnable(2, activity, uscno));
                        return;
                    }

                    // The dialog is built on the UI thread from the first bill. The amount string
                    // is parsed and reformatted to two decimals, so "1234.5" becomes "1234.50".
                    // Every '/' is stripped from the due date, and a null due date becomes the
                    // text "null" through the string concatenation.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            PaymentDialogHelper helper = new PaymentDialogHelper(activity);
                            helper.showPaymentDialog(activity, body.get(0).getObjectList().get(0).getUscno(),
                                    new DecimalFormat("0.00")
                                            .format(Float.parseFloat(body.get(0).getObjectList()
                                                    .get(0).getBillTotalAmount())), ("" + body.get(0)
                                            .getObjectList().get(0).getBillDueDate()).replace("/", ""), body.get(0)
                                            .getObjectList().get(0).getName());
                        }
                    });

                }

                @Override
                public final void onFailure(Call<List<ApiResponse<ConsumerBill>>> call, Throwable t) {
                    // Network failures show the throwable's message and still offer the payment
                    // dialog without bill details.
                    AppUtils.showMessage(activity, t.getMessage());
                    progressDialog.dismissSafely();
                    new PaymentDialogHelper(activity).showPaymentDialog(activity, uscno, null, null, null);
                }
            });
        } else {
            new PaymentDialogHelper(activity).showPaymentDialog(activity, uscno, null, null, null);
            progressDialog.dismissSafely();
        }
    }
}
