/*
 * Loads the sub-categories of a complaint category into subCategorySpinner once a Firebase ID
 * token is ready. onComplete puts the token and category into a request for
 * ApiService.getSubComplaintType. The handler passed to call.s looks only at the first ApiResponse
 * of the body. Every branch, including the connection failure, dismisses the shared loader, and a
 * response whose isLogin() is false logs the user out and closes the activity.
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

public final class CrdCategoryCallback implements OnCompleteListener<GetTokenResult> {

    /**
     * Sent to InputHelper.createService under the key "category"; the constructor receives it as
     * text.
     */
    public final String category;
    public final RegisterCRDComplaintsActivity activity;
    public final ProgressDialogFragment loader;

    public CrdCategoryCallback(RegisterCRDComplaintsActivity activity,
                               String text,
                               ProgressDialogFragment loader) {
        this.activity = activity;
        this.category = text;
        this.loader = loader;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        // Without a token nothing is sent; the else branch at the end dismisses the loader and
        // shows the retry message.
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());

            ApiService service = (ApiService) InputHelper.createService(params, "category", category, ApiService.class);
            n9.b_2<List<ApiResponse<District>>> call =
                    service.getSubComplaintType(params);

            call.s(new n9.d<List<ApiResponse<District>>>() {
                @Override
                public void a(n9.b_2<List<ApiResponse<District>>> call, n9.t_2<List<ApiResponse<District>>> response) {
                    System.out.println(new i7.j_2().e(response.b));
                    List<ApiResponse<District>> list = response.b;
                    // A null or empty body, or a null first entry, falls through to the generic
                    // retry message below.
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        if (list.get(0).isLogin()) {
                            if (list.get(0).isSuccess()) {
                                if (list.get(0).getObjectList() != null
                                        && list.get(0).getObjectList().size() > 0) {
                                    List<District> objectList = list.get(0).getObjectList();
                                    // A placeholder with id "0" goes in at index 0, so the spinner
                                    // opens on --SELECT-- rather than on a real sub-category;
                                    // three returned entries become four rows.
                                    objectList.add(0, new District("0", "--SELECT--"));
                                    activity.binding.subCategorySpinner.setAdapter(
                                            new DropdownAdapter(activity.context, objectList));
                                } else {
                                    AppUtils.showMessage(activity.context, list.get(0).getMsg() + "");
                                }

                                // Reached after either the adapter or the message, so both
                                // outcomes of a logged-in success clear the loader.
                                loader.dismissSafely();
                            } else {
                                loader.dismissSafely();
                                AppUtils.showMessage(activity.context, list.get(0).getMsg() + "");
                            }
                        } else {
                            // isLogin() false ends the session: App logs out, and finishAffinity
                            // closes this activity and those below it in the task.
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
                    // The throwable's localized message is appended in parentheses after a line
                    // break.
                    AppUtils.showMessage(activity.context, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                }
            });
        } else {
            loader.dismissSafely();
            AppUtils.showMessage(activity.context, "couldn't load data now please try again later");
        }
    }
}
