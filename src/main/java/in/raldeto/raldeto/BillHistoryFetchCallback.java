/*
 * Once a Firebase ID token request finishes, builds a bill-history request and passes it to a call
 * handled by BillHistoryResponseCallback. The request carries the token, the ero, scno and uscno
 * extras of the activity's intent, and the selected year. The response handler looks at the first
 * element of the returned list and checks, in order, that it is non-null, its login flag, its
 * success flag, and whether its object list has records. With records it fills the activity's
 * RecyclerView and bar chart; otherwise it shows a dialog, or logs out when the login flag is
 * false. Every branch of the response handlers dismisses the progress dialog; a failed token task
 * does nothing here.
 */
package in.raldeto.raldeto;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.consumer.ApiResponse;
import app.consumer.ConsumptionRecord;
import app.otp.ProgressDialogFragment;
import app.ui.ApiService;
import app.ui.BillHistoryAdapter;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import util.InputHelper;
import utils.AppUtils;
import utils.RequestFactory;

public final class BillHistoryFetchCallback implements OnCompleteListener<GetTokenResult>
{
    public final ViewBillHistoryActivity activity;
    /**
     * The year is passed to InputHelper.createService together with the key "y" when the service
     * is built.
     */
    public final String year;
    /**
     * Dismissed by whichever response branch runs, so it stays open while the request is in
     * flight.
     */
    public final ProgressDialogFragment progressDialog;

    public BillHistoryFetchCallback(ViewBillHistoryActivity activity, String year, ProgressDialogFragment progressDialog)
    {
        this.activity = activity;
        this.year = year;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task)
    {
        // Only a successful token task goes on to the request; the else case is empty.
        if (task.isSuccessful())
        {
            // The token string goes to RequestFactory.newRequest with "TOKEN" and is passed again
            // under "token". The ero, scno and uscno extras follow under their own keys.
            // getStringExtra gives null for a missing extra, and PayOptionsClickListener sends ero
            // and scno as null.
            i7.r_2 reqParam = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            reqParam.j("token", task.getResult().getToken());
            reqParam.j("ero", activity.getIntent().getStringExtra("ero"));
            reqParam.j("scno", activity.getIntent().getStringExtra("scno"));
            reqParam.j("uscno", activity.getIntent().getStringExtra("uscno"));

            // The service comes from InputHelper.createService, given the request, the key "y" and
            // the year; its result is cast to ApiService.
            ApiService loginService = (ApiService) InputHelper.createService(reqParam, "y", year, ApiService.class);
            n9.b_2<List<ApiResponse<ConsumptionRecord>>> servicesCall = loginService.getBillHistory(reqParam);
            // The response callback keeps this instance, which gives it access to the activity and
            // the progress dialog.
            servicesCall.s(new BillHistoryResponseCallback(this));
        }

    }

    /**
     * Handles the bill-history reply: a receives the response and reads its body from response.b,
     * and b receives a Throwable.
     */
    public final class BillHistoryResponseCallback implements n9.d<List<ApiResponse<ConsumptionRecord>>>
    {

        public final BillHistoryFetchCallback fetchCallback;

        public BillHistoryResponseCallback(BillHistoryFetchCallback fetchCallback)
        {
            this.fetchCallback = fetchCallback;
        }

