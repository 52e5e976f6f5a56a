/*
 * Shows the user's running records in two lists: uploaded records fetched from the server, and
 * pending records saved locally as JSON in preferences under the key "pendding". Tapping an item
 * fills a result panel with distance, pace, time, steps and a map image, and sets nRecord and
 * path. The map, submit and more buttons then act on those two values. nowType (0 for uploaded, 1
 * for pending) is switched only by showFunc and decides which list is shown and which branch each
 * button takes. Pending records are uploaded with their local gpx and jpg files and dropped from
 * the saved list on success; uploaded records are deleted on the server, and the list is then
 * fetched again.
 */
package com.h2u.sportnote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.h2u.sportnote.adapter.adpterRecord;
import com.h2u.sportnote.controller.alertCallBack;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.ActivityRecordBinding;
import com.h2u.sportnote.model.Competition;
import com.h2u.sportnote.model.Record;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordActivity extends AppCompatActivity {

    private ActivityRecordBinding binding;
    /**
     * Records from the server list. The field is replaced as a whole after each fetch, so the
     * adapter only sees the new list once setItems is called with it.
     */
    private List<Record> recordList;
    private List<Record> tempList;
    private adpterRecord recordAdpter;
    private adpterRecord tempAdpter;
    private RecyclerView rvRecordList;
    private RecyclerView rvTempList;
    /**
     * Record last tapped in either list, set only by the item click listener. The map, submit and
     * more buttons read it, so they rely on an item having been selected first, which is what
     * makes the result panel visible.
     */
    private Record nRecord;
    private Competition nCompe;
    /**
     * 0 means the uploaded tab and 1 the pending tab.
     */
    private int nowType = 0;
    /**
     * Location of the selected record's gpx track: a server URL for uploaded records, or an
     * absolute local file path for pending ones.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Intent nowIntent = getIntent();

        // The screen opens on the uploaded tab, which matches the initial nowType of 0.
        binding.btnAlready.setSelected(true);
        binding.btnTemp.setSelected(false);
        rvTempList=binding.rvTempList;
        rvRecordList=binding.rvRecordList;

        recordList = new ArrayList<>();
        tempList = new ArrayList<>();
        String penddingList=mainService.LoadPrefs(this,"pendding");
        Type readrecordListType = new TypeToken<List<Record>>() {}.getType();
        Gson gson = new Gson();
        rvTempList=binding.rvTempList;
        recordAdpter = new adpterRecord(recordList);
        tempAdpter = new adpterRecord(tempList);
        rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvRecordList.setAdapter(recordAdpter);
        rvTempList.setLayoutManager(new LinearLayoutManager(this));
        rvTempList.setAdapter(tempAdpter);
        tempList = gson.fromJson(penddingList,readrecordListType);
        if(tempList!=null) {
            // newest start time first
            Collections.sort(tempList, new Comparator<Record>() {
                @Override
                public int compare(Record record1, Record record2) {
                    try {
                       // Comparing time2 with time1, rather than the reverse, puts later start
                       // times first. If either start time fails to parse with this pattern, the
                       // pair counts as equal (0) and keeps its relative order.
                       Date date1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(record1.getStartTime());
                        long time2=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(record2.getStartTime()).getTime();
                        long time1=date1.getTime();
                        return Long.compare(time2, time1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        }
        binding.map.setOnClickListener(new View.OnClickListener() {//地圖圖片的監聽器
            @Override
            public void onClick(View v) {
                // A path containing "https" is treated as remote. Its gpx is downloaded once into
                // the app's external files directory and reused on later taps; any other path is
                // passed to MapActivity as it is.
                if(path.contains("https")){
                    File filesDir = RecordActivity.this.getExternalFilesDir(null);
                    if (!filesDir.exists()) {
                        filesDir.mkdir();
                    }
                    // The cached download is named by getRecordID(). The submit and more buttons
                    // build local file names from getFile() instead.
                    final File gpxFile=new File(filesDir,nRecord.getRecordID()+".gpx");
                    if(gpxFile.exists()) {
                        Intent intent = new Intent(RecordActivity.this, MapActivity.class);
                        intent.putExtra("url", gpxFile.getAbsolutePath());
                        startActivity(intent);
                    }else {
                        // The file is passed as the download target. The callback ignores data and
                        // opens the map on the file path whether or not anything arrived.
                        mainService.apiGetXML(path, new apiParse() {
                            @Override
                            public void onParse(JsonElement data) {

                                Intent intent = new Intent(RecordActivity.this, MapActivity.class);
                                intent.putExtra("url", gpxFile.getAbsolutePath());
                                startActivity(intent);
                            }
                        }, gpxFile);
                    }
                }else {
                    Intent intent = new Intent(RecordActivity.this, MapActivity.class);
                    intent.putExtra("url", path);
                    startActivity(intent);
                }
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {//btnBack的監聽器
            @Override
            public void onClick(View v) {
                // A first back press closes the result panel and returns to the list; a press
                // while the list is showing closes the screen.
                if (binding.llResult.getVisibility() == View.VISIBLE) {
                    binding.llForm.setVisibility(View.VISIBLE);
                    binding.llResult.setVisibility(View.GONE);
                    binding.btnMore.setVisibility(View.INVISIBLE);
                } else {
                    RecordActivity.this.finish();
                }
            }
        });

        binding.btnTemp.setOnClickListener(new View.OnClickListener() {//btnTemp的監聽器
            @Override
            public void onClick(View v) {
                showFunc(1);
            }
        });
        binding.btnAlready.setOnClickListener(new View.OnClickListener() {//btnAlready的監聽器
            @Override
            public void onClick(View v) {
                showFunc(0);
            }
        });
        binding.btnToSubmit.setOnClickListener(new View.OnClickListener() {//btnToSubmit的監聽器
            @Override
            public void onClick(View v) {
                // Disabled to block repeat taps while a request runs. The failure branches
                // re-enable it, and so does showFunc.
                v.setEnabled(false);
                // On the uploaded tab the record goes to RecordRunActivity through a static field,
                // assigned before that activity starts, and this screen is finished.
                if (nowType == 0) {
                    Intent intent = new Intent(RecordActivity.this, RecordRunActivity.class);
                    RecordActivity.this.finish();
                    RecordRunActivity.nRecord= nRecord;
                    startActivity(intent);
                } else {


                    try {
                        // 更新到server
                        final File filesDir = RecordActivity.this.getExternalFilesDir(null);
                        if (!filesDir.exists()) {
                            filesDir.mkdir();
                        }
                        // Pending records keep their track and snapshot in the external files
                        // directory as getFile() plus ".gpx" or ".jpg". These are the same names
                        // the item click uses to load the image and the track path.
                        String filePath = new File(filesDir, RecordActivity.this.nRecord.getFile() + ".gpx").getAbsolutePath();
                        String filePathImg = new File(filesDir, RecordActivity.this.nRecord.getFile() + ".jpg").getAbsolutePath();
                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                        JsonObject jobj = new JsonObject();
                        jobj.addProperty("recordTitle", RecordActivity.this.nRecord.getRecordTitle());
                        jobj.addProperty("totalTime", RecordActivity.this.nRecord.getTotalTime());
                        jobj.addProperty("totalStep", RecordActivity.this.nRecord.getTotalStep());
                        jobj.addProperty("pace", RecordActivity.this.nRecord.getPace());
                        jobj.addProperty("distance", RecordActivity.this.nRecord.getDistance());
                        jobj.addProperty("startTime", RecordActivity.this.nRecord.getStartTime());
                        jobj.addProperty("endTime", RecordActivity.this.nRecord.getEndTime());
                        // Sends the record's summary fields together with the image and gpx file
                        // paths to the run-record endpoint.
                        mainService.userDataPost(mainService.API_RUN_RECORD, jobj, filePathImg, filePath, new apiParse() {
                            @Override
                            public void onParse(JsonElement data) {
                                if (data != null) {
                                    JsonObject jData = data.getAsJsonObject();
                                    //api成功狀態碼
                                    int code = jData.get("statusCode").getAsInt();
                                    // A statusCode of 1 is the only response treated as a
                                    // successful upload. Any other code, or a null response, shows
                                    // the failure alert.
                                    if (code == 1) {
                                        mainService.alertMsgWithCallback(RecordActivity.this, getString(R.string.Reminder), getString(R.string.Uploaded), getString(R.string.Close), null, new alertCallBack() {
                                            @Override
                                            public void callback() {
                                                // Removal relies on Record equality with the list
                                                // element. The shortened list is then saved back
                                                // under "pendding", and showFunc(1) redraws the
                                                // pending tab and closes the result panel.
                                                tempList.remove(nRecord);
                                                mainService.SavePrefs(RecordActivity.this,"pendding",new Gson().toJson(tempList));
                                                showFunc(1);
                                            }
                                        });
                                    } else {
                                        v.setEnabled(true);
                                        mainService.alertMsg(RecordActivity.this, getString(R.string.fail), getString(R.string.fail_upload), getString(R.string.Confirm), null);
                                    }
                                } else {
                                    v.setEnabled(true);
                                    mainService.alertMsg(RecordActivity.this, getString(R.string.fail), getString(R.string.fail_upload), getString(R.string.Confirm), null);

                                }
                            }
                        }, RecordActivity.this);
                    } catch (Exception e) {
                        Log.e("###", "error:" + e.getMessage());
                    }
                }
            }
        });
        tempAdpter.setOnItemClickListener(new adpterRecord.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button deletes the selected record. On this path gpxFile is only
                // written to the log.
                final File filesDir = RecordActivity.this.getExternalFilesDir(null);
                if (!filesDir.exists()) {
                    filesDir.mkdir();
                }
                File gpxFile=new File(filesDir,RecordActivity.this.nRecord.getFile() + ".gpx");
                Log.e("###",gpxFile.getAbsolutePath());
                if(nowType==0) {
                    // A record with a competition ID is linked to an event and cannot be deleted,
                    // so only a message is shown.
                    if (!nRecord.getCompetitionID().equals("")) {
                        mainService.alertMsg(RecordActivity.this, getString(R.string.Reminder), getString(R.string.Unable_to_delete_Record_has_been_uploaded), "取消", null);
                    } else {
                        // The callback passed beside the Confirm_Delete label runs the server
                        // deletion. The one passed beside Cancel is empty.
                        mainService.alertConfirm(RecordActivity.this, getString(R.string.Reminder), getString(R.string.Are_you_sure_you_want_to_delete_this_recording), getString(R.string.Reminder_Record_will_be_unrecoverable_when_deleted), new alertCallBack() {
                            @Override
                            public void callback() {

                            }
                        }, getString(R.string.Cancel), new alertCallBack() {
                            @Override
                            public void callback() {
                                JsonObject post = new JsonObject();
                                post.addProperty("recordID", RecordActivity.this.nRecord.getRecordID());
                                // The delete response is not inspected. The record list is
                                // requested again in every case, so the shown list reflects what
                                // the server returns.
                                mainService.userApiPost(mainService.API_RUN_DELETE, post, new apiParse() {
                                    @Override
                                    public void onParse(JsonElement data) {
                                        //删除后重新请求一次记录列表的api
                                        mainService.apiGet(mainService.API_RECORD_LIST, new apiParse() {
                                            @Override
                                            public void onParse(JsonElement data) {
                                                if (data != null) {
                                                    try {
                                                        // The list is expected under "data" in a JSON
                                                        // object. Any parse failure is caught and logged,
                                                        // and the old list stays on screen.
                                                        JsonArray jList = data.getAsJsonObject().get("data").getAsJsonArray();
                                                        Gson gson = new Gson();
                                                        Type readrecordListType = new TypeToken<List<Record>>() {
                                                        }.getType();
                                                        recordList = gson.fromJson(jList, readrecordListType);

                                                        // Adapter and view updates are posted to the main
                                                        // thread, whichever thread delivers the callback.
                                                        RecordActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                recordAdpter.setItems(recordList);
                                                                recordAdpter.notifyDataSetChanged();
                                                                // Switching to tab 0 also hides the result panel
                                                                // that still showed the deleted record.
                                                                showFunc(0);
                                                            }
                                                        });

                                                    } catch (Exception e) {
                                                        Log.e("###", "error:" + e.getMessage());

                                                    }
                                                }
                                            }
                                        });

                                    }
                                }, RecordActivity.this);
                            }
                        }, getString(R.string.Confirm_Delete));

                    }
                }else {
                    // Deleting a pending record is local only: no server call is made, and only
                    // the saved list is rewritten.
                    mainService.alertConfirm(RecordActivity.this, getString(R.string.Reminder), getString(R.string.Are_you_sure_you_want_to_delete_this_recording), getString(R.string.Reminder_Record_will_be_unrecoverable_when_deleted), new alertCallBack() {
                        @Override
                        public void callback() {

                        }
                    }, getString(R.string.Cancel), new alertCallBack() {
                        @Override
                        public void callback() {
                            tempList.remove(nRecord);
                            mainService.SavePrefs(RecordActivity.this,"pendding",new Gson().toJson(tempList));
                            showFunc(1);

                        }
                    }, getString(R.string.Confirm_Delete));
                }

            }
        });
        recordAdpter.setOnItemClickListener(new adpterRecord.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                binding.btnMore.setVisibility(View.VISIBLE);
                if (nowType == 0) {
                    // position indexes recordList, the same list the adapter was given through
                    // setItems.
                    nRecord = recordList.get(position);
                    binding.llForm.setVisibility(View.GONE);
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.etTitle.setHint(nRecord.getRecordTitle());

                    // Distance is stored in metres and shown in kilometres with three decimals,
                    // split into whole and fractional parts at the dot. For example, "12345" gives
                    // "12.345", which shows as "12" and ".345". Locale.US guarantees a dot as the
                    // separator, which the split needs.
                    Double num = Double.valueOf(nRecord.getDistance()) / 1000.0;
                    String str = String.format(Locale.US, "%.3f", num);
                    String[] kmParts = str.split("\\.");
                    binding.tvResultTen.setText(kmParts[0]);
                    binding.tvResultDigi.setText("." + kmParts[1]);
                    binding.tvDate.setText(nRecord.getStartDate());
                    binding.tvStep.setText(nRecord.getTotalStep());
                    // Pace is parsed as a whole number of seconds and formatted by formatOfPace.
                    // Total time is parsed as seconds and formatted by formatTime.
                    binding.tvPeace.setText(formatOfPace(Integer.valueOf(nRecord.getPace())));
                    binding.tvTime.setText(formatTime(Long.valueOf(nRecord.getTotalTime())));

                    // A server URL is stored here, so a tap on the map takes the
                    // download-and-cache branch.
                    path = nRecord.getGpxUrl();
                    binding.tvName.setText(getString(R.string.User_Name_dash)+ mainService.LoadPrefs(RecordActivity.this,"username"));
                    // When a record is linked to an event, the event name is shown and the submit
                    // button is hidden. Otherwise the button stays available for submitting the
                    // record.
                    if (!nRecord.getCompetitionID().equals("")) {
                        binding.ivIcon.setVisibility(View.VISIBLE);
                        binding.tvCname.setVisibility(View.VISIBLE);
                        binding.tvCname.setText(getString(R.string.Registered_Events)  + "/" + nRecord.getCompetitionName());
                        binding.btnToSubmit.setVisibility(View.GONE);
                    } else {
                        binding.ivIcon.setVisibility(View.GONE);
                        binding.tvCname.setVisibility(View.GONE);
                        binding.btnToSubmit.setVisibility(View.VISIBLE);
                    }
                    Picasso.get().load(nRecord.getImage()).into(binding.map);
                } else {
                    // The pending branch shows startTime rather than startDate and reads the map
                    // image from local storage instead of a URL.
                    nRecord = tempList.get(position);
                    binding.llForm.setVisibility(View.GONE);
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.etTitle.setHint(nRecord.getRecordTitle());

                    Double num = Double.valueOf(nRecord.getDistance()) / 1000.0;
                    String str = String.format(Locale.US, "%.3f", num);
                    String[] kmParts = str.split("\\.");
                    binding.ivIcon.setVisibility(View.GONE);
                    binding.tvCname.setVisibility(View.GONE);
                    binding.tvResultTen.setText(kmParts[0]);
                    binding.tvResultDigi.setText("." + kmParts[1]);
                    binding.tvDate.setText(nRecord.getStartTime());
                    binding.tvStep.setText(nRecord.getTotalStep());
                    binding.tvPeace.setText(formatOfPace(Integer.valueOf(nRecord.getPace())));
                    binding.tvTime.setText(formatTime(Long.valueOf(nRecord.getTotalTime())));
                    binding.tvName.setText(getString(R.string.User_Name_dash)+ mainService.LoadPrefs(RecordActivity.this,"username"));
                    File filesDir = RecordActivity.this.getExternalFilesDir(null);
                    File imgFile = new File(filesDir, nRecord.getFile() + ".jpg");
                    // BitmapFactory.decodeFile returns null when the file is missing or
                    // undecodable, and setting a null bitmap leaves the map view empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    binding.map.setImageBitmap(bitmap);
                    // A local absolute path contains no "https", so a tap on the map opens this
                    // file directly.
                    path = new File(filesDir, nRecord.getFile() + ".gpx").getAbsolutePath();
                }
            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });
        if (nowIntent.getExtras() != null) {
            // A caller can open the screen on the pending tab by passing the extra "isCheck" with
            // the value "OK". callOnClick runs the same showFunc(1) as a user tap.
            if (nowIntent.getExtras().getString("isCheck").equals("OK")) {
                binding.btnTemp.callOnClick();
            }
        }
        // Initial load of uploaded records. It uses the same parsing and main-thread update as the
        // refresh after a deletion, but does not change tabs.
        mainService.apiGet(mainService.API_RECORD_LIST, new apiParse() {
            @Override
            public void onParse(JsonElement data) {
                if (data != null) {
                    try {
                        JsonArray jList = data.getAsJsonObject().get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        Type readrecordListType = new TypeToken<List<Record>>() {
                        }.getType();
                        recordList = gson.fromJson(jList, readrecordListType);

                        RecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recordAdpter.setItems(recordList);
                                recordAdpter.notifyDataSetChanged();

                            }
                        });
                    } catch (Exception e) {
                        Log.e("###", "error:" + e.getMessage());

                    }
                }
            }
        });
    }

    /**
     * Sets nowType, returns to the list view, shows only the chosen list, relabels the submit
     * button for that tab, re-enables it and hides the more button. Every record detail view
     * opened afterwards depends on the nowType set here.
     */
    private void showFunc(int type) {
        nowType = type;
        binding.llForm.setVisibility(View.VISIBLE);
        binding.llResult.setVisibility(View.GONE);
        if (nowType == 1) {
            binding.btnAlready.setSelected(false);
            binding.btnTemp.setSelected(true);
            // setItems is needed here because tempList was reassigned after tempAdpter was created
            // and after each removal.
            tempAdpter.setItems(tempList);
            tempAdpter.notifyDataSetChanged();
            binding.rvRecordList.setVisibility(View.GONE);
            binding.rvTempList.setVisibility(View.VISIBLE);
            binding.btnToSubmit.setText(getString(R.string.Upload_to_Running_Biji));
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.btnToSubmit.setEnabled(true);
            binding.btnMore.setVisibility(View.INVISIBLE);
        }
        if (nowType == 0) {
            binding.btnMore.setVisibility(View.INVISIBLE);
            binding.btnAlready.setSelected(true);
            binding.btnTemp.setSelected(false);
            binding.tvTip.setVisibility(View.GONE);
            binding.rvRecordList.setVisibility(View.VISIBLE);
            binding.rvTempList.setVisibility(View.GONE);
            recordAdpter.setItems(recordList);
            recordAdpter.notifyDataSetChanged();
            binding.btnToSubmit.setEnabled(true);
            binding.btnToSubmit.setText(R.string.Upload_to_Online_Events);
        }
    }

    /**
     * Converts seconds to HH:MM:SS. For example, 3725 gives 1 hour, 125 % 3600 / 60 = 2 minutes
     * and 5 seconds, so "01:02:05". Hours are not capped, so 100 or more hours print with three
     * digits.
     */
    private String formatTime(long time) {
        long hours = time / 3600;
        long minutes = (time % 3600) / 60;
        long seconds = time % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Formats a pace given in seconds as minutes'seconds'', padding each part below 10 with a
     * leading zero. For example, 5 gives "00'05''", 75 gives 1 minute 15 seconds, so "01'15''",
     * and 725 gives "12'05''". Minutes of 10 or more are printed without padding.
     */
    private String formatOfPace(int time) {
        if (time < 10) {
            return "00\'0" + time + "\'\'";
        } else if (time < 60) {
            return "00\'" + time + "\'\'";
        } else {
            int minutes = time / 60;
            int sec = time - minutes * 60;
            if (minutes < 10) {
                if (sec < 10) {
                    return "0" + minutes + "\'0" + sec + "\'\'";
                } else {
                    return "0" + minutes + "\'" + sec + "\'\'";
                }
            } else {
                if (sec < 10) {
                    return minutes + "\'0" + sec + "\'\'";
                } else {
                    return minutes + "\'" + sec + "\'\'";
                }
            }
        }
    }
}
