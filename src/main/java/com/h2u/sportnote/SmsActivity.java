/*
 * Verifies a phone number by SMS and then logs the user in. The caller passes a `bijiID` and a
 * JSON object string named `data` as intent extras. The send button posts the phone and `biji_id`
 * to the SMS endpoint and locks itself behind a 60-second countdown, and a non-null reply unlocks
 * submit. Submit merges the typed code, `biji_id` and phone into a fresh parse of `data` and posts
 * it. A non-null reply yields a JWT that is stored and kept in `mainService.token` before
 * `MainActivity` opens in a new task.
 */
package com.h2u.sportnote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.ActivitySmsBinding;
import com.h2u.sportnote.model.LoginResponse;

import java.lang.reflect.Type;

public class SmsActivity extends AppCompatActivity {
    private ActivitySmsBinding binding;
    /**
     * Sent as `biji_id` in both the SMS request and the verification request.
     */
    private String bijiID;
    /**
     * JSON object text from the caller; it is parsed anew on each submit, so fields added by a
     * failed attempt never carry into the next one.
     */
    private String data;
    /**
     * Countdown length in seconds; the timer is given 60 * 1000 = 60000 ms.
     */
    final private int waitTime=60;
    /**
     * Held in a field so `onDestroy` can cancel it; a new timer is only built once the previous
     * one has finished and re-enabled the send button.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent=getIntent();
        // Both extras are read through `getExtras()`, so the launching intent must carry extras.
        bijiID=intent.getExtras().getString("bijiID");
        data=intent.getExtras().getString("data");
        // Submit stays locked until an SMS request gets a non-null reply.
        binding.btnSubmit.setEnabled(false);
        binding.btnSendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field stops here, before the button is locked or any request goes
                // out.
                if(TextUtils.isEmpty(binding.etPhone.getText())){
                    mainService.alertMsg(SmsActivity.this,getString(R.string.Reminder),getString(R.string.Enter_Phone_Number),getString(R.string.OK),null);
                    return;
                }
                // Locking the button during the countdown keeps the user from requesting codes
                // back to back.
                binding.btnSendSMS.setEnabled(false);
                binding.btnSendSMS.setBackgroundResource(R.drawable.style_button_gray_radius);
                // Ticks every 1000 ms over 60 s; with 59400 ms left, integer division appends 59
                // to the resend label.
                timer=new CountDownTimer(waitTime*1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.btnSendSMS.setText(getString(R.string.Send_Resend)+millisUntilFinished/1000);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Restores the plain label and blue style so another code can be
                        // requested.
                        binding.btnSendSMS.setText(getString(R.string.Send_Resend));
                        binding.btnSendSMS.setEnabled(true);
                        binding.btnSendSMS.setBackgroundResource(R.drawable.style_button_blue_fill);
                    }
                };
                // The countdown starts before the request, so it runs even when the request fails.
                timer.start();
                JsonObject params=new JsonObject();
                params.addProperty("phone",binding.etPhone.getText().toString());
                params.addProperty("biji_id",bijiID);
                mainService.userPost(mainService.API_USER_SMS_VERIFY, params, new apiParse() {
                    @Override
                    public void onParse(JsonElement jsonElement) {
                        // The code goes to the phone alone; the server checks what the user enters.
                        if(jsonElement!=null) {
                            // Unlocks submit only after the server has accepted the SMS request.
                            binding.btnSubmit.setEnabled(true);
                            binding.btnSubmit.setBackgroundResource(R.drawable.style_button_blue_fill);
                        }else{
                            // On a null reply, submit stays locked and send stays locked until the
                            // countdown ends.
                            mainService.alertMsg(SmsActivity.this,getString(R.string.Reminder),getString(R.string.Abnormal_network_connection_please_check_your_network_settings),getString(R.string.OK),null);
                        }
                    }
                },SmsActivity.this);
            }
        });
        // The privacy page opens in `WebActivity`, which reads it from the `url` extra.
        binding.btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SmsActivity.this,WebActivity.class);
                intent.putExtra("url","https://app.example/privacy/PrivacyPolicy");
                startActivity(intent);
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked first to block double taps; each early return below and the failure
                // branch unlock it again.
                binding.btnSubmit.setEnabled(false);
                binding.btnSubmit.setBackgroundResource(R.drawable.style_button_gray_radius);
                // Without agreement, only an alert appears and no request is sent.
                if(!binding.cbAgree.isChecked()){
                    mainService.alertMsg(SmsActivity.this,getString(R.string.Reminder),getString(R.string.Please_agree_with_Privacy_Policy),"確認",null);
                    binding.btnSubmit.setEnabled(true);
                    binding.btnSubmit.setBackgroundResource(R.drawable.style_button_blue_fill);
                    return;
                }
                // An empty code shows the red inline message and sends nothing.
                if(TextUtils.isEmpty(binding.etCheck.getText())){
                    // 驗證碼錯誤
                    binding.tiptxt.setText(getString(R.string.Verification_Code_entered_incorrectly));
                    binding.tiptxt.setTextColor(Color.RED);
                    binding.btnSubmit.setEnabled(true);
                    binding.btnSubmit.setBackgroundResource(R.drawable.style_button_blue_fill);
                    return;
                }
                Gson gson=new Gson();
                JsonObject obj=gson.fromJson(data,JsonObject.class);
                // `addProperty` replaces any same-named field already in `data`, so these three
                // values always win.
                obj.addProperty("smsVerificationCode",binding.etCheck.getText().toString());
                obj.addProperty("biji_id",bijiID);
                obj.addProperty("phone",binding.etPhone.getText().toString());
                mainService.userPost(mainService.API_USER_SMS_VERIFY_STATUS, obj, new apiParse() {
                    @Override
                    public void onParse(JsonElement jsonElement) {
                        if(jsonElement!=null){
                            Gson gson=new Gson();
                            Type type=new TypeToken<LoginResponse>(){}.getType();
                            LoginResponse loginResponse=gson.fromJson(jsonElement.getAsJsonObject(),type);
                            // The JWT is saved under `token` for later launches and set on
                            // `mainService.token` for the running process.
                            mainService.SavePrefs(SmsActivity.this,"token",loginResponse.getJWT());
                            mainService.token=loginResponse.getJWT();
                            Intent intent=new Intent(SmsActivity.this,MainActivity.class);
                            // `CLEAR_TASK` with `NEW_TASK` empties the back stack, so Back from
                            // `MainActivity` cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }else{
                            // A code that the server refuses lands here too.
                            binding.tiptxt.setText(getString(R.string.Verification_Code_entered_incorrectly));
                            binding.tiptxt.setTextColor(Color.RED);
                            // Shows both the inline code message and the network alert, because a
                            // null reply cannot tell the two cases apart.
                            mainService.alertMsg(SmsActivity.this,getString(R.string.Reminder),getString(R.string.Abnormal_network_connection_please_check_your_network_settings),getString(R.string.OK),null);
                            binding.btnSubmit.setEnabled(true);
                            binding.btnSubmit.setBackgroundResource(R.drawable.style_button_blue_fill);
                        }

                    }
                },SmsActivity.this);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled so `onTick` and `onFinish` never touch views after the activity is gone.
        if(timer!=null) timer.cancel();
        super.onDestroy();
    }
}
