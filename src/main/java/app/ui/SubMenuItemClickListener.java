/*
 * Maps a submenu item's action code to the screen it opens and starts that screen from the submenu
 * activity: 0 incident reporting, 1 saved for later, 2 reported incidents, 3 register complaint, 4
 * my complaints, 6 self reading and 7 submitted self readings.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.consumer.SubMenuItem;

import in.raldeto.raldeto.IncidentReportingActivity;
import in.raldeto.raldeto.MyComplaints;
import in.raldeto.raldeto.RegisterComplaint;
import in.raldeto.raldeto.ReportedIncidentsActivity;
import in.raldeto.raldeto.SavedForLaterActivity;
import in.raldeto.raldeto.SelfReadingV3Activity;
import in.raldeto.raldeto.SubmittedSelfReadingsActivity;

public final class SubMenuItemClickListener implements View.OnClickListener {

    public final SubMenuAdapter adapter;

    public final SubMenuItem item;

    public SubMenuItemClickListener(SubMenuAdapter adapter, SubMenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Codes are compared one after another. A code of 5, or any value not listed, starts
        // nothing, so a new menu item needs a branch here as well as its code.
        if (item.getActionCode() == 0) {
            // Each intent uses adapter.activity.self as its context, while adapter.activity starts
            // it.
            adapter.activity.startActivity(new Intent(adapter.activity.self, IncidentReportingActivity.class));
        } else if (item.getActionCode() == 1) {
            adapter.activity.startActivity(new Intent(adapter.activity.self, SavedForLaterActivity.class));
        } else if (item.getActionCode() == 2) {
            adapter.activity.startActivity(new Intent(adapter.activity.self, ReportedIncidentsActivity.class));
        } else if (item.getActionCode() == 3) {
            adapter.activity.startActivity(new Intent(adapter.activity.self, RegisterComplaint.class));
        } else if (item.getActionCode() == 4) {
            adapter.activity.startActivity(new Intent(adapter.activity.self, MyComplaints.class));
        } else if (item.getActionCode() == 6) {
            adapter.activity.startActivity(new Intent(adapter.activity.self, SelfReadingV3Activity.class));
        } else if (item.getActionCode() == 7) {
            adapter.activity.startActivity(new Intent(adapter.activity.self, SubmittedSelfReadingsActivity.class));
        }
    }
}
