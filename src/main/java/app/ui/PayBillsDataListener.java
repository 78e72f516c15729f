/*
 * On each change it installs a PayBillsServicesAdapter over activity.bills the first time. Once an
 * adapter exists, it instead toggles the container and refreshes the adapter.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.PayBillsActivity;

/**
 * Realm change listener that updates the service list adapter.
 */
public final class PayBillsDataListener implements io.realm.s_2 {
    public final PayBillsActivity activity;

    public PayBillsDataListener(PayBillsActivity activity) { this.activity = activity; }

    @Override
    public void a(Object consumerAccounts) {
        // The first call only installs the adapter, so container visibility is first set on a
        // later change. A non-empty bills list makes the container INVISIBLE and an empty one
        // makes it VISIBLE.
        if (activity.billsList.getAdapter() != null) {
            if (activity.bills.size() > 0) {
                activity.container.setVisibility(View.INVISIBLE);
            } else {
                activity.container.setVisibility(View.VISIBLE);
            }
            activity.billsList.getAdapter().notifyDataSetChanged();
        } else {
            PayBillsServicesAdapter adapter = new PayBillsServicesAdapter(activity, activity.bills);
            activity.billsList.setAdapter(adapter);
        }
    }
}
