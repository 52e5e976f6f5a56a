/*
 * Tests the record screens with Robolectric against the server at mainService.API_BASE_URL.
 * Helpers recreate what a run leaves behind: runFiles writes a route and a snapshot through
 * GpxParser, pending appends an unsent run to the JSON array in the pendding preference, and
 * uploaded posts a run as multipart form data and returns the server's recordID. Each test signs
 * up, seeds runs, then opens RecordActivity, RecordRunActivity or SignActivity. It checks rows,
 * details, alerts, local files and the records that uploadedRecords returns. Seeding comes after
 * signUp because uploads send mainService.token.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.h2u.sportnote.controller.GpxParser;
import com.h2u.sportnote.controller.mainService;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RecordTest extends AppTestBase {

    /** A run's route and snapshot, saved as RunActivity saves them; returns the file base name. */
    private String runFiles(String name, int points) {
        // Builds a straight route going north, with each point 0.001 degree of latitude past the
        // one before at a fixed longitude, so 4 points give 3 equal legs.
        ArrayList<Location> route = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            Location fix = new Location("gps");
            fix.setLatitude(25.03 + i * 0.001);
            fix.setLongitude(121.56);
            route.add(fix);
        }
        // The route goes to name.gpx and a blank 4×4 bitmap to name.jpg. The returned base name is
        // stored as the run's file and used to find both files; uploaded reads them back from the
        // external files folder.
        GpxParser.writePath("bijiR", route, context, name + ".gpx");
        GpxParser.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), context, name + ".jpg");
        return name;
    }

    /**
     * Appends one unsent run to the JSON array under the pendding preference, starting a new array
     * when nothing is saved yet; all its fields are strings except lat and lon.
     */
    private void pending(String title, String startTime, String distance) {
        JsonObject run = new JsonObject();
        run.addProperty("recordTitle", title);
        run.addProperty("totalTime", "1800");
        run.addProperty("totalStep", "4000");
        run.addProperty("pace", "330");
        run.addProperty("distance", distance);
        run.addProperty("startTime", startTime);
        // The end time is the start with its hour moved from 07 to 08, so 07:00:00 becomes
        // 08:00:00; only starts in that hour are shifted.
        run.addProperty("endTime", startTime.replace(" 07:", " 08:"));
        // Spaces in the title become underscores, so "Run A" saves Run_A.gpx with 5 points and
        // Run_A.jpg.
        run.addProperty("file", runFiles(title.replace(' ', '_'), 5));
        run.addProperty("lat", 25.03);
        run.addProperty("lon", 121.56);
        String saved = mainService.LoadPrefs(context, "pendding");
        JsonArray list = saved == null ? new JsonArray() : new Gson().fromJson(saved, JsonArray.class);
        list.add(run);
        mainService.SavePrefs(context, "pendding", list.toString());
    }

    /** An uploaded run, sent as the app sends one; linked to an event when one is given. */
    private String uploaded(String title, String event, String eventName) throws Exception {
        File folder = context.getExternalFilesDir(null);
        String file = runFiles(title.replace(' ', '_'), 4);
        // Sends the route and snapshot as the gpx and image parts along with the run's figures; an
        // empty event ID and name leave the run unlinked. The figures agree: 3725 s is 1 h 2 min 5
        // s, the gap from 06:30:00 to 07:32:05, and a pace of 330 s is 5'30''.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("gpx", file + ".gpx", RequestBody.create(new File(folder, file + ".gpx"), null))
                .addFormDataPart("image", file + ".jpg", RequestBody.create(new File(folder, file + ".jpg"), null))
                .addFormDataPart("recordTitle", title).addFormDataPart("totalTime", "3725")
                .addFormDataPart("totalStep", "9000").addFormDataPart("pace", "330").addFormDataPart("distance", "5234")
                .addFormDataPart("startTime", "2026/12/15 06:30:00").addFormDataPart("endTime", "2026/12/15 07:32:05")
                .addFormDataPart("competitionID", event).addFormDataPart("competitionName", eventName).build();
        // The token that mainService holds after sign-up goes into the Authorization header.
        Request request = new Request.Builder().url(mainService.API_BASE_URL + "/api/RunRecord/CreateRecord")
                .addHeader("Authorization", mainService.token).post(body).build();
        // Runs the call synchronously on the test thread and returns the recordID field of the
        // JSON reply; tests use it to match local files and server records.
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class)
                .get("recordID").getAsString();
    }

    /**
     * Finds a list and waits until its adapter holds exactly the given number of rows, because
     * rows can arrive after the screen opens; the list is returned for clicking.
     */
    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void recordsShowBothTabsUploadAPendingRunAndDeleteRuns() throws Exception {
        signUp();
        // Seeds one uploaded run and two pending ones, with Run B starting later than Run A.
        uploaded("Evening run", "", "");
        pending("Run A", "2026/12/01 07:00:00", "3000");
        pending("Run B", "2026/12/10 07:00:00", "4500");
        // An intent with no extras opens on the uploaded tab, which shows the single posted run.
        RecordActivity records = start(RecordActivity.class, new Intent());
        RecyclerView done = list(records, R.id.rvRecordList, 1);
        clickRow(done, 0);
        assertEquals(View.VISIBLE, records.findViewById(R.id.llResult).getVisibility());
        // The distance of 5234 m splits into whole kilometres "5" and the fraction ".234"; 3725 s
        // shows as 01:02:05 and a pace of 330 s as 05'30''.
        assertEquals("5", text(records, R.id.tvResultTen));
        assertEquals(".234", text(records, R.id.tvResultDigi));
        assertEquals("01:02:05", text(records, R.id.tvTime));
        assertEquals("05'30''", text(records, R.id.tvPeace));
        // With no linked event, the event line stays hidden and the submit button offers an event
        // upload.
        assertEquals(View.GONE, records.findViewById(R.id.tvCname).getVisibility());
        assertEquals("Upload to Online Events", text(records, R.id.btnToSubmit));
        // Back from the detail returns to the list form.
        records.findViewById(R.id.btnBack).performClick();
        assertEquals(View.VISIBLE, records.findViewById(R.id.llForm).getVisibility());

        records.findViewById(R.id.btnTemp).performClick();
        // Pending rows put the later start first, so Run B is listed above Run A.
        RecyclerView kept = list(records, R.id.rvTempList, 2);
        assertEquals("Run B", rowTitle(kept, 0));
        assertEquals("Run A", rowTitle(kept, 1));
        clickRow(kept, 0);
        // The detail shows the pending run's start time, and the map view holds a drawable.
        assertEquals("2026/12/10 07:00:00", text(records, R.id.tvDate));
        assertNotNull(((ImageView) records.findViewById(R.id.map)).getDrawable());
        assertEquals("Upload to Running Biji", text(records, R.id.btnToSubmit));
        // For a pending run, the submit button posts it. After the alert, that run leaves the
        // pending list, leaving Run A alone, and the server now holds two records.
        records.findViewById(R.id.btnToSubmit).performClick();
        waitFor(() -> "Uploaded".equals(alertText()));
        clickAlert(R.id.button1);
        assertEquals(1, kept.getAdapter().getItemCount());
        assertEquals("Run A", rowTitle(kept, 0));
        assertEquals(2, uploadedRecords().size());
        assertEquals("Run B", uploadedRecords().get(0).getAsJsonObject().get("recordTitle").getAsString());

        // Deleting asks first, and button2 confirms. The pending preference is then rewritten as
        // an empty array rather than removed.
        clickRow(kept, 0);
        records.findViewById(R.id.btnMore).performClick();
        assertEquals("Are you sure you want to delete this recording?", alertText());
        clickAlert(R.id.button2);
        assertEquals("[]", mainService.LoadPrefs(context, "pendding"));
        assertEquals(0, kept.getAdapter().getItemCount());

        // Back on the uploaded tab, deleting row 0 goes through the server; the wait checks that
        // the row left is Run B and that one record remains.
        records.findViewById(R.id.btnAlready).performClick();
        clickRow(done, 0);
        records.findViewById(R.id.btnMore).performClick();
        clickAlert(R.id.button2);
        waitFor(() -> done.getAdapter().getItemCount() == 1 && rowTitle(done, 0).equals("Run B"));
        assertEquals(1, uploadedRecords().size());
    }

    @Test
    public void linkedRunCannotBeDeletedAndNoPendingRunsIsAnEmptyTab() throws Exception {
        signUp();
        // Posted with event ID R1, so this run is linked.
        uploaded("Race day", "R1", "Winter Online Run");
        // An isCheck extra of "OK", which RunActivity sends after keeping a run, opens the pending
        // tab; with nothing pending, that list is shown empty rather than hidden.
        Intent fromRun = new Intent().putExtra("isCheck", "OK");
        RecordActivity records = start(RecordActivity.class, fromRun);
        assertTrue(records.findViewById(R.id.btnTemp).isSelected());
        assertEquals(View.VISIBLE, records.findViewById(R.id.rvTempList).getVisibility());
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rvTempList)).getAdapter().getItemCount());

        records.findViewById(R.id.btnAlready).performClick();
        clickRow(list(records, R.id.rvRecordList, 1), 0);
        // A linked run shows its event name after a fixed prefix and hides the submit button. It
        // answers delete with a refusal, button1 only closes the refusal, and the server record
        // stays.
        assertEquals("Registered Events/Winter Online Run", text(records, R.id.tvCname));
        assertEquals(View.GONE, records.findViewById(R.id.btnToSubmit).getVisibility());
        records.findViewById(R.id.btnMore).performClick();
        assertEquals("Unable to delete, Record has been uploaded", alertText());
        clickAlert(R.id.button1);
        assertEquals(1, uploadedRecords().size());
    }

    @Test
    public void routeMapDownloadsAnUploadedRouteOnceAndDrawsIt() throws Exception {
        signUp();
        String id = uploaded("Hill run", "", "");
        RecordActivity records = start(RecordActivity.class, new Intent());
        clickRow(list(records, R.id.rvRecordList, 1), 0);
        // Tapping the map downloads the route into id.gpx in the external files folder and passes
        // that local path to MapActivity as "url"; the file holds the 4 points that were posted.
        records.findViewById(R.id.map).performClick();
        waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent toMap = nextStarted(records, MapActivity.class);
        File local = new File(context.getExternalFilesDir(null), id + ".gpx");
        assertEquals(local.getAbsolutePath(), toMap.getStringExtra("url"));
        assertEquals(4, GpxParser.readPath(local.getPath()).size());

        MapActivity map = start(MapActivity.class, toMap);
        // Draws the map fragment's view onto a shadow canvas: 4 points make 3 line segments, and
        // the first segment is painted in the fast colour.
        View mapView = map.getSupportFragmentManager().findFragmentById(R.id.map).requireView();
        Canvas canvas = new Canvas();
        mapView.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(3, drawn.getLinePaintHistoryCount());
        assertEquals(ContextCompat.getColor(context, R.color.fast), drawn.getDrawnLine(0).paint.getColor());

        // Strips the first track-point line from the local file, then taps again. The path is
        // unchanged and the file still reads 3 points, where a fresh download would give 4, so the
        // file is reused.
        Files.writeString(local.toPath(), Files.readString(local.toPath()).replaceFirst("<trkpt[^\n]*\n", ""));
        records.findViewById(R.id.map).performClick();
        assertEquals(local.getAbsolutePath(), nextStarted(records, MapActivity.class).getStringExtra("url"));
        assertEquals(3, GpxParser.readPath(local.getPath()).size());
    }

    @Test
    public void uploadedRunIsLinkedToAnEventFromItsRecord() throws Exception {
        signUp();
        String id = uploaded("Lunch run", "", "");
        RecordActivity records = start(RecordActivity.class, new Intent());
        clickRow(list(records, R.id.rvRecordList, 1), 0);
        // On an unlinked uploaded run, the submit button closes the record screen and opens
        // RecordRunActivity, which lists 2 events.
        records.findViewById(R.id.btnToSubmit).performClick();
        assertTrue(records.isFinishing());
        RecordRunActivity link = start(RecordRunActivity.class, nextStarted(records, RecordRunActivity.class));
        RecyclerView events = list(link, R.id.rvRunList, 2);
        // Row 1 is the event whose ID is R2. Its form shows the raw distance 5234 and splits the
        // run's end time into a date and the finish time 07:32:05.
        clickRow(events, 1);
        assertEquals("New Year Online 10K", text(link, R.id.tvName));
        assertEquals("5234", text(link, R.id.tvDistance));
        assertEquals("2026/12/15", text(link, R.id.tvFinishDate));
        assertEquals("07:32:05", text(link, R.id.tvFinishTime));
        // Cancel returns to the event list, so the event is picked again before confirming.
        link.findViewById(R.id.btnSubCancel).performClick();
        assertEquals(View.VISIBLE, link.findViewById(R.id.llForm).getVisibility());
        clickRow(events, 1);
        link.findViewById(R.id.btnSubOK).performClick();
        waitFor(() -> "Uploaded Successfully".equals(alertText()));
        clickAlert(R.id.button1);
        // Success returns to RecordActivity, and the server record with the same ID now carries
        // R2.
        nextStarted(link, RecordActivity.class);
        JsonObject record = uploadedRecords().get(0).getAsJsonObject();
        assertEquals(id, record.get("recordID").getAsString());
        assertEquals("R2", record.get("competitionID").getAsString());
    }

    @Test
    public void signUpPicksAnEventThenAnUnlinkedRun() throws Exception {
        signUp();
        // Seeds one run already linked to R1 and one free run; only the free one should be
        // offered.
        uploaded("Linked run", "R1", "Winter Online Run");
        String free = uploaded("Free run", "", "");
        // Started with a null intent. Picking event row 0 changes the tab label, shows the tip and
        // lists only the uploaded runs with no event, here "Free run".
        SignActivity sign = start(SignActivity.class, null);
        clickRow(list(sign, R.id.rvRunList, 2), 0);
        assertEquals("已上傳", text(sign, R.id.tabRun));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tvTip).getVisibility());
        RecyclerView runs = list(sign, R.id.rvRecordList, 1);
        assertEquals("Free run", rowTitle(runs, 0));
        clickRow(runs, 0);
        // This form gives the distance in kilometres, so 5234 m shows as "5.234", along with the
        // run's start date and time.
        assertEquals("Winter Online Run", text(sign, R.id.tvName));
        assertEquals("5.234", text(sign, R.id.tvDistance));
        assertEquals("2026/12/15", text(sign, R.id.tvFinishDate));
        assertEquals("06:30:00", text(sign, R.id.tvFinishTime));

        // Each back press steps out one level: from the result form to the pick form, then from
        // the record list to the event list, and the third press finishes the screen.
        sign.findViewById(R.id.btnBack).performClick();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.llForm).getVisibility());
        sign.findViewById(R.id.btnBack).performClick();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.rvRunList).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.rvRecordList).getVisibility());
        sign.findViewById(R.id.btnBack).performClick();
        assertTrue(sign.isFinishing());
        // The same screen is then driven through the pick again, and the free run is confirmed for
        // event row 0.
        clickRow((RecyclerView) sign.findViewById(R.id.rvRunList), 0);
        clickRow(runs, 0);
        sign.findViewById(R.id.btnSubOK).performClick();
        waitFor(() -> "Uploaded Successfully".equals(alertText()));
        clickAlert(R.id.button1);
        nextStarted(sign, RecordActivity.class);
        // Afterwards every uploaded record carries R1, and the free run also carries the event's
        // name.
        for (int i = 0; i < uploadedRecords().size(); i++) {
            JsonObject record = uploadedRecords().get(i).getAsJsonObject();
            assertEquals("R1", record.get("competitionID").getAsString());
            if (record.get("recordID").getAsString().equals(free)) {
                assertEquals("Winter Online Run", record.get("competitionName").getAsString());
            }
        }
    }
}
