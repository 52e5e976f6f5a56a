/*
 * Decides at launch between a stored session and the social sign-in buttons, sharing state through
 * the static mainService.token and the "token", "username" and "socialtype" prefs. onCreate either
 * restores the token and hands over to openMain, or wires the buttons to login. login turns the
 * provider account into a LoginData JSON body, posts it, stores the profile in the callback, then
 * routes on the returned SMS status.
 */
package com.h2u.sportnote;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.model.LoginData;
import com.h2u.sportnote.model.LoginResponse;
import com.h2u.sportnote.signin.SocialSignIn;

/**
 * Launcher. A saved token goes straight to MainActivity; otherwise a social sign-in is posted to
 * /api/sso/Login, and an account whose phone is not verified yet goes through SmsActivity first.
 */
public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-null stored value counts as a session; it is not checked with the server here.
        String token = mainService.LoadPrefs(this, "token");
        if (token != null) {
            mainService.token = token;
            openMain();
            // Returning before setContentView means the landing layout is never inflated when a
            // session is stored.
            return;
        }
        setContentView(R.layout.activity_landing);
        findViewById(R.id.btnFBLogin).setOnClickListener(v -> login("facebook"));
        findViewById(R.id.btnGoogleLogin).setOnClickListener(v -> login("google"));
        findViewById(R.id.btnLineLogin).setOnClickListener(v -> login("line"));
    }

    private void login(String socialType) {
        SocialSignIn.Account account = SocialSignIn.signIn(socialType);
        LoginData data = new LoginData();
        data.setSocial_id(account.id);
        data.setSocialType(socialType);
        data.setSocialName(account.name);
        data.setSocialEmail(account.email);
        data.setSocialAvatar(account.avatarUrl);
        // Gson maps the LoginData fields to JSON keys; the same object is also handed on to
        // SmsActivity as text.
        JsonObject params = new Gson().toJsonTree(data).getAsJsonObject();
        mainService.userPost(mainService.API_USER_LOGIN, params, jsonElement -> {
            // Null is taken as a failed request: nothing is saved and the buttons stay usable.
            if (jsonElement == null) {
                mainService.alertMsg(this, getString(R.string.Reminder),
                        getString(R.string.Abnormal_network_connection_please_check_your_network_settings),
                        getString(R.string.OK), null);
                return;
            }
            LoginResponse response = new Gson().fromJson(jsonElement, LoginResponse.class);
            // Saved before the status check, so both branches keep the name and the provider.
            mainService.SavePrefs(this, "username", response.getSocialName());
            mainService.SavePrefs(this, "socialtype", socialType);
            // Only the exact string "1" opens main; a null status also leads to SmsActivity.
            if ("1".equals(response.getSms_status())) {
                mainService.SavePrefs(this, "token", response.getJWT());
                mainService.token = response.getJWT();
                openMain();
            } else {
                Intent intent = new Intent(this, SmsActivity.class);
                intent.putExtra("bijiID", response.getBiji_id());
                intent.putExtra("data", params.toString());
                startActivity(intent);
            }
        }, this);
    }

    private void openMain() {
        // finish() drops landing from the back stack, so back from MainActivity does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
