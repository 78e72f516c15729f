/*
 * Binds consumption records to bill-history rows in a RecyclerView list. The parent class is given
 * the entries, the row holder class and the row layout, and it calls bind for each position. bind
 * casts the entry and fills five text fields with the month, name, amounts and payment date.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EntityListAdapter;
import app.consumer.ConsumptionRecord;
import common.DateFormats;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.ViewBillHistoryActivity;
import viewholder.BillHistoryRowHolder;

import java.util.Date;
import java.util.List;

public final class BillHistoryAdapter extends EntityListAdapter {
    public final ViewBillHistoryActivity activity;

    /**
     * Constructs a new instance.
     *
     * @param activity    parent activity instance
     * @param listEntries entries
     */
    public BillHistoryAdapter(
            final ViewBillHistoryActivity activity,
            final List listEntries
    ) {
        super(listEntries, BillHistoryRowHolder.class, R.layout.layout_bill_history_row);
        this.activity = activity;
    }

    /**
     * Amounts get the rupee sign as a prefix. The paid column adds "/" and the formatted payment
     * date only when getpDate() is non-zero, so paid 500 with date 0 shows "₹500".
     */
    @Override
    public void bind(final RecyclerView.ViewHolder holder, Object entry, final int itemIndex) {
        final BillHistoryRowHolder billHistoryRowHolder = (BillHistoryRowHolder) holder;
        ConsumptionRecord consumptionRecord = (ConsumptionRecord) entry;

        // Only the row at position 0 shows tableRow, so it appears once, at the top of the list.
        if (0 == itemIndex)
            billHistoryRowHolder.tableRow.setVisibility(View.VISIBLE);
        else
            billHistoryRowHolder.tableRow.setVisibility(View.GONE);

        //Month
        String month = consumptionRecord.getMonth();
        // Any month string other than "01" to "11", including "12" or an unpadded "7", falls
        // through to "Dec". A null month throws on equals.
        billHistoryRowHolder.txt1.setText(month.equals("01") ? "Jan"
                : month.equals("02") ? "Feb"
                : month.equals("03") ? "Mar"
                : month.equals("04") ? "Apr"
                : month.equals("05") ? "May"
                : month.equals("06") ? "Jun"
                : month.equals("07") ? "Jul"
                : month.equals("08") ? "Aug"
                : month.equals("09") ? "Sep" : month.equals("10") ? "Oct" : month.equals("11") ? "Nov" : "Dec");
        //Name
        billHistoryRowHolder.txt2.setText(consumptionRecord.getName());
        //Amount
        billHistoryRowHolder.txt3.setText(String.format("₹%s", consumptionRecord.getCmd()));
        //Arrears
        billHistoryRowHolder.txt4.setText(String.format("₹%s", consumptionRecord.getArrears()));
        //Amount/Date
        billHistoryRowHolder.txt5.setText(String.format("₹%s%s", consumptionRecord.getaPaid(), consumptionRecord.getpDate() != 0 ? "/" + DateFormats.dateFormat.format(new Date(consumptionRecord.getpDate())) : ""));
    }
}
