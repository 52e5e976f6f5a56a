/*
 * Shared setup and helpers for the app's Robolectric tests. startHost starts the local API server
 * once for the whole JVM. Before each test it also resets the static state an earlier test could
 * leave behind: the token, AppCompat's record of live activities and night mode, and the location
 * service's run flag and point lists. signUp creates a fresh account through the server's HTTP
 * calls and stores its token where the app reads it, so that post, get and uploadedRecords then
 * act as that user. The other helpers drive the main looper and views so that asynchronous replies
 * and clicks are handled before assertions run.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.gps.LocationUpdatesService;
import com.h2u.sportnote.stub.ApiServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the app under Robolectric against the API server stand-in, started once on the port the
 * build points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so that one server outlives each test instance; a test that swaps the data file stops
     * it and assigns a new one here.
     */
    protected static ApiServer server;
    /**
     * Counter behind each signUp phone number, so every account made in one JVM run gets a
     * distinct number.
     */
    private static final AtomicInteger users = new AtomicInteger();
    protected final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startHost() throws Exception {
        // Only the first test of the run starts the server; later tests reuse it on the same port.
        if (server == null) {
            server = startServer(new File(ApiServer.stubsDir(), "server/data.json"));
        }
        // Cleared so that a token from the previous test is not sent with requests made before
        // signUp.
        mainService.token = "";
        // A new start of the app: no activities of earlier tests left for a night mode change to
        // recreate, and no night mode chosen yet.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private, so reflection is needed to reach it; get(null) reads it as a
        // static.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        LocationUpdatesService.isRunning = false;
        LocationUpdatesService.points.clear();
        LocationUpdatesService.draw.clear();
        // Registers Picasso's initializer provider, which Robolectric does not create on its own,
        // so Picasso has a context when screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static ApiServer startServer(File data) throws Exception {
        int port = URI.create(mainService.API_BASE_URL).getPort();
        // Retries on BindException because a port released by a server that was just stopped may
        // not be free yet. There are up to 51 attempts, 100 ms apart, about five seconds in all,
        // before the last failure is rethrown.
        for (int tries = 0; ; tries++) {
            try {
                return ApiServer.start(port, data);
            } catch (BindException e) {
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from worker threads; the
     * clock moves on meanwhile, so delayed work (such as Picasso's batches) comes due.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15-second wall-clock limit. It is checked only after the condition fails, so a
        // condition already true after the first idle returns at once.
        long end = System.currentTimeMillis() + 15000;
        // Running the queued main-thread work first lets a condition that needs only local work
        // pass without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The real sleep gives worker threads time to post their replies; idleFor then
                // moves Robolectric's clock 20 ms and runs whatever has come due.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A new account signed up through the server's own calls; its token is saved as the app does. */
    protected String signUp() throws Exception {
        // The number is 0912 followed by the counter padded to six digits; for example, the third
        // signup gets 0912000003.
        String phone = "0912" + String.format("%06d", users.incrementAndGet());
        JsonObject login = new JsonObject();
        login.addProperty("social_id", "test-" + phone);
        login.addProperty("socialType", "google");
        login.addProperty("socialName", "Runner " + phone);
        login.addProperty("socialEmail", "runner" + phone + "@example.com");
        // The biji_id in the login reply ties the SMS request and the verification that follow to
        // this account.
        String bijiId = post("/api/sso/Login", login).get("biji_id").getAsString();
        JsonObject send = new JsonObject();
        send.addProperty("phone", phone);
        send.addProperty("biji_id", bijiId);
        post("/api/SMSVerificationCode", send);
        login.addProperty("phone", phone);
        login.addProperty("biji_id", bijiId);
        // The code the server records as sent to this phone is read back, so verification succeeds
        // without any real message.
        login.addProperty("smsVerificationCode", server.smsSentTo(phone));
        String token = post("/api/SMSVerificationStatus", login).get("JWT").getAsString();
        // Saved under the preference keys the app reads, so a screen started afterwards finds the
        // user signed in.
        mainService.SavePrefs(context, "token", token);
        mainService.SavePrefs(context, "username", "Runner " + phone);
        mainService.SavePrefs(context, "socialtype", "google");
        mainService.token = token;
        return phone;
    }

    protected static JsonObject post(String path, JsonObject body) throws Exception {
        // The token goes into Authorization as it is, with no scheme prefix; before signUp it is
        // the empty string set in startHost.
        Request request = new Request.Builder().url(mainService.API_USER_URL + path)
                .addHeader("Authorization", mainService.token)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        // try-with-resources closes the response. The body is parsed as a JSON object, so a reply
        // that is not one fails inside Gson.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** A GET as the app sends one, with the current token. */
    protected static JsonObject get(String url) throws Exception {
        Request request = new Request.Builder().url(url).addHeader("Authorization", mainService.token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The signed-in account's uploaded records, newest first. */
    protected static JsonArray uploadedRecords() throws Exception {
        // Built on the base URL, while post and the profile calls in the tests use the user URL.
        return get(mainService.API_BASE_URL + "/api/RunRecord/RecordList").getAsJsonArray("data");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String rowTitle(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView creates no view holders until it is measured and laid
        // out. The 1080x1920 bounds give room for the first rows; findViewHolderForAdapterPosition
        // returns null for a row that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle))
                .getText().toString();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and becoming visible; the idle
        // afterwards runs the work those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens a tab of the main screen as far as its view, running nothing else of the main thread
     * meanwhile, so that the replies to its first requests are still to be handled.
     */
    protected static Fragment openTabAtOnce(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        // The tabs live in the NavHostFragment's child manager, and the tab being shown is its
        // primary navigation fragment.
        FragmentManager tabs = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getChildFragmentManager();
        // Runs only the navigation's fragment transaction, not the looper, so the new tab's view
        // exists while the replies to its first requests stay queued.
        tabs.executePendingTransactions();
        return tabs.getPrimaryNavigationFragment();
    }

    protected Intent nextStarted(Activity from, Class<?> expected) {
        // Robolectric removes the intent it returns from its queue, so a second call sees the next
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The open dialog made from view_alert, or null. */
    protected static View alert() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts as the alert only if it is showing and contains tvAlertDesc. Its root
        // view is returned so callers can find its buttons.
        View desc = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.tvAlertDesc) : null;
        return desc == null ? null : desc.getRootView();
    }

    protected static String alertText() {
        View alert = alert();
        return alert == null ? null : ((TextView) alert.findViewById(R.id.tvAlertDesc)).getText().toString();
    }

    protected static void clickAlert(int buttonId) {
        // Fails with NullPointerException if no alert is open; the idle runs what the button's
        // handler posted.
        alert().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
