/*
 * Runs a settings screen that switches among three panels, opens the privacy policy in
 * WebActivity, and logs the user out. Logout is guarded by a confirm dialog. On confirm it clears
 * the stored token, restarts the task from the app's launch activity and ends the process. The
 * switch handler keeps no setting.
 */
package com.h2u.sportnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.h2u.sportnote.controller.alertCallBack;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.ActivitySettingBinding;
import com.h2u.sportnote.databinding.ViewTitleBinding;

public class SettingActivity extends AppCompatActivity {

    private ActivitySettingBinding binding;
    private ViewTitleBinding viewTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewTitle =binding.actionBar;
        viewTitle.btnBack.setVisibility(View.VISIBLE);

        viewTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each of the two panel buttons shows its own panel and hides the other two, so only one
        // of llBell, llInfo and llMain is visible at a time.
        binding.btnBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llBell.setVisibility(View.VISIBLE);
                binding.llInfo.setVisibility(View.GONE);
                binding.llMain.setVisibility(View.GONE);
            }
        });
        binding.btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llBell.setVisibility(View.GONE);
                binding.llInfo.setVisibility(View.VISIBLE);
                binding.llMain.setVisibility(View.GONE);
            }
        });
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callbacks follow their labels. The first callback, paired with the cancel
                // label, does nothing; the second, paired with the confirm label, performs the
                // logout.
                mainService.alertConfirm(SettingActivity.this,getString(R.string.Reminder),"是否確定登出?",null, new alertCallBack() {
                    @Override
                    public void callback() {
                    }
                },"取消",new alertCallBack() {
                    @Override
                    public void callback() {
                        // Saving null under "token" clears the stored session token before the app
                        // restarts.
                        mainService.SavePrefs(SettingActivity.this,"token",null);
                        try {
                            // Blocks the calling thread for 300 ms between clearing the token and
                            // restarting; an interruption is only printed, and the logout
                            // continues.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Restart the app from its launch activity and end this process
                        Intent i = Intent.makeRestartActivityTask(getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).getComponent());
                        getApplicationContext().startActivity(i);
                        // Ending the process discards all in-memory state, including static fields
                        // such as RecordRunActivity.nRecord, so the restarted task begins fresh.
                        Runtime.getRuntime().exit(0);
                    }
                },"確定");
            }
        });
        binding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only re-applies the state the switch already has; the change is neither saved
                // nor sent anywhere.
                compoundButton.setChecked(b);
            }
        });
        binding.ibPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebActivity receives the page to load through the "url" extra.
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("url","https://app.example/privacy/PrivacyPolicy");
                startActivity(intent);
            }
        });
    }
}
