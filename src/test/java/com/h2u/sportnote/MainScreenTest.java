/*
 * Robolectric tests of the main screen's bottom tabs for a signed-in user. They check each tab's
 * fragment type and the events list: its search, swiping between its three tabs, empty texts and a
 * notice shown once. They also check how the events, home and shop web pages set login cookies and
 * recover from a load error. A final test makes sure that tabs left before late replies or page
 * errors arrive show no alert. Most tests sign up, start MainActivity and open a tab through tab
 * or openTabAtOnce. The empty-list test restarts the shared server on other data and restores the
 * usual data at its end.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.fragment.DashboardFragment;
import com.h2u.sportnote.fragment.HomeFragment;
import com.h2u.sportnote.fragment.MemberFragment;
import com.h2u.sportnote.fragment.StoreFragment;
import com.h2u.sportnote.stub.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class MainScreenTest extends AppTestBase {

    /**
     * Set by each test; tab and the other helpers read it.
     */
    private MainActivity main;

    private Fragment tab(int itemId) {
        Fragment tab = openTabAtOnce(main, itemId);
        // Unlike openTabAtOnce alone, this runs the main-thread work queued so far, so the tab has
        // gone through its start-up before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private RecyclerView openEvents() throws Exception {
        signUp();
        main = start(MainActivity.class, null);
        View events = tab(R.id.navigation_dashboard).requireView();
        RecyclerView list = events.findViewById(R.id.rvGameList);
        // The list is ready once it has rows or the empty text shows, because the rows come from a
        // server reply on another thread.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || events.findViewById(R.id.tvEmpty).isShown());
        return list;
    }

    /** A horizontal swipe below the rows. */
    private static void fling(View view, float fromX, float toX) {
        // All three events share down time t and differ only in x, with event times 10 ms apart,
        // so they form one fast horizontal swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 1500, 0));
        // A middle move at the halfway x; a swipe from 100 to 900 passes through 500.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 1500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 1500, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabBarOpensEachTabAndRunStartsTheRecorder() throws Exception {
        signUp();
        main = start(MainActivity.class, null);
        assertTrue(tab(R.id.navigation_home) instanceof HomeFragment);
        assertTrue(tab(R.id.navigation_dashboard) instanceof DashboardFragment);
        assertTrue(tab(R.id.navigation_store) instanceof StoreFragment);
        assertTrue(tab(R.id.navigation_member) instanceof MemberFragment);
        tab(R.id.navigation_run);
        nextStarted(main, RunActivity.class);
    }

    @Test
    public void eventsListSearchesAndOpensAnEventWithItsLoginCookies() throws Exception {
        RecyclerView list = openEvents();
        View events = (View) list.getParent();
        EditText search = events.findViewById(R.id.editSearch);
        // With the default data, the first events tab lists two events.
        assertEquals(2, list.getAdapter().getItemCount());

        // The list filters on each text change, so the count drops with no looper run.
        search.setText("Kaohsiung");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kaohsiung Harbour Run", rowTitle(list, 0));

        // Clearing the search brings back both rows before the first one is clicked.
        search.setText("");
        clickRow(list, 0);
        WebView web = main.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The event opens through the login page, while the event's own address goes in the
        // nexturl cookie next to the user's jwt and socialtype.
        assertEquals("https://login.racehub.example/app_login/", shadowOf(web).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://racehub.example");
        assertTrue(cookies, cookies.contains("nexturl=https://racehub.example/race/D1"));
        assertTrue(cookies, cookies.contains("socialtype=google"));
        assertTrue(cookies, cookies.contains("jwt=" + mainService.token));
        assertFalse(cookies, cookies.contains("Domain="));

        // A load error on the login page hides the web view and opens the alert; its button1 then
        // loads the event's own address directly.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://login.racehub.example/app_login/");
        assertEquals(View.GONE, web.getVisibility());
        clickAlert(R.id.button1);
        assertEquals("https://racehub.example/race/D1", shadowOf(web).getLastLoadedUrl());

        // The back button is in the activity's title bar, outside the events view, so it is found
        // from the root.
        View back = events.getRootView().findViewById(R.id.btnBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(View.GONE, web.getVisibility());
        // Back leaves the button INVISIBLE rather than GONE, so the title bar keeps its space.
        assertEquals(View.INVISIBLE, back.getVisibility());
    }

    @Test
    public void eventTabsSwitchBySwipeAndShowTheOnlineNoticeOnce() throws Exception {
        RecyclerView list = openEvents();
        View events = (View) list.getParent();
        EditText search = events.findViewById(R.id.editSearch);

        fling(list, 100, 900);  // rightward on the first tab: stays
        assertEquals("Taipei City Marathon", rowTitle(list, 0));
        // A leftward swipe moves to the next tab, the foreign list.
        fling(list, 900, 100);
        assertEquals("Tokyo Spring Marathon", rowTitle(list, 0));
        assertTrue(events.findViewById(R.id.tabForeign).isSelected());

        // The search applies within the current tab, where only one foreign event matches.
        search.setText("Marathon");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("Nothing like it");
        TextView empty = events.findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("There is no related events", empty.getText().toString());

        // Opening the online tab for the first time shows a notice dialog; confirming it stores OK
        // under iRun.
        events.findViewById(R.id.tabIRunner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Winter Online Run", rowTitle(list, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // This stored answer is what keeps the notice from showing again.
        assertEquals("OK", mainService.LoadPrefs(context, "iRun"));
        fling(list, 900, 100);  // leftward on the last tab: stays
        assertEquals("Winter Online Run", rowTitle(list, 0));

        // Forgets the earlier dialogs, so the null check below sees only dialogs opened from here
        // on.
        ShadowDialog.reset();
        events.findViewById(R.id.tabDomestic).performClick();
        // Leaving the online tab and coming back shows no notice now that iRun holds OK.
        events.findViewById(R.id.tabIRunner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyEventListsShowTheirTexts() throws Exception {
        // Data in which every list the server serves is empty.
        File data = File.createTempFile("events", ".json");
        Files.writeString(data.toPath(), "{\"domestic\":[],\"foreign\":[],\"iRunner\":[],\"competitionList\":[],\"towns\":[]}");
        // The server is bound to the app's fixed port, so it has to stop before a new one can
        // start there.
        server.stop();
        server = startServer(data);
        RecyclerView list = openEvents();
        View events = (View) list.getParent();
        TextView empty = events.findViewById(R.id.tvEmpty);
        assertEquals("There is no domestic events now", empty.getText().toString());
        // With no rows, the list itself is hidden and only the empty text shows.
        assertEquals(View.GONE, list.getVisibility());
        events.findViewById(R.id.tabForeign).performClick();
        assertEquals("There is no overseas events now", empty.getText().toString());
        server.stop();
        // Restores the usual data for the tests that follow, which share the static server.
        server = startServer(new File(ApiServer.stubsDir(), "server/data.json"));
    }

    @Test
    public void homeAndShopLoadTheirPagesAndRetryAfterAnError() throws Exception {
        signUp();
        main = start(MainActivity.class, null);
        View home = tab(R.id.navigation_home).requireView();
        WebView web = home.findViewById(R.id.webView);
        // The home tab loads its page as soon as it opens and sets the same jwt and socialtype
        // cookies for the site.
        assertEquals("https://www.racehub.example/index.php?q=app_index", shadowOf(web).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://racehub.example");
        assertTrue(cookies, cookies.contains("jwt=" + mainService.token) && cookies.contains("socialtype=google"));
        assertFalse(cookies, cookies.contains("Domain="));

        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.getVisibility());
        // A page that finishes after an error stays hidden, while the preload text is removed.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.tvPreload).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // The alert's button1 retries the load; only a finish after that shows the page.
        clickAlert(R.id.button1);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());

        View shop = tab(R.id.navigation_store).requireView();
        WebView shopWeb = shop.findViewById(R.id.webView);
        assertEquals("https://buy.sportsite.example/", shadowOf(shopWeb).getLastLoadedUrl());
        // Loads a page other than the start page, so the test can see that the retry below goes
        // back to the start page.
        shopWeb.loadUrl("https://buy.sportsite.example/cart");
        shadowOf(shopWeb).getWebViewClient().onReceivedError(shopWeb, -2, "offline", "https://buy.sportsite.example/cart");
        clickAlert(R.id.button1);
        assertEquals("https://buy.sportsite.example/", shadowOf(shopWeb).getLastLoadedUrl());
        shadowOf(shopWeb).getWebViewClient().onPageFinished(shopWeb, "https://buy.sportsite.example/");
        assertEquals(View.VISIBLE, shopWeb.getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.tvPreload).getVisibility());
    }

    @Test
    public void tabsLeftBehindTakeLateRepliesAndPageErrorsQuietly() throws Exception {
        signUp();
        main = start(MainActivity.class, null);
        // Opens the events tab but leaves its replies queued; it is detached next, so they arrive
        // after its view is gone.
        Fragment events = openTabAtOnce(main, R.id.navigation_dashboard);
        RecyclerView list = events.requireView().findViewById(R.id.rvGameList);
        WebView eventPage = events.requireView().findViewById(R.id.webView);
        // commitNow detaches the tab at once, before the looper runs its pending replies.
        events.getParentFragmentManager().beginTransaction().detach(events).commitNow();
        // The late reply still fills the detached list's adapter; handling it must not throw.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        WebView homePage = tab(R.id.navigation_home).requireView().findViewById(R.id.webView);
        WebView shopPage = tab(R.id.navigation_store).requireView().findViewById(R.id.webView);
        // Switching to the member tab leaves both the home and shop tabs behind.
        tab(R.id.navigation_member);
        // Load errors on three pages that are no longer shown; none of them may open an alert.
        for (WebView page : new WebView[]{eventPage, homePage, shopPage}) {
            shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", shadowOf(page).getLastLoadedUrl());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alert());
    }
}
