package app.ui;

import in.raldeto.raldeto.R;

import java.util.ArrayList;

import app.consumer.MenuItem2;

public final class MenuItems {
    public static final ArrayList<MenuItem2> primaryMenuItems = new ArrayList();
    public static final ArrayList<MenuItem2> submitMenuItems;
    public static final ArrayList<MenuItem2> complaintMenuItems;
    static {
        MenuItems.primaryMenuItems.add(new MenuItem2("Report an Incident", R.drawable.ic_camera_alt_white_24dp, 0));
        MenuItems.primaryMenuItems.add(new MenuItem2("Saved For Later", R.drawable.ic_save_white_24dp, 1));
        MenuItems.primaryMenuItems.add(new MenuItem2("Reported Incidents", R.drawable.ic_history_white_24dp, 2));
        submitMenuItems = new ArrayList();
        MenuItems.submitMenuItems.add(new MenuItem2("Submit SelfReading", R.drawable.ic_camera_alt_white_24dp, 6));
        MenuItems.submitMenuItems.add(new MenuItem2("View Submitted Readings", R.drawable.ic_history_white_24dp, 7));
        complaintMenuItems = new ArrayList();
        MenuItems.complaintMenuItems.add(new MenuItem2("Register Complaint", R.drawable.ic_border_color_white_24dp, 3));
        MenuItems.complaintMenuItems.add(new MenuItem2("My Complaints", R.drawable.ic_history_white_24dp, 4));
    }
}
