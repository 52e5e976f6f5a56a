/*
 * Tests SettingActivity: switching panels, opening the privacy page in WebActivity, and logout.
 * Confirmed logout clears the token, restarts at LandingActivity with a cleared task and calls
 * System.exit(0). ExitRefused is installed only around the confirming click, so the exit surfaces
 * as a SecurityException the test can catch, and a finally block removes it again.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Switch;

import com.h2u.sportnote.controller.mainService;

import org.junit.Test;

import java.security.Permission;

public class SettingTest extends AppTestBase {

    /** Stands for the end of the process that logout asks for, which the host cannot allow. */
    private static final class ExitRefused extends SecurityManager {
        /**
         * The empty check allows every other permission, including the later call that removes
         * this manager.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        /**
         * Any System.exit throws instead, with the status in the message, so the test can check
         * for "exit 0".
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void panelsSwitchPrivacyOpensAndLogoutRestartsAtTheLauncher() throws Exception {
        // The bell and info buttons swap panels: each shows its own panel and hides the one shown
        // before.
        signUp();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.btnBell).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llBell).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.llMain).getVisibility());
        Switch bell = settings.findViewById(R.id.switch1);
        bell.setChecked(true);
        assertTrue(bell.isChecked());
        settings.findViewById(R.id.btnInfo).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llInfo).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.llBell).getVisibility());

        // The privacy button starts WebActivity, which loads the privacy policy page into its
        // WebView.
        settings.findViewById(R.id.ibPrivacy).performClick();
        WebActivity privacy = start(WebActivity.class, nextStarted(settings, WebActivity.class));
        assertEquals("https://app.example/privacy/PrivacyPolicy",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        // In the first logout dialog, button1 backs out and the saved token stays as it was.
        String token = mainService.LoadPrefs(context, "token");
        settings.findViewById(R.id.btnLogout).performClick();
        assertEquals("是否確定登出?", alertText());
        assertEquals("取消", ((Button) alert().findViewById(R.id.button1)).getText().toString());
        clickAlert(R.id.button1);
        assertEquals(token, mainService.LoadPrefs(context, "token"));

        // The second time, button2 confirms; the exit it triggers is thrown by ExitRefused, and
        // the manager is removed whatever happens.
        settings.findViewById(R.id.btnLogout).performClick();
        assertEquals("確定", ((Button) alert().findViewById(R.id.button2)).getText().toString());
        System.setSecurityManager(new ExitRefused());
        try {
            clickAlert(R.id.button2);
            fail("logout did not end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Work done before the exit still shows: the token is cleared and LandingActivity was
        // started with FLAG_ACTIVITY_CLEAR_TASK.
        assertNull(mainService.LoadPrefs(context, "token"));
        Intent restart = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // With no token, the landing screen shows its login button and starts nothing further.
        LandingActivity landing = start(LandingActivity.class, restart);
        assertEquals(View.VISIBLE, landing.findViewById(R.id.btnFBLogin).getVisibility());
        assertNull(shadowOf(landing).getNextStartedActivity());

        // The back button is found through the decor view, and clicking it finishes settings.
        settings.getWindow().getDecorView().findViewById(R.id.btnBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
