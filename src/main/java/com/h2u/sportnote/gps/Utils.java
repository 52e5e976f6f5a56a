/*
 * Keeps GPS tracking state in static fields shared across the process, and stores the
 * location-updates flag in the app's default SharedPreferences. Each fix passed to getLocationText
 * overwrites latitude and longitude and appends to latList and lonList, so the lists grow in step
 * and index i of each holds the same fix.
 */
package com.h2u.sportnote.gps;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utils {

    /**
     * Both the reader and the writer below use this key, so changing it orphans any flag already
     * saved.
     */
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";
    public static double latitude ;
    public static double longitude;
    public static List<Double> latList = new ArrayList<Double>();
    public static List<Double> lonList = new ArrayList<Double>();
    public static boolean isRunning = false;

    //check whether location updates were requested

    public static boolean requestingLocationUpdates(Context context){
        // Returns false until the flag has first been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    //Stores the location updates state in SharedPreferences
    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates){
        // apply() updates the in-memory value at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates).apply();
    }

    //store the latest location and append it to the recorded coordinate lists
    public static void getLocationText(Location location){
         latitude = location.getLatitude();
         longitude = location.getLongitude();
         latList.add(latitude);
         lonList.add(longitude);
    }
    public static String getLocationTitle(Context context){
        // The context is never read; the prefix is joined to the current date and time with no
        // space between them.
        return "Location UPD" + DateFormat.getDateTimeInstance().format(new Date());
    }
}
