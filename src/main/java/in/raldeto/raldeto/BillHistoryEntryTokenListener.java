/*
 * Turns a finished Firebase ID-token request into a getEros server call for one consumer ID and
 * fills the activity's ERO spinner from the reply. The token goes into the request through
 * RequestFactory.newRequest and again under the "token" key. InputHelper.putAndCreateService adds
 * the consumer ID as "cid" and returns the ApiService used for the call. Each branch of the reply
 * handler and the connection-failure handler dismisses the progress dialog the activity passed in.
 */
package in.raldeto.raldeto;

import java.util.List;

import menu.DropdownAdapter;
import app.ui.ApiService;
import app.otp.ProgressDialogFragment;
import common.District;
import util.InputHelper;
import app.consumer.ApiResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class BillHistoryEntryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final BillHistoryEntryActivity activity;
    public final String consumerId;
    public final ProgressDialogFragment progressDialog;

    public BillHistoryEntryTokenListener(BillHistoryEntryActivity activity, String consumerId, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.consumerId = consumerId;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // When the token task is unsuccessful, no request is sent and the progress dialog is left
        // as it is.
        if (task.isSuccessful()) {
            i7.r_2 data = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            data.j("token", task.getResult().getToken());
            ((ApiService) InputHelper.putAndCreateService(data, "cid", this.consumerId, ApiService.class)).getEros(data).s(new n9.d<List<ApiResponse<District>>>() {
                @Override
                public final void a(n9.b_2<List<ApiResponse<District>>> call, n9.t_2<List<ApiResponse<District>>> response) {
                    System.out.println(new i7.j_2().e(response.b));
                    List<ApiResponse<District>> body = response.b;
                    // A null body, or a first element whose object list is null or has no items,
                    // leads to the try-again message.
                    if (body == null || body.get(0).getObjectList() == null || body.get(0).getObjectList().size() <= 0) {
                        progressDialog.dismissSafely();
                        activity.showMessage("couldn't load data now please try again later");
                    } else if (body.get(0).isLogin()) {
                        if (body.get(0).isSuccess()) {
                            // The DropdownAdapter is built on the activity's activity field with
                            // the returned District list.
                            activity.eroSpinner.setAdapter(new DropdownAdapter(activity.activity, body.get(0).getObjectList()));
                        }
                        progressDialog.dismissSafely();
                    } else {
                        progressDialog.dismissSafely();
                        App.getInstance().logout(activity.hostActivity);
                        activity.finishAffinity();
                    }
                }

                @Override
                public final void b(n9.b_2<List<ApiResponse<District>>> call, Throwable throwable) {
                    progressDialog.dismissSafely();
                    activity.showMessage("Couldn't establish connection with our servers,Please try again later");
                }
            });
        }
    }
}
