/*
 * Loads the ero list for a chosen circle. With the Firebase token, it passes circleId with the
 * "cid" key to InputHelper.putAndCreate, whose returned ApiService sends the same params to
 * getEros. A logged-in, successful first reply with a non-empty list fills the activity's
 * eroSpinner through DropdownAdapter. A logged-out reply logs out through App and finishes the
 * task stack; other unusable replies show the generic message. The progress dialog passed in is
 * dismissed on each branch.
 */
package in.raldeto.raldeto;

import menu.DropdownAdapter;
import app.otp.ProgressDialogFragment;
import util.InputHelper;
import common.District;
import app.consumer.ApiResponse;
import app.ui.ApiService;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class CircleLoadCallback implements OnCompleteListener<GetTokenResult> {
    private final AddServiceActivity activity;
    private final ProgressDialogFragment progressDialog;
    /**
     * The circle whose eros are requested; it is fixed per instance, so each selection needs a new
     * callback.
     */
    private final String circleId;

    public CircleLoadCallback(AddServiceActivity activi, String circleId, ProgressDialogFragment dialogFragment) {
        this.activity = activi;
        this.circleId = circleId;
        this.progressDialog = dialogFragment;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            // putAndCreate receives params, the "cid" key, circleId and ApiService.class; its
            // result is cast to ApiService and then used with the same params.
            ApiService apiService = (ApiService) InputHelper.putAndCreate(params, "cid", circleId, ApiService.class);
            n9.b_2<List<ApiResponse<District>>> call = apiService.getEros(params);
            call.s(new n9.d<List<ApiResponse<District>>>() {
                @Override
                public void a(n9.b_2<List<ApiResponse<District>>> call, n9.t_2<List<ApiResponse<District>>> response) {

                    i7.j_2 serializer = new i7.j_2();
                    System.out.println(serializer.e(response.b));
                    List<ApiResponse<District>> data = response.b;
                    // A logged-out reply logs out; a logged-in one with a null or empty list, like a
                    // null or empty reply, shows the generic message.
                    if (data != null && !data.isEmpty() && data.get(0) != null && (!data.get(0).isLogin() || data.get(0).getObjectList() != null && data.get(0).getObjectList().size() > 0)) {
                        // Because of the combined test above, any logged-in reply reaching this
                        // point has a non-empty list.
                        if (data.get(0).isLogin()) {
                            // When isSuccess is false, the spinner is left unchanged and no
                            // message is shown; only the dialog is dismissed.
                            if (data.get(0).isSuccess()) {
                                // Replacing the adapter drops any entries loaded for a previously
                                // chosen circle.
                                activity.eroSpinner.setAdapter(new DropdownAdapter(activity.activity, data.get(0).getObjectList()));

                            }
                            progressDialog.dismissSafely();
                        } else {
                            progressDialog.dismissSafely();
                            App.getInstance().logout(activity.hostActivity);
                            activity.finishAffinity();
                        }
                    } else {
                        progressDialog.dismissSafely();
                        activity.showMessage("couldn't load data now please try again later");
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<District>>> call, Throwable t) {
                    progressDialog.dismissSafely();
                    // The Throwable is not shown; only the fixed connection message.
                    activity.showMessage("Couldn't establish connection with our servers,Please try again later");
                }
            });
        } else {
            // A failed token task sends nothing and shows the generic message.
            progressDialog.dismissSafely();
            activity.showMessage("couldn't load data now please try again later");
        }
    }
}
