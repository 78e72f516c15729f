package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import q4.GoogleMapDelegate;

/**
 * Stand-in for Google Maps' SupportMapFragment (stubs/, see README): a plain Fragment whose map keeps
 * the markers and camera position it is given. Its view draws each marker as a dot with its
 * title, placed around the camera target. e0 (getMapAsync) hands the map to the callback on the main
 * thread once the fragment's view exists.
 */
public class SupportMapFragment extends Fragment {

    private final List<p4.d> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private p4.b_2 map;
    private MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (p4.c_2.b == null) {
            p4.c_2.b = new q4.a_2();
        }
        map = new p4.b_2(new GoogleMapDelegate(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    mapView.invalidate();
                }
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (p4.d callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView = null;
    }

    /** getMapAsync: callback.g(map) runs on the main thread once the map's view exists. */
    public void e0(p4.d callback) {
        if (mapView == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final p4.d callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.g(map);
            }
        });
    }

    /** The map's view: a plain background with the markers around the camera target. */
    public final class MapView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            GoogleMapDelegate delegate = map.a;
            LatLng target = delegate.getCameraTarget();
            float density = getResources().getDisplayMetrics().density;
            double pixelsPerDegree = 256 * density * Math.pow(2, delegate.getCameraZoom()) / 360.0;
            paint.setTextSize(12 * density);
            for (r4.b_2 marker : delegate.getMarkers()) {
                if (marker.n == null) {
                    continue;
                }
                float x = (float) (getWidth() / 2.0 + (marker.n.longitude - target.longitude) * pixelsPerDegree);
                float y = (float) (getHeight() / 2.0 - (marker.n.latitude - target.latitude) * pixelsPerDegree);
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 6 * density, paint);
                if (marker.o != null) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(marker.o, x + 8 * density, y, paint);
                }
            }
        }
    }
}
