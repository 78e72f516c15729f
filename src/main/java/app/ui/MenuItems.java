/*
 * Static lists of sub-menu entries for three menus: incident reporting, self-reading submission
 * and complaints. Each entry pairs a label and a drawable with an integer identifier.
 */
package app.ui;

import in.raldeto.raldeto.R;

import java.util.ArrayList;

import app.consumer.SubMenuItem;

public final class MenuItems {
    /**
     * Created by its own initializer, which runs before the static block, so the block can add to
     * it at once. The other two lists are created inside the block just before they are filled.
     */
    public static final ArrayList<SubMenuItem> primaryMenuItems = new ArrayList();
    public static final ArrayList<SubMenuItem> submitMenuItems;
    public static final ArrayList<SubMenuItem> complaintMenuItems;
    static {
        // Identifiers are distinct across all three lists (0 to 4, 6 and 7), so an identifier
        // alone picks out one entry.
        MenuItems.primaryMenuItems.add(new SubMenuItem("Report an Incident", R.drawable.ic_camera_alt_white_24dp, 0));
        MenuItems.primaryMenuItems.add(new SubMenuItem("Saved For Later", R.drawable.ic_save_white_24dp, 1));
        MenuItems.primaryMenuItems.add(new SubMenuItem("Reported Incidents", R.drawable.ic_history_white_24dp, 2));
        submitMenuItems = new ArrayList();
        MenuItems.submitMenuItems.add(new SubMenuItem("Submit SelfReading", R.drawable.ic_camera_alt_white_24dp, 6));
        MenuItems.submitMenuItems.add(new SubMenuItem("View Submitted Readings", R.drawable.ic_history_white_24dp, 7));
        complaintMenuItems = new ArrayList();
        MenuItems.complaintMenuItems.add(new SubMenuItem("Register Complaint", R.drawable.ic_border_color_white_24dp, 3));
        MenuItems.complaintMenuItems.add(new SubMenuItem("My Complaints", R.drawable.ic_history_white_24dp, 4));
    }
}
