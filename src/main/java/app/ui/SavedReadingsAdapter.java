/*
 * Lists the user's submitted meter readings. The base adapter gets the list, ReadingViewHolder and
 * layout_saved_incident_row, and bindItem fills each row. Tapping the photo goes to
 * ReadingPhotoClickListener, and tapping the row container goes to BillDuplicateClickListener,
 * which opens the duplicate bill.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SubmittedSelfReadingsActivity;

import app.consumer.MeterReadingRecord;
import holders.ReadingViewHolder;
import adapters.EntityListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class SavedReadingsAdapter extends EntityListAdapter {
    public final SubmittedSelfReadingsActivity activity;

    public SavedReadingsAdapter(SubmittedSelfReadingsActivity submittedSelfReadingsActivity, List list) {
        super(list, ReadingViewHolder.class, R.layout.layout_saved_incident_row);
        this.activity = submittedSelfReadingsActivity;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj, int position) {
        ReadingViewHolder readingViewHolder = (ReadingViewHolder) viewHolder;
        MeterReadingRecord meterReadingRecord = (MeterReadingRecord) obj;
        readingViewHolder.txt1.setText("USCNO - " + meterReadingRecord.getUscno());
        readingViewHolder.txt2.setText(meterReadingRecord.getEmail());
        readingViewHolder.txt3.setText(meterReadingRecord.getPhone());
        // kWh is always shown, and kVAh and kVA are added only when non-null, each after a comma
        // with no space. For example, kwh 120 with kvah null and kva 5 gives "120KWH,5KVA".
        readingViewHolder.txt4.setText(String.format("%sKWH%s%s", new Object[]{meterReadingRecord.getKwh(), meterReadingRecord.getKvah() != null ? "," + meterReadingRecord.getKvah() + "KVAH" : "", meterReadingRecord.getKva() != null ? "," + meterReadingRecord.getKva() + "KVA" : ""}));
        readingViewHolder.txt6.setText(meterReadingRecord.getStatus());
        // Visibility is set on every bind because holders are reused between rows. The same
        // applies to hiding btn.
        readingViewHolder.txt8.setVisibility(View.VISIBLE);
        // txt8 repeats the status shown in txt6, with the "PowerCo Remarks:" prefix.
        readingViewHolder.txt8.setText(String.format("PowerCo Remarks:%s", new Object[]{meterReadingRecord.getStatus()}));
        readingViewHolder.btn.setVisibility(View.GONE);
        readingViewHolder.imageView.setOnClickListener(new ReadingPhotoClickListener(this, meterReadingRecord));
        // Glide loads the photo path into the same ImageView that the photo click listener is set
        // on.
        Glide.with(this.activity.hostActivity).asDrawable().load(meterReadingRecord.getPhotoPath()).into(readingViewHolder.imageView);
        if (meterReadingRecord.getInsertDate() != null) {
            // Uses the device locale and a 12-hour clock with AM/PM.
            readingViewHolder.txt7.setText(new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(meterReadingRecord.getInsertDate()));
        } else {
            // The text is cleared for a null date so that a reused holder does not keep the date
            // of the previous row.
            readingViewHolder.txt7.setText("");
        }
        readingViewHolder.container.setOnClickListener(new BillDuplicateClickListener(this, meterReadingRecord));
    }
}
