package app.ui;

import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.p7_2;

import app.consumer.ComplaintRecord;

import in.raldeto.raldeto.ReportedIncidentsActivity;

public final class IncidentPhotoClickListener implements View.OnClickListener {
    public final IncidentsAdapter adapter;
    public final ComplaintRecord incident;

    public IncidentPhotoClickListener(IncidentsAdapter adapter, ComplaintRecord incident) {
        this.adapter = adapter;
        this.incident = incident;
    }

    @Override
    public final void onClick(View view) {
        try {
            ReportedIncidentsActivity incidentsActivity = adapter.activity.owner;
            p7_2 viewer = new p7_2(incidentsActivity);
            p7_2.r = viewer;
            viewer.o = 1;
            viewer.q = "Incident Photo";
            viewer.n = incident.getImageUrl();
            p7_2.r.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
