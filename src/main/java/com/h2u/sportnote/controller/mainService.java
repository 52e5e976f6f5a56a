/*
 * Static helpers for the app's server calls, its dialogs and its stored preferences. Each request
 * helper builds an OkHttp request on a new thread and sends the shared static token as the
 * Authorization header. It blocks in execute, then hands the body and the status to a fresh
 * apiCallBack, which calls the caller's apiParse with a JsonObject or null. apiGet, userGet and
 * apiGetXML call back on their worker thread, while the four POST helpers take an Activity and
 * call back on its UI thread. An exception inside a helper is only printed, so in that case the
 * caller gets no callback.
 */
package com.h2u.sportnote.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.h2u.sportnote.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class mainService {
    public static final String TAG = "###DEBUG###";
    public static final boolean isDebug = true;

    public static final String URL_PRIVACY = "https://portal.example/privacy/PrivacyPolicy";
    public static final String URL_HOME = "https://home.portal.example/";
    public static final String URL_SHOP = "https://shop.portal.example/";

    /**
     * No trailing slash, because every API path below starts with one. The system properties
     * sportnote.api.base and sportnote.api.user point them at another server.
     */
    public static final String API_BASE_URL = System.getProperty("sportnote.api.base", "https://data.service.example");
    public static final String API_USER_URL = System.getProperty("sportnote.api.user", "https://accounts.service.example");

    /**
     * These paths are passed as task to the helpers below, and each helper puts either
     * API_BASE_URL or API_USER_URL in front of them.
     */
    public static final String API_RECORD_LIST = "/api/RunRecord/RecordList";
    public static final String API_RUN_RECORD = "/api/RunRecord/CreateRecord";
    public static final String API_RUN_DELETE = "/api/RunRecord/DeleteRecord";
    public static final String API_GEOCODE_CITY = "/api/RunRecord/GeocodeCity";
    public static final String API_COMPETITION_LIST = "/api/Competition/GetCompetitionList";
    public static final String API_IRUNNER_LIST = "/api/Competition/iRunnerList";
    public static final String API_USER_LOGIN = "/api/sso/Login";
    public static final String API_USER_INFO = "/api/sso/UserInfo";
    public static final String API_UPDATE_USER_INFO = "/api/sso/UpdateUserInfo";
    public static final String API_USER_SMS_VERIFY = "/api/SMSVerificationCode";
    public static final String API_USER_SMS_VERIFY_STATUS = "/api/SMSVerificationStatus";


    /**
     * Content type for the JSON bodies that userPost and userApiPost send.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Replaced with a new instance by every request helper and by alert. apiCallBack has no
     * fields, so each instance only forwards to the apiParse it is given.
     */
    public static apiCallBack mAPICallbacks;

    public static final void LOGD(String message) {
        Log.d(TAG, message);
    }

    /**
     * Toast needs a thread with a Looper, normally the UI thread, so this helper does not work
     * from the worker-thread callbacks of apiGet or userGet.
     */
    public static final void TOAST(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The result is rounded to a whole dp, so small values can vanish: 1 px at density 3 is 0.33
     * dp, which rounds to 0.
     */
    public static int pxToDp(Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale is density, densityDpi / 160 as a float. At 240 dpi it is 1.5, so 30 px gives
        // 20 dp.
        return Math.round(px / metrics.density);
    }

    public static int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Same scale as pxToDp. At 420 dpi it is 2.625, so 12 dp gives 32 px (31.5 rounded).
        return Math.round(dp * metrics.density);
    }

    /**
     * The reply body as a JSON object, or null when it is none (a gateway's error page, say), so
     * that the caller's null branch reports the failure.
     */
    private static JsonObject toJsonObject(String body) {
        try {
            return new Gson().fromJson(body, JsonObject.class);
        } catch (JsonParseException e) {
            return null;
        }
    }


    /**
     * Sends a GET to API_BASE_URL + task and calls mParse on the worker thread that made the
     * request.
     */
    public static final void apiGet(final String task, apiParse mParse) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Request request = new Request.Builder()
                            .url(API_BASE_URL + task)
                            .addHeader("Authorization", token)
                            .build();


                    // Each call builds a fresh client, so no connection pool or cache is shared
                    // between requests.
                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();

                    // execute blocks until the reply arrives, which is why it runs on its own
                    // thread: Android refuses network I/O on the main thread.
                    final Response response = client.newCall(request).execute();
                    final String backRes = response.body().string();
                    Log.e("ggg", backRes);
                    // This uses Gson directly rather than toJsonObject, so a body that is not JSON
                    // throws into the catch below and mParse is never called. A 2xx reply passes
                    // the object, and any other status passes null.
                    mAPICallbacks.toResult(new Gson().fromJson(backRes, JsonObject.class), response.isSuccessful(), mParse);

                } catch (Exception ex) {
                    // Network, I/O and parse failures all end here with only a stack trace.
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }

    // Downloads the given url into downloadedFile and reports only success through mParse.
    public static final void apiGetXML(final String url, apiParse mParse, final File downloadedFile) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The url is used exactly as given, without a base prefix and without the
                    // Authorization header.
                    final Request request = new Request.Builder()
                            .url(url)
                            .build();

                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();

                    final Response response = client.newCall(request).execute();
                    BufferedSink sink = null;
                    try {
                        // Okio.sink on a File opens it for writing, which replaces any content the
                        // file already holds.
                        sink = Okio.buffer(Okio.sink(downloadedFile));
                        sink.writeAll(response.body().source());
                        sink.close();
                        // The callback runs only after the whole body has been written and closed.
                        // It runs on this worker thread, and onParse receives null whatever the
                        // status was.
                        mAPICallbacks.toResult(null, response.isSuccessful(), mParse);
                    } catch (FileNotFoundException e) {
                        // A file that cannot be opened skips the callback entirely.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A download cut off midway leaves no partial file to be taken for the
                        // whole track later.
                        try {
                            if (sink != null) sink.close();
                        } catch (IOException closing) {
                        }
                        downloadedFile.delete();
                    }

                } catch (Exception ex) {
                    Log.e("####", ex.getMessage());
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Follows the same flow and parse rule as apiGet, but goes to API_USER_URL and does not log
     * the body.
     */
    public static final void userGet(final String task, apiParse mParse) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Request request = new Request.Builder()
                            .url(API_USER_URL + task)
                            .addHeader("Authorization", token)
                            .build();


                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();
                    final Response response = client.newCall(request).execute();
                    final String backRes = response.body().string();
                    mAPICallbacks.toResult(new Gson().fromJson(backRes, JsonObject.class), response.isSuccessful(), mParse);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }


    /**
     * Posts data as a JSON body to API_USER_URL + task and calls mParse on the UI thread of app.
     */
    public static final void userPost(final String task, final JsonObject data, apiParse mParse, Activity app) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // A null data throws here into the catch, and no callback follows.
                    String dataString = data.toString();
                    RequestBody body = RequestBody.Companion.create(dataString,
                            JSON);
                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();

                    final Request request = new Request.Builder()
                            .url(API_USER_URL + task)
                            .addHeader("Authorization", token)
                            .post(body)
                            .build();

                    final Response response = client.newCall(request).execute();
                    final String backRes = response.body().string();

                    // The body has already been read in full on the worker thread, so only the
                    // kept status and string are used on the UI thread.
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // toJsonObject turns a body that is not JSON into null instead of
                            // throwing, so mParse still gets called. It receives null for any
                            // status outside 2xx.
                            mAPICallbacks.toResult(toJsonObject(backRes), response.isSuccessful(), mParse);
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }


    /**
     * Works the same as userPost, but the request goes to API_BASE_URL.
     */
    public static final void userApiPost(final String task, final JsonObject data, apiParse mParse, Activity app) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String dataString = data.toString();
                    RequestBody body = RequestBody.Companion.create(dataString,
                            JSON);
                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();

                    final Request request = new Request.Builder()
                            .url(API_BASE_URL + task)
                            .addHeader("Authorization", token)
                            .post(body)
                            .build();

                    final Response response = client.newCall(request).execute();
                    final String backRes = response.body().string();

                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAPICallbacks.toResult(toJsonObject(backRes), response.isSuccessful(), mParse);
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Uploads a run record as a multipart form to API_BASE_URL + task. The form holds the gpx
     * track and the image as file parts, plus text fields taken from data. The result arrives on
     * app's UI thread.
     */
    public static final void userDataPost(final String task, final JsonObject data, final String imgPath, final String gpxPath, apiParse mParse, Activity app) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both paths must name readable files. The parts read them only when execute
                    // sends the body, so a missing file fails there and ends in the catch with no
                    // callback.
                    File file = new File(imgPath);
                    File gpx = new File(gpxPath);
                    MultipartBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("gpx", gpx.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), gpx))
                            .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                            .addFormDataPart("recordTitle", data.get("recordTitle").getAsString())
                            .addFormDataPart("totalTime", data.get("totalTime").getAsString())
                            .addFormDataPart("totalStep", data.get("totalStep").getAsString())
                            .addFormDataPart("pace", data.get("pace").getAsString())
                            .addFormDataPart("endTime", data.get("endTime") != null ? data.get("endTime").getAsString() : "")
                            .addFormDataPart("startTime", data.get("startTime") != null ? data.get("startTime").getAsString() : "")
                            .addFormDataPart("distance", data.get("distance").getAsString())
                            .addFormDataPart("competitionID", data.get("competitionID") != null ? data.get("competitionID").getAsString() : "")
                            .addFormDataPart("competitionName", data.get("competitionName") != null ? data.get("competitionName").getAsString() : "")
                            .addFormDataPart("recordID", data.get("recordID") != null ? data.get("recordID").getAsString() : "")
                            .addFormDataPart("cityArea", data.get("cityArea") != null ? data.get("cityArea").getAsString() : "")
                            .build();

                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();
                    final Request request = new Request.Builder()
                            .url(API_BASE_URL + task)
                            .addHeader("content-type", "multipart/form-data")
                            .addHeader("Authorization", token)
                            .post(body)
                            .build();

                    final Response response = client.newCall(request).execute();
                    final String backRes = response.body().string();

                    Log.e("fff", backRes);
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAPICallbacks.toResult(toJsonObject(backRes), response.isSuccessful(), mParse);
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Updates the profile through a multipart form to API_USER_URL + task. The image goes as
     * socialAvatar, with socialName and socialEmail from data (both required) and uploadAvatar
     * fixed at 1.
     */
    public static final void userPicPost(final String task, final JsonObject data, final String imgPath, apiParse mParse, final Activity app) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(imgPath);
                    MultipartBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("socialAvatar", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                            .addFormDataPart("socialName", data.get("socialName").getAsString())
                            .addFormDataPart("socialEmail", data.get("socialEmail").getAsString())
                            .addFormDataPart("uploadAvatar", "1")
                            .build();

                    final OkHttpClient client = new OkHttpClient();
                    mAPICallbacks = new apiCallBack();
                    final Request request = new Request.Builder()
                            .url(API_USER_URL + task)
                            .addHeader("content-type", "multipart/form-data")
                            .addHeader("Authorization", token)
                            .post(body)
                            .build();

                    final Response response = client.newCall(request).execute();
                    final String backRes = response.body().string();
                    Log.e("fff", backRes);
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAPICallbacks.toResult(toJsonObject(backRes), response.isSuccessful(), mParse);
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Shows the view_alert layout with button1 as its only way out, since the dialog cannot be
     * cancelled. A click calls mParse with an empty JsonObject (never null) on the UI thread.
     */
    public static void alert(final Context context, final apiParse mParse) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View mView = layoutInflaterAndroid.inflate(R.layout.view_alert, null);
        Button button1 = mView.findViewById(R.id.button1);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(mView);
        final AlertDialog dialog = alertDialogBuilder.create();

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                JsonObject object = new JsonObject();
                mAPICallbacks = new apiCallBack();
                mAPICallbacks.toResult(object, true, mParse);
            }
        });
        dialog.show();

    }


    /**
     * Dialog in the style of a toast with two text lines and a km label, which closes itself after
     * 2000 ms.
     */
    public static void toastMsg(final Context context, final String text1, final String text2, final String km) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View mView = layoutInflaterAndroid.inflate(R.layout.view_toast, null);
        final TextView tvF1 = mView.findViewById(R.id.tvF1);
        final TextView tvF2 = mView.findViewById(R.id.tvF2);
        final TextView tvKM = mView.findViewById(R.id.tvKM);
        tvF1.setText(text1);
        tvF2.setText(text2);
        tvKM.setText(km);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(mView);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        // Handler() binds to the calling thread's Looper, so this helper must be called on the UI
        // thread. Cancelable keeps its default here, so back or an outside touch can close the
        // dialog sooner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Message dialog that cannot be cancelled; the button labelled btn1 only closes it.
     */
    public static void alertMsg(final Context context, final String title,
                                final String desc, final String btn1, final String msg) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View mView = layoutInflaterAndroid.inflate(R.layout.view_alert, null);
        Button button1 = mView.findViewById(R.id.button1);
        button1.setText(btn1);
        TextView tvAlertTitle = mView.findViewById(R.id.tvAlertTitle);
        TextView tvAlertDesc = mView.findViewById(R.id.tvAlertDesc);
        tvAlertDesc.setText(desc);
        tvAlertTitle.setText(title);
        // When msg is null, tvAlertMsg keeps whatever visibility the layout gives it.
        if (msg != null) {
            TextView tvAlertMsg = mView.findViewById(R.id.tvAlertMsg);
            tvAlertMsg.setVisibility(View.VISIBLE);
            tvAlertMsg.setText(msg);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(mView);
        final AlertDialog dialog = alertDialogBuilder.create();
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Works like alertMsg, but cFunc runs after the dialog is dismissed. A null cFunc throws when
     * the button is clicked.
     */
    public static void alertMsgWithCallback(final Context context, final String title,
                                            final String desc, String btn1,
                                            final String msg, final alertCallBack cFunc) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View mView = layoutInflaterAndroid.inflate(R.layout.view_alert, null);
        Button button1 = mView.findViewById(R.id.button1);
        button1.setText(btn1);
        TextView tvAlertTitle = mView.findViewById(R.id.tvAlertTitle);
        TextView tvAlertDesc = mView.findViewById(R.id.tvAlertDesc);
        tvAlertDesc.setText(desc);
        tvAlertTitle.setText(title);
        if (msg != null) {
            TextView tvAlertMsg = mView.findViewById(R.id.tvAlertMsg);
            tvAlertMsg.setVisibility(View.VISIBLE);
            tvAlertMsg.setText(msg);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(mView);
        final AlertDialog dialog = alertDialogBuilder.create();
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cFunc.callback();
            }
        });
        dialog.show();
    }

    /**
     * Version of view_alert with two buttons: button2 is made visible as the cancel button. Each
     * button dismisses the dialog first and then runs only its own callback, so confirmFunc and
     * cancelFunc must both be non-null.
     */
    public static void alertConfirm(final Context context, final String title,
                                    final String desc, final String msg, final alertCallBack confirmFunc,
                                    final String confirmText, final alertCallBack cancelFunc, final String cancelText) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View mView = layoutInflaterAndroid.inflate(R.layout.view_alert, null);
        Button confirmBtn = mView.findViewById(R.id.button1);
        confirmBtn.setText(confirmText);
        Button cancelBtn = mView.findViewById(R.id.button2);
        cancelBtn.setText(cancelText);
        cancelBtn.setVisibility(View.VISIBLE);

        TextView tvAlertTitle = mView.findViewById(R.id.tvAlertTitle);
        TextView tvAlertDesc = mView.findViewById(R.id.tvAlertDesc);
        tvAlertDesc.setText(desc);
        tvAlertTitle.setText(title);
        if (msg != null) {
            TextView tvAlertMsg = mView.findViewById(R.id.tvAlertMsg);
            tvAlertMsg.setVisibility(View.VISIBLE);
            tvAlertMsg.setText(msg);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(mView);
        final AlertDialog dialog = alertDialogBuilder.create();
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                confirmFunc.callback();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cancelFunc.callback();
            }
        });
        dialog.show();
    }


    public static String nowUrl = "";
    /**
     * Sent unchanged as the Authorization value by every request helper except apiGetXML. It is
     * read when each worker thread builds its request.
     */
    public static String token = "";

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * LoadPrefs right afterwards already sees the new value.
     */
    public static final void SavePrefs(Context mContext, String key, String value) {
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor spEdit = sharedPref.edit();
        spEdit.putString(key, value);
        spEdit.apply();
    }

    /**
     * Returns null both for a missing key and for a stored empty string: after SavePrefs(ctx, "k",
     * ""), LoadPrefs(ctx, "k") gives null.
     */
    public static final String LoadPrefs(Context mContext, String key) {
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String defaultValue = "";
        String temValue = sharedPref.getString(key, defaultValue);
        if (!temValue.equalsIgnoreCase("")) {
            return temValue;
        } else {
            return null;
        }
    }

}
