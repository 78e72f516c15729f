/*
 * Fetches the user's reported complaints once the Firebase token arrives. The token goes to
 * InputHelper.putAndCreate under the "token" key, and the returned ApiService's getSavedIncidents
 * is called with the same params. A logged-in, successful first reply with records fills
 * incidentsList through IncidentsAdapter; with no records, or when unsuccessful, the server's
 * message is toasted. A lapsed login logs out through App, and null replies, request failures and
 * token failures go to ReportedIncidentsActivity.showMessage. The progress dialog is dismissed on
 * each branch.
 */
package in.raldeto.raldeto;

import app.otp.ProgressDialogFragment;
import util.InputHelper;
import app.consumer.ApiResponse;
import app.consumer.ComplaintRecord;
import app.ui.ApiService;
import app.ui.IncidentsAdapter;
import utils.AppUtils;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class ReportedIncidentsCallback implements OnCompleteListener<GetTokenResult> {
    private final ReportedIncidentsActivity activity;
    private final ProgressDialogFragment progressDialog;

    public ReportedIncidentsCallback(ReportedIncidentsActivity activi, ProgressDialogFragment dialogFragment) {
        this.activity = activi;
        this.progressDialog = dialogFragment;
    }


    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            // Unlike the other token callbacks here, the token key is given to putAndCreate
            // instead of being set on params directly; no other keys are supplied.
            ApiService apiService = (ApiService) InputHelper.putAndCreate(params, "token", task.getResult().getToken(), ApiService.class);
            n9.b_2<List<ApiResponse<ComplaintRecord>>> call = apiService.getSavedIncidents(params);
            call.s(new n9.d<List<ApiResponse<ComplaintRecord>>>() {
                @Override
                public void a(n9.b_2<List<ApiResponse<ComplaintRecord>>> call, n9.t_2<List<ApiResponse<ComplaintRecord>>> response) {

                    i7.j_2 serializer = new i7.j_2();
                    System.out.println(serializer.e(response.b));
                    List<ApiResponse<ComplaintRecord>> data = response.b;
                    // Only the first element is read; a null body, an empty list or a null first
                    // element falls to the generic message.
                    if (data != null && !data.isEmpty() && data.get(0) != null) {
                        if (data.get(0).isLogin()) {
                            if (data.get(0).isSuccess()) {
                                if (data.get(0).getObjectList() != null && data.get(0).getObjectList().size() > 0) {
                                    // The adapter gets the activity itself and the record list;
                                    // setting it replaces whatever incidentsList showed before.
                                    IncidentsAdapter adapter = new IncidentsAdapter(activity, data.get(0).getObjectList());
                                    activity.incidentsList.setAdapter(adapter);
                                } else {
                                    // A success without records toasts getMsg() and leaves
                                    // incidentsList as it was.
                                    AppUtils.showToast(activity.context, data.get(0).getMsg());
                                }
                                progressDialog.dismissSafely();
                            } else {
                                progressDialog.dismissSafely();
                                AppUtils.showToast(activity.context, data.get(0).getMsg());
                            }
                        } else {
                            progressDialog.dismissSafely();
                            // App.logout receives activity.owner, then finishAffinity closes this
                            // screen and those below it in the task with the same affinity.
                            App.getInstance().logout(activity.owner);
                            activity.finishAffinity();
                        }
                    } else {
                        progressDialog.dismissSafely();
                        // showMessage is static and takes the activity as its first argument.
                        ReportedIncidentsActivity.showMessage(activity, "couldn't load data now please try again later");
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<ComplaintRecord>>> call, Throwable t) {
                    progressDialog.dismissSafely();
                    // The Throwable's localized message is appended in parentheses after the fixed
                    // connection text.
                    ReportedIncidentsActivity.showMessage(activity, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                }
            });
        } else {
            progressDialog.dismissSafely();
            // A failed token task sends nothing and shows the generic message.
            ReportedIncidentsActivity.showMessage(activity, "couldn't load data now please try again later");
        }
    }

}
