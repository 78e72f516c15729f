/*
 * Applies the linked-services reply that AccountsTokenListener requests for MyAccountActivity,
 * reaching that activity through listener.activity. Method a branches on the first ApiResponse. If
 * isLogin holds, ClearRealmTransaction runs, then the reply either stores its ConsumerAccount list
 * through RealmJsonSaver or shows the server message. Otherwise the user is logged out and the
 * task is closed. Method b gets a Throwable, ends loading, and shows a connection error built from
 * it.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerAccount;
import db.RealmJsonSaver;
import db.RealmProvider;
import utils.AppUtils;

public final class AccountsResponseCallback implements n9.d<List<ApiResponse<ConsumerAccount>>> {

    /**
     * Gives access to the MyAccountActivity whose menu items, loading state and dialogs this
     * callback changes.
     */
    public final AccountsTokenListener listener;

    public AccountsResponseCallback(AccountsTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(n9.b_2<List<ApiResponse<ConsumerAccount>>> call, n9.t_2<List<ApiResponse<ConsumerAccount>>> res) {
        // Only the first ApiResponse is read. A null or empty body or a null first entry shows the
        // generic retry dialog.
        if (res.b != null && !res.b.isEmpty() && res.b.get(0) != null) {
            if (res.b.get(0).isLogin()) {
                // transaction, clears previous records
                new RealmProvider(listener.activity.dialogOwner);
                RealmProvider.initialize();
                io.realm.p_2
                        .I()
                        .H(new ClearRealmTransaction());

                // ClearRealmTransaction has already run at this point, so it also runs for a
                // logged-in reply whose isSuccess is false.
                if (res.b.get(0).isSuccess()) {
                    boolean hasData;
                    // A null object list and a list of size 0 both give hasData false, and then
                    // nothing is passed to RealmJsonSaver.
                    if (res.b.get(0).getObjectList() != null) {
                        hasData = res.b.get(0).getObjectList().size() > 0;
                    } else {
                        hasData = false;
                    }
                    if (hasData) {
                        new RealmJsonSaver<>(listener.activity.dialogOwner, ConsumerAccount.class)
                                .save(new i7.j_2().e(res.b.get(0).getObjectList()));
                    }
                    // Loading ends whether or not data was saved. The failure branch below only
                    // hides the progress item and leaves loadingState unchanged.
                    listener.activity.setLoadingState(true);
                } else {
                    if (listener.activity.progressMenuItem != null)
                        listener.activity.progressMenuItem.setVisible(false);
                    AppUtils.showMessage(
                            listener.activity.dialogOwner,
                            res.b.get(0).getMsg()
                    );
                }
            } else {
                // A reply that is not logged in ends loading, then calls App.logout with
                // hostActivity. finishAffinity then closes this activity and those below it in the
                // task.
                listener.activity.setLoadingState(true);
                App app = App.getInstance();
                app.logout(listener.activity.hostActivity);
                listener.activity.finishAffinity();
            }
        } else {
            listener.activity.setLoadingState(true);
            MyAccountActivity.showErrorDialog(listener.activity,
                    "couldn't load data now please try again later");
        }
    }

    @Override
    public final void b(n9.b_2<List<ApiResponse<ConsumerAccount>>> call, Throwable throwable) {
        // Loading ends before the dialog is shown. A throwable whose localized message is
        // "timeout" produces the text ending "later" followed by a new line and "(timeout)".
        listener.activity.setLoadingState(true);
        MyAccountActivity.showErrorDialog(listener.activity,
                String.format("Couldn't establish connection with our servers,Please try again later\n" +
                        "(%s)", throwable.getLocalizedMessage())
        );
    }
}
