/*
 * Binds saved incident reports from a Realm result into rows. Each row shows the report's name,
 * email, phone, description, photo and saved time, and gets listeners for uploading the report and
 * for opening its photo. EntityListAdapter receives the row layout and holder class through super.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EntityListAdapter;
import holders.SavedIncidentViewHolder;
import app.consumer.IncidentReport;
import common.DateFormats;

import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SavedForLaterActivity;

import io.realm.a0_2;

import java.util.Date;
import com.bumptech.glide.Glide;

public final class SavedIncidentAdapter extends EntityListAdapter {

    public final SavedForLaterActivity activity;

    public SavedIncidentAdapter(SavedForLaterActivity context,
                                a0_2 data) {
        super(data, SavedIncidentViewHolder.class, R.layout.layout_saved_incident_row);
        activity=context;
    }


    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object object, int i) {
        SavedIncidentViewHolder viewHolder = (SavedIncidentViewHolder) holder;
        IncidentReport report = (IncidentReport) object;
        viewHolder.txt1.setText(report.getName());
        viewHolder.txt2.setText(report.getEmail());
        viewHolder.txt3.setText(report.getPhone());
        viewHolder.txt4.setText(report.getDescription());
        viewHolder.btn.setOnClickListener(new SavedIncidentUploadClickListener(this, report));
        viewHolder.imageView.setOnClickListener(new SavedIncidentPhotoClickListener(this, report));
        // Glide loads the photo path asynchronously into the row's image view, scoped to
        // activity.host.
        Glide.with(activity.host).asDrawable().load(report.getPhotoPath()).into(viewHolder.imageView);
        // getSavedDate is read as milliseconds since the epoch, as new Date(long) expects, and
        // then formatted with DISPLAY_FORMAT.
        viewHolder.txt6.setText(DateFormats.DISPLAY_FORMAT.format(new Date(report.getSavedDate())));
    }
}
