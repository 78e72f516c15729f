package app.ui;

import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.p7_2;

import app.consumer.IncidentReport;

public final class SavedIncidentPhotoClickListener implements View.OnClickListener {
    public final SavedIncidentAdapter holder;
    public final IncidentReport item;

    public SavedIncidentPhotoClickListener(SavedIncidentAdapter holder, IncidentReport item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            p7_2.r = new p7_2(holder.activity.context);
            p7_2.r.o = 2;
            p7_2.r.n = item.getPhotoPath();
            p7_2.r.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
