/*
 * Looks up the consumer number typed on the self-reading screen and, once the user confirms, fills
 * the screen with that service's details. After a token request finishes, onComplete sends
 * validateService with the typed number, "-" for cid and ero, and forSelfBilling set to true;
 * ServiceLookupCallback then reads the first reply element. A successful reply with a record opens
 * ConfirmServiceDialog. On confirm, ServiceConfirmListener copies the name, meter serial, previous
 * readings and Aadhaar, ration card and application numbers into the activity. It also makes the
 * number and reading inputs read-only and shows the kVA views only for trivector meters. A false
 * login flag signs out of Firebase and restarts at SplashActivity.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import e.AlertController;

import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.otp.ConfirmServiceDialog;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.AppUtils;
import utils.RequestFactory;

public final class SelfReadingFetchCallback implements OnCompleteListener<GetTokenResult>
{
    public final SelfReadingV3Activity activity;
    public final ProgressDialogFragment progressDialog;

    public SelfReadingFetchCallback(SelfReadingV3Activity activity, ProgressDialogFragment progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task)
    {
        if (task.isSuccessful())
        {
            i7.r_2 reqParam = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            reqParam.j("token", task.getResult().getToken());
            // cid and ero are the literal "-", so the typed text sent under "sc" is the only value
            // taken from the screen.
            reqParam.j("cid", "-");
            reqParam.j("ero", "-");
            reqParam.e("forSelfBilling", Boolean.TRUE);
            // The number is read from consumerNumberInput when the token task finishes, so edits
            // made while the token was being fetched are included.
            reqParam.j("sc", activity.consumerNumberInput.getText().toString());

            ApiService loginService = ApiConfig.createRetrofit()
                    .b(ApiService.class);
            n9.b_2<List<ApiResponse<ConsumerDetails>>> loginCall = loginService
                    .validateService(reqParam);
            loginCall.s(new ServiceLookupCallback(this));
        } else
        {
            // A failed token task dismisses the progress dialog and shows the generic load error.
            progressDialog.dismissSafely();
            activity.showMessage("couldn't load data now please try again later");
        }

    }

    public final class ServiceLookupCallback implements n9.d<List<ApiResponse<ConsumerDetails>>>
    {

        public final SelfReadingFetchCallback fetchCallback;

        public ServiceLookupCallback(SelfReadingFetchCallback fetchCallback)
        {
            this.fetchCallback = fetchCallback;
        }

        @Override
        public final void a(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, n9.t_2<List<ApiResponse<ConsumerDetails>>> response)
        {
            System.out.println(new i7.j_2().e(response.b));
            // A null body, an empty list or a null first element gives the generic load error.
            if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null)
            {
                if (response.b.get(0).isLogin())
                {
                    if (response.b.get(0).isSuccess())
                    {
                        // With a null or empty object list no dialog is shown, and the progress
                        // dialog is still dismissed after this block.
                        if (response.b.get(0).getObjectList() != null && response.b.get(0).getObjectList().size() > 0)
                        {
                            ConfirmServiceDialog dialog = new ConfirmServiceDialog();
                            // Only the first ConsumerDetails is offered for confirmation.
                            ConsumerDetails consumer = response.b.get(0).getObjectList().get(0);

                            dialog.listener = new ServiceConfirmListener(this);
                            dialog.showConfirm(fetchCallback.activity.getSupportFragmentManager(), consumer);
                        }
                        fetchCallback.progressDialog.dismissSafely();
                    } else
                    {
                        fetchCallback.progressDialog.dismissSafely();
                        // A params map containing "spotIssued" shows the server message in an
                        // "Error!" alert with an OK button; a null map or one without that key
                        // uses showMessage instead.
                        if (response.b.get(0).getParams() == null || !response.b.get(0).getParams().containsKey("spotIssued"))
                        {
                            fetchCallback.activity.showMessage(response.b.get(0).getMsg());
                        } else
                        {
                            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(fetchCallback.activity.selfActivity);
                            AlertController.b_2 params = builder.a;
                            params.d = "Error!";
                            builder.d("OK", new ErrorDialogOkListener());
                            params.f = response.b.get(0).getMsg();
                            builder.a().show();
                        }
                    }
                } else
                {
                    fetchCallback.progressDialog.dismissSafely();
                    // This path signs out of FirebaseAuth directly and starts SplashActivity,
                    // where the other flows call App.logout.
                    FirebaseAuth.getInstance().signOut();
                    // finishAffinity closes this activity and the ones below it that share its
                    // affinity before the splash screen is started from selfActivity.
                    fetchCallback.activity.finishAffinity();
                    fetchCallback.activity.startActivity(new Intent(fetchCallback.activity.selfActivity, SplashActivity.class));
                }
            } else
            {
                fetchCallback.progressDialog.dismissSafely();
                fetchCallback.activity.showMessage("couldn't load data now please try again later");
            }
        }

        @Override
        public final void b(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, Throwable t)
        {
            fetchCallback.progressDialog.dismissSafely();
            // The Throwable's localized message is appended in parentheses; a null message shows
            // as "null".
            fetchCallback.activity.showMessage("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
        }

        /**
         * Receives the outcome of ConfirmServiceDialog. onConfirm takes the confirmed
         * ConsumerDetails, and onCancel only shows a message.
         */
        public final class ServiceConfirmListener implements ConfirmServiceDialog.ConfirmServiceListener
        {
            public final ServiceLookupCallback submitCallback;

            public ServiceConfirmListener(ServiceLookupCallback submitCallback)
            {
                this.submitCallback = submitCallback;
            }


            @Override
            public final void onConfirm(ConsumerDetails cd)
            {
                // The activity fields keep the raw values for later steps, while the views below
                // display them.
                submitCallback.fetchCallback.activity.consumerName = cd.getName();
                // Concatenating with "" stores the text form of the serial number, whatever type
                // getSerialNo returns.
                submitCallback.fetchCallback.activity.meterSerialNo = cd.getSerialNo() + "";
                submitCallback.fetchCallback.activity.previousKvahReading = cd.getKvahClosingReading();
                submitCallback.fetchCallback.activity.previousKwhReading = cd.getKwhClosingReading();

                submitCallback.fetchCallback.activity.consumerNameInput.setText(cd.getName());
                submitCallback.fetchCallback.activity.preKvahText.setText(cd.getKvahClosingReading());
                submitCallback.fetchCallback.activity.preKwhText.setText(cd.getKwhClosingReading());
                submitCallback.fetchCallback.activity.serviceNo = cd.getScno();
                submitCallback.fetchCallback.activity.aadhaarInput.setText(cd.getAadharNo());
                submitCallback.fetchCallback.activity.rationCardInput.setText(cd.getRationNo());
                submitCallback.fetchCallback.activity.prjaApplicationInput.setText(cd.getPrajaPalanaApplicationNo());
                // Setting a null key listener stops keyboard input, so the confirmed number and
                // these reading inputs become read-only.
                submitCallback.fetchCallback.activity.consumerNumberInput.setKeyListener(null);
                submitCallback.fetchCallback.activity.kwhInput.setKeyListener(null);
                submitCallback.fetchCallback.activity.kvaInput.setKeyListener(null);
                submitCallback.fetchCallback.activity.kvahInput.setKeyListener(null);
                // Once a service is confirmed, the validate button is hidden and no further lookup
                // can start from it.
                submitCallback.fetchCallback.activity.validateButton.setVisibility(View.GONE);
                // trivector meters also take kVA / kVAh readings
                if ((cd.getTrivectorFlag() != null && cd.getTrivectorFlag().equals("1")))
                {
                    submitCallback.fetchCallback.activity.isTrivector=true;
                    submitCallback.fetchCallback.activity.kvaLayout.setVisibility(View.VISIBLE);
                    submitCallback.fetchCallback.activity.kvahLayout.setVisibility(View.VISIBLE);
                    submitCallback.fetchCallback.activity.kvaExtraLayout.setVisibility(View.VISIBLE);
                    submitCallback.fetchCallback.activity.kvahExtraLayout.setVisibility(View.VISIBLE);
                    submitCallback.fetchCallback.activity.kvahImage.setVisibility(View.VISIBLE);
                    submitCallback.fetchCallback.activity.kvaImage.setVisibility(View.VISIBLE);
                } else
                {
                    submitCallback.fetchCallback.activity.isTrivector=false;
                    submitCallback.fetchCallback.activity.kvaLayout.setVisibility(View.GONE);
                    submitCallback.fetchCallback.activity.kvahLayout.setVisibility(View.GONE);
                    submitCallback.fetchCallback.activity.kvaExtraLayout.setVisibility(View.GONE);
                    submitCallback.fetchCallback.activity.kvahExtraLayout.setVisibility(View.GONE);
                    submitCallback.fetchCallback.activity.kvahImage.setVisibility(View.GONE);
                    submitCallback.fetchCallback.activity.kvaImage.setVisibility(View.GONE);
                }
                // The reading container is shown for both meter kinds, after the kVA views have
                // been set.
                submitCallback.fetchCallback.activity.readingContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public final void onCancel()
            {
                // Cancelling changes nothing on the screen, and the number input keeps its key
                // listener, so the number can be edited and looked up again.
                AppUtils.showMessage(submitCallback.fetchCallback.activity.selfActivity, "User cancelled!");
            }
        }

        public final class ErrorDialogOkListener implements DialogInterface.OnClickListener
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {

            }
        }
    }

}
