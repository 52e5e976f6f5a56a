package com.h2u.sportnote.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps a run's files in the app's external files folder: the map snapshot as JPEG, the route as
 * a GPX 1.1 track, and reads such a track back. Errors are logged and never thrown, so callers get
 * the path in any case.
 */
public class GpxParser {

    public static String saveBitmap(Bitmap bitmap, Context context, String fileName) {
        File file = new File(context.getExternalFilesDir(null), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e("###", "error:" + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes the points as one track segment named name, each with its fix time in UTC.
     */
    public static String writePath(String name, ArrayList<Location> points, Context context, String fileName) {
        File file = new File(context.getExternalFilesDir(null), fileName);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<gpx version=\"1.1\" creator=\"SportNote\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
                .append("<trk><name>").append(name).append("</name><trkseg>\n");
        for (Location point : points) {
            gpx.append("<trkpt lat=\"").append(point.getLatitude()).append("\" lon=\"").append(point.getLongitude())
                    .append("\"><time>").append(utc.format(new Date(point.getTime()))).append("</time></trkpt>\n");
        }
        gpx.append("</trkseg></trk>\n</gpx>\n");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(gpx.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("###", "error:" + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * The track points of a GPX file in file order; an unreadable file gives the points read so far.
     */
    public static ArrayList<Location> readPath(String path) {
        ArrayList<Location> points = new ArrayList<>();
        try (InputStream in = new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("trkpt")) {
                    Location point = new Location("gpx");
                    point.setLatitude(Double.parseDouble(parser.getAttributeValue(null, "lat")));
                    point.setLongitude(Double.parseDouble(parser.getAttributeValue(null, "lon")));
                    points.add(point);
                }
            }
        } catch (Exception e) {
            Log.e("###", "error:" + e.getMessage());
        }
        return points;
    }
}
