/*
 * Robolectric tests of the member tab. They cover showing and editing the profile, refusing a bad
 * email, picking and uploading an avatar from the gallery, ignoring picks that can't be used,
 * taking replies after the tab's view is gone, and night icons. Gallery answers the image query
 * the screen makes after a pick, using the file path the test puts in path. Edits are checked both
 * on screen and, through profile, in the server's copy of the account.
 */
package com.h2u.sportnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.model.Userinfo;
import com.h2u.sportnote.model.UserinfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class MemberTest extends AppTestBase {

    /** The phone's gallery: one picture, whose file path is in the DATA column, or none. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; tests set it before registering
         * Gallery, and null makes the query return no rows.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column exists, whatever projection is asked for, so a reader looking
            // up DATA by name finds it at index 0.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity main;

    /**
     * Waits for the name to appear, because it comes from the profile reply on another thread.
     */
    private View openMember() throws Exception {
        signUp();
        main = start(MainActivity.class, null);
        View view = openTabAtOnce(main, R.id.navigation_member).requireView();
        waitFor(() -> ((TextView) view.findViewById(R.id.tvMemberName)).length() > 0);
        return view;
    }

    /** Picks picture 7 of the gallery for the avatar. */
    private void pickAvatar(View member) {
        // The edit-picture button starts an activity for a result. The test plays the picker by
        // handing back a content URI, and receiveResult delivers it as if the picker had returned.
        member.findViewById(R.id.btnPicEdit).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject profile() throws Exception {
        return get(mainService.API_USER_URL + "/api/sso/UserInfo");
    }

    @Test
    public void profileIsShownEditedAndSaved() throws Exception {
        View member = openMember();
        // The phone is read off the screen because signUp's number also shapes the expected name
        // and email.
        String phone = text(member, R.id.tvMemberPhone);
        assertEquals("Runner " + phone, text(member, R.id.tvMemberName));
        assertEquals("runner" + phone + "@example.com", text(member, R.id.tvMemberEmail));

        member.findViewById(R.id.btnMemberEdit).performClick();
        assertEquals(View.VISIBLE, member.findViewById(R.id.clEditView).getVisibility());
        // While the editor is open, the settings button gives way to OK.
        assertEquals(View.GONE, member.findViewById(R.id.btnSetting).getVisibility());
        assertEquals(View.VISIBLE, member.findViewById(R.id.btnOk).getVisibility());
        ((EditText) member.findViewById(R.id.etEditName)).setText("Fast Runner");
        ((EditText) member.findViewById(R.id.etEditEmail)).setText("fast@example.com");
        ((EditText) member.findViewById(R.id.etEditDesc)).setText("Marathons");
        member.findViewById(R.id.btnOk).performClick();
        // The save goes through the server, so the editor closes and the name changes only after
        // the reply.
        waitFor(() -> member.findViewById(R.id.clEditView).getVisibility() == View.GONE);
        waitFor(() -> text(member, R.id.tvMemberName).equals("Fast Runner"));
        assertEquals("fast@example.com", text(member, R.id.tvMemberEmail));
        assertEquals("Marathons", text(member, R.id.tvMemberDesc));
        // The description is checked on the server as well, so it was sent and not only shown.
        assertEquals("Marathons", profile().get("description").getAsString());

        member.findViewById(R.id.btnMemberEdit).performClick();
        // Cancel closes the editor and brings back the settings button.
        member.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, member.findViewById(R.id.clEditView).getVisibility());
        assertEquals(View.VISIBLE, member.findViewById(R.id.btnSetting).getVisibility());

        member.findViewById(R.id.btnRecords).performClick();
        nextStarted(main, RecordActivity.class);
        member.findViewById(R.id.btnSign).performClick();
        nextStarted(main, SignActivity.class);
        member.findViewById(R.id.btnSetting).performClick();
        nextStarted(main, SettingActivity.class);
    }

    @Test
    public void emptyOrMalformedEmailIsRefusedAndNothingIsSent() throws Exception {
        View member = openMember();
        String email = text(member, R.id.tvMemberEmail);
        member.findViewById(R.id.btnMemberEdit).performClick();
        // The editor is filled from the profile asynchronously; this waits until it holds the
        // current email before the email is replaced.
        waitFor(() -> ((EditText) member.findViewById(R.id.etEditEmail)).length() > 0);
        // Both an empty value and one with no at sign have to be refused.
        for (String bad : new String[]{"", "not-an-email"}) {
            ((EditText) member.findViewById(R.id.etEditName)).setText("Someone Else");
            ((EditText) member.findViewById(R.id.etEditEmail)).setText(bad);
            member.findViewById(R.id.btnOk).performClick();
            assertEquals("Email格式錯誤", alertText());
            clickAlert(R.id.button1);
            // After the alert is dismissed, the editor stays open.
            assertEquals(View.VISIBLE, member.findViewById(R.id.clEditView).getVisibility());
        }
        // Nothing reached the server: the saved email is still the one shown at first, and the
        // name is unchanged.
        assertEquals(email, profile().get("socialEmail").getAsString());
        assertFalse(profile().get("socialName").getAsString().equals("Someone Else"));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        File picture = File.createTempFile("avatar", ".jpg");
        // A real 8x8 JPEG on disk, so the app can read and upload it through the path Gallery
        // returns.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Gallery.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        View member = openMember();
        member.findViewById(R.id.btnMemberEdit).performClick();
        pickAvatar(member);
        ImageView shown = member.findViewById(R.id.ivMemberAvtar);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        String avatar = profile().get("socialAvatar").getAsString();
        // The server now stores an https address on localhost for the uploaded picture.
        assertTrue(avatar, avatar.startsWith("https://localhost:"));
    }

    @Test
    public void picksThatCannotBeUsedChangeNothing() throws Exception {
        Gallery.path = null;  // the picked picture is no longer in the gallery
        Robolectric.setupContentProvider(Gallery.class, "media");
        View member = openMember();
        // toString turns a JSON null into text, so the comparison also works when there is no
        // avatar yet.
        String avatar = profile().get("socialAvatar").toString();
        // With no row for the picked URI, this first pick changes nothing.
        pickAvatar(member);

        // The session has run out, so the profile is not fetched: a pick has no name to go with.
        File picture = File.createTempFile("avatar", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Gallery.path = picture.getAbsolutePath();
        String token = mainService.token;
        mainService.token = "expired";
        // Going to home and back to member reopens the member tab, so its profile request goes out
        // with the expired token.
        openTabAtOnce(main, R.id.navigation_home);
        pickAvatar(openTabAtOnce(main, R.id.navigation_member).requireView());
        // Restored before profile, so the check reads the real account.
        mainService.token = token;
        assertEquals(avatar, profile().get("socialAvatar").toString());
    }

    @Test
    public void repliesAfterTheViewIsGoneAreTakenQuietly() throws Exception {
        signUp();
        main = start(MainActivity.class, null);
        // The tab's view exists, but its profile reply is still queued.
        Fragment member = openTabAtOnce(main, R.id.navigation_member);
        View view = member.requireView();
        ((EditText) view.findViewById(R.id.etEditName)).setText("Late Runner");
        ((EditText) view.findViewById(R.id.etEditEmail)).setText("late@example.com");
        view.findViewById(R.id.btnOk).performClick();
        // Detached at once, so the save and profile replies arrive after the view is gone.
        member.getParentFragmentManager().beginTransaction().detach(member).commitNow();
        // The ViewModel's LiveData becomes non-null once the profile reply has been delivered,
        // even with no view to show it.
        MutableLiveData<Userinfo> fetched = new ViewModelProvider(member).get(UserinfoModel.class).getData();
        waitFor(() -> fetched.getValue() != null);
        // Polls the server up to 100 times, 50 ms apart, about five seconds in all, until the
        // saved name lands.
        for (int tries = 0; !profile().get("socialName").getAsString().equals("Late Runner"); tries++) {
            assertTrue(tries < 100);
            Thread.sleep(50);
        }
        // Gives any remaining replies time to be posted and then runs them; the test fails if
        // handling them without a view throws.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeShowsTheNightIcons() throws Exception {
        View member = openMember();
        // getCreatedFromResId reports which drawable resource built each icon, so the night
        // variants are checked by id.
        assertEquals(R.drawable.race_record_night,
                shadowOf(((ImageView) member.findViewById(R.id.btnRecords)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.upload_record_night,
                shadowOf(((ImageView) member.findViewById(R.id.btnSign)).getDrawable()).getCreatedFromResId());
    }
}