        @Override
        public final void a(n9.b_2<List<ApiResponse<ConsumptionRecord>>> call, n9.t_2<List<ApiResponse<ConsumptionRecord>>> response)
        {
            // Prints to standard output before the null check below, so it also runs for a null
            // body.
            System.out.println(new i7.j_2().e(response.b));
            // Only the first list element is read; any later ones are ignored. A null body or a
            // null first element falls through to the generic load-error dialog.
            if (response.b != null && response.b.get(0) != null)
            {
                // A false login flag dismisses the progress dialog, runs App.logout with
                // hostActivity, and calls finishAffinity. That closes this activity and the ones
                // below it in the task that share its affinity.
                if (response.b.get(0).isLogin())
                {
                    if (response.b.get(0).isSuccess())
                    {
                        // A successful reply with a null or empty object list goes to the else
                        // branch, which shows the server message with ShakeOnNoDataListener.
                        if (response.b.get(0).getObjectList() != null && response.b.get(0).getObjectList().size() > 0)
                        {
                            // The adapter gets the records in server order, while the chart below
                            // reverses them.
                            fetchCallback.activity.recyclerView.setAdapter(
                                    new BillHistoryAdapter(fetchCallback.activity, response.b.get(0).getObjectList()));

                            // bar chart of consumption, oldest bill first
                            List<ConsumptionRecord> records = response.b.get(0).getObjectList();
                            ViewBillHistoryActivity chartActivity = fetchCallback.activity;
                            ArrayList entries = new ArrayList<>();
                            // Walks from the last index down to 0, and entries.size() before each
                            // add serves as the x index. For records r0, r1, r2 the entries are
                            // (0, r2.getCmd()), (1, r1.getCmd()) and (2, r0.getCmd()).
                            for (int i = records.size() - 1; i >= 0; i--)
                            {
                                entries.add(new p2.c_2(entries.size(), records.get(i).getCmd()));
                            }
                            p2.e_2 dataSet = new p2.b_2(entries);
                            int templateColor = w2.a_2.a;
                            ArrayList colors = new ArrayList<>();
                            // Every color in ViewBillHistoryActivity.barColors is boxed in array
                            // order and becomes dataSet.a.
                            int[] barColors = ViewBillHistoryActivity.barColors;
                            for (int i = 0; i < barColors.length; i++)
                            {
                                colors.add(Integer.valueOf(barColors[i]));
                            }
                            dataSet.a = colors;
                            p2.a_2 barData = new p2.a_2();
                            barData.j = 5.0F;
                            // The font is loaded from assets on each filled response;
                            // Typeface.createFromAsset throws if the asset cannot be read.
                            Typeface typeface = Typeface.createFromAsset(chartActivity.getAssets(), "fonts/Sansation-BoldItalic.ttf");
                            ArrayList dataSets = barData.i;
                            // This loop runs over barData.i before dataSet is added below, so it
                            // only visits sets that are already in that list at this point.
                            for (t2.d set : (ArrayList<t2.d>) dataSets)
                            {
                                set.q(typeface);
                            }
                            barData.a(dataSet);
                            dataSets.add(dataSet);
                            chartActivity.barChart.setData(barData);
                            String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
                                    "Dec"};
                            chartActivity.barChart.setData(barData);
                            o2.h_2 xAxis = chartActivity.barChart.getXAxis();
                            xAxis.e = new q2.e_2(months);
                            o2.a_2 axisLeft = chartActivity.barChart.getAxisLeft();
                            axisLeft.v = true;
                            axisLeft.x = 0.0F;
                            axisLeft.y = Math.abs(axisLeft.w - 0.0F);
                            xAxis.A = 2;
                            xAxis.n = 1.0F;
                            xAxis.o = true;
                            barData.j = 0.5F;
                            chartActivity.barChart.getLegend().s = true;
                            o2.a_2 xAxisBase = chartActivity.barChart.getXAxis();
                            xAxisBase.v = true;
                            xAxisBase.x = 0.0F;
                            xAxisBase.y = Math.abs(xAxisBase.w - 0.0F);
                            // Redraws the chart with the new data before the rise-in animation
                            // starts.
                            chartActivity.barChart.invalidate();
                            l2.a_2 chartAnimator = chartActivity.barChart.F;
                            // ObjectAnimator drives the property named "phaseY" on chartAnimator
                            // from 0 to 1 over 2000 ms and finds its setter by reflection.
                            // chartAnimator.a is registered as the update listener.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
                            animator.setDuration(2000);
                            animator.addUpdateListener(chartAnimator.a);
                            animator.start();
                        } else
                        {
                            ViewBillHistoryActivity.showDialog(fetchCallback.activity, response.b.get(0).getMsg(), new ShakeOnNoDataListener(this));
                        }
                        // Runs after both the filled and the empty-list branches, so the progress
                        // dialog stays up until the adapter and chart are set.
                        fetchCallback.progressDialog.dismissSafely();
                    } else
                    {
                        fetchCallback.progressDialog.dismissSafely();
                        // A false success flag shows the server message; clicking the dialog runs
                        // ShakeOnRetryListener.
                        ViewBillHistoryActivity.showDialog(fetchCallback.activity, response.b.get(0).getMsg(), new ShakeOnRetryListener(this));
                    }
                } else
                {
                    fetchCallback.progressDialog.dismissSafely();
                    App.getInstance().logout(fetchCallback.activity.hostActivity);
                    fetchCallback.activity.finishAffinity();
                }
            } else
            {
                fetchCallback.progressDialog.dismissSafely();
                // No click listener is given for this generic error.
                ViewBillHistoryActivity.showDialog(fetchCallback.activity, "couldn't load data now please try again later", null);
            }
        }

        @Override
        public final void b(n9.b_2<List<ApiResponse<ConsumptionRecord>>> call, Throwable t)
        {
            fetchCallback.progressDialog.dismissSafely();
            // The Throwable's localized message goes in parentheses after the connection error
            // text; a null message is printed as "null" by string concatenation.
            ViewBillHistoryActivity.showDialog(fetchCallback.activity, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")", null);
        }

        /**
         * Click handler for the no-records dialog. It points the user at the year selector by
         * shaking it with R.anim.shake and showing "Please try other year" through
         * AppUtils.showMessage.
         */
        public final class ShakeOnNoDataListener implements DialogInterface.OnClickListener
        {
            public final BillHistoryResponseCallback responseCallback;

            public ShakeOnNoDataListener(BillHistoryResponseCallback responseCallback)
            {
                this.responseCallback = responseCallback;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                // When yearSpinner is null the click does nothing.
                if (responseCallback.fetchCallback.activity.yearSpinner != null)
                {
                    Animation animShakeBackground = AnimationUtils.loadAnimation(responseCallback.fetchCallback.activity.dialogContext, R.anim.shake);
                    // setAnimation attaches the shake, and startAnimation then starts it at once.
                    responseCallback.fetchCallback.activity.yearSpinner.setAnimation(animShakeBackground);
                    responseCallback.fetchCallback.activity.yearSpinner.startAnimation(animShakeBackground);
                    AppUtils.showMessage(responseCallback.fetchCallback.activity.dialogContext, "Please try other year");
                }
            }
        }

        /**
         * Behaves the same as ShakeOnNoDataListener, but is used for a reply whose success flag is
         * false.
         */
        public final class ShakeOnRetryListener implements DialogInterface.OnClickListener
        {
            public final BillHistoryResponseCallback responseCallback;

            public ShakeOnRetryListener(BillHistoryResponseCallback responseCallback)
            {
                this.responseCallback = responseCallback;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                if (responseCallback.fetchCallback.activity.yearSpinner != null)
                {
                    Animation animShakeBackground = AnimationUtils.loadAnimation(responseCallback.fetchCallback.activity.dialogContext, R.anim.shake);
                    responseCallback.fetchCallback.activity.yearSpinner.setAnimation(animShakeBackground);
                    responseCallback.fetchCallback.activity.yearSpinner.startAnimation(animShakeBackground);
                    AppUtils.showMessage(responseCallback.fetchCallback.activity.dialogContext, "Please try other year");
                }
            }
        }
    }
}
