/*
 * Shows the signed-in user's profile and lets the user edit the name, email, description and
 * avatar. Each switchFunc call fetches the profile from the user-info API, stores it in the shared
 * field result and pushes it into the LiveData. The LiveData observer fills both the read-only
 * texts and the edit fields. switchFunc(1) opens the edit panel and switchFunc(0) closes it. The
 * OK button posts the edited text, and on status code 1 it patches result and goes back to view
 * mode. The avatar button launches the gallery picker, uploads the chosen file, then fetches the
 * profile again to pick up the new avatar URL.
 */
package com.h2u.sportnote.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.h2u.sportnote.R;
import com.h2u.sportnote.RecordActivity;
import com.h2u.sportnote.SettingActivity;
import com.h2u.sportnote.SignActivity;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.FragmentMemberBinding;
import com.h2u.sportnote.databinding.ViewTitleBinding;
import com.h2u.sportnote.model.Userinfo;
import com.h2u.sportnote.model.UserinfoModel;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

public class MemberFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so null means the view no longer exists.
     */
    private FragmentMemberBinding binding;
    private ConstraintLayout clEditView;
    private ViewTitleBinding viewTitle;
    /**
     * Comes from the fragment's UserinfoModel. Every value put here refreshes the whole profile
     * display and the edit fields.
     */
    private MutableLiveData<Userinfo> liveData;
    /**
     * Registered in onCreateView, as a fragment must register before it is started. Launched only
     * by the avatar button.
     */
    private ActivityResultLauncher<Intent> activityResult;
    /**
     * The last profile fetched by switchFunc, and null until the first reply arrives. The save and
     * avatar flows patch it in place and post it again.
     */
    private Userinfo result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentMemberBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        Button btnMemberEdit = binding.btnMemberEdit;
        clEditView = binding.clEditView;
        viewTitle = binding.actionBar;

        // Starts in view mode. This also sends the first profile fetch, whose reply later reaches
        // the observer set up below.
        switchFunc(0);

        // The LiveData comes from this fragment's ViewModel, and the observer below lives as long
        // as this view, so that it never touches a view that is gone.
        liveData = new ViewModelProvider(this).get(UserinfoModel.class).getData();
        liveData.observe(getViewLifecycleOwner(), new Observer<Userinfo>() {
            @Override
            public void onChanged(Userinfo data) {
                // Update the UI
                binding.tvMemberName.setText(data.getSocialName());
                binding.tvMemberDesc.setText(data.getDescription());
                binding.tvMemberEmail.setText(data.getSocialEmail());
                binding.tvMemberPhone.setText(data.getPhone());
                binding.etEditName.setText(data.getSocialName());
                binding.etEditEmail.setText(data.getSocialEmail());
                binding.etEditDesc.setText(data.getDescription());
                // Both image views load the same avatar URL, each sized to the current width and
                // height of the profile image view.
                Picasso.get().load(data.getSocialAvatar())
                        .resize(binding.ivMemberAvtar.getWidth(), binding.ivMemberAvtar.getHeight())
                        .centerCrop().into(binding.ivMemberAvtar);
                Picasso.get().load(data.getSocialAvatar())
                        .resize(binding.ivMemberAvtar.getWidth(), binding.ivMemberAvtar.getHeight())
                        .centerCrop().into(binding.ivEditAvtar);
            }
        });

        btnMemberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit panel. The fetch inside switchFunc refills the edit fields with
                // the latest server values.
                switchFunc(1);
            }
        });

        activityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult pickResult) {
                        // Only a completed pick is handled, once the profile has been fetched; a
                        // cancelled picker leaves the profile untouched.
                        if (pickResult.getResultCode() == Activity.RESULT_OK && result != null) {
                            // The inner getData() is the content URI of the picked image.
                            Uri uri = pickResult.getData().getData();
                            // The MediaStore DATA column is queried because userPicPost takes a
                            // file path, not a URI.
                            String[] filePathColumn = { MediaStore.Images.Media.DATA };
                            // A picture that the gallery no longer has gives no path.
                            Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                            String picturePath = null;
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                        picturePath = cursor.getString(columnIndex);
                                    }
                                } finally {
                                    cursor.close();
                                }
                            }
                            // With no path, nothing is uploaded and the profile stays as it is.
                            if (picturePath == null) {
                                return;
                            }

                            // The name and email come from the last fetched profile, not the edit
                            // fields. uploadAvatar is 1 here and 0 on the text-only save, and
                            // description is not sent.
                            JsonObject obj = new JsonObject();
                            obj.addProperty("socialName",result.getSocialName());
                            obj.addProperty("uploadAvatar",1);
                            obj.addProperty("socialEmail",result.getSocialEmail());

                            // The upload reply is only logged. The profile is then fetched again
                            // so the new avatar URL can be taken from the server.
                            mainService.userPicPost(mainService.API_UPDATE_USER_INFO, obj, picturePath, new apiParse() {
                                @Override
                                public void onParse(JsonElement json) {
                                    Log.e("###", json.toString());
                                    mainService.userGet(mainService.API_USER_INFO, new apiParse() {
                                        @Override
                                        public void onParse(JsonElement json) {
                                            if (json != null){
                                                Gson gson = new Gson();
                                                Type beanType = new TypeToken<Userinfo>(){}.getType();
                                                // Only the avatar is taken from the fetched profile.
                                                // The other fields are copied from the edit fields,
                                                // so text that has not yet been saved stays shown.
                                                Userinfo fetched = gson.fromJson(json.getAsJsonObject(), beanType);
                                                result.setDescription(binding.etEditDesc.getText().toString());
                                                result.setSocialEmail(binding.etEditEmail.getText().toString());
                                                result.setSocialName(binding.etEditName.getText().toString());
                                                result.setSocialAvatar(fetched.getSocialAvatar());
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The same result object is posted again, so the
                                                        // observer redraws with its patched values.
                                                        liveData.postValue(result);
                                                    }
                                                });
                                            }

                                        }
                                    });
                                }
                            }, getActivity());
                        }
                    }
                });

        // The permission request is asynchronous, and the picker is launched right after it is
        // sent.
        binding.btnPicEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request code only identifies this permission request in the activity's
                // permission-result callback.
                int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3510;
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE }
                        ,MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE  );
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Setting the image MIME type limits the picker to pictures.
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activityResult.launch(i);
            }
        });

        viewTitle.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to view mode. The fetch in switchFunc rewrites the edit fields with
                // server values, which discards unsaved edits.
                switchFunc(0);
            }
        });

        viewTitle.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = binding.etEditEmail.getText().toString();
                if (TextUtils.isEmpty(binding.etEditEmail.getText().toString()) || !(Patterns.EMAIL_ADDRESS.matcher(email).matches())){
                    mainService.alertMsg(getContext(),"注意", "Email格式錯誤", "確認", null);
                }else{
                    // The text-only save sends uploadAvatar 0 plus the description, which the
                    // avatar upload omits.
                    JsonObject obj = new JsonObject();
                    obj.addProperty("socialName", binding.etEditName.getText().toString());
                    obj.addProperty("uploadAvatar",0);
                    obj.addProperty("socialEmail", binding.etEditEmail.getText().toString());
                    obj.addProperty("description", binding.etEditDesc.getText().toString());
                    mainService.userPost(mainService.API_UPDATE_USER_INFO, obj, new apiParse() {
                        @Override
                        public void onParse(JsonElement json) {
                            // The view may be gone by the time the reply comes.
                            if (binding == null) return;
                            // Only statusCode 1 counts as success. Any other reply, or none,
                            // leaves the edit panel open with the user's text.
                            if ( json != null && json.getAsJsonObject().get("statusCode").getAsInt() == 1){
                                // A profile that was never fetched is not patched: the fetch below
                                // brings it whole.
                                if (result != null) {
                                    result.setDescription(binding.etEditDesc.getText().toString());
                                    result.setSocialEmail(binding.etEditEmail.getText().toString());
                                    result.setSocialName(binding.etEditName.getText().toString());
                                    liveData.postValue(result);
                                }
                                // Closes the panel, and the fetch inside switchFunc replaces
                                // result with the server's copy.
                                switchFunc(0);
                            }
                        }
                    },  getActivity());
                }
            }
        });

        binding.btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SignActivity.class);
                startActivity(it);
            }
        });

        // When the night bits of uiMode say night, the two shortcut buttons get their night icons.
        // Otherwise the layout's own images stay.
        int mCurrentNightMode = getResources().getConfiguration().uiMode; // 得知目前系統為日夜哪種模式
        if ((mCurrentNightMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // 夜晚模式
            binding.btnRecords.setImageResource(R.drawable.race_record_night);
            binding.btnSign.setImageResource(R.drawable.upload_record_night);
        }

        binding.btnRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), RecordActivity.class);
                startActivity(it);
            }
        });


        //EditText 失去焦點時關閉鍵盤
        binding.etEditDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard(view);
                }
            }
        });
        binding.etEditName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard(view);
                }
            }
        });
        binding.etEditEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard(view);
                }
            }
        });

        return root;
    }

    /**
     * Uses the given view's window token, so any view in this fragment's window can be passed.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that arrive after this point see a null binding. The OK-button reply then
        // returns early.
        binding = null;
    }

    /**
     * Type 1 shows edit mode, and any other value shows view mode. Every call also fetches the
     * profile; the reply replaces result and sets the LiveData.
     */
    private void switchFunc(int type){

        mainService.userGet(mainService.API_USER_INFO, new apiParse() {
            @Override
            public void onParse(JsonElement json) {
                if (json != null){
                    Gson gson = new Gson();
                    Type beanType = new TypeToken<Userinfo>(){}.getType();
                    // The result field is replaced by a new object, which drops any patch made by
                    // an earlier save.
                    result = gson.fromJson(json.getAsJsonObject(), beanType);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // LiveData.setValue must run on the main thread, so it is posted
                            // through runOnUiThread.
                            liveData.setValue(result);
                        }
                    });
                }
            }
        });

        if (type == 1){
            clEditView.setVisibility(View.VISIBLE);
            // Edit mode hides the settings and back buttons and shows OK and Cancel in the title
            // bar.
            viewTitle.btnSetting.setVisibility(View.GONE);
            viewTitle.btnOk.setVisibility(View.VISIBLE);
            viewTitle.btnCancel.setVisibility(View.VISIBLE);
            viewTitle.btnBack.setVisibility(View.GONE);
        }else{
            clEditView.setVisibility(View.GONE);
            viewTitle.btnSetting.setVisibility(View.VISIBLE);
            viewTitle.btnOk.setVisibility(View.GONE);
            viewTitle.btnCancel.setVisibility(View.GONE);
            // Unlike edit mode, the back button here is INVISIBLE rather than GONE, so it keeps
            // its space in the title bar.
            viewTitle.btnBack.setVisibility(View.INVISIBLE);
        }

        // The settings listener is set again on every call, and each new one replaces the previous
        // one.
        viewTitle.btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SettingActivity.class);
                startActivity(it);
            }
        });

    }

}
