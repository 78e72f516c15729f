/*
 * Menu adapter for MainActivityV2 that reacts to a tapped item by its count field. Value 118 opens
 * RegisterCRDComplaintsActivity, 119 opens a fixed web address with ACTION_VIEW, 120 asks for a
 * mobile number in a dialog, and 121 cancels the bottom sheet; any other value does nothing. Only
 * the first two build an intent, which is started from the activity at the end. The dialog case
 * wires its OTP and cancel buttons to their listeners and returns.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import binding.MobileDialogBinding;
import in.raldeto.raldeto.MainActivityV2;
import in.raldeto.raldeto.MobileNumberClickListener;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.RegisterCRDComplaintsActivity;
import menu.MenuAdapter;
import menu.MenuItem;
import utils.AppUtils;

import java.util.ArrayList;

public final class MainMenuAdapter extends MenuAdapter {
    public final MainActivityV2 activity2;
    public final BottomSheetDialog sheet;

    public MainMenuAdapter(MainActivityV2 activity, MainActivityV2 context, ArrayList<MenuItem> items, BottomSheetDialog bottomSheet) {
        // The activity is passed twice, once kept here as activity2 and once as the base adapter's
        // context.
        super(context, items, null, false, false);
        this.activity2 = activity;
        this.sheet = bottomSheet;
    }

    @Override
    public final void onItemClick(int position, MenuItem item) {
        Intent intent;
        // count is used as the item's identifier here, not as a quantity.
        int id = item.count;
        MainActivityV2 mainActivity = this.activity2;
        if (id == 118) {
            intent = new Intent(mainActivity.dialogOwner, RegisterCRDComplaintsActivity.class);
        } else if (id == 119) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("http://203.0.113.10:9070/VPV/VPVPortal/PortalComplaintStatus.jsp"));
        } else {
            // Any value outside 118 to 121 returns without effect, so unknown items are silently
            // ignored.
            if (id != 120) {
                if (id == 121) {
                    this.sheet.cancel();
                    return;
                }
                return;
            }
            // Ask for a mobile number in a dialog
            View inflate = mainActivity.getLayoutInflater().inflate(R.layout.layout_enter_mobile, null, false);
            // missingId always names the view looked up next; for example, if btn_cancel is found
            // but btn_request_otp is not, the exception below names btn_request_otp.
            int missingId = R.id.btn_cancel;
            Button cancelButton = (Button) AppUtils.findChildView(inflate, R.id.btn_cancel);
            if (cancelButton != null) {
                missingId = R.id.btn_request_otp;
                Button otpButton = (Button) AppUtils.findChildView(inflate, R.id.btn_request_otp);
                if (otpButton != null) {
                    missingId = R.id.et_mobile;
                    EditText editText = (EditText) AppUtils.findChildView(inflate, R.id.et_mobile);
                    if (editText != null) {
                        MobileDialogBinding mobileDialogBinding = new MobileDialogBinding((LinearLayout) inflate, cancelButton, otpButton, editText);
                        // setCancelable(false) keeps the dialog open on back presses and outside
                        // taps, leaving closing to the button handlers.
                        AlertDialog dialog = new AlertDialog.Builder(mainActivity.dialogOwner).setTitle("Mobile No").setView(inflate).setCancelable(false).create();
                        dialog.show();
                        // Listeners are attached after show(); both get the dialog, and the OTP
                        // listener also gets this adapter and the binding that holds the number
                        // field.
                        otpButton.setOnClickListener(new MobileNumberClickListener(this, mobileDialogBinding, dialog));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                        return;
                    }
                }
            }
            // This is reached only when one of the three views is absent from layout_enter_mobile.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // Only items 118 and 119 get here, each with its intent already set.
        mainActivity.startActivity(intent);
    }
}
