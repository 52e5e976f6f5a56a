/*
 * Uploads the newest pending run record against a competition the user picks. The `pendding` prefs
 * array works as a stack, and its last entry is the record shown here. On start, the competition
 * list and a city name for the record's coordinates are fetched separately. Tapping a competition
 * fills a result panel from the record, and confirming adds the competition and city before
 * posting the record with its `.jpg` and `.gpx` files. The last entry is removed and the array
 * saved both on Back and after an upload with `statusCode` 1.
 */
package com.h2u.sportnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.h2u.sportnote.adapter.adpterSubmit;
import com.h2u.sportnote.controller.alertCallBack;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.ActivitySubmitBinding;
import com.h2u.sportnote.databinding.ViewTitleBinding;
import com.h2u.sportnote.model.Racing;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubmitActivity extends AppCompatActivity {
    private ActivitySubmitBinding binding;
    private ViewTitleBinding viewTitle;
    /**
     * Starts with the same empty list as `competitionList`; after the load it gets the new list
     * through `setItems`.
     */
    private adpterSubmit gameList;
    private RecyclerView rvRunList;
    private List<Racing> competitionList;
    /**
     * The whole pending array; only its last element is read or removed here.
     */
    private JsonArray data;
    /**
     * Position in `competitionList` of the last tapped item, read when the upload is confirmed.
     */
    private int nowID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySubmitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The stored array must hold at least one entry, since index `size() - 1` is read below.
        String pendding=mainService.LoadPrefs(SubmitActivity.this,"pendding");
        Gson gson=new Gson();
        data=gson.fromJson(pendding,JsonArray.class);
        viewTitle=binding.actionBar;
        // `JsonArray.get` returns the element itself, so properties added on confirm also change
        // that entry inside `data`.
        JsonObject obj=data.get(data.size()-1).getAsJsonObject();
        rvRunList=binding.rvRunList;
        competitionList=new ArrayList<>();
        gameList=new adpterSubmit(competitionList);
        rvRunList.setLayoutManager(new LinearLayoutManager(this));
        rvRunList.setAdapter(gameList);
        viewTitle.btnBack.setVisibility(View.VISIBLE);
        viewTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back drops the shown record from the pending store without uploading it.
                data.remove(data.size()-1);
                mainService.SavePrefs(SubmitActivity.this,"pendding",new Gson().toJson(data));
                finish();
            }
        });
        binding.btnSubCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the list panel and leaves the record and store unchanged.
                binding.llForm.setVisibility(View.VISIBLE);
                binding.llResult.setVisibility(View.GONE);
            }
        });
        binding.btnSubOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to stop a second upload while one is in flight; the callback re-enables
                // it.
                v.setEnabled(false);
                obj.addProperty("competitionID",competitionList.get(nowID).getRacingid());
                obj.addProperty("competitionName",competitionList.get(nowID).getRacing_name());
                // Takes whatever `tvCity` shows: the geocoded address, the "lat,lon" fallback, or
                // its initial text if the lookup has not returned.
                obj.addProperty("cityArea",binding.tvCity.getText().toString());
                File root = getExternalFilesDir(null);
                if (!root.exists()) {
                    root.mkdir();
                }
                // With a `file` value of `abc`, the paths are `<root>/abc.gpx` and
                // `<root>/abc.jpg`.
                String gpxFile = new File(root, obj.get("file").getAsString() + ".gpx").getAbsolutePath();
                String image = new File(root, obj.get("file").getAsString() + ".jpg").getAbsolutePath();
                mainService.userDataPost(mainService.API_RUN_RECORD, obj, image, gpxFile, new apiParse() {
                    @Override
                    public void onParse(JsonElement jsonElement) {
                        v.setEnabled(true);
                        // Success needs both a non-null reply and `statusCode` 1; anything else
                        // goes to the failure branch.
                        if(jsonElement!=null && jsonElement.getAsJsonObject().get("statusCode").getAsInt()==1){
                            // The record leaves the store only after the server confirms, so a
                            // failed upload can be retried.
                            data.remove(data.size()-1);
                            mainService.SavePrefs(SubmitActivity.this,"pendding",new Gson().toJson(data));
                            mainService.alertMsgWithCallback(SubmitActivity.this, getString(R.string.done), getString(R.string.Uploaded_Successfully), getString(R.string.Back_to_running_records), getString(R.string.Reminder_For_Online_Events_you_can_upload_multiple_running_records), new alertCallBack() {
                                @Override
                                public void callback() {
                                    // Reports `RESULT_OK` to the caller, then moves on to
                                    // `RecordActivity`.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                    Intent intent=new Intent(SubmitActivity.this,RecordActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }else{
                            v.setEnabled(true);
                            mainService.alertMsg(SubmitActivity.this, getString(R.string.fail), getString(R.string.fail_upload), getString(R.string.Confirm), null);
                        }
                    }
                },SubmitActivity.this);
            }
        });
        gameList.setOnItemClickListener(new adpterSubmit.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // `endTime` must contain a space; the part before it goes to the date field and
                // the part after it to the time field.
                String date=obj.get("endTime").getAsString();
                nowID=position;
                binding.tvName.setText(competitionList.get(position).getRacing_name());
                binding.tvDistance.setText(obj.get("distance").getAsString());
                binding.tvStep.setText(obj.get("totalStep").getAsString());
                binding.tvFinishDate.setText(date.split(" ")[0]);
                binding.tvFinishTime.setText(date.split(" ")[1]);
                binding.llForm.setVisibility(View.GONE);
                binding.llResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });
        // Any parse error is swallowed, which leaves the list empty.
        mainService.apiGet(mainService.API_IRUNNER_LIST, new apiParse() {
            @Override
            public void onParse(JsonElement jsonElement) {
                if (jsonElement != null) {
                    try {
                        JsonObject obj = jsonElement.getAsJsonObject();
                        JsonArray list = obj.get("competitionList").getAsJsonArray();
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Racing>>() {
                        }.getType();
                        // Replaces the field wholesale; the adapter only sees the new list through
                        // `setItems` on the UI thread.
                        competitionList = gson.fromJson(list, type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gameList.setItems(competitionList);
                                gameList.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Catches errors while building the URL, such as a missing `lat` or `lon`; a failed lookup
        // instead reaches the `else` below.
        try{
            mainService.apiGet(mainService.API_GEOCODE_CITY + "?longitude=" + obj.get("lon").getAsString() + "&latitude=" + obj.get("lat").getAsString(), new apiParse() {
                @Override
                public void onParse(JsonElement jsonElement) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonElement != null) {
                                JsonObject obj=jsonElement.getAsJsonObject();
                                binding.tvCity.setText(obj.get("address").getAsString());
                            }else{
                                // The inner `obj` exists only in the `if` block, so this reads the
                                // record's coordinates and shows them as "lat,lon".
                                binding.tvCity.setText(obj.get("lat").getAsString()+","+obj.get("lon").getAsString());
                            }
                        }
                    });
                }
            });
        }catch (Exception e){

        }
    }
}
