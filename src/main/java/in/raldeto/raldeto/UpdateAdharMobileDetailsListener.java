/*
 * Loads the districts of circleCode once a Firebase ID token is ready and fills
 * activity.eroSpinner with them through DropdownAdapter. The token goes to
 * RequestFactory.newRequest and to request.j. InputHelper.putAndCreateService receives the
 * request, "cid" and circleCode, and its result is cast to ApiService for getDistricts. Every
 * outcome dismisses loader. A reply with isLogin false signs out of Firebase, finishes the
 * affinity and starts SplashActivity, while failures show a message through activity.showDialog.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import app.consumer.ApiResponse;
import util.InputHelper;
import common.District;
import app.otp.ProgressDialogFragment;
import app.ui.ApiService;
import menu.DropdownAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class UpdateAdharMobileDetailsListener implements OnCompleteListener<GetTokenResult> {

    public final UpdateAdharMobileActivity activity;

    /**
     * Value passed with the name "cid" to InputHelper.putAndCreateService.
     */
    public final String circleCode;

    public final ProgressDialogFragment loader;

    public UpdateAdharMobileDetailsListener(UpdateAdharMobileActivity activity, String circleCode, ProgressDialogFragment loader) {
        this.activity = activity;
        this.circleCode = circleCode;
        this.loader = loader;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            request.j("token", task.getResult().getToken());

            // set filters here
            ApiService service = (ApiService) InputHelper.putAndCreateService(request, "cid", circleCode, ApiService.class);

            service.getDistricts(request).s(new n9.d<List<ApiResponse<District>>> () {
                @Override
                public void a(n9.b_2<List<ApiResponse<District>>> call, n9.t_2<List<ApiResponse<District>>> response) {
                    // Prints whatever new i7.j_2().e returns for the reply list to standard
                    // output, for every reply including a null one.
                    System.out.println(new i7.j_2().e(response.b));
                    // A logged-out reply returns to SplashActivity; a logged-in one with a null or
                    // empty list, like a null or empty reply, shows the generic message.
                    if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null && (!response.b.get(0).isLogin() || response.b.get(0).getObjectList() != null && response.b.get(0).getObjectList().size() > 0)) {
                        if (response.b.get(0).isLogin()) {
                            // A logged-in reply with isSuccess false dismisses the loader but
                            // leaves the spinner unchanged and shows no message.
                            if (response.b.get(0).isSuccess()) {
                                // The adapter is built on hostActivity from the first element's
                                // full object list.
                                activity.eroSpinner.setAdapter(new DropdownAdapter(activity.hostActivity, response.b.get(0).getObjectList()));
                            }
                            loader.dismissSafely();
                        } else {
                            loader.dismissSafely();
                            // Signing out before starting SplashActivity means the new screen
                            // finds no current Firebase user.
                            FirebaseAuth.getInstance().signOut();
                            activity.finishAffinity();
                            activity.startActivity(new Intent(activity.hostActivity, SplashActivity.class));
                        }
                    } else {
                        loader.dismissSafely();
                        activity.showDialog("couldn't load data now please try again later");
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<District>>> call, Throwable t) {
                    loader.dismissSafely();
                    // Network failures show a fixed message without the throwable's text.
                    activity.showDialog("Couldn't establish connection with our servers,Please try again later");
                }
            });
        } else {
            // A failed token fetch never reaches the server and shows the generic message.
            loader.dismissSafely();
            activity.showDialog("couldn't load data now please try again later");
        }
    }
}
