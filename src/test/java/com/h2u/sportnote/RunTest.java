/*
 * Tests RunActivity with Robolectric by feeding it simulated GPS fixes and step sensor events. It
 * then checks live figures, the result view, kept and uploaded runs, and the hand-off to
 * SubmitActivity and RecordActivity. startRun prepares each test in a fixed order: sign-up,
 * permissions, an enabled GPS provider, an optional step counter, a bound LocationUpdatesService,
 * and only then the activity. The gps, sensors and screen fields it fills are shared with the
 * fixes and steps helpers and with the lifecycle test. Distances follow from fix spacing and the
 * number of legs between fixes.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.h2u.sportnote.controller.GpxParser;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.gps.LocationUpdatesService;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RunTest extends AppTestBase {

    /**
     * These fields are set by startRun (the step-detector test sets sensors earlier). screen keeps
     * the controller so a test can drive the activity through pause, stop and destroy.
     */
    private LocationManager gps;
    private SensorManager sensors;
    private ActivityController<RunActivity> screen;

    /** The run screen as the phone gives it: permissions granted, GPS on, the service bound. */
    private RunActivity startRun(boolean stepCounter) throws Exception {
        // Permissions, the GPS provider and the optional step counter are in place before the
        // activity is built, so it finds them when it sets up.
        signUp();
        Application app = (Application) context;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        gps = context.getSystemService(LocationManager.class);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sensors = context.getSystemService(SensorManager.class);
        if (stepCounter) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
        // Binding to LocationUpdatesService is answered with the binder of an instance built here,
        // so the activity talks to a real service.
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(context, LocationUpdatesService.class), service.onBind(null));
        // setup() runs create, start and resume; the looper idle then runs whatever those steps
        // posted to the main thread.
        screen = Robolectric.buildActivity(RunActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /**
     * Collects live threads whose names start with "Timer-", the default naming of java.util.Timer
     * threads. A snapshot taken beforehand lets a test tell which timers it started.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /**
     * Sends one step-counter reading carrying a running total; after readings of 1000 and 1250 the
     * run shows 250 steps, their difference.
     */
    private void steps(float total) {
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
    }

    /**
     * Fixes a second apart going north from near Taipei, spaced by the given degrees (0.001 is
     * about 111 m).
     */
    private void fixes(int count, double spacing) {
        // Each fix carries the current wall time and elapsed realtime. The main looper then
        // advances one second, so fixes arrive a second apart and queued work runs.
        for (int i = 0; i < count; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(25.03 + i * spacing);
            fix.setLongitude(121.56);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Ends a started run: pause, then slide to stop. */
    private static void slideToStop(RunActivity run) {
        run.findViewById(R.id.btnControl).performClick();
        ((SlideToActView) run.findViewById(R.id.btnUnLock)).completeSlider();
        waitFor(() -> run.findViewById(R.id.clResultView).getVisibility() == View.VISIBLE);
    }

    /**
     * Inserts one character at a time at the cursor, so any input filter or text watcher sees each
     * key as typing would, unlike setText.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(key));
        }
    }

    @Test
    public void runReachesItsTargetAndFinishKeepsItPendingWithItsFiles() throws Exception {
        RunActivity run = startRun(true);
        // The picker opens from btSetKM; the custom entry, "1" and OK set a target shown as "1.0
        // KM".
        run.findViewById(R.id.btSetKM).performClick();
        assertEquals(View.VISIBLE, run.findViewById(R.id.view_select).getVisibility());
        run.findViewById(R.id.tvCustom).performClick();
        EditText km = run.findViewById(R.id.etSetkm);
        km.setText("");
        type(km, "1");
        run.findViewById(R.id.btnSelectOK).performClick();
        assertEquals("1.0 KM", text(run, R.id.tvAim));

        // Both counter readings arrive before the run starts, yet the result still shows their
        // difference, 250.
        steps(1000);
        steps(1250);
        run.findViewById(R.id.btnControl).performClick();
        assertEquals("Pause", text(run, R.id.btnControl));
        // 12 fixes 0.001 apart span 11 legs of about 111 m, roughly 1218 m. That passes the 1 km
        // target, so the result view appears without a stop.
        fixes(12, 0.001);
        waitFor(() -> run.findViewById(R.id.clResultView).getVisibility() == View.VISIBLE);

        // The screen shows 1.219 km while the saved distance is 1218 m.
        assertEquals("1", text(run, R.id.tvResultTen));
        assertEquals(".219", text(run, R.id.tvResultDigi));
        assertEquals("250", text(run, R.id.tvStep));
        assertNotEquals("-’--”", text(run, R.id.tvPeace));
        // Reaching the target vibrates for 500 ms.
        assertEquals(500, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        List<String> toasts = new ArrayList<>();
        // Custom toasts are dialogs holding tvF1 and tvKM; the two expected ones carry the
        // kilometre mark 1KM and the target 1.0KM.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View line = dialog.findViewById(R.id.tvF1);
            if (line != null) {
                toasts.add(((TextView) line).getText() + " " + ((TextView) dialog.findViewById(R.id.tvKM)).getText());
            }
        }
        assertTrue(toasts.toString(), toasts.contains("恭喜您又跑了一公里 1KM"));
        assertTrue(toasts.toString(), toasts.contains("恭喜您已達成目標 1.0KM"));
        assertTrue(text(run, R.id.tvName).startsWith("User Name - Runner "));

        // btnOk, then the alert's button2, keeps the run pending: the screen finishes and opens
        // RecordActivity with isCheck "OK".
        run.findViewById(R.id.btnOk).performClick();
        clickAlert(R.id.button2);
        waitFor(run::isFinishing);
        assertEquals("OK", nextStarted(run, RecordActivity.class).getStringExtra("isCheck"));
        JsonArray pending = new Gson().fromJson(mainService.LoadPrefs(context, "pendding"), JsonArray.class);
        assertEquals(1, pending.size());
        JsonObject saved = pending.get(0).getAsJsonObject();
        assertEquals("1218", saved.get("distance").getAsString());
        assertEquals("250", saved.get("totalStep").getAsString());
        // lat is the last fix, 25.03 + 11 × 0.001 = 25.041. The saved base name leads to a
        // non-empty snapshot and a GPX file with all 12 fixes in order.
        assertEquals(25.041, saved.get("lat").getAsDouble(), 1e-9);
        File folder = context.getExternalFilesDir(null);
        assertTrue(new File(folder, saved.get("file").getAsString() + ".jpg").length() > 0);
        List<Location> route = GpxParser.readPath(new File(folder, saved.get("file").getAsString() + ".gpx").getPath());
        assertEquals(12, route.size());
        assertEquals(25.03, route.get(0).getLatitude(), 1e-9);
        assertEquals(25.041, route.get(11).getLatitude(), 1e-9);
    }

    @Test
    public void uploadPostsTheRunAtOnce() throws Exception {
        RunActivity run = startRun(false);
        run.findViewById(R.id.btnControl).performClick();
        // 3 fixes 0.001 apart make 2 legs of about 111 m; the live display reads .222 while the
        // uploaded distance is 221 m.
        fixes(3, 0.001);
        waitFor(() -> text(run, R.id.tvDigi).equals(".222"));
        slideToStop(run);
        ((EditText) run.findViewById(R.id.etTitle)).setText("Morning run");
        // btUploadRun posts at once. After the alert the screen finishes to RecordActivity, the
        // record has an https route URL, and pendding was never written, so it reads null.
        run.findViewById(R.id.btUploadRun).performClick();
        waitFor(() -> "Uploaded".equals(alertText()));
        clickAlert(R.id.button1);
        assertTrue(run.isFinishing());
        nextStarted(run, RecordActivity.class);
        JsonObject record = uploadedRecords().get(0).getAsJsonObject();
        assertEquals("Morning run", record.get("recordTitle").getAsString());
        assertEquals("221", record.get("distance").getAsString());
        assertTrue(record.get("gpxUrl").getAsString().startsWith("https://"));
        assertEquals(null, mainService.LoadPrefs(context, "pendding"));
    }

    @Test
    public void uploadToAnEventSubmitsTheRunWithItsCity() throws Exception {
        RunActivity run = startRun(false);
        run.findViewById(R.id.btnControl).performClick();
        fixes(3, 0.001);
        waitFor(() -> text(run, R.id.tvDigi).equals(".222"));
        slideToStop(run);
        // btUpload opens SubmitActivity for a result; the test then starts that activity itself
        // with the same intent.
        run.findViewById(R.id.btUpload).performClick();
        waitFor(() -> shadowOf(run).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toSubmit = shadowOf(run).getNextStartedActivityForResult();
        assertEquals(SubmitActivity.class.getName(), toSubmit.intent.getComponent().getClassName());

        SubmitActivity submit = start(SubmitActivity.class, toSubmit.intent);
        // The city fills in after start, so the test waits for "Taipei" and for 2 events before
        // picking row 0, the R1 event.
        waitFor(() -> text(submit, R.id.tvCity).equals("Taipei"));
        RecyclerView events = submit.findViewById(R.id.rvRunList);
        waitFor(() -> events.getAdapter().getItemCount() == 2);
        clickRow(events, 0);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.llResult).getVisibility());
        assertEquals("Winter Online Run", text(submit, R.id.tvName));
        assertEquals("221", text(submit, R.id.tvDistance));
        submit.findViewById(R.id.btnSubOK).performClick();
        waitFor(() -> "Uploaded Successfully".equals(alertText()));
        clickAlert(R.id.button1);
        // Success sets RESULT_OK and opens RecordActivity. The record carries R1 and the city, and
        // pendding is left as an empty array rather than null.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        nextStarted(submit, RecordActivity.class);
        assertEquals("[]", mainService.LoadPrefs(context, "pendding"));
        JsonObject record = uploadedRecords().get(0).getAsJsonObject();
        assertEquals("R1", record.get("competitionID").getAsString());
        assertEquals("Taipei", record.get("cityArea").getAsString());

        // Handing that result back to the run screen finishes it.
        shadowOf(run).receiveResult(toSubmit.intent, Activity.RESULT_OK, null);
        assertTrue(run.isFinishing());
    }

    @Test
    public void secondRunCountsOnlyItsOwnFixes() throws Exception {
        RunActivity first = startRun(false);
        first.findViewById(R.id.btnControl).performClick();
        fixes(3, 0.001);
        waitFor(() -> text(first, R.id.tvDigi).equals(".222"));
        slideToStop(first);

        // A second run screen in the same process starts from zero. Its 3 fixes 0.0005 apart make
        // about 111 m, shown as .111, where counting the first run's fixes would give more.
        RunActivity second = start(RunActivity.class, null);
        second.findViewById(R.id.btnControl).performClick();
        fixes(3, 0.0005);
        waitFor(() -> text(second, R.id.tvDigi).equals(".111"));
        slideToStop(second);
        assertEquals(".111", text(second, R.id.tvResultDigi));
    }

    @Test
    public void targetPickerPresetsAndCustomInputRules() throws Exception {
        RunActivity run = startRun(false);
        EditText km = run.findViewById(R.id.etSetkm);
        run.findViewById(R.id.btSetKM).performClick();
        // Presets fill the field with three decimals, "5.000" and "42.195"; OK copies the value to
        // tvAim.
        run.findViewById(R.id.tv5km).performClick();
        assertEquals("5.000", km.getText().toString());
        run.findViewById(R.id.tvAllMa).performClick();
        assertEquals("42.195", km.getText().toString());
        run.findViewById(R.id.btnSelectOK).performClick();
        assertEquals("42.195 KM", text(run, R.id.tvAim));

        run.findViewById(R.id.btSetKM).performClick();
        // Custom clears the field to "0.000". Each pair below is the keys typed and the text
        // shown: 123 becomes 12.3, a fourth decimal is dropped, a leading point gets a zero, and a
        // second point is ignored.
        run.findViewById(R.id.tvCustom).performClick();
        assertEquals("0.000", km.getText().toString());
        String[][] typed = {{"123", "12.3"}, {"1.2345", "1.234"}, {".5", "0.5"}, {"1.2.", "1.2"}};
        for (String[] keysAndShown : typed) {
            km.setText("");
            type(km, keysAndShown[0]);
            assertEquals(keysAndShown[0], keysAndShown[1], km.getText().toString());
        }
        // Cancel hides the picker and keeps the last confirmed target.
        run.findViewById(R.id.btnSelectCancel).performClick();
        assertEquals(View.GONE, run.findViewById(R.id.view_select).getVisibility());
        assertEquals("42.195 KM", text(run, R.id.tvAim));
    }

    @Test
    public void pauseFreezesTheTimeAndContinueGoesOn() throws Exception {
        RunActivity run = startRun(false);
        run.findViewById(R.id.btnControl).performClick();
        // Starting the run makes the clock tick, and reaching one second shows it runs before the
        // pause.
        waitFor(() -> text(run, R.id.tvTime).equals("00:00:01"));
        // Pausing relabels the button Continue and shows the slide-to-stop control.
        run.findViewById(R.id.btnControl).performClick();
        assertEquals("Continue", text(run, R.id.btnControl));
        assertEquals(View.VISIBLE, run.findViewById(R.id.btnUnLock).getVisibility());
        // These are real sleeps on wall time, and each idle then applies whatever was posted to
        // the main looper meanwhile.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        // The time read after the first sleep must not change over the next 2.5 s of pause.
        String frozen = text(run, R.id.tvTime);
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(frozen, text(run, R.id.tvTime));
        // Continue relabels the button Pause and moves the clock past the frozen value; the last
        // click pauses the run again.
        run.findViewById(R.id.btnControl).performClick();
        assertEquals("Pause", text(run, R.id.btnControl));
        waitFor(() -> !text(run, R.id.tvTime).equals(frozen));
        run.findViewById(R.id.btnControl).performClick();
    }

    @Test
    public void stepDetectorCountsEachStepAndClosingTheScreenEndsItsTimer() throws Exception {
        // The detector is added before startRun and no counter is added, so the run counts with
        // the detector; Timer threads that already exist are noted first.
        sensors = context.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        Set<Thread> earlier = timerThreads();
        RunActivity run = startRun(false);
        run.findViewById(R.id.btnControl).performClick();
        Sensor detector = sensors.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // Each detector event is one step, so three events show 3.
        for (int step = 0; step < 3; step++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1}).build());
        }
        waitFor(() -> text(run, R.id.tvStep).equals("3"));

        run.findViewById(R.id.btnControl).performClick();  // paused: the timer task waits
        // Ends the activity through its controller; the wait passes only once every Timer thread
        // started since the snapshot has ended.
        screen.pause().stop().destroy();
        waitFor(() -> {
            Set<Thread> timers = timerThreads();
            timers.removeAll(earlier);
            return timers.isEmpty();
        });
    }
}
