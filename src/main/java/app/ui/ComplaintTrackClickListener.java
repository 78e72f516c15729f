/*
 * Opens the complaint status screen for one complaint when its Track button is tapped, passing the
 * complaint's ID as the "id" extra; ComplaintsAdapter creates one instance for each bound row.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.consumer.OfflineComplaint;

import in.raldeto.raldeto.ViewComplaintStatusActivity;

public final class ComplaintTrackClickListener implements View.OnClickListener {

    public final ComplaintsAdapter adapter;
    public final OfflineComplaint complaint;

    public ComplaintTrackClickListener(ComplaintsAdapter adapter, OfflineComplaint complaint) {
        this.adapter = adapter;
        this.complaint = complaint;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity.contextActivity, ViewComplaintStatusActivity.class);
        intent.putExtra("id", complaint.getComplaintId());
        adapter.activity.startActivity(intent);
    }
}
