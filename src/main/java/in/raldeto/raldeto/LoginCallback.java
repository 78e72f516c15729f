/*
 * After a Firebase ID token request finishes, sends the token to the linked-services endpoint and
 * handles the reply. When the reply's first entry shows a valid session and success with a
 * non-empty list, the accounts are serialized back to JSON and saved through RealmJsonSaver. When
 * that entry reports no login, the app logs out and the activity finishes together with the
 * activities below it in its task. Token failures, network failures, unsuccessful entries and
 * empty or null bodies change nothing.
 */
package in.raldeto.raldeto;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.consumer.ApiResponse;
import app.consumer.ConsumerAccount;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import db.RealmJsonSaver;
import app.ui.ApiService;
import util.InputHelper;

import java.util.List;

public final class LoginCallback implements OnCompleteListener<GetTokenResult> {
    public final MainActivity activity;

    public LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            JsonObject request = new JsonObject();
            // The token goes into the JSON body and is also passed to createService together with
            // the key "token".
            request.addProperty("TOKEN", task.getResult().getToken());
            ApiService api = InputHelper.createService(request, "token", task.getResult().getToken(), ApiService.class);

            api.getLinkedServices(request)
                    .enqueue(new Callback<List<ApiResponse<ConsumerAccount>>>() {
                        @Override
                        public void onFailure(Call<List<ApiResponse<ConsumerAccount>>> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(Call<List<ApiResponse<ConsumerAccount>>> call,
                                               Response<List<ApiResponse<ConsumerAccount>>> response) {
                            Gson gsonObj = new Gson();
                            // Prints the body as JSON to standard output before any checks; a null
                            // body prints the text null.
                            System.out.println(gsonObj.toJson(response.body()));
                            List<ApiResponse<ConsumerAccount>> resp = response.body();
                            // Only the first entry of the list decides the outcome; any later
                            // entries are ignored.
                            if (resp != null && !resp.isEmpty() && resp.get(0) != null) {
                                if (resp.get(0).isLogin()) {
                                    if (resp.get(0).isSuccess()) {
                                        // An empty or missing list leaves the cached data as it
                                        // was.
                                        if (resp.get(0).getObjectList() != null
                                                && resp.get(0).getObjectList().size() > 0) {
                                            // Cache the linked services locally
                                            new RealmJsonSaver<>(activity.context, ConsumerAccount.class)
                                                    .save(new Gson()
                                                            .toJson(resp.get(0).getObjectList()));
                                        }
                                    }
                                } else {

                                    // logout receives activity.activity, while finishAffinity is
                                    // called on the activity itself.
                                    App.getInstance().logout(activity.activity);

                                    // finishAffinity closes this activity and the activities below
                                    // it in the same task.
                                    activity.finishAffinity();
                                }
                            }
                        }
                    });
        }
    }
}
