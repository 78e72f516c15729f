/*
 * Finishes sending an incident that was stored on the device. Once a Firebase ID token arrives, it
 * resolves an address for the stored coordinates, builds one request with the token, address and
 * incident fields, and posts it through ApiService.saveIncident to the given url. The response
 * handler reads only the first ApiResponse. A logged-out reply signs the user out and restarts at
 * SplashActivity; a successful reply removes the matching Realm rows and the photo and shows the
 * server message; any other reply shows that message. Every exit path, including a transport
 * failure, calls progressDialog.j0() before showing anything.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import e.AlertController;
import androidx.appcompat.app.b_2;

import com.google.firebase.auth.FirebaseAuth;

import app.consumer.ApiResponse;
import app.consumer.IncidentReport;
import app.otp.ProgressDialogFragment;
import db.RealmProvider;
import app.db.RealmTransaction;
import app.ui.ApiService;
import utils.AppUtils;

import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import util.InputHelper;
import utils.RequestFactory;

/**
 * Sends a saved incident to the server once task.isSuccessful() holds; a failed token task ends with the
 * try-again message. On success it removes the local record and deletes the photo file.
 */
public final class SavedForLaterUploadCallback implements OnCompleteListener<GetTokenResult> {

    public final SavedForLaterActivity activity;
    public final IncidentReport incident;
    /**
     * Handed to InputHelper.createService under the key "url" when the service for this request is
     * built.
     */
    public final String url;
    public final ProgressDialogFragment progressDialog;

    public SavedForLaterUploadCallback(SavedForLaterActivity activity, ProgressDialogFragment progressDialog, IncidentReport incident, String url) {
        this.activity = activity;
        this.incident = incident;
        this.url = url;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        final IncidentReport incident = this.incident;
        // Nothing is sent unless task.isSuccessful() holds.
        if (task.isSuccessful()) {
            String address;
            try {
                // When AppUtils.getAddress throws IOException, the upload still goes ahead, with
                // the fixed text "Not captured!" as the address.
                address = AppUtils.getAddress(activity.context, incident.getLat(), incident.getLon());
            } catch (IOException e) {
                e.printStackTrace();
                address = "Not captured!";
            }

            // The same value, task.getResult().getToken(), is sent under both "TOKEN" and "token".
            i7.r_2 requestBody = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            requestBody.j("token", task.getResult().getToken());
            requestBody.j("add", address);
            requestBody.j("name", incident.getName());
            requestBody.j("desc", incident.getDescription());
            // lat and lon are added with h, while every text field is added with j.
            requestBody.h("lat", incident.getLat());
            requestBody.h("lon", incident.getLon());
            requestBody.j("phone", incident.getPhone());

            // A new ApiService is created on each completion from this request body and this
            // callback's url.
            final ApiService apiServices = (ApiService) InputHelper.createService(requestBody, "url", url, ApiService.class);

            final n9.b_2<List<ApiResponse<String>>> call = apiServices.saveIncident(requestBody);

            call.s(new n9.d<List<ApiResponse<String>>>() {
                @Override
                public void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response) {
                    // The raw body is printed before any of the checks below, so it is printed
                    // even when the reply is then rejected.
                    System.out.println(new i7.j_2().e(response.b));
                    // Only the first element of the response list is read. A null or empty body or a
                    // null first element ends with a generic try-again message.
                    if (response.b == null || response.b.isEmpty() || response.b.get(0) == null) {
                        progressDialog.j0();
                        SavedForLaterActivity.showDialog(activity, "couldn't process your request now please try again later");
                        return;
                    }
                    // When isLogin is false, the user is signed out of FirebaseAuth and
                    // finishAffinity closes this activity and those below it in the task before
                    // SplashActivity starts; the stored record and photo are left in place.
                    if (!response.b.get(0).isLogin()) {
                        progressDialog.j0();
                        FirebaseAuth.getInstance().signOut();
                        activity.finishAffinity();
                        Intent intent = new Intent(activity.context, SplashActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    if (response.b.get(0).isSuccess()) {
                        progressDialog.j0();
                        // The photo path is read from incident here, before the Realm rows are
                        // handed to the transaction below.
                        final File file = new File(incident.getPhotoPath());
                        new RealmProvider(activity.context);
                        RealmProvider.getRealm();
                        io.realm.p_2.I();
                        new RealmProvider(activity.context);
                        io.realm.p_2 realm = RealmProvider.getRealm();

                        // query the stored incident by its id
                        RealmQuery query = realm.K(IncidentReport.class);
                        Long incidentId = incident.getIncedentId();
                        query.a.p();
                        RealmFieldType[] types = {RealmFieldType.INTEGER};
                        x8.c_2 descriptor = query.c.f("incedentId", types);
                        TableQuery tableQuery = query.b;
                        // When getIncedentId returns null, tableQuery.c gets only the two key
                        // arrays because there is no id value to pass; otherwise tableQuery.a gets
                        // incidentId with copies of the same arrays.
                        if (incidentId == null) {
                            descriptor.b();
                            // descriptor.b() is called before each of f and g is read, and copies
                            // of those arrays, not the arrays themselves, go to the table query.
                            long[] fieldKeys = descriptor.f;
                            long[] fieldKeysCopy = Arrays.copyOf(fieldKeys, fieldKeys.length);
                            descriptor.b();
                            long[] tableKeys = descriptor.g;
                            tableQuery.c(fieldKeysCopy, Arrays.copyOf(tableKeys, tableKeys.length));
                        } else {
                            descriptor.b();
                            long[] fieldKeys = descriptor.f;
                            long[] fieldKeysCopy = Arrays.copyOf(fieldKeys, fieldKeys.length);
                            descriptor.b();
                            long[] tableKeys = descriptor.g;
                            long[] tableKeysCopy = Arrays.copyOf(tableKeys, tableKeys.length);
                            tableQuery.a(incidentId, fieldKeysCopy, tableKeysCopy);
                        }
                        io.realm.a0_2 results = query.b();
                        // Every row in results goes to RealmTransaction, so all stored rows with
                        // this incedentId are passed together.
                        realm.H(new RealmTransaction(results));

                        // The toast appears only when File.delete returns true; a missing file or
                        // a failed delete is silent and still leads to the success dialog.
                        if (file.delete()) {
                            AppUtils.showToast(activity.context, "Removed Photo from local storage");
                        }

                        final b_2.a_2 builder = new b_2.a_2(activity.context);
                        builder.c(null);
                        builder.e();
                        AlertController.b_2 params = builder.a;
                        params.k = false;
                        // The success dialog shows the server's getMsg text, not a fixed string.
                        params.f = response.b.get(0).getMsg();
                        builder.a().show();
                    } else {
                        // A reply with isSuccess false shows the server's getMsg text and leaves
                        // the stored record and photo in place.
                        progressDialog.j0();
                        String msg = response.b.get(0).getMsg();
                        SavedForLaterActivity.showDialog(activity, msg);
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<String>>> call, Throwable throwable) {
                    progressDialog.j0();
                    // Transport failures add throwable.getLocalizedMessage() in parentheses after
                    // the fixed connection message.
                    SavedForLaterActivity.showDialog(activity, "Couldn't establish connection with our servers,Please try again later\n(" + throwable.getLocalizedMessage() + ")");
                }
            });
        } else {
            progressDialog.j0();
            SavedForLaterActivity.showDialog(activity, "couldn't process your request now please try again later");
        }
    }
}
