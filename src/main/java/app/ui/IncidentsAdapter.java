/*
 * Binds reported incident records to list rows: name, email, mobile, issue, status, remarks, photo
 * and insertion date. The status text turns green when it equals "completed" ignoring case and red
 * for any other value. A null status leaves the colour as it was. Glide loads the thumbnail from
 * the image URL, and tapping the thumbnail opens the same URL through IncidentPhotoClickListener.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import adapters.EntityListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.consumer.ComplaintRecord;

import com.bumptech.glide.Glide;

import holders.SavedIncidentViewHolder;

import in.raldeto.raldeto.R;
import in.raldeto.raldeto.ReportedIncidentsActivity;

import java.util.List;

import common.DateFormats;

public final class IncidentsAdapter extends EntityListAdapter {
    public final ReportedIncidentsActivity activity;

    public IncidentsAdapter(ReportedIncidentsActivity activity, List<ComplaintRecord> data) {
        super(data, SavedIncidentViewHolder.class, R.layout.layout_saved_incident_row);
        this.activity = activity;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder vh, Object item, int position) {
        SavedIncidentViewHolder holder = (SavedIncidentViewHolder) vh;
        ComplaintRecord entity = (ComplaintRecord) item;

        holder.txt1.setText(entity.getName());
        holder.txt2.setText(entity.getEmailId());
        holder.txt3.setText(entity.getMobile());
        holder.txt4.setText(entity.getIssue());
        holder.txt6.setText(entity.getComplaintStatus());

        holder.txt8.setVisibility(View.VISIBLE);
        // A null remark is written by String.format as the text "null" after the label.
        holder.txt8.setText(String.format("Northgrid Remarks:%s", entity.getCccRemarks()));
        if (entity.getComplaintStatus() != null) {
            // Lower-casing before the comparison makes "Completed" and "COMPLETED" both show
            // green.
            holder.txt6.setTextColor(entity.getComplaintStatus().toLowerCase().equals("completed") ? Color.GREEN : Color.RED);
        }
        holder.btn.setVisibility(View.GONE);

        holder.imageView.setOnClickListener(new IncidentPhotoClickListener(this, entity));

        // The image is requested with the activity's context, so Glide ties the load to that
        // context.
        Glide.with(activity.context).asDrawable().load(entity.getImageUrl())
                .into(holder.imageView);
        // The else branch clears txt7, so a recycled row never keeps the previous record's date.
        if (entity.getInsDate() != null)
            holder.txt7.setText(DateFormats.displayFormat.format(entity.getInsDate()));
        else holder.txt7.setText("");
    }
}
