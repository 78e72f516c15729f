/*
 * Binds stored complaints to rows of the complaints list, filling the ID, the scno value and the
 * formatted complaint date, and hiding two row views this screen does not use. Each bind attaches
 * a new ComplaintTrackClickListener, so the Track button opens the status of that row's complaint.
 * ComplaintsListener installs this adapter the first time the data changes.
 */
package app.ui;

import android.view.View;

import adapters.EntityListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.consumer.OfflineComplaint;

import holders.ComplaintViewHolder;

import in.raldeto.raldeto.MyComplaints;
import in.raldeto.raldeto.R;

import io.realm.a0_2;

import common.DateFormats;

public final class ComplaintsAdapter extends EntityListAdapter {
    public final MyComplaints activity;

    public ComplaintsAdapter(MyComplaints activity, a0_2 data) {
        super(data, ComplaintViewHolder.class, R.layout.layout_service_row);
        this.activity = activity;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder vh, Object item, int position) {
        ComplaintViewHolder holder = (ComplaintViewHolder) vh;
        OfflineComplaint entity = (OfflineComplaint) item;

        holder.txt0.setText(activity.getString(R.string.complaint_id));
        // Appending "" turns the ID into text, so a numeric ID is not passed to the setText
        // overload that treats an int as a resource ID.
        holder.txt1.setText(entity.getComplaintId() + "");

        holder.txt3.setText(entity.getScno());
        holder.txt4.setText(activity.getString(R.string.date));
        holder.txt5.setText(DateFormats.displayFormat.format(entity.getDateOfComplaint()));

        holder.btn1.setText("Track");

        holder.txt_vbh.setVisibility(View.GONE);
        holder.txt_remove.setVisibility(View.GONE);

        // Each bind replaces the listener left from the holder's previous row, so a recycled row
        // never tracks an older complaint.
        holder.btn1.setOnClickListener(new ComplaintTrackClickListener(this, entity));
    }

}
