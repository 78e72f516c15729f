package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.consumer.MeterReadingRecord;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Tapping a saved reading opens its bill in whatever handles the VIEW intent.
 */
public final class BillDuplicateClickListener implements View.OnClickListener {
    public final SavedReadingsAdapter adapter;
    public final MeterReadingRecord record;

    public BillDuplicateClickListener(SavedReadingsAdapter adapter, MeterReadingRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        // monyr is the three-letter month and two-digit year of the insert date, upper-cased.
        // Month names are English whatever the device language, as the server reads them.
        MeterReadingRecord meterReadingRecord = this.record;
        // Opens the duplicate bill for the month of the reading
        this.adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://uat.utility.example:7006/EBSDB/GJBill/SpotGJDupBillGen.jsp?uscno=" + meterReadingRecord.getUscno() + "&monyr=" + new SimpleDateFormat("MMM-yy", Locale.ENGLISH).format(meterReadingRecord.getInsertDate()).toUpperCase())));
    }
}
