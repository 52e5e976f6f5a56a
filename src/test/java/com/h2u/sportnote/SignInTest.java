package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.stub.ApiServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class SignInTest extends AppTestBase {

    @Test
    public void firstSignInGoesThroughSmsCheckAndSecondStartGoesStraightToMain() {
        LandingActivity landing = start(LandingActivity.class, null);
        landing.findViewById(R.id.btnGoogleLogin).performClick();
        waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent toSms = nextStarted(landing, SmsActivity.class);
        assertTrue(toSms.getStringExtra("data").contains("\"socialType\":\"google\""));
        assertEquals("google", mainService.LoadPrefs(context, "socialtype"));
        // Runner is the name the SocialSignIn stub gives when the system property
        // sportnote.signin.name is unset.
        assertEquals("Runner", mainService.LoadPrefs(context, "username"));

        SmsActivity sms = start(SmsActivity.class, toSms);
        ((EditText) sms.findViewById(R.id.etPhone)).setText("0912345678");
        sms.findViewById(R.id.btnSendSMS).performClick();
        // The wait for Submit covers the send call's reply, so smsSentTo below can find the code
        // the server kept for this phone.
        waitFor(() -> sms.findViewById(R.id.btnSubmit).isEnabled());
        assertFalse(sms.findViewById(R.id.btnSendSMS).isEnabled());
        ((EditText) sms.findViewById(R.id.etCheck)).setText(server.smsSentTo("0912345678"));
        ((CheckBox) sms.findViewById(R.id.cbAgree)).setChecked(true);
        sms.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        nextStarted(sms, MainActivity.class);
        String token = mainService.LoadPrefs(context, "token");
        // The token saved in preferences must equal the static mainService.token.
        assertEquals(token, mainService.token);

        // Only the in-memory token is cleared, so the next start must reload it from preferences
        // and open MainActivity with no click.
        mainService.token = "";
        LandingActivity again = start(LandingActivity.class, null);
        nextStarted(again, MainActivity.class);
        assertEquals(token, mainService.token);

        // A verified account signing in again gets its token at once.
        mainService.SavePrefs(context, "token", null);
        // The server finds the account again by socialType and social_id, and checkCode made its
        // token only once, so this login returns that same JWT.
        LandingActivity third = start(LandingActivity.class, null);
        third.findViewById(R.id.btnGoogleLogin).performClick();
        waitFor(() -> shadowOf(third).peekNextStartedActivity() != null);
        nextStarted(third, MainActivity.class);
        assertEquals(token, mainService.LoadPrefs(context, "token"));
    }

    @Test
    public void smsScreenRefusesEmptyPhoneUntickedBoxAndWrongCode() {
        LandingActivity landing = start(LandingActivity.class, null);
        landing.findViewById(R.id.btnLineLogin).performClick();
        waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        SmsActivity sms = start(SmsActivity.class, nextStarted(landing, SmsActivity.class));
        Button send = sms.findViewById(R.id.btnSendSMS);

        send.performClick();
        assertEquals("Enter Phone Number", alertText());
        // The empty phone is refused before any call, which is why the alert is read without
        // waiting and Send stays enabled.
        assertTrue(send.isEnabled());
        clickAlert(R.id.button1);

        ((EditText) sms.findViewById(R.id.etPhone)).setText("0922000111");
        send.performClick();
        waitFor(() -> sms.findViewById(R.id.btnSubmit).isEnabled());
        // Send keeps working after a send, and its label only has to begin with Send/Resend.
        assertTrue(send.getText().toString().startsWith("Send/Resend"));

        ((EditText) sms.findViewById(R.id.etCheck)).setText(server.smsSentTo("0922000111"));
        sms.findViewById(R.id.btnSubmit).performClick();
        // Even the correct code is refused while the privacy box is unticked.
        assertEquals("Please agree with Privacy Policy", alertText());
        clickAlert(R.id.button1);

        ((CheckBox) sms.findViewById(R.id.cbAgree)).setChecked(true);
        TextView tip = sms.findViewById(R.id.tiptxt);
        // An empty code is refused at once; a wrong one by the server, which alone knows the code.
        for (String wrong : new String[]{"", "000000"}) {
            // The tip is blanked on each round so that the checks see text set by this attempt and
            // not by the one before.
            tip.setText("");
            ((EditText) sms.findViewById(R.id.etCheck)).setText(wrong);
            sms.findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> sms.findViewById(R.id.btnSubmit).isEnabled());
            assertEquals("Verification Code entered incorrectly", tip.getText().toString());
            assertEquals(Color.RED, tip.getCurrentTextColor());
            // getNextStartedActivity removes the intent it returns, so null means this attempt
            // opened no screen.
            assertNull(shadowOf(sms).getNextStartedActivity());
        }
        clickAlert(R.id.button1);

        sms.findViewById(R.id.btnPrivacy).performClick();
        assertEquals("https://app.example/privacy/PrivacyPolicy",
                nextStarted(sms, WebActivity.class).getStringExtra("url"));
    }

    /** A gateway on the server's address that answers every call with its own HTML error page. */
    private static HttpsServer gatewayErrorPages() throws Exception {
        HttpsServer gateway = HttpsServer.create(
                new InetSocketAddress("localhost", URI.create(mainService.API_USER_URL).getPort()), 0);
        // This uses the same certificate as ApiServer, so TLS succeeds and only the HTML reply is
        // under test.
        gateway.setHttpsConfigurator(new HttpsConfigurator(ApiServer.sslContext()));
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        return gateway;
    }

    @Test
    public void gatewayErrorPageShowsTheNetworkAlert() throws Exception {
        server.stop();
        HttpsServer gateway = gatewayErrorPages();
        try {
            // SmsActivity is opened directly with a made-up bijiID and empty data, because no
            // login can succeed against the gateway.
            Intent toSms = new Intent(context, SmsActivity.class).putExtra("bijiID", "B1").putExtra("data", "{}");
            SmsActivity sms = start(SmsActivity.class, toSms);
            ((EditText) sms.findViewById(R.id.etPhone)).setText("0933000111");
            sms.findViewById(R.id.btnSendSMS).performClick();
            waitFor(() -> alertText() != null);
            assertEquals("Abnormal network connection, please check your network settings", alertText());
            // Submit must stay disabled when the send fails.
            assertFalse(sms.findViewById(R.id.btnSubmit).isEnabled());
        } finally {
            gateway.stop(0);
            // A new server is started from the default data file, so the server field again refers
            // to a running server whether or not the checks passed.
            server = startServer(new File(ApiServer.stubsDir(), "server/data.json"));
        }
    }
}
