package in.raldeto.raldeto;

import util.InputHelper;
import app.ui.ApiService;

/**
 * Builds the linked-services request from the token task for MyAccountActivity.
 */
public final class AccountsTokenListener implements w4.e_2<i6.k_2> {

    public final MyAccountActivity activity;

    public AccountsTokenListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(w4.j_2<i6.k_2> task) {
        // Nothing is requested unless task.n() holds; a failed token ends loading with the retry
        // message. The built request is used both for createService and as the call argument.
        if (task.n()) {
            i7.r_2 apiRequest = androidx.fragment.app.n_2.l(
                    "TOKEN", task.j().a
            );
            ApiService service = (ApiService) InputHelper.createService(
                    apiRequest,
                    "token",
                    task.j().a,
                    ApiService.class);
            service.getLinkedServices(apiRequest)
                    .s(new AccountsResponseCallback(this));
        } else {
            activity.setLoadingState(true);
            MyAccountActivity.showErrorDialog(activity,
                    "couldn't load data now please try again later");
        }
    }
}
