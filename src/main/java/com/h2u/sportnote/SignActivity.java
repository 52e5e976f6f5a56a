/*
 * Links a run record to a competition in two picks. First a competition is chosen from one list,
 * then a record is chosen from a second list that shows only records not yet tied to any
 * competition. Both lists load at creation through two separate requests, whose order is not
 * fixed. nCompe and nRecord hold the two picks, and the submit handler reads both, so a submit
 * must follow both clicks. The back button steps backward through the views: from the result panel
 * to the form, then from the record list to the competition list, and only after that does it
 * close the screen.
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
import com.h2u.sportnote.adapter.adpterRecord;
import com.h2u.sportnote.adapter.adpterSign;
import com.h2u.sportnote.controller.alertCallBack;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.ActivitySignBinding;
import com.h2u.sportnote.model.Racing;
import com.h2u.sportnote.model.Record;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SignActivity extends AppCompatActivity {

    private ActivitySignBinding binding;
    /**
     * rvRunList lists competitions and rvRecordList lists records; the click handlers and the back
     * button keep exactly one of them visible.
     */
    private RecyclerView rvRunList,rvRecordList;
    private List<Racing> competitionList;
    private List<Record>recordList;
    private adpterSign gameList;
    private adpterRecord recordAdpter;
    /**
     * Set by a record click and read by submit, so it is null until a record has been tapped.
     */
    private Record nRecord;
    /**
     * Set by a competition click; the record click and submit both read it, so a competition must
     * be chosen first.
     */
    private Racing nCompe;
    private int nowID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tabRun.setSelected(true);
        rvRunList=binding.rvRunList;
        rvRecordList=binding.rvRecordList;
        competitionList=new ArrayList<>();
        recordList=new ArrayList<>();
        gameList=new adpterSign(competitionList);
        recordAdpter=new adpterRecord(recordList);
        rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvRecordList.setAdapter(recordAdpter);
        rvRunList.setLayoutManager(new LinearLayoutManager(this));
        rvRunList.setAdapter(gameList);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result panel is checked first, then the record list, so each press undoes
                // only the most recent step.
                if(binding.llResult.getVisibility()==View.VISIBLE){
                    binding.llForm.setVisibility(View.VISIBLE);
                    binding.llResult.setVisibility(View.GONE);
                }else {
                    if(binding.rvRecordList.getVisibility()==View.VISIBLE){
                        binding.rvRecordList.setVisibility(View.GONE);
                        // The tip is hidden together with the record list because it is shown only
                        // alongside that list.
                        binding.tvTip.setVisibility(View.GONE);
                        binding.rvRunList.setVisibility(View.VISIBLE);
                    }else {
                        finish();
                    }
                }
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
                // Disabled until onParse runs, which enables it again on both outcomes, so a slow
                // response cannot trigger a second post.
                view.setEnabled(false);
                JsonObject obj =new JsonObject();
                obj.addProperty("competitionID",nCompe.getRacingid());
                obj.addProperty("competitionName",nCompe.getRacing_name());
                obj.addProperty("recordID",nRecord.getRecordID());
                // Logs the outgoing payload at error level under a fixed tag.
                Log.e("####",obj.toString());
