// Stand-in for the Google Maps SDK (needs Google Play services on the phone, which the host lacks).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the polylines, camera and settings it is given and draws the polylines, fitted to the
 * view, on a plain view with no map tiles.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final View view;
    private CameraUpdate camera;
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;

    GoogleMap(Context context) {
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawRoutes(canvas, getWidth(), getHeight());
            }
        };
        view.setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE0));
    }

    View getView() {
        return view;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, removed -> {
            polylines.remove(removed);
            view.invalidate();
        });
        polylines.add(line);
        view.invalidate();
        return line;
    }

    public void moveCamera(CameraUpdate update) {
        // The camera is only stored, and drawRoutes never reads it. Unlike the Maps SDK, the drawn
        // view does not follow the camera and always fits every polyline.
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        // No animation runs, unlike in the SDK; the update is only stored, as in moveCamera.
        camera = update;
    }

    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        // This always returns true, while the SDK returns false when a style cannot be applied.
        return true;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location permission is checked, unlike the SDK, which throws SecurityException
        // without one.
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Answers on the main thread with a picture of the map view.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    private void drawRoutes(Canvas canvas, int width, int height) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Polyline line : polylines) {
            for (LatLng p : line.getPoints()) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
        float scale = (float) (Math.min(width, height) * 0.8 / span);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                canvas.drawLine(
                        width / 2f + (float) (points.get(i - 1).longitude - (minLng + maxLng) / 2) * scale,
                        height / 2f - (float) (points.get(i - 1).latitude - (minLat + maxLat) / 2) * scale,
                        width / 2f + (float) (points.get(i).longitude - (minLng + maxLng) / 2) * scale,
                        height / 2f - (float) (points.get(i).latitude - (minLat + maxLat) / 2) * scale,
                        paint);
            }
        }
    }
}
