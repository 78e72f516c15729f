/*
 * When the Firebase ID token request completes, fetches the user's saved self readings and shows
 * them in the activity's recycler view. The reply's first entry decides the outcome. With a valid
 * session and success, a non-empty list becomes a SavedReadingsAdapter, and an empty or missing
 * list shows the server message instead. An unsuccessful entry shows its message, and an entry
 * reporting no login logs out and finishes the task's activities. Token failures, network failures
 * and empty bodies open the activity's error dialog. The progress dialog is dismissed on each of
 * these paths.
 */
package in.raldeto.raldeto;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.consumer.ApiResponse;
import app.consumer.MeterReadingRecord;
import app.otp.ProgressDialogFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.ApiService;
import app.ui.SavedReadingsAdapter;
import util.InputHelper;

import java.util.List;
import utils.AppUtils;

public final class SubmittedReadingsLoadCallback implements OnCompleteListener<GetTokenResult> {
    public final SubmittedSelfReadingsActivity activity;
    public final ProgressDialogFragment progressDialog;

    public SubmittedReadingsLoadCallback(SubmittedSelfReadingsActivity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            JsonObject request = new JsonObject();
            request.addProperty("TOKEN", task.getResult().getToken());
            // The token goes into the JSON body and is also passed to createService together with
            // the key "token".
            ApiService api = InputHelper.createService(request, "token", task.getResult().getToken(), ApiService.class);

            api.getSavedSelfReadings(request)
                    .enqueue(new Callback<List<ApiResponse<MeterReadingRecord>>>() {
                        @Override
                        public void onFailure(Call<List<ApiResponse<MeterReadingRecord>>> call, Throwable t) {
                            progressDialog.dismissSafely();
                            // Errors go through the activity's static showDialog, which receives
                            // the activity itself.
                            SubmittedSelfReadingsActivity.showDialog(activity, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                        }

                        @Override
                        public void onResponse(Call<List<ApiResponse<MeterReadingRecord>>> call,
                                               Response<List<ApiResponse<MeterReadingRecord>>> response) {
                            Gson gsonObj = new Gson();
                            // Prints the body as JSON to standard output before any checks; a null
                            // body prints the text null.
                            System.out.println(gsonObj.toJson(response.body()));
                            List<ApiResponse<MeterReadingRecord>> resp = response.body();
                            if (resp != null && !resp.isEmpty() && resp.get(0) != null) {
                                if (resp.get(0).isLogin()) {
                                    if (resp.get(0).isSuccess()) {
                                        if (resp.get(0).getObjectList() != null
                                                && resp.get(0).getObjectList().size() > 0) {
                                            SavedReadingsAdapter adapter = new SavedReadingsAdapter(activity, resp.get(0).getObjectList());
                                            // Setting the adapter replaces any adapter the
                                            // recycler view already had.
                                            activity.recyclerView.setAdapter(adapter);
                                        } else {
                                            // A success with no rows only shows the server
                                            // message, and the list keeps whatever it showed
                                            // before.
                                            AppUtils.showMessage(activity.hostActivity, resp.get(0).getMsg());
                                        }
                                        // On success the dialog is dismissed after the list or
                                        // message is set; the other branches dismiss first.
                                        progressDialog.dismissSafely();
                                    } else {
                                        progressDialog.dismissSafely();
                                        AppUtils.showMessage(activity.hostActivity, resp.get(0).getMsg());
                                    }
                                } else {
                                    progressDialog.dismissSafely();

                                    // logout receives hostActivity, while finishAffinity is called
                                    // on the activity itself.
                                    App.getInstance().logout(activity.hostActivity);

                                    activity.finishAffinity();
                                }
                            } else {
                                progressDialog.dismissSafely();
                                // A null, empty or null-first-entry body is handled like a failed
                                // token request.
                                SubmittedSelfReadingsActivity.showDialog(activity, "couldn't load data now please try again later");
                            }
                        }
                    });
        } else {
            progressDialog.dismissSafely();
            SubmittedSelfReadingsActivity.showDialog(activity, "couldn't load data now please try again later");
        }
    }
}
