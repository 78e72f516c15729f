/*
 * After a token request finishes, fetches the tracking status of the complaint whose id came in
 * the intent's "id" long extra and shows it as label/value rows. The anonymous response handler
 * reads only the first reply element and checks that it is non-null and non-empty, then its login
 * and success flags. For a returned record it reflects over ComplaintTracking's declared fields
 * and turns each field carrying a UiLabel into a row for SingleLineTwoColumnAdapter. Every path,
 * including a failed token task and a connection failure, hides the progress bar.
 */
package in.raldeto.raldeto;

import android.view.View;

import annotations.UiLabel;
import app.consumer.ApiResponse;
import app.consumer.ComplaintTracking;
import common.District;
import app.ui.ApiConfig;
import app.ui.ApiService;
import app.ui.SingleLineTwoColumnAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.AppUtils;
import utils.RequestFactory;

public final class ComplaintStatusFetchCallback implements OnCompleteListener<GetTokenResult>
{
    public final ViewComplaintStatusActivity activity;

    public ComplaintStatusFetchCallback(ViewComplaintStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task)
    {
        if (task.isSuccessful())
        {
            i7.r_2 reqParam = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            reqParam.j("token", task.getResult().getToken());
            // getLongExtra falls back to 0 when the intent has no "id", so the request is sent
            // with id 0 in that case.
            reqParam.h("id", activity.getIntent().getLongExtra("id", 0L));

            // The service comes from ApiConfig.createRetrofit rather than
            // InputHelper.createService, so no extra key or year is involved.
            ApiService loginService = ApiConfig.createRetrofit()
                    .b(ApiService.class);
            n9.b_2<List<ApiResponse<ComplaintTracking>>> servicesCall = loginService
                    .getComplaintStatus(reqParam);

            servicesCall.s(new n9.d<List<ApiResponse<ComplaintTracking>>>()
            {
                @Override
                public final void a(n9.b_2<List<ApiResponse<ComplaintTracking>>> call, n9.t_2<List<ApiResponse<ComplaintTracking>>> response)
                {
                    System.out.println(new i7.j_2().e(response.b));
                    // The isEmpty check means get(0) is only reached on a list with at least one
                    // element.
                    if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null)
                    {

                        if (response.b.get(0).isLogin())
                        {
                            if (response.b.get(0).isSuccess())
                            {
                                // Hidden as soon as success is known, so a successful reply with
                                // no record or a null record leaves the list as it was and shows
                                // no message.
                                activity.progressBar.setVisibility(View.INVISIBLE);
                                if (response.b.get(0).getObjectList() != null && response.b.get(0).getObjectList().size() > 0)
                                {
                                    ComplaintTracking tracking = response.b.get(0).getObjectList().get(0);
                                    if (tracking != null)
                                    {
                                        // one label/value row for every field that carries a display label
                                        ArrayList<District> rows = new ArrayList<>();
                                        // getDeclaredFields guarantees no order, so the rows
                                        // appear in whatever order the runtime returns the fields.
                                        Field[] declaredFields = ComplaintTracking.class.getDeclaredFields();
                                        for (Field field : declaredFields)
                                        {
                                            // setAccessible is called on every field, annotated or
                                            // not, so field.get can read private fields.
                                            field.setAccessible(true);
                                            UiLabel annotation = field.getAnnotation(UiLabel.class);
                                            if (annotation != null)
                                            {
                                                try
                                                {
                                                    // Each row gets the annotation's value and the
                                                    // field's text. A null value becomes "-", and
                                                    // anything else is converted by concatenation, so a
                                                    // Long 42 becomes "42". field.get is called twice
                                                    // per field.
                                                    rows.add(new District(annotation.value(),
                                                            field.get(tracking) != null ? "" + field.get(tracking) : "-"));
                                                } catch (IllegalAccessException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        activity.complaintList.setAdapter(new SingleLineTwoColumnAdapter(rows));
                                    }
                                }
                            } else
                            {
                                activity.progressBar.setVisibility(View.INVISIBLE);
                                // A false success flag shows the server message through
                                // AppUtils.showMessage on hostActivity rather than a dialog.
                                AppUtils.showMessage(activity.hostActivity, response.b.get(0).getMsg());
                            }
                        } else
                        {
                            activity.progressBar.setVisibility(View.INVISIBLE);
                            // A false login flag logs out through dialogContext, then
                            // finishAffinity closes this activity and the ones below it in the
                            // task that share its affinity.
                            App.getInstance().logout(activity.dialogContext);
                            activity.finishAffinity();
                        }
                    } else
                    {
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        ViewComplaintStatusActivity.showDialog(activity, "couldn't load data now please try again later");
                    }
                }

                @Override
                public final void b(n9.b_2<List<ApiResponse<ComplaintTracking>>> call, Throwable t)
                {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    ViewComplaintStatusActivity.showDialog(activity, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                }
            });

        }
        else
        {
            // A failed token task shows the same generic load error as a null or empty reply.
            activity.progressBar.setVisibility(View.INVISIBLE);
            ViewComplaintStatusActivity.showDialog(activity, "couldn't load data now please try again later");
        }
    }
}
