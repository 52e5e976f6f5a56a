/*
 * Checks the app's launch through Robolectric. The sign-in screen shows three social buttons. Once
 * a token is saved, a new LandingActivity starts MainActivity by itself and copies the token into
 * mainService.token. MainActivity then shows a five-item bottom bar with home selected.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.h2u.sportnote.controller.mainService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsSignInAndSavedTokenOpensMainWithTabBar() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertEquals("Log In with Facebook", ((Button) landing.findViewById(R.id.btnFBLogin)).getText().toString());
        assertEquals("Log In with Google", ((Button) landing.findViewById(R.id.btnGoogleLogin)).getText().toString());
        assertEquals("Log In with LINE", ((Button) landing.findViewById(R.id.btnLineLogin)).getText().toString());

        mainService.SavePrefs(ApplicationProvider.getApplicationContext(), "token", "saved-token");
        LandingActivity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The start happens during setup with no click, so the intent is already queued;
        // getNextStartedActivity takes it.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("saved-token", mainService.token);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs the tasks posted during setup before the bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertNotNull(nav);
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
    }
}
