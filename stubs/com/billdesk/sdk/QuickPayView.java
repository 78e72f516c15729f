package com.billdesk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.payment.ui.QuickPayDeleteListener;
import app.payment.ui.QuickPayDismissListener;
import config.AppUtils;
import util.QuickPayAdapter;

/**
 * Stand-in for the BillDesk SDK's QuickPayView (stubs/, see README): a plain activity listing the
 * saved quick-pay cards of the "quick_pay_list" extra (a JSON array), with the fields that the SDK's
 * listeners (app/payment/ui) read: M the SDK's preferences (its service URLs), I the chosen card's
 * JSON, A the question dialog now open (null when none), G the list's adapter. The list is also
 * the SDK's last answer (config.AppUtils.responseJson), and the "delete_card_url" extra is kept as
 * the SDK's deleteQPCard service. A long press on a card asks whether to delete it (the SDK's
 * QuickPayDeleteListener / QuickPayDismissListener answer).
 */
public final class QuickPayView extends Activity {

    public SharedPreferences M;
    public String I;
    public AlertDialog A;
    public QuickPayAdapter G;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M = getSharedPreferences("billdesk_sdk", MODE_PRIVATE);
        JSONArray cards;
        try {
            String list = getIntent().getStringExtra("quick_pay_list");
            cards = list != null ? new JSONArray(list) : new JSONArray();
        } catch (JSONException e) {
            cards = new JSONArray();
        }
        try {
            AppUtils.responseJson = new JSONObject().put("quick_pay_list", cards);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String deleteUrl = getIntent().getStringExtra("delete_card_url");
        if (deleteUrl != null) {
            M.edit().putString(AppUtils.apiBaseUrl + "deleteQPCard", deleteUrl).apply();
        }
        G = new QuickPayAdapter(this, cards);
        ListView list = new ListView(this);
        list.setAdapter(G);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                I = String.valueOf(G.getItem(position));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                I = String.valueOf(G.getItem(position));
                A = new AlertDialog.Builder(QuickPayView.this)
                        .setMessage("Delete this card?")
                        .setPositiveButton("Delete", new QuickPayDeleteListener(QuickPayView.this))
                        .setNegativeButton("Cancel", new QuickPayDismissListener(QuickPayView.this))
                        .show();
                return true;
            }
        });
        setContentView(list);
    }
}
