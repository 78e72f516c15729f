/*
 * Applies the consumer-bill reply that TokenFetchListener requests for MainActivityV2. Method a
 * stops the swipe spinner and prints the reply. When the first ApiResponse is logged in and
 * successful with a non-null list, it copies that list into serverItems and posts
 * NotifyAdapterRunnable if the activity is neither destroyed nor finishing. A reply that is not
 * logged in logs the user out and closes the task. Method b gets a Throwable, shows its message,
 * stops the spinner and notifies the adapter directly.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerBill;
import utils.AppUtils;

public final class ObjectListCallback implements n9.d<List<ApiResponse<ConsumerBill>>> {

    public final TokenFetchListener listener;

    public ObjectListCallback(TokenFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(n9.b_2<List<ApiResponse<ConsumerBill>>> call, n9.t_2<List<ApiResponse<ConsumerBill>>> r) {
        // Runs for every reply, before any check.
        listener.activity.swipeRefresh.setRefreshing(false);
        // Prints the i7.j_2 e result for the whole body before the null checks.
        System.out.println(new i7.j_2().e(r.b));
        // This if has no braces, so the else below pairs with isLogin. A null or empty body, or a
        // null first entry, does nothing beyond stopping the spinner.
        if (r.b != null && !r.b.isEmpty() && r.b.get(0) != null)
            if (r.b.get(0).isLogin()) {
                if (r.b.get(0).isSuccess()) {
                    if (r.b.get(0).getObjectList() != null) {
                        System.out.println(new i7.j_2().e(r.b.get(0).getObjectList()));
                        // serverItems is replaced, even by an empty list, when the response is
                        // logged in and successful. Otherwise the previous items stay.
                        listener.activity.serverItems.clear();
                        listener.activity.serverItems.addAll(r.b.get(0).getObjectList());
                        if (listener.activity.hostActivity != null)
                            if (!listener.activity.hostActivity.isDestroyed() && !listener.activity.hostActivity.isFinishing())
                                listener.activity.hostActivity.runOnUiThread(
                                        new NotifyAdapterRunnable(this));
                    }
                }
            } else {
                App.getInstance().logout(listener.activity.hostActivity);
                listener.activity.finishAffinity();
            }

    }

    @Override
    public final void b(n9.b_2<List<ApiResponse<ConsumerBill>>> call, Throwable throwable) {
        // The message is shown before the spinner stops. The adapter is then notified with
        // serverItems unchanged.
        AppUtils.showMessage(listener.activity.dialogOwner, throwable.getMessage());
        listener.activity.swipeRefresh.setRefreshing(false);
        if (listener.activity.recyclerView.getAdapter() != null)
            listener.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

}
