package in.raldeto.raldeto;

import app.otp.ProgressDialogFragment;
import util.InputHelper;
import app.ui.ApiService;

/**
 * Receives the result of the token request started in refreshData and turns it into a bill
 * request.
 */
public final class TokenFetchListener implements w4.e_2<i6.k_2> {

    public final MainActivityV2 activity;
    public final ProgressDialogFragment progressDialog;

    public TokenFetchListener(MainActivityV2 activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void a(w4.j_2<i6.k_2> task) {
        if (task.n()) {
            i7.r_2 request = androidx.fragment.app.n_2.l("TOKEN",
                    task.j().a);
            ApiService service = (ApiService) InputHelper.createService(
                    request, "token",
                    task.j().a,
                    ApiService.class);
            service.getConsumerBills(request).s(new ObjectListCallback(this));
        } else {
            activity.swipeRefresh.setRefreshing(false);
        }
        // Runs whether or not task.n() holds, before the bill call has answered.
        progressDialog.j0();


    }


}
