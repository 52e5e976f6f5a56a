/*
 * Runs one workout screen. A start/pause button drives a one-second timer, and each tick is posted
 * through a main-thread Handler to refresh time, steps, distance, pace and target progress from
 * location lists kept as static fields on LocationUpdatesService. A bound service supplies fixes,
 * and a local broadcast receiver recentres the map and draws coloured route segments from them.
 * The step sensor feeds the step count. isPause, isDraw and the service's isRunning flag are
 * switched together, so timing, drawing and recording stop and resume as one. Sliding the unlock
 * control, or passing the target distance, freezes the run, fits the map to the route and offers
 * three exits: save a pending record to preferences, save and open the submit screen, or post the
 * record straight to the server.
 */
package com.h2u.sportnote;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.h2u.sportnote.controller.GpxParser;
import com.h2u.sportnote.controller.alertCallBack;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.FragmentRunBinding;
import com.h2u.sportnote.databinding.ViewSelectBinding;
import com.h2u.sportnote.databinding.ViewTitleBinding;
import com.h2u.sportnote.gps.LocationUpdatesService;
import com.h2u.sportnote.gps.Utils;
import com.ncorti.slidetoact.SlideToActView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own step-sensor listener and preference listener; the EasyPermissions
 * callbacks it implements are left empty.
 */
