/*
 * Turns the Firebase ID token into a getSectionsOfCircle request built by
 * InputHelper.createService from the token and circleId. The handler given to call.s reads only
 * the first ApiResponse. Each of its branches, like the token failure path, dismisses the loader
 * the callback was constructed with. When isLogin() is false the user is logged out and the
 * activity stack is finished.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.otp.ProgressDialogFragment;
import app.ui.ApiService;
import menu.DropdownAdapter;
import common.District;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import util.InputHelper;
import utils.AppUtils;
import utils.RequestFactory;

/**
 * Fetches the sections for circleId and loads them into sectionSpinner. Nothing is sent when
 * task.isSuccessful() is false; the loader is then dismissed with a message.
 */
public final class CrdCircleCallback implements OnCompleteListener<GetTokenResult> {

    /**
     * Sent to InputHelper.createService under the key "circleId"; the constructor receives it as
     * text.
     */
    public final String circleId;
    public final RegisterCRDComplaintsActivity activity;
    public final ProgressDialogFragment loader;

    public CrdCircleCallback(RegisterCRDComplaintsActivity activity,
                             String text,
                             ProgressDialogFragment loader) {
        this.activity = activity;
        this.circleId = text;
        this.loader = loader;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            ApiService service = (ApiService) InputHelper.createService(params, "circleId", circleId, ApiService.class);
            n9.b_2<List<ApiResponse<District>>> call =
                    service.getSectionsOfCircle(params);

            call.s(new n9.d<List<ApiResponse<District>>>() {
                @Override
                public void a(
                        n9.b_2<List<ApiResponse<District>>> call,
                        n9.t_2<List<ApiResponse<District>>> response) {
                    System.out.println(new i7.j_2().e(response.b));
                    List<ApiResponse<District>> list = response.b;
                    // Only the first entry matters; a null or empty body, or a null first entry,
                    // shows the generic retry message.
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        if (list.get(0).isLogin()) {
                            if (list.get(0).isSuccess()) {
                                if (list.get(0).getObjectList() != null
                                        && list.get(0).getObjectList().size() > 0) {
                                    // The list goes to the adapter as returned, with no --SELECT--
                                    // placeholder, so the spinner starts on the first real
                                    // section.
                                    activity.binding.sectionSpinner.setAdapter(new DropdownAdapter(activity.context,
                                            list.get(0).getObjectList()));
                                } else {
                                    AppUtils.showMessage(activity.context, list.get(0).getMsg() + "");
                                }

                                // Runs after both the adapter and the empty-list message, so
                                // either outcome of a logged-in success clears the loader.
                                loader.dismissSafely();
                            } else {
                                loader.dismissSafely();
                                AppUtils.showMessage(activity.context, list.get(0).getMsg() + "");
                            }
                        } else {
                            // An ended login logs out through App, then finishAffinity closes this
                            // activity and those beneath it in its task.
                            loader.dismissSafely();
                            App.getInstance().logout(activity);
                            activity.finishAffinity();
                        }
                    } else {
                        loader.dismissSafely();
                        AppUtils.showMessage(activity.context, "couldn't load data now please try again later");
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<District>>> call, Throwable t) {
                    loader.dismissSafely();
                    // The throwable's localized message follows in parentheses on a new line.
                    AppUtils.showMessage(activity.context, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                }
            });
        } else {
            loader.dismissSafely();
            AppUtils.showMessage(activity.context, "couldn't load data now please try again later");
        }
    }
}
