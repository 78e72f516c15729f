/*
 * Routes main-menu taps by each MenuItem's count code. Most codes build an Intent for an app
 * screen or a web page and start it from the main activity. Code 103 opens a bottom sheet of
 * complaint options, 112 first fetches a Firebase ID token, and 117 asks the user to confirm
 * sign-out. Screen launches use mainActivity.dialogOwner as the Intent context and the bottom
 * sheet uses hostActivity. Web pages either open inside WebActivity through a "url" extra or go to
 * the system with ACTION_VIEW.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import app.otp.ProgressDialogFragment;
import in.raldeto.raldeto.App;
import in.raldeto.raldeto.BillHistoryEntryActivity;
import in.raldeto.raldeto.ContactUsActivity;
import in.raldeto.raldeto.KnowMyOfficerActivity;
import in.raldeto.raldeto.MainActivityV2;
import in.raldeto.raldeto.MyAccountActivity;
import in.raldeto.raldeto.PayBillsActivity;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SubMenuActivity;
import in.raldeto.raldeto.UpdateAdharMobileActivity;
import in.raldeto.raldeto.WebActivity;
import menu.MenuAdapter;
import menu.MenuItem;
import utils.AppUtils;

import java.util.ArrayList;

public final class MainMenuItemHandler extends MenuAdapter {
    /**
     * Activity that supplies the inflater, the fragment manager, the Intent contexts and
     * startActivity for every handled tap.
     */
    public final MainActivityV2 mainActivity;

    public MainMenuItemHandler(MainActivityV2 mainActivity, final Activity activity, final ArrayList defaultIcons, final ArrayList defaultLabels, boolean grid) {
        // The superclass receives the separate activity argument, the icon and label lists, and
        // the grid flag.
        super(activity, defaultIcons, defaultLabels, true, grid);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(int position, final MenuItem item) {
        // Logs the tapped position and code to standard output on every tap.
        System.out.println("Position: " + position + " Menu code" + item.count);
        // Code 103 is handled before the switch and returns early, so it never reaches the shared
        // startActivity at the end.
        if (item.count == 103) {
            View dialogView = mainActivity.getLayoutInflater().inflate(R.layout.layout_consumer_portal_bottom_dialog, null, false);
            RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(dialogView, R.id.recyclerView);
            // Fails fast, with the layout's resource name, if the inflated bottom-sheet layout has
            // no recyclerView child.
            if (recyclerView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(dialogView.getResources().getResourceName(R.id.recyclerView)));
            }
            // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout dialogRoot = (LinearLayout) dialogView;
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity.hostActivity);
            bottomSheetDialog.setContentView(dialogRoot);
            bottomSheetDialog.setCancelable(true);
            // The sheet is shown before its list is filled. The adapter set below fills the list
            // while the sheet is visible.
            bottomSheetDialog.show();

            // A two-column grid, so the four options below lay out as two rows of two.
            recyclerView.setLayoutManager(new GridLayoutManager(mainActivity.hostActivity, 2));
            ArrayList<MenuItem> menuList = new ArrayList<>();
            // Codes 118 to 121 are not matched in this class. They go to MainMenuAdapter, which is
            // also given the sheet dialog.
            menuList.add(new MenuItem(R.drawable.complaints_no_bg_512_x_512, "New Complaint", 118));
            menuList.add(new MenuItem(R.drawable.check_list, "Complaint Status", 119));
            menuList.add(new MenuItem(R.drawable.issue, "Reopen Complaint", 120));
            menuList.add(new MenuItem(R.drawable.cross, "Cancel", 121));

            recyclerView.setAdapter(new MainMenuAdapter(mainActivity, mainActivity.hostActivity, menuList, bottomSheetDialog));
            return;
        }

        // Starts as null, but every case that breaks out of the switch assigns it, so the final
        // startActivity always gets an Intent.
        Intent intent = null;
        String flag;
        switch (item.count) {

            // Codes 101, 102 and 104 open SubMenuActivity with the integer extra "p" set to 0, 1
            // or 3 and a title string in "n".
            case 101:
                intent = new Intent(mainActivity.dialogOwner, SubMenuActivity.class);
                intent.putExtra("p", 0);
                intent.putExtra("n", "Report An Incident");
                break;
            case 102:
                intent = new Intent(mainActivity.dialogOwner, SubMenuActivity.class);
                intent.putExtra("p", 1);
                intent.putExtra("n", "Complaints");
                break;
            case 104:
                intent = new Intent(mainActivity.dialogOwner, SubMenuActivity.class);
                intent.putExtra("p", 3);
                intent.putExtra("n", "Self Reading");
                break;
            case 116:
                intent = new Intent(mainActivity.dialogOwner, ContactUsActivity.class);
                break;

            case 105:
                intent = new Intent(mainActivity.dialogOwner, PayBillsActivity.class);
                break;
            // Codes 106 and 107 both open BillHistoryEntryActivity and differ only in the "mode"
            // extra, "bill" or "pay".
            case 106:
                intent = new Intent(mainActivity.dialogOwner, BillHistoryEntryActivity.class);
                intent.putExtra("mode", "bill");
                break;
            case 107:
                intent = new Intent(mainActivity.dialogOwner, BillHistoryEntryActivity.class);
                intent.putExtra("mode", "pay");
                break;
            case 108:
                intent = new Intent(mainActivity.dialogOwner, UpdateAdharMobileActivity.class);
                break;
            case 109:
                // Builds the page URL by appending the file name to ApiConfig.legacyBaseUrl
                // through a fresh StringBuilder. Cases 109 to 111 start the activity themselves
                // and then return.
                flag = AppUtils.concat(new StringBuilder(), ApiConfig.legacyBaseUrl, "tariff.html");
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                intent.putExtra("url", flag);
                mainActivity.startActivity(intent);
                return;
            case 110:
                flag = AppUtils.concat(new StringBuilder(), ApiConfig.legacyBaseUrl, "energy.html");
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                intent.putExtra("url", flag);
                mainActivity.startActivity(intent);
                return;
            case 111:
                flag = AppUtils.concat(new StringBuilder(), ApiConfig.legacyBaseUrl, "safety.html");
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                intent.putExtra("url", flag);
                mainActivity.startActivity(intent);
                return;

            case 125:
                flag = AppUtils.concat(new StringBuilder(), ApiConfig.legacyBaseUrl, "pcg.jsp");
                // ACTION_VIEW hands the URL to whatever app the system resolves for it, instead of
                // to WebActivity.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(flag));
                mainActivity.startActivity(intent);
                return;
            case 126:
                flag = "http://203.0.113.10:7000/Portal_App2/privacy_policy.html";
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                intent.putExtra("url", flag);
                break;

            // The progress dialog is shown before the token request so that it covers the
            // asynchronous wait. FeedbackResultCallback receives this handler and the dialog.
            case 112:
                ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
                progressDialogFragment.setMessage("Please wait...");
                progressDialogFragment.showProgress(mainActivity.getSupportFragmentManager());
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    // Passing false asks Firebase for the cached ID token, which is refreshed only
                    // if it has expired.
                    FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new FeedbackResultCallback(this, progressDialogFragment));
                } else {
                    // With no signed-in user, the code dismisses the dialog, shows an error
                    // message and logs out through hostActivity.
                    progressDialogFragment.dismissSafely();
                    AppUtils.showMessage(mainActivity.dialogOwner, "Invalid user token");
                    App.getInstance().logout(mainActivity.hostActivity);
                }

                return;

            case 123:
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                flag = "http://203.0.113.10:9070/VPV/VPVPortal/NewConnection.jsp";
                intent.putExtra("url", flag);
                break;

            case 127:
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                flag = "http://203.0.113.10:7001/J2S/j2s/Portal/AppStatus.jsp";
                intent.putExtra("url", flag);
                break;

            case 124:
                flag = "http://203.0.113.10:9070/VPV/VPVPortal/NameChange.jsp";
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                intent.putExtra("url", flag);
                break;

            case 122:
                flag = "http://203.0.113.10:9070/VPV/VPVPortal/EnergyCal.jsp";
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                intent.putExtra("url", flag);
                break;

            case 113:
                intent = new Intent(mainActivity.dialogOwner, MyAccountActivity.class);
                break;

            case 114:
                intent = new Intent(mainActivity.dialogOwner, WebActivity.class);
                flag = "https://utility-portal.example/Menu/KnowYourBill";
                intent.putExtra("url", flag);
                // The Intent that is launched for code 114 is this ACTION_VIEW one, so the page
                // opens outside the app.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(flag));
                break;

            case 115:
                intent = new Intent(mainActivity.dialogOwner, KnowMyOfficerActivity.class);
                break;

            case 117:

                // Sign-out is wired to the negative button and cancel to the positive one. Nothing
                // happens until SignOutClickListener is triggered, and the case returns without
                // starting an activity.
                new AlertDialog.Builder(mainActivity.dialogOwner)

                        .setNegativeButton(R.string.sign_out, new SignOutClickListener(this))
                        .setPositiveButton(android.R.string.cancel, new EmptyDialogClickListener())
                        .setTitle(R.string.sign_out_title)
                        .setMessage("Sign Out from application? Any Incidents saved for later will be deleted from this device!")
                        .create()
                        .show();
                return;

            default:
                // Any code not matched above opens SubMenuActivity with "p" set to -1 and an empty
                // "n".
                intent = new Intent(mainActivity.dialogOwner, SubMenuActivity.class);
                intent.putExtra("p", -1);
                intent.putExtra("n", "");
                break;
        }

        mainActivity.startActivity(intent);
    }
}
