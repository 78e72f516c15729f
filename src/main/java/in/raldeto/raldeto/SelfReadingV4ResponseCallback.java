/*
 * Interprets the validateService reply for the V4 self-reading lookup sent by
 * SelfReadingV4FetchCallback, using only the first response element. A successful lookup opens
 * ConfirmServiceDialog for its first ConsumerDetails, with a MeterSelectListener attached. A
 * failed transaction shows either a spot-issued alert or the server's message, and a rejected
 * login signs out and restarts at SplashActivity. The activity and progress dialog come from
 * fetchCallback, and each branch dismisses that dialog.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import app.otp.ConfirmServiceDialog;
import serial.adapters.JsonSerializer;
import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import network.RetrofitCallback;
import network.ServiceCall;
import network.ServiceResponse;

import java.util.HashMap;
import java.util.List;

public final class SelfReadingV4ResponseCallback implements RetrofitCallback<List<ApiResponse<ConsumerDetails>>> {
    /**
     * Gives access to the activity and progressDialog; MeterSelectListener also reaches the
     * activity through it.
     */
    public final SelfReadingV4FetchCallback fetchCallback;

    public SelfReadingV4ResponseCallback(SelfReadingV4FetchCallback fetchCallback){
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void onResponse(ServiceCall<List<ApiResponse<ConsumerDetails>>> call, ServiceResponse<List<ApiResponse<ConsumerDetails>>> response) {

        // Writes the raw reply body as JSON to standard output before it is checked.
        System.out.println(new JsonSerializer().toJson(response.body));


        List<ApiResponse<ConsumerDetails>> dataList = response.body;



        // Only the first response element is read. A null or empty body or a null first element
        // shows the generic retry message.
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
                        ConsumerDetails details = dataList.get(0).getObjectList().get(0);


                        // The confirm dialog gets a MeterSelectListener linked to this callback,
                        // so confirming fills the activity's fields.
                        ConfirmServiceDialog dialog = new ConfirmServiceDialog();
                        dialog.listener = new MeterSelectListener(this);
                        dialog.showConfirm(fetchCallback.activity.getSupportFragmentManager(), details);



                    }

                    // Dismissed after the confirm dialog is shown. A successful reply with a null
                    // or empty consumer list only closes the progress dialog and shows nothing.
                    fetchCallback.progressDialog.dismissSafely();


                } else {

                    /*
                     * the transaction was not successful
                     *  */

                    fetchCallback.progressDialog.dismissSafely();

                    // getParams can return null, and a null map falls through to the plain message
                    // dialog.
                    HashMap<String, Object> params = dataList.get(0).getParams();

                    // Only the presence of the spotIssued key matters, not its value. For example,
                    // a params map holding spotIssued false still shows the Error! alert.
                    if (params!=null&&dataList.get(0).getParams().containsKey("spotIssued")) {
                        /*spot issue is issued*/

                        AlertDialog.Builder builder = new AlertDialog.Builder(fetchCallback.activity.selfRef);


                        builder.setTitle("Error!");
                        // OK uses an empty listener, so it only closes the alert and the activity
                        // stays on screen.
                        builder.setPositiveButton("OK",new SpotIssuedDismissListener());
                        builder.setMessage(dataList.get(0).getMsg());



                        AlertDialog alertDialog = builder.create();

                        alertDialog.show();



                    }else{


                        /*we had another error not related to spot issue,
                         * so we notify the user accordingly*/
                        fetchCallback.activity.showMessageDialog( dataList.get(0).getMsg());

                    }


                }


            }else{

                /*
                 * login was unsuccessful
                 * */


                fetchCallback.progressDialog.dismissSafely();
                // signOut runs first, then finishAffinity clears this task's activities before
                // SplashActivity is started from the same context.
                FirebaseAuth.getInstance().signOut();
                fetchCallback.activity.finishAffinity();
                fetchCallback.activity.startActivity(new Intent(fetchCallback.activity.selfRef, SplashActivity.class));

            }


        } else {
            /*
             * no response data
             * */


            fetchCallback.progressDialog.dismissSafely();
            fetchCallback.activity.showMessageDialog( "couldn't load data now please try again later");


        }


    }

    @Override
    public void onFailure(ServiceCall<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {




        fetchCallback.progressDialog.dismissSafely();
        // A connection failure appends the Throwable's localized message in parentheses on a new
        // line.
        fetchCallback.activity.showMessageDialog("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");



    }
}
