/*
 * Fetches one consumer's details for ViewServiceActivity once an ID token is available and writes
 * them into five text views. The cid, ero and sc values come from the activity's launching intent.
 * The first reply element decides whether details are shown, the server's message appears, or the
 * user is logged out. Every outcome hides the progress bar, and the action button becomes visible
 * only when details were filled in.
 */
package in.raldeto.raldeto;

import android.graphics.Color;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.ui.ApiService;
import common.DateFormats;
import network.Call;
import network.Response;
import network.RetrofitCallback;
import util.InputHelper;
import serial.adapters.ApiRequest;
import serial.adapters.JsonSerializer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public class ViewServiceCallback implements OnCompleteListener<GetTokenResult> {

    public final ViewServiceActivity activity;

    public ViewServiceCallback(ViewServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        // A failed token task hides the progress bar and shows the error.
        if (task.isSuccessful()) {
            ApiRequest request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            request.addProperty("token", task.getResult().getToken());
            // getStringExtra returns null when the intent has no such extra, and that value is
            // added as it is.
            request.addProperty("cid", activity.getIntent().getStringExtra("cid"));
            request.addProperty("ero", activity.getIntent().getStringExtra("ero"));

            // The service number goes to InputHelper.createService under the key "sc" rather than
            // through addProperty.
            ApiService service = (ApiService) InputHelper.createService(request, "sc",
                    activity.getIntent().getStringExtra("sc"), ApiService.class);
            service.validateService(request).enqueue(new RetrofitCallback<List<ApiResponse<ConsumerDetails>>>() {
                @Override
                public void onResponse(Call<List<ApiResponse<ConsumerDetails>>> call, Response<List<ApiResponse<ConsumerDetails>>> response) {
                    // The whole reply is printed as JSON to standard output before it is
                    // inspected.
                    System.out.println(new JsonSerializer().toJson(response.body));
                    if (response.body != null && !response.body.isEmpty() && response.body.get(0) != null) {
                        if (response.body.get(0).isLogin()) {
                            if (response.body.get(0).isSuccess()) {
                                // A null or empty list, or a null first item, changes no text
                                // views and shows no message; only the progress bar is hidden.
                                if (response.body.get(0).getObjectList() != null && response.body.get(0).getObjectList().size() > 0) {
                                    ConsumerDetails details = response.body.get(0).getObjectList().get(0);
                                    if (details != null) {
                                        activity.detailText1.setText(String.format("Consumer Name : %s", details.getName()));
                                        activity.detailText2.setText(String.format("Service No. : %s", details.getScno()));
                                        activity.detailText3.setText(String.format("USCNO. : %s", details.getUscno()));
                                        // A category of "LT-I" with a load of "2" gives "Cat :
                                        // LT-I | Load :2kw", with no space before the unit.
                                        activity.detailText4.setText(String.format("Cat : %s | Load :%skw", details.getCat(),
                                                details.getLoad()));
                                        // The amount "1234.5" is shown as "1234.50", and a null
                                        // amount is shown as "0.00". A value that is not a number
                                        // makes Float.parseFloat throw NumberFormatException. new
                                        // Date reads each date as milliseconds since the epoch,
                                        // and DateFormats.dateFormat formats it.
                                        activity.detailText5.setText(String.format("Bill Amount : %s\nBill Date : %s\nDue Date : %s\n" +
                                                        "Disc. Date : %s",
                                                details.getBill().getBillAmount() != null ?
                                                        new DecimalFormat("0.00").format(Float.parseFloat(details.getBill().getBillAmount())) : "0.00",
                                                DateFormats.dateFormat.format(new Date(details.getBill().getBilledDate())),
                                                DateFormats.dateFormat.format(new Date(details.getBill().getBillDueDate())),
                                                DateFormats.dateFormat.format(new Date(details.getBill().getDiscDate()))));
                                        // Only the bill block is drawn in red; the other four
                                        // views keep their color.
                                        activity.detailText5.setTextColor(Color.RED);
                                        // The action button appears only after all five views have
                                        // been filled.
                                        activity.actionButton.setVisibility(View.VISIBLE);
                                    }
                                }
                                activity.progressBar.setVisibility(View.INVISIBLE);
                            } else {
                                activity.progressBar.setVisibility(View.INVISIBLE);
                                String msg = response.body.get(0).getMsg();
                                activity.showDialog(msg);
                            }
                        } else {
                            activity.progressBar.setVisibility(View.INVISIBLE);
                            // Logout gets the activity's dialog context, and finishAffinity then
                            // closes every activity in the task.
                            App.getInstance().logout(activity.dialogContext);
                            activity.finishAffinity();
                        }
                    } else {
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        activity.showDialog("couldn't load data now please try again later");
                    }
                }

                @Override
                public void onFailure(Call<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    // The failure text includes the throwable's localized message in brackets.
                    activity.showDialog("Couldn't establish connection with our servers,Please try again later\n" +
                            "(" + t.getLocalizedMessage() + ")");
                }
            });
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.showDialog("couldn't load data now please try again later");
        }
    }
}
