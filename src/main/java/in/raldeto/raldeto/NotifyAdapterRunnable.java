/*
 * Posted by ObjectListCallback through runOnUiThread after serverItems is refilled; run notifies
 * MainActivityV2's grid adapter if one is set.
 */
package in.raldeto.raldeto;

public final class NotifyAdapterRunnable implements Runnable {

    public final ObjectListCallback callback;

    public NotifyAdapterRunnable(ObjectListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        if (callback.listener.activity.recyclerView.getAdapter() != null)
            callback.listener.activity.recyclerView.getAdapter().notifyDataSetChanged();


    }
}
