/*
 * Shows an instant bill-payment dialog with a USC number field, three payment check boxes and a
 * pay button. The view comes from layout_instant_pay_dialog in onCreateView. O then looks up the
 * widgets, puts the three boxes into one BillOptionGroup with a CheckBoxListener each, and hands
 * the pay button to InstantPayClickListener along with this dialog. K sizes and centers the window
 * of the dialog held in s0, v makes that dialog cancelable, and show adds the fragment through its
 * own transaction. The host activity comes from the constructor or, when the dialog is re-created,
 * from onAttach.
 */
package app.otp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.m_2;

import app.widget.CheckBoxListener;

import in.raldeto.raldeto.PayBillsActivity;
import in.raldeto.raldeto.R;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;

public final class InstantPayDialog extends m_2 {
    public AppCompatActivity activity;
    public Button payButton;
    public EditText uscnoField;
    public CheckBox billdeskBox;
    public CheckBox paytmBox;
    public CheckBox twalletBox;

    public InstantPayDialog(PayBillsActivity payBillsActivity) {
        this.activity = payBillsActivity;
    }

    /** The constructor the system re-creates the dialog with; the activity is then taken on attach. */
    public InstantPayDialog() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites whatever the constructor set; a host that is not an AppCompatActivity throws
        // ClassCastException here.
        activity = (AppCompatActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // in.raldeto.raldeto.R is spelled out because the inherited field R obscures the R class
        // name in expressions; attachToRoot is false since the fragment attaches the returned view
        // itself.
        return layoutInflater.inflate(in.raldeto.raldeto.R.layout.layout_instant_pay_dialog, viewGroup, false);
    }

    @Override
    public final void K() {
        R = true;
        try {
            try {
                // Full width, wrapped height, centered on screen.
                Window window = s0.getWindow();
                // Without a window nothing is sized; any exception while sizing is printed, not
                // thrown.
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final void N() {
        super.N();
    }

    @Override
    public final void O(View view) {
        payButton = (Button) view.findViewById(in.raldeto.raldeto.R.id.btn);
        uscnoField = (EditText) view.findViewById(in.raldeto.raldeto.R.id.et_uscno);
        billdeskBox = (CheckBox) view.findViewById(in.raldeto.raldeto.R.id.checkbox_billdesk);
        paytmBox = (CheckBox) view.findViewById(in.raldeto.raldeto.R.id.checkbox_paytm);
        twalletBox = (CheckBox) view.findViewById(in.raldeto.raldeto.R.id.checkbox_twallet);

        BillOptionGroup businessAddressActivity2 = new BillOptionGroup();
        // One local is reused for each box in turn; every box joins the same boxes list and gets a
        // listener bound to this one group.
        CheckBox checkbox_twallet = billdeskBox;
        ArrayList<CheckBox> checkBoxList = businessAddressActivity2.boxes;
        checkBoxList.add(checkbox_twallet);
        checkbox_twallet.setOnCheckedChangeListener(new CheckBoxListener(businessAddressActivity2, checkbox_twallet));

        checkbox_twallet = paytmBox;
        checkBoxList.add(checkbox_twallet);
        checkbox_twallet.setOnCheckedChangeListener(new CheckBoxListener(businessAddressActivity2, checkbox_twallet));

        checkbox_twallet = twalletBox;
        checkBoxList.add(checkbox_twallet);
        checkbox_twallet.setOnCheckedChangeListener(new CheckBoxListener(businessAddressActivity2, checkbox_twallet));

        payButton.setOnClickListener(new InstantPayClickListener(this));
    }

    @Override
    @Deprecated
    public final void dismiss() {
        f0(false, false);
    }

    @Override
    @Deprecated
    public final void show(FragmentManager fragmentManager, String str) {
        try {
            try {
                fragmentManager.getClass();
                // commit throws IllegalStateException once the host has saved its state; that case
                // is logged and the dialog is simply not shown.
                FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                backStackRecord.add(this, str);
                backStackRecord.commit();
            } catch (IllegalStateException e10) {
                Log.d("ABSDIALOGFRAG", "Exception", e10);
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final void v(Bundle bundle) {
        // Sets R and n0 and, when s0 already holds a dialog, makes it cancelable.
        R = true;
        n0 = true;
        Dialog dialog = s0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }
}
