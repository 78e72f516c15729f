/*
 * When clicked, shows a "Select Option" list dialog with two entries for the given consumer. "Bill
 * History" opens ViewBillHistoryActivity, and "Online Payment History" opens a payment history
 * page in WebActivity. The dialog is put together by setting the title, items and item handler on
 * the builder's AlertController parameters, then built and shown.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import e.AlertController;

import app.consumer.ConsumerAccount;
import app.ui.PayBillsServicesAdapter;

public final class PayOptionsClickListener implements View.OnClickListener
{
    public final PayBillsServicesAdapter adapter;
    public final ConsumerAccount consumer;
    
    public PayOptionsClickListener(PayBillsServicesAdapter adapter, ConsumerAccount consumer)
    {
        this.adapter = adapter;
        this.consumer = consumer;
    }
    
    @Override
    public final void onClick(View v)
    {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(adapter.activity.contextActivity);
        AlertController.b_2 params = builder.a;
        params.d = "Select Option";
        String[] options = new String[]{"Bill History", "Online Payment History"};
        DialogInterface.OnClickListener checkItemClickedHandler = new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                // which is the index into options: 0 opens the bill history, and any other index
                // (here only 1) opens the web page.
                if (which == 0)
                {
                    PayBillsActivity billsActivity = adapter.activity;
                    int flag = PayBillsActivity.NO_FLAG;
                    Intent intent = new Intent(billsActivity.contextActivity, ViewBillHistoryActivity.class);
                    // ero and scno are sent as null, so of the three extras the bill-history
                    // request only gets a real uscno.
                    intent.putExtra("ero", (String) null);
                    intent.putExtra("scno", (String) null);
                    intent.putExtra("uscno", consumer.getUscno());
                    billsActivity.startActivity(intent);
                } else
                {
                    // The consumer's uscno is appended unencoded as the UscNo parameter, and
                    // WebActivity receives the full address as the "url" extra.
                    String url = "https://203.0.113.10:9000/EBS/Consumer%20Management/OnlinePayment.jsp?UscNo=" + consumer.getUscno();
                    Intent intent = new Intent(adapter.activity.contextActivity, WebActivity.class);
                    intent.putExtra("url", url);
                    adapter.activity.startActivity(intent);
                }
            }
        };
        params.m = options;
        params.o = checkItemClickedHandler;
        builder.a().show();
    }
}