mainService.userApiPost(mainService.API_RUN_RECORD, obj, new apiParse() {


    public void onParse(JsonElement data) {
        view.setEnabled(true);
        if(data!=null&&data.getAsJsonObject().get("statusCode").getAsInt()==1)
        {
            mainService.alertMsgWithCallback(SignActivity.this,getString(R.string.done),getString(R.string.Uploaded_Successfully),getString(R.string.Back_to_running_records),getString(R.string.Reminder_For_Online_Events_you_can_upload_multiple_running_records), new alertCallBack() {
                @Override
                public void callback() {
                    // The activity finishes first, but the intent still uses it as context, so
                    // RecordActivity opens and this screen does not stay on the back stack.
                    finish();
                    Intent intent=new Intent(SignActivity.this, RecordActivity.class);
                    startActivity(intent);
                }
            });
        }
        else{
            view.setEnabled(true);
            mainService.alertMsg(SignActivity.this,getString(R.string.fail),getString(R.string.fail_upload),getString(R.string.Confirm),null);
        }
    }
},SignActivity.this);
            }
        });

        gameList.setOnItemClickListener(new adpterSign.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Relabels the tab with fixed text, shows the tip and the record list, hides the
                // competition list, and remembers the chosen competition for the next steps.
                binding.tabRun.setText("已上傳");
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.rvRecordList.setVisibility(View.VISIBLE);
                binding.rvRunList.setVisibility(View.GONE);
                nCompe=competitionList.get(position);
            }
            @Override
            public void onItemLongClick(int position, View v) {

            }
        });


        recordAdpter.setOnItemClickListener(new adpterRecord.ClickListener() {
            public void onItemClick(int position, View v) {
                // The chosen record is shown in the result panel together with the name of the
                // competition chosen earlier.
                nRecord=recordList.get(position);
                binding.llForm.setVisibility(View.GONE);
                binding.llResult.setVisibility(View.VISIBLE);
                binding.tvName.setText(nCompe.getRacing_name());
                // The distance string is parsed and divided by 1000, so "5230" shows as 5.23.
                // RecordRunActivity shows the raw string instead. A non-numeric value throws
                // NumberFormatException.
                Double distance=Double.valueOf(nRecord.getDistance());
                distance=distance/1000;
                binding.tvDistance.setText(String.valueOf(distance));
                binding.tvStep.setText(nRecord.getTotalStep());
                // Unlike RecordRunActivity, which uses the end date, this uses the start date,
                // split on a space into a date part at index 0 and a time part at index 1.
                binding.tvFinishDate.setText(nRecord.getStartDate().split(" ")[0]);
                binding.tvFinishTime.setText(nRecord.getStartDate().split(" ")[1]);
                binding.tvCity.setText(nRecord.getCityArea());


            }
            public void onItemLongClick(int position, View v) {
            }
        });

        // Any parse error in this response is swallowed, so the competition list simply stays
        // empty.
        mainService.apiGet(mainService.API_IRUNNER_LIST, new apiParse() {
            public void onParse(JsonElement data) {
                if(data!=null){
                    try{
                        JsonArray result= data.getAsJsonObject().get("competitionList").getAsJsonArray();
                        Gson gson=new Gson();
                        Type type = new TypeToken<List<Racing>>() {}.getType();
                        competitionList=gson.fromJson(result, type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gameList.setItems(competitionList);
                                gameList.notifyDataSetChanged();
                            }
                        });
                    }catch (Exception ex){

                    }
                }
            }
        });
        // Records are read from the "data" array, and like the competition request, any failure is
        // silently ignored.
        mainService.apiGet(mainService.API_RECORD_LIST,new apiParse(){
            public void onParse(JsonElement data) {
                if(data!=null){
                    try{
                        JsonArray result= data.getAsJsonObject().get("data").getAsJsonArray();
                        Gson gson=new Gson();
                        Type type = new TypeToken<List<Record>>() {}.getType();
                        recordList=gson.fromJson(result, type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Keep only records not yet linked to a competition
                                for(int i=0;i<recordList.size();i++) {
                                        // An empty competition ID marks an unlinked record. After
                                        // a removal the later items shift down, so i-- makes the
                                        // loop recheck the same index. For example, with linked
                                        // records at indices 0 and 1, both are removed at index 0
                                        // in turn.
                                        if(!recordList.get(i).getCompetitionID().equals("")){
                                            recordList.remove(i);
                                            i--;
                                        }
                                   }
                                // The filtered list is handed to the adapter only after the loop,
                                // so the user never sees records that are already linked.
                                recordAdpter.setItems(recordList);
                                recordAdpter.notifyDataSetChanged();
                            }
                        });
                    }catch (Exception ex){
                    }
                }
            }
        });

    }
}
