/*
 * Loads the complaint categories once an ID token is available and fills the activity's category
 * spinner with them. onComplete builds a request carrying the token and enqueues getComplaintType.
 * The callback then picks one outcome from the first reply element: fill the spinner, show the
 * server's message, log out, or show a generic error. Every outcome, including a failed token task
 * or a failed call, dismisses the progress dialog passed in.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.otp.ProgressDialogFragment;
import app.ui.ApiService;
import common.District;
import menu.DropdownAdapter;
import network.Call;
import network.Response;
import network.RetrofitCallback;
import util.InputHelper;
import serial.adapters.ApiRequest;
import serial.adapters.JsonSerializer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.AppUtils;
import utils.RequestFactory;

public final class ComplaintCategoryCallback implements OnCompleteListener<GetTokenResult> {
    public final RegisterCRDComplaintsActivity activity;
    public final ProgressDialogFragment presenter;

    public ComplaintCategoryCallback(RegisterCRDComplaintsActivity activity, ProgressDialogFragment presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiRequest request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());

            // The token is handed to InputHelper.createService under the key "token" instead of
            // being added with addProperty.
            ApiService service = (ApiService) InputHelper.createService(request, "token", task.getResult().getToken(),
                    ApiService.class);
            service.getComplaintType(request).enqueue(new RetrofitCallback<List<ApiResponse<District>>>() {
                @Override
                public void onResponse(Call<List<ApiResponse<District>>> call, Response<List<ApiResponse<District>>> response) {
                    // The whole reply is printed as JSON to standard output before it is
                    // inspected.
                    System.out.println(new JsonSerializer().toJson(response.body));
                    // Only the first response element is checked; an empty list counts as no answer.
                    if (response.body != null && !response.body.isEmpty() && response.body.get(0) != null) {
                        if (response.body.get(0).isLogin()) {
                            if (response.body.get(0).isSuccess()) {
                                // A null or empty object list shows the server's message instead,
                                // and the spinner keeps whatever adapter it had before.
                                if (response.body.get(0).getObjectList() != null && response.body.get(0).getObjectList().size() > 0) {
                                    // The spinner items are District objects, which
                                    // ComplaintSubmitCallback later casts when it reads the
                                    // selected category.
                                    activity.binding.categorySpinner
                                            .setAdapter(new DropdownAdapter(activity.context,
                                                    response.body.get(0).getObjectList()));
                                } else {
                                    AppUtils.showMessage(activity.context, "" + response.body.get(0).getMsg());
                                }
                                presenter.dismissSafely();
                            } else {
                                presenter.dismissSafely();
                                AppUtils.showMessage(activity.context, "" + response.body.get(0).getMsg());
                            }
                        } else {
                            presenter.dismissSafely();
                            // Logout runs before finishAffinity, so it gets the activity while it
                            // is still alive.
                            App.getInstance().logout(activity);
                            activity.finishAffinity();
                        }
                    } else {
                        presenter.dismissSafely();
                        AppUtils.showMessage(activity.context, "couldn't load data now please try again later");
                    }
                }

                @Override
                public void onFailure(Call<List<ApiResponse<District>>> call, Throwable t) {
                    presenter.dismissSafely();
                    AppUtils.showMessage(activity.context, "Couldn't establish connection with our servers,Please try " +
                            "again later\n" +
                            "(" + t.getLocalizedMessage() + ")");
                }
            });
        } else {
            // A failed token task ends here with a generic message and no network call.
            presenter.dismissSafely();
            AppUtils.showMessage(activity.context, "couldn't load data now please try again later");
        }
    }
}
