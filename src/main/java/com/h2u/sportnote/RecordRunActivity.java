/*
 * Lets the user attach one already-loaded run record, held in the static nRecord, to a competition
 * chosen from a list fetched from the server. Tapping a competition stores its position in nowID,
 * fills a summary panel from nRecord and swaps the form view for the result view. Confirming posts
 * the competition ID, competition name and record ID to the run-record endpoint; on success it
 * opens RecordActivity and closes this screen. nRecord must hold a record before any item is
 * tapped or submitted, because both handlers read it with no null check.
 */
package com.h2u.sportnote;

import android.content.Intent;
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
import com.h2u.sportnote.adapter.adpterSubmit;
import com.h2u.sportnote.controller.alertCallBack;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.ActivityRecordRunBinding;
import com.h2u.sportnote.databinding.ViewTitleBinding;
import com.h2u.sportnote.model.Racing;
import com.h2u.sportnote.model.Record;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordRunActivity extends AppCompatActivity {
    private ActivityRecordRunBinding binding;
    private RecyclerView rvRunList;
    /**
     * Starts as the empty list handed to the adapter, then is replaced by the parsed server list;
     * nowID indexes into whichever list is current.
     */
    private List<Racing> competitionList;
    private adpterSubmit gameList;
    private JsonObject obj;
    private int nowID;
    private ViewTitleBinding viewTitle;

    /**
     * This class only reads this field, so it must be set before the activity is used; being
     * static, it is shared by every instance of the screen.
     */
    public static Record nRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityRecordRunBinding.inflate(getLayoutInflater());
        viewTitle = binding.actionBar;
        setContentView(binding.getRoot());
        rvRunList=binding.rvRunList;
        competitionList=new ArrayList<>();
        // The adapter starts empty and is refilled through setItems when the competition request
        // returns.
        gameList=new adpterSubmit(competitionList);
        rvRunList.setLayoutManager(new LinearLayoutManager(this));
        rvRunList.setAdapter(gameList);
        viewTitle.btnBack.setVisibility(View.VISIBLE);
        viewTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnSubCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              binding.llForm.setVisibility(View.VISIBLE);
              binding.llResult.setVisibility(View.GONE);
            }
        });
        binding.btnSubOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button stops repeated submissions while the request is in flight;
                // onParse enables it again on both success and failure.
                view.setEnabled(false);
                JsonObject obj=new JsonObject();
                // nowID is the position saved by the last item click, so the payload names the
                // competition whose summary is on screen.
                obj.addProperty("competitionID",competitionList.get(nowID).getRacingid());
                obj.addProperty("competitionName",competitionList.get(nowID).getRacing_name());
                obj.addProperty("recordID",nRecord.getRecordID());
mainService.userApiPost(mainService.API_RUN_RECORD, obj, new apiParse() {


    public void onParse(JsonElement data) {
        view.setEnabled(true);
        // Only a non-null response whose statusCode is 1 counts as success; a null response or any
        // other code shows the failure alert.
        if(data!=null&&data.getAsJsonObject().get("statusCode").getAsInt()==1)
        {
            mainService.alertMsgWithCallback(RecordRunActivity.this,getString(R.string.done),getString(R.string.Uploaded_Successfully),getString(R.string.Back_to_running_records),getString(R.string.Reminder_For_Online_Events_you_can_upload_multiple_running_records), new alertCallBack() {
                @Override
                public void callback() {
                    // The dialog callback opens RecordActivity and then finishes this screen, so
                    // Back does not return to the submitted form.
                    Intent intent=new Intent(RecordRunActivity.this, RecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        else{
            view.setEnabled(true);
            mainService.alertMsg(RecordRunActivity.this,getString(R.string.fail),getString(R.string.fail_upload),getString(R.string.Confirm),null);
        }
    }
},RecordRunActivity.this);
            }
        });

        gameList.setOnItemClickListener(new adpterSubmit.ClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                nowID=position;
                binding.tvName.setText(competitionList.get(position).getRacing_name());
                binding.tvDistance.setText(nRecord.getDistance());
                binding.tvStep.setText(nRecord.getTotalStep());
                // The end date is split on a space: index 0 fills the date field and index 1 the
                // time field. A value with no space has no index 1 and throws.
                binding.tvFinishDate.setText(nRecord.getEndDate().split(" ")[0]);
                binding.tvFinishTime.setText(nRecord.getEndDate().split(" ")[1]);
                binding.tvCity.setText(nRecord.getCityArea());
                binding.llForm.setVisibility(View.GONE);
                binding.llResult.setVisibility(View.VISIBLE);

            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });
        // The adapter update is posted with runOnUiThread, so views are touched on the main thread
        // whichever thread delivers the callback.
        mainService.apiGet(mainService.API_IRUNNER_LIST,new apiParse(){
            public void onParse(JsonElement data) {
               if(data!=null){
                   try{
                       JsonArray result= data.getAsJsonObject().get("competitionList").getAsJsonArray();
                       Gson gson=new Gson();
                       Type type = new TypeToken<List<Racing>>() {}.getType();
                       // The field is reassigned, so later clicks and submits index the new list
                       // rather than the empty one the adapter started with.
                       competitionList=gson.fromJson(result, type);
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               gameList.setItems(competitionList);
                               gameList.notifyDataSetChanged();
                           }
                       });
                   }catch (Exception ex){
                    // A malformed response is only logged, and the list keeps its previous
                    // contents.
                    Log.e("###","error:"+ex.getMessage());
                   }
               }
            }
          });
    }
}
