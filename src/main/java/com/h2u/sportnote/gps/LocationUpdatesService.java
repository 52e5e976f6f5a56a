package com.h2u.sportnote.gps;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound service that takes GPS fixes from the platform LocationManager. Each fix is stored in
 * Utils, kept in points and draw while a run is going (isRunning), and broadcast locally under the
 * action and extra that RunActivity listens for.
 */
public class LocationUpdatesService extends Service {
    private static final String PACKAGE_NAME =
            "com.google.android.gms.location.sample.locationupdatesforegroundservice";
    public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";

    public static boolean isRunning = false;
    /**
     * Every fix of the run; RunActivity measures the distance along them.
     */
    public static List<Location> points = new ArrayList<>();
    /**
     * The fixes not yet drawn; RunActivity clears it after drawing.
     */
    public static List<Location> draw = new ArrayList<>();

    private final IBinder mBinder = new LocalBinder();
    private LocationManager mLocationManager;
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onNewLocation(location);
        }
    };

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mLocationManager.removeUpdates(mLocationListener);
        Utils.setRequestingLocationUpdates(this, false);
        super.onDestroy();
    }

    /**
     * Asks for a GPS fix every second. Without the location permission nothing is requested and
     * the requesting flag stays off.
     */
    public void requestLocationUpdates() {
        Utils.setRequestingLocationUpdates(this, true);
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,
                    mLocationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            Utils.setRequestingLocationUpdates(this, false);
            Log.e("###", "error:" + e.getMessage());
        }
    }

    private void onNewLocation(Location location) {
        Utils.getLocationText(location);
        if (isRunning) {
            points.add(location);
            draw.add(location);
        }
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