public class RunActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, SensorEventListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private FragmentRunBinding binding;

    Sensor sensor;
    SensorManager sm;
    private GoogleMap mMap;
    private ViewTitleBinding viewTitle;
    private ViewSelectBinding vs;
    /**
     * Working copy of the selector bar's constraints: each preset tap re-anchors the highlight
     * view vButtonActive in this copy and then applies the copy back to the bar with a transition.
     */
    private ConstraintSet animCl = new ConstraintSet();
    private ConstraintLayout vButtonBG;
    /**
     * The five distance presets in display order; each one's tag holds the number written into the
     * distance field.
     */
    private TextView[] btnArray;
    public Button backBtn;
    /**
     * The receiver draws route segments only while this is true; it is set on start and resume and
     * cleared on pause and on ending the run.
     */
    private boolean isDraw = false;
    /**
     * Set when the run is ended, so later fixes stop recentring the camera and the fitted route
     * view stays in place.
     */
    private boolean showBound = false;

    /**
     * Last fix received from the broadcast, saved as the record's lat and lon.
     */
    private double latitude = 0, longitude = 0;
    private double vdraw = 0;
    /**
     * segmentDistance is in metres from Location.distanceBetween, while spanDistance is in km from
     * GetDistance.
     */
    private double segmentDistance = 0, spanDistance = 0, sum = 0;
    private int velocity = 0;
    /**
     * Last value from getPace; it is shown through formatOfPace and saved as the record's pace.
     */
    private int pace = 0;
    private int runStatus = 0; //狀態: 0:停止 1:計時 2:暫停
    /**
     * Target distance in km, where 0 means no target; it drives the progress ring and the goal
     * alert in updateTextView.
     */
    private float kmAim = 0;
    /**
     * Seconds ticked by the timer task, not counting paused time; formatted by formatTime and
     * saved as totalTime.
     */
    private int count = 0;
    /**
     * Both are created by startTimer and are cancelled and set back to null by stopTimer.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Start point of the next drawn segment; it is cleared on start and on resume so the route
     * does not bridge a gap.
     */
    private Location previousLocation = null;
    private ArrayList<Polyline> runningRoute = new ArrayList<>();
    /**
     * Locations drawn during this run; they feed showBounds and the GPX file written on save.
     */
    private ArrayList<Location> points = new ArrayList<>();
    private int stepCount = 0;
    /**
     * Stays -1 until the first step-counter reading arrives, then holds that reading as the
     * baseline subtracted from later ones.
     */
    private int initCount = -1;
    List<Double> latList = new ArrayList<Double>();
    List<Double> lonList = new ArrayList<Double>();
    /**
     * Gets the current count each time routeDrawing runs.
     */
    List<Integer> timeList = new ArrayList<Integer>();
    private Handler mHandler = null;
    private Context con;
    /**
     * Guards the text watcher against re-entry, since its own setText calls fire onTextChanged
     * again.
     */
    private boolean isEditing = false;
    private double preValue = 0;
    /**
     * Next whole kilometre to announce; it starts at 1 and rises by one per alert.
     */
    private int tipKM = 1;
    /**
     * Whole metres summed over the service's points on each tick.
     */
    private int totalMeter = 0;
    /**
     * Read by the timer task on the timer thread: while true the task stays in its sleep loop, so
     * count stops and no ticks are posted.
     */
    private boolean isPause = false;
    private boolean isStop = true;
    private String startTime, endTime;
    private int delay = 1000; // 1秒後開始執行
    private int period = 1000; // 每 1 秒執行一次
    /**
     * Message code the timer posts and the Handler matches to call updateTextView.
     */
    private final int UPDATE_TEXTVIEW = 0;
    private double EARTH_RADIUS = 6378.137; //單位KM;

    private final int LOCATION_PREM = 0x7a;  //定位權限

    /**
     * Non-null only between the connection callback and a disconnect of the binding made in
     * onStart.
     */
    private LocationUpdatesService mService = null;

    /**
     * When the service connects, this asks it to start location updates and sets mBound, so that
     * onStop knows to unbind.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mService.requestLocationUpdates();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };
    private boolean mBound = false;
    private MyReceiver myReceiver;
    /**
     * A millisecond timestamp used as the base name of the saved .jpg and .gpx files and stored as
     * the record's file key.
     */
    private String idName = "";
    /**
     * Refers to the same activity as con; the map callback uses it to read the configuration and
     * load the map style.
     */
    private Context context = this;

    /**
     * Checks only the GPS provider, so the dialog still appears when only network location is
     * switched on.
     */
    private void checkIfGPSEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        }
    }

    /**
     * The first button does nothing and the second opens the system location settings page.
     */
    private void showGPSDisabledAlertToUser() {
        mainService.alertConfirm(con, "注意", "請打開GPS", "", new alertCallBack() {
            @Override
            public void callback() {

            }
        }, "取消", new alertCallBack() {
            @Override
            public void callback() {
                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(callGPSSettingIntent);
            }
        }, "確認");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme follows the system night setting; onMapReady reads the same uiMode bit to
        // choose the dark map style.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        binding = FragmentRunBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        con = this;
        // kmAim is still 0 here, and the int cast prints the label as a whole number.
        binding.tvAim.setText(((int) kmAim) + " " + getString(R.string.KM));

        viewTitle = binding.actionBar;
        viewTitle.btnBack.setVisibility(View.VISIBLE);
        checkIfGPSEnabled();
        vs = binding.viewSelect;
        vButtonBG = vs.vButtonBG;
        // Cloned after the view is bound, so the copy starts from the layout's own constraints.
        animCl.clone(vButtonBG);

        btnArray = new TextView[]{vs.tvAllMa, vs.tvHalfMa, vs.tv10km, vs.tv5km, vs.tvCustom};

        myReceiver = new MyReceiver();

        // Shows the distance selector and slides its content down into view.
        binding.btSetKM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vs.getRoot().setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(con, R.anim.slide_down);
                vs.clContent.startAnimation(animation);
            }
        });

        // Each preset turns all five labels grey, then turns the tapped one white, slides the
        // highlight under it and writes its tag into the field.
        for (TextView tv : btnArray) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView b : btnArray) {
                        b.setTextColor(ContextCompat.getColor(con, R.color.secondary_text));
                    }

                    // v is the view this listener was attached to, so this matches the tapped
                    // preset.
                    if (v.getId() == tv.getId()) {
                        tv.setTextColor(Color.WHITE);
                        animCl.connect(R.id.vButtonActive, ConstraintSet.START, tv.getId(), ConstraintSet.START);
                        // The pattern keeps three decimals, so a tag of 10 is written as 10.000.
                        DecimalFormat decimalFormat = new DecimalFormat("##.000");
                        vs.etSetkm.setText(decimalFormat.format(Double.valueOf(tv.getTag().toString())));
                        // A preset whose label reads 0 leaves the keyboard open.
                        if (!tv.getText().toString().equals("0")){
                            hideKeyboard(tv);
                        }
                        // The highlight moves over one second with an anticipate-overshoot curve;
                        // beginDelayedTransition must come before applyTo to animate the change.
                        Transition transition = new ChangeBounds();
                        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
                        transition.setDuration(1000);
                        TransitionManager.beginDelayedTransition(vButtonBG, transition);
                        animCl.applyTo(vButtonBG);
                    }
                }
            });
        }

        // Parses the field as km; if parsing fails, kmAim stays 0, which the tick code reads as no
        // target.
        vs.btnSelectOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vs.getRoot().setVisibility(View.GONE);
                hideKeyboard(v);
                kmAim = 0;
                try {
                    kmAim = Float.parseFloat(vs.etSetkm.getText().toString());
                }catch (Exception e){
                    Log.e("###", "error:" + e.getMessage());
                }
                // kmAim is a float here, so the label prints a decimal, for example 5.0.
                binding.tvAim.setText(kmAim + " " + getString(R.string.KM));
                binding.tvAim.setTextColor(Color.BLACK);
            }
        });

        vs.btnSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vs.getRoot().setVisibility(View.GONE);
                hideKeyboard(v);
            }
        });

        // Created on the main thread, so messages sent from the timer thread run updateTextView on
        // the thread allowed to touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == UPDATE_TEXTVIEW) {
                    updateTextView();
                }
            }
        };

        // On focus, clears the zero placeholder text and forces the soft keyboard up.
        vs.etSetkm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && vs.etSetkm.getText().toString().equals("00.000")) {
                    vs.etSetkm.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });


        // Keeps the entry in a form with at most two integer digits and one dot, by editing the
        // Editable and writing it back.
        vs.etSetkm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made below call setText, which re-enters this method; the flag makes
                // those nested calls do nothing.
                if (!isEditing) {
                    isEditing = true;

                    String str = s.toString();
                    int pos = vs.etSetkm.getSelectionStart();
                    int end = vs.etSetkm.getSelectionEnd();
                    Editable edit = vs.etSetkm.getText();
                    // j is the number of dots, found as the drop in length when all dots are
                    // removed.
                    int j = str.length() - str.replace(".", "").length();
                    //只保留一个小数点
                    if (j == 1) {
                        //如果整数位超过2位数，小数点自动移到第三位
                        int index = str.indexOf(".");
                        // With three or more integer digits the dot moves to index 2: for example,
                        // 123.4 loses its dot to become 1234, and the insert gives 12.34.
                        if (index > 2) {
                            edit.delete(index, index + 1);
                            edit.insert(2, ".");
                            vs.etSetkm.setText(edit);
                            vs.etSetkm.setSelection(pos);
                        }
                        // With one integer digit and six characters, such as 1.2345, the character
                        // before the cursor is deleted, capping the field at three decimals.
                        if (index == 1 && str.length() == 6) {
                            edit.delete(pos - 1, end);
                            Log.e("###", edit.toString());
                            vs.etSetkm.setText(edit);
                            vs.etSetkm.setSelection(pos - 1);
                        }
                        // A leading dot gets a zero in front, so .5 becomes 0.5, and the cursor
                        // moves one place right to follow the added digit.
                        if (index == 0) {
                            edit.insert(0, "0");
                            vs.etSetkm.setText(edit);
                            vs.etSetkm.setSelection(pos + 1);
                        }
                    }
                    // A second dot is undone by deleting the character before the cursor; the flag
                    // is reset before returning because the closing reset is skipped.
                    if (j > 1) {
                        edit.delete(pos - 1, end);
                        vs.etSetkm.setText(edit);
                        vs.etSetkm.setSelection(pos - 1);
                        isEditing = false;
                        return;
                    }
                    if (j == 0) {
                        //数字多于2位，自动在第三位增加小数点
                        if (str.length() > 2) {
                            if (j == 0) {
                                edit.insert(2, ".");
                                vs.etSetkm.setText(edit);
                                vs.etSetkm.setSelection(str.length() + 1);
                            }
                        }
                    }

                    // Reset so the next edit by the user is handled.
                    isEditing = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Activity recognition is requested only when it is denied; the sensor listener below is
        // registered whatever the answer is.
        if (ContextCompat.checkSelfPermission(con, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{
                    Manifest.permission.ACTIVITY_RECOGNITION,
            }, 0x13);
        }

        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Prefers the cumulative step counter and falls back to the per-step detector; with
        // neither, sensor stays null and the step count stays 0.
        if (sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (sm.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
            sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // State 0 starts a run; after that, presses alternate between 1 and 2 through pauseTimer,
        // which flips isPause on each call.
        binding.btnControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始狀態：按下後開始計時
                if (runStatus == 0) {

                    // The back button is hidden for the whole run.
                    viewTitle.btnBack.setVisibility(View.GONE);

                    binding.btnControl.setText(getString(R.string.Pause));
                    runStatus = 1;
                    binding.btSetKM.setVisibility(View.GONE);
                    // Cleared so the first segment of a new run does not connect to a point left
                    // over from before, and the service's fixes of an earlier run count toward
                    // neither the distance nor the route of this one.
                    previousLocation = null;
                    LocationUpdatesService.points.clear();
                    LocationUpdatesService.draw.clear();
                    // Drawing here and recording in the service are switched on together.
                    isDraw = true;
                    LocationUpdatesService.isRunning = true;
                    showBound = false;
                    // Removes from the map any polylines kept from an earlier run on this screen.
                    if (!runningRoute.isEmpty()) {
                        for (Polyline poly : runningRoute) {
                            poly.remove();
                        }
                        runningRoute.clear();
                    }
                    isStop = !isStop;
                    // The first tick arrives after delay milliseconds.
                    startTimer();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    // The start time is taken with seconds and saved as the record's startTime.
                    startTime = sdf.format(new Date());
                    binding.tvDigi.setText(".000");
                    binding.tvTens.setText("0");
                    binding.tvTime.setText("00:00:00");
                    // Placeholder shown until the first ten-point span yields a pace.
                    binding.tvPeace.setText("-’--”");
                    binding.tvStep.setText("0");
                    // The slide-to-stop control is shown only while the run is paused.
                    binding.btnUnLock.setVisibility(View.INVISIBLE);
                } else if (runStatus == 1) { //操作狀態：按下後顯示暫停
                    // pauseTimer sets isPause to true here, which holds count and stops drawing
                    // and recording.
                    pauseTimer();
                    binding.btnControl.setText(getString(R.string.Continue));
                    runStatus = 2;
                    binding.btSetKM.setVisibility(View.GONE);
                    binding.btnUnLock.setVisibility(View.VISIBLE);
                } else if (runStatus == 2) {  //操作狀態：按下後顯示計時
                    // The same call flips isPause back to false, resuming ticks and drawing with a
                    // cleared previousLocation.
                    pauseTimer();

                    binding.btnControl.setText(getString(R.string.Pause));
                    runStatus = 1;
                    binding.btSetKM.setVisibility(View.GONE);
                    binding.btnUnLock.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Ends the run. The timer is not cancelled, but isPause stays true, so its task stays in
        // the sleep loop and count and the display freeze. The map is fitted to the route, the
        // result panel opens, and the title bar changes to a Finish action.
        binding.btnUnLock.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {
                try {
                binding.btSetKM.setVisibility(View.GONE);
                binding.btnUnLock.setVisibility(View.GONE);
                binding.btnControl.setVisibility(View.INVISIBLE);

                binding.vUpload.setVisibility(View.VISIBLE);
                isPause = true;
                // Both drawing and service recording stop, so later fixes only update latitude and
                // longitude.
                isDraw=false;
                LocationUpdatesService.isRunning = false;
                showBound = true;
                    // Fits the camera to every point drawn; showBound was set first so the
                    // receiver no longer moves the camera.
                    showBounds();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                // The hint doubles as the default title that is saved when the title field is left
                // empty.
                binding.etTitle.setHint(getString(R.string.my_sport_note) + " " +sdf.format(new Date()));
                binding.etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus) {
                            hideKeyboard(v);
                        }
                    }
                });
                // Copies the frozen distance digits into the result view.
                binding.tvResultTen.setText(binding.tvTens.getText());
                binding.tvResultDigi.setText(binding.tvDigi.getText());
                binding.clResultView.setVisibility(View.VISIBLE);
                // The user name is read from stored preferences under the key username.
                binding.tvName.setText(getString(R.string.User_Name_dash) + mainService.LoadPrefs(con, "username"));

                viewTitle.btnSetting.setVisibility(View.GONE);
                    viewTitle.btnOk.setText(getString(R.string.Finish));
                    viewTitle.btnOk.setVisibility(View.VISIBLE);
                    // After the user confirms, the map snapshot and GPX are saved and a pending
                    // record is appended, as the save button does; this screen then closes and
                    // RecordActivity opens with isCheck set to OK.
                    viewTitle.btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainService.alertConfirm(con, getString(R.string.Reminder), getString(R.string.If_you_end_this_record_you_can_go_to_the_running_record_the_storage_area_select_the_record_to_upload), null, new alertCallBack() {
                                @Override
                                public void callback() {

                                }},  getString(R.string.Cancel),new alertCallBack() {
                                @Override
                                public void callback() {
                                    // The snapshot arrives asynchronously; all saving happens
                                    // inside its callback.
                                    mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                        @Override
                                        public void onSnapshotReady(Bitmap bitmap) {
                                            v.setEnabled(true);
                                            try {
                                                idName = String.valueOf(System.currentTimeMillis());
                                                GpxParser.saveBitmap(bitmap,con,idName + ".jpg");
                                                GpxParser.writePath("bijiR", points, con, idName + ".gpx");
                                                JsonObject jObj = new JsonObject();
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                                                String myTitle = getString(R.string.my_sport_note) + " " +sdf.format(new Date());
                                                // The pending list is a JSON array string stored
                                                // under the key pendding; a missing or empty value
                                                // starts a new array, so earlier records are kept
                                                // and this one is added at the end.
                                                String jsonStr = mainService.LoadPrefs(con, "pendding");
                                                JsonArray jArry = new JsonArray();
                                                if(jsonStr!=null && !jsonStr.equals("")) {
                                                    jArry = new Gson().fromJson(jsonStr, JsonArray.class);
                                                }
                                                // An empty title field falls back to the default
                                                // title built from my_sport_note and the current
                                                // time.
                                                jObj.addProperty("recordTitle", !binding.etTitle.getText().toString().equals("") ? binding.etTitle.getText().toString() : myTitle );
                                                // All counts are stored as strings: count in
                                                // seconds, steps, pace as computed, and distance in
                                                // whole metres.
                                                jObj.addProperty("totalTime", String.valueOf(count));
                                                jObj.addProperty("totalStep", String.valueOf(stepCount));
                                                jObj.addProperty("pace", String.valueOf(pace));
                                                jObj.addProperty("distance", String.valueOf(totalMeter));
                                                jObj.addProperty("startTime", startTime);
                                                jObj.addProperty("endTime", endTime);
                                                jObj.addProperty("file", idName);
                                                jObj.addProperty("lat", latitude);
                                                jObj.addProperty("lon", longitude);
                                                jArry.add(jObj);
                                                String postData = new Gson().toJson(jArry);
                                                // The array is written back before finish, so the
                                                // record is stored before the screen closes.
                                                mainService.SavePrefs(con, "pendding", postData );
                                                setResult(RESULT_OK);
                                                finish();
                                                Intent intent = new Intent(con, RecordActivity.class);
                                                intent.putExtra("isCheck","OK");
                                                startActivity(intent);
                                            }catch (Exception e) {
                                                Log.e("###", "error:" + e.getMessage() );
                                            }
                                        }
                                    });
                                }},  getString(R.string.Confirm_Finish));
                        }
                    });
                    viewTitle.btnCancel.setVisibility(View.INVISIBLE);
                    viewTitle.btnBack.setVisibility(View.GONE);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                // Taken at the end of the block, so if an earlier step throws, this assignment is
                // skipped.
                endTime = sdf2.format(new Date());
                } catch (Exception e) {
                    Log.e("###", "error:" + e.getMessage() );
                }
            }
        });

        // Disables itself until the snapshot arrives, appends the same pending record, then opens
        // SubmitActivity; a RESULT_OK from that screen also closes this one through
        // mStartForResult.
        binding.btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        view.setEnabled(true);
                        try {

                            idName = String.valueOf(System.currentTimeMillis());
                            GpxParser.saveBitmap(bitmap,con,idName + ".jpg");
                            GpxParser.writePath("bijiR", points, con, idName + ".gpx");
                            JsonObject jObj = new JsonObject();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                            String myTitle = getString(R.string.my_sport_note) + " " +sdf.format(new Date());
                            String jsonStr = mainService.LoadPrefs(con, "pendding");
                            JsonArray jArry = new JsonArray();
                            if(jsonStr!=null && !jsonStr.equals("")) {
                                jArry = new Gson().fromJson(jsonStr, JsonArray.class);
                            }
                            jObj.addProperty("recordTitle", !binding.etTitle.getText().toString().equals("") ? binding.etTitle.getText().toString() : myTitle );
                            jObj.addProperty("totalTime", String.valueOf(count));
                            jObj.addProperty("totalStep", String.valueOf(stepCount));
                            jObj.addProperty("pace", String.valueOf(pace));
                            jObj.addProperty("distance", String.valueOf(totalMeter));
                            jObj.addProperty("startTime", startTime);
                            jObj.addProperty("endTime", endTime);
                            jObj.addProperty("file", idName);
                            jObj.addProperty("lat", latitude);
                            jObj.addProperty("lon", longitude);
                            jArry.add(jObj);
                            String postData = new Gson().toJson(jArry);
                            mainService.SavePrefs(con, "pendding", postData );

                        }catch (Exception e) {
                            Log.e("####", e.getMessage());
                        }
                        // Launched even if saving the pending record threw.
                        mStartForResult.launch(new Intent(con, SubmitActivity.class));
                    }
                });

            }
        });

        // Posts the record straight away through userDataPost with the paths of the saved image
        // and GPX; unlike the pending record, it carries no file, lat or lon keys.
        binding.btUploadRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        idName = String.valueOf(System.currentTimeMillis());
                        String jpgPath =  GpxParser.saveBitmap(bitmap,con,idName + ".jpg");
                        String gpxPath = GpxParser.writePath("bijiR", points, con, idName + ".gpx");
                        JsonObject jObj = new JsonObject();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                        String myTitle = getString(R.string.my_sport_note) + " " +sdf.format(new Date());
                        jObj.addProperty("recordTitle", !binding.etTitle.getText().toString().equals("") ? binding.etTitle.getText().toString() : myTitle );
                        jObj.addProperty("totalTime", String.valueOf(count));
                        jObj.addProperty("totalStep", String.valueOf(stepCount));
                        jObj.addProperty("pace", String.valueOf(pace));
                        jObj.addProperty("distance", String.valueOf(totalMeter));
                        jObj.addProperty("startTime", startTime);
                        jObj.addProperty("endTime", endTime);
                        mainService.userDataPost(mainService.API_RUN_RECORD, jObj, jpgPath, gpxPath, new apiParse() {
                            @Override
                            public void onParse(JsonElement j) {
                                // Only statusCode 1 counts as success; any other code, or a null
                                // reply, re-enables the button and shows a failure dialog.
                                if( j!=null && j.getAsJsonObject().get("statusCode").getAsInt()==1) {
                                    mainService.alertMsgWithCallback(con,getString(R.string.done), getString(R.string.Uploaded), getString(R.string.Back_to_running_records), null, new alertCallBack() {
                                        @Override
                                        public void callback() {
                                            // Success closes this screen with RESULT_OK and opens
                                            // RecordActivity without the isCheck extra.
                                            setResult(RESULT_OK);
                                            finish();
                                            Intent intent = new Intent(con, RecordActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    view.setEnabled(true);
                                    mainService.alertMsg(con, getString(R.string.fail), getString(R.string.fail_upload), getString(R.string.Confirm),
                                        null);
                                }
                            }
                        },RunActivity.this);

                    }
                });

            }
        });

        backBtn = viewTitle.btnBack;
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.actionBar.btnBack.setVisibility(View.VISIBLE);
        // The map loads asynchronously, and mMap stays null until the callback below runs.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(callback);
        }

        // Registered here and again in onStart; onStop unregisters it.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);

        // When coarse location is granted, background location is requested only if missing; when
        // coarse location is not granted, background location is requested directly.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
            if (!(ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_BACKGROUND_LOCATION)==PackageManager.PERMISSION_GRANTED)){
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }
        else{
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    /**
     * One launcher serves every single-permission request on this screen; a grant turns on the
     * map's my-location layer.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    mMap.setMyLocationEnabled(true);
                }
            });

    /**
     * BIND_AUTO_CREATE creates the service if needed; the connection callback then starts its
     * location updates.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        Intent i = new Intent(this, LocationUpdatesService.class);
        bindService(i, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Runs on the main thread once per timer tick. It shows time and steps, then recomputes
     * distance from the whole service point list, pace from ten-point spans, kilometre and goal
     * alerts, and the kilometre display.
     */
    public void updateTextView() {


        binding.tvTime.setText(formatTime(count));
        binding.tvStep.setText(String.valueOf(stepCount));
        // While a step counter exists and no step has counted, every point gathered so far is
        // dropped and the service stops recording, so standing still adds no distance; a device
        // with only a step detector skips this gate.
        if (sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null && stepCount == 0) {
            LocationUpdatesService.points.clear();
            LocationUpdatesService.draw.clear();
            points.clear();
            isDraw = true;
            LocationUpdatesService.isRunning = false;
        } else {
            // Recording is switched back on each tick once steps have begun.
            LocationUpdatesService.isRunning = true;


            double val = 0;
            // Sums the platform's ellipsoid distances in metres between consecutive points, so
            // fewer than two points give 0.
            for (int i = 1; i < LocationUpdatesService.points.size(); i++) {
                float[] results = new float[2];
                Location.distanceBetween(
                        LocationUpdatesService.points.get(i - 1).getLatitude(),
                        LocationUpdatesService.points.get(i - 1).getLongitude(),
                        LocationUpdatesService.points.get(i).getLatitude(),
                        LocationUpdatesService.points.get(i).getLongitude(),
                        results);
                segmentDistance = results[0];
                val += segmentDistance;
            }

            // Truncated to whole metres for display of alerts and for the saved distance.
            totalMeter = (int) val;

            // Pace uses every tenth point: with 25 points the spans 0–10 and 10–20 are used and
            // the last one sets pace; with fewer than 11 points, pace keeps its previous value.
            for (int i = 10; i < LocationUpdatesService.points.size(); i += 10) {

                spanDistance = GetDistance(LocationUpdatesService.points.get(i - 10).getLatitude(),
                        LocationUpdatesService.points.get(i - 10).getLongitude(),
                        LocationUpdatesService.points.get(i).getLatitude(),
                        LocationUpdatesService.points.get(i).getLongitude());
                // spanDistance is in km, so a span of 0.05 gives 10 / 0.05 = 200, shown as
                // 03'20''.
                pace = getPace(spanDistance, 10);
                binding.tvPeace.setText(formatOfPace(pace));
            }
            double showKM = val / 1000;


            // tipKM rises by one per tick, so a jump over several kilometres is announced one
            // kilometre per tick; for example, 1.2 km against tipKM 1 alerts and sets tipKM to 2.
            if (showKM > tipKM) {
                Vibrator vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
                mainService.toastMsg(con, "恭喜您又跑了一公里", "你已經跑了", tipKM + getString(R.string.KM));
                tipKM++;


            }
            // A kmAim of 0 means no target. Once the target is passed, the slider is completed,
            // which ends the run as a slide to stop does.
            if (showKM > kmAim && kmAim != 0) {
                Vibrator vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
                mainService.toastMsg(con, "恭喜您已達成目標", "本次紀錄為", kmAim + getString(R.string.KM));
                binding.btnUnLock.completeSlider();

            }
            // Locale.US keeps the dot as separator, which the split relies on; for example, 1.2346
            // km formats as 1.235, giving tens 1 and digits .235.
            String kmText = String.format(Locale.US, "%.3f", showKM);    //保留3位小数
            String[] kmParts = kmText.split("\\.");
            binding.tvTens.setText(kmParts[0]);
            binding.tvDigi.setText("." + kmParts[1]);
            if (kmAim != 0) {
                // Equals val / 1000 / kmAim × 100, so 2500 m toward a 5 km target gives 50.
                binding.circularProgressBar.setProgress((float) val / 10 / kmAim);
            }

        }


    }

    /**
     * Splits seconds into fields, so 3725 gives 01:02:05; hours are not capped and grow past two
     * digits.
     */
    private String formatTime(long secs) {
        long hours = secs / 3600;
        long minutes = (secs % 3600) / 60;
        long seconds = secs % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Reuses an existing timer and task; Timer.schedule throws if the same task was already
     * scheduled, and the only call here is from the start branch.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 需要做的事:發送消息
                    sendMessage(UPDATE_TEXTVIEW);
                    // The tick is posted first, then the task sleeps one second and keeps sleeping
                    // while paused, so count grows only for unpaused runs.
                    do {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {

                        }
                    } while (isPause);
                    count++;
                }
            };
        }

        if (mTimer != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    /**
     * Message.obtain takes a message from the shared pool; before mHandler exists, nothing is
     * sent.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Pads minutes and seconds to two digits: 7 gives 00'07'', 45 gives 00'45'', and 605 gives
     * 10'05''.
     */
    private String formatOfPace(int seconds) {
        String val;
        if (seconds < 10) {
            val = "00'0" + seconds + "''";
        } else if (seconds < 60) {
            val = "00'" + seconds + "''";
        } else {
            int min = seconds / 60;
            int sec = seconds - min * 60;

            if (min < 10) {
                val = sec < 10 ? ("0" + min + "'0" + sec + "''") : ("0" + min + "'" + sec + "''");
            } else {
                val = sec < 10 ? (min + "'0" + sec + "''") : (min + "'" + sec + "''");
            }

        }
        return val;
    }


    /**
     * Flips isPause and switches drawing and the service flag with it; on resume, previousLocation
     * is cleared so the first new segment does not bridge the paused stretch.
     */
    private void pauseTimer() {
        isPause = !isPause;
        if (isPause) {
            isDraw = false;
            LocationUpdatesService.isRunning = false;
        } else {
            previousLocation = null;
            isDraw = true;
            LocationUpdatesService.isRunning = true;

        }
    }

    /**
     * Cancels and drops both the timer and its task, then zeroes count, so a later startTimer
     * builds new ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fixes are handled only between onResume and onPause, so none are drawn or stored while
        // this screen is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                new IntentFilter(LocationUpdatesService.ACTION_BROADCAST));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        super.onPause();
    }

    /**
     * EasyPermissions calls this again after request code LOCATION_PREM is granted.
     */
    @AfterPermissionGranted(LOCATION_PREM)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        // Checks for background location, and when it is missing, requests fine location through
        // the shared launcher.
        if (!EasyPermissions.hasPermissions(con, perms)) {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Left empty; results from requestPermissionLauncher go to that launcher's own callback
     * instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onDestroy() {
        // The sensor listener is removed only when a sensor was found and registered in onCreate.
        if (sensor != null) {
            sm.unregisterListener(this, sensor);
        }
        // A paused or ended run holds the timer task in its sleep loop; clearing isPause lets it
        // return, so the cancelled timer's thread ends.
        isPause = false;
        stopTimer();

        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ignores events from any sensor other than the one registered.
        if (event.sensor == sensor) {
            // A step detector reports each step alone, as a reading of 1.
            if (sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                stepCount++;
                return;
            }
            // A step counter reports a cumulative total, so the first reading becomes the
            // baseline; for example, readings of 1200 and then 1250 give 50 steps.
            if (initCount == -1) {
                initCount = (int) event.values[0];
            }
            stepCount = (int) event.values[0] - initCount;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onStop() {
        // Unbinds only after a successful connection, since unbindService throws for a connection
        // that is not bound.
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);

        super.onStop();
    }

    private void showBounds() {
        // LatLngBounds.Builder.build throws when no point was included, hence the early return.
        if(points.size()<=0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }

        LatLngBounds bounds = builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int padding = (int) (height * 0.2); // offset from edges of the map 20% of screen height

        // Passing the width and height explicitly lets this work even if the map has not been laid
        // out yet.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        mMap.animateCamera(cu);
    }

    /**
     * For each location queued in the service's draw list, draws one segment from previousLocation
     * to the broadcast location, coloured by vdraw, and appends that location to points; the queue
     * is then cleared.
     */
    private void routeDrawing(Location location) {

        timeList.add(count);
        for (Location loc : LocationUpdatesService.draw) {


            // The first queued location after a start or resume becomes the start of the first
            // segment.
            if (previousLocation == null) {
                previousLocation = loc;
            }
            PolylineOptions polylineOptions = new PolylineOptions();
            // GetDistance returns km, and dividing by 0.3 gives vdraw; for example, points 3 m
            // apart give 0.003 / 0.3 = 0.01.
            vdraw = GetDistance(previousLocation.getLatitude(),
                    previousLocation.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude()) / 0.3d;


            System.out.println("vdraw: " + vdraw);
            // Colour bands: below 0.010 uses the slow colour, 0.008 to 0.03 the common colour, and
            // above 0.03 the fast colour.
            if (vdraw < 0.010d) {
                polylineOptions.add(new LatLng(previousLocation.getLatitude(), previousLocation.getLongitude()))
                        .add(new LatLng(location.getLatitude(), location.getLongitude()))
                        .color(this.getResources().getColor(R.color.slow)).width(30);
                System.out.print("I am running slow");
            }
            if (vdraw >= 0.008d && vdraw <= 0.03d) {
                polylineOptions.add(new LatLng(previousLocation.getLatitude(), previousLocation.getLongitude()))
                        .add(new LatLng(location.getLatitude(), location.getLongitude()))
                        .color(this.getResources().getColor(R.color.commen)).width(30);
                System.out.print("I am running normally");
            }
            if (vdraw > 0.03d) {
                polylineOptions.add(new LatLng(previousLocation.getLatitude(), previousLocation.getLongitude()))
                        .add(new LatLng(location.getLatitude(), location.getLongitude()))
                        .color(this.getResources().getColor(R.color.fast)).width(30);
                System.out.print("I am running fast");
            }

            Polyline polyline = mMap.addPolyline(polylineOptions);
            // A z-index of 1000 draws the route above overlays with a lower z-index.
            polyline.setZIndex(1000f);
            points.add(location);
            previousLocation = location;
        }
        // Clearing the queue stops the next broadcast from drawing these entries again.
        LocationUpdatesService.draw.clear();
    }


    /**
     * Each broadcast fix updates the stored position, recentres the camera at zoom 17 until the
     * route is fitted, and draws while recording is on.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra(LocationUpdatesService.EXTRA_LOCATION);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (!showBound)
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
                if (isDraw) {
                    routeDrawing(location);
                }
            }
        }
    }

    /**
     * Stores the map once it is ready; until then mMap is null.
     */
    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        /**
         * Sets up the map once it is ready: night style, my-location layer and UI controls.
         */
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mMap = googleMap;

            // Checks the night bit of the current configuration; if the style resource is missing,
            // the map keeps its default style.
            if( (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
                try {
                    mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
                } catch (Resources.NotFoundException e) {

                }
            }
            // Without fine location, this requests it through the shared launcher, whose grant
            // enables the layer later.
            if (EasyPermissions.hasPermissions(con, Manifest.permission.ACCESS_FINE_LOCATION)) {
                mMap.setMyLocationEnabled(true);
            } else {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(false);
        }
    };

    /**
     * Haversine great-circle distance in km on a sphere of radius EARTH_RADIUS; for example,
     * 0.001° of latitude at equal longitude gives about 0.111 km.
     */
    public double GetDistance(double startLat, double startLon, double endLat, double endLon) {
        double s = 0;
        double radLat1 = rad(startLat);
        double radLat2 = rad(endLat);
        double radLon1 = rad(startLon);
        double radLon2 = rad(endLon);

        double a = radLat1 - radLat2;
        double b = radLon1 - radLon2;
        s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;

        return s;
    }

    /**
     * 根据角度计算弧度
     */
    private static double rad(double d) {
        return d * Math.PI / 180d;
    }

    /**
     * 计算Pace
     * span为间隔距离（KM），pointCount为间隔的点数
     */
    public int getPace(double span, int pointCount) {
        // Truncates pointCount / span to an int, so 10 / 0.05 gives 200; a span of 0 gives
        // infinity, which the cast turns into Integer.MAX_VALUE.
        return (int) (pointCount / span);
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so any view attached to this window works.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * When SubmitActivity returns RESULT_OK, this screen passes the same result to its caller and
     * closes.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }

                }
            });

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Only logs the boolean stored under this key, read with a default of false.
        if (key.equals(Utils.KEY_REQUESTING_LOCATION_UPDATES)) {
            Log.e("###", "" + sharedPreferences.getBoolean(Utils.KEY_REQUESTING_LOCATION_UPDATES,
                    false));
        }
    }
}
