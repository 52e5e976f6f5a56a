/*
 * Once the map is ready, reads the GPX points once and feeds each into both a polyline and a
 * bounds builder. It then adds the line and moves the camera so the whole route fits.
 */
package com.h2u.sportnote;

import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.h2u.sportnote.controller.GpxParser;

import java.util.ArrayList;

/**
 * Draws the route of a saved run: the local GPX file named by the extra "url", framed to its
 * bounds.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Drawing waits for onMapReady, the first point at which a GoogleMap exists.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // readPath logs and swallows errors, so a missing extra or an unreadable file gives an
        // empty list rather than a crash.
        ArrayList<Location> points = GpxParser.readPath(getIntent().getStringExtra("url"));
        // The early return also keeps bounds.build() from running with no points, which would
        // throw.
        if (points.isEmpty()) {
            return;
        }
        PolylineOptions route = new PolylineOptions().color(ContextCompat.getColor(this, R.color.fast)).width(12);
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (Location point : points) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            route.add(latLng);
            bounds.include(latLng);
        }
        googleMap.addPolyline(route);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Fits the bounds into the full screen size with padding of a fifth of its height; on a
        // 2000 px tall screen that is 400 px.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), metrics.widthPixels,
                metrics.heightPixels, (int) (metrics.heightPixels * 0.2)));
    }
}
