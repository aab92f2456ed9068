/*
 * Exercises the user info screen, each test with a freshly logged-in phone: picking and uploading
 * an avatar, the picker's permission gate, editing the name through EditTextActivity, choosing an
 * address in three dialogs, and an expired token. Screens.logIn stores the session that the screen
 * reads on setup. Results come back through toasts, the stored USER_INFO string and the screen's
 * fields. The test instance subscribes to EventBus only around the upload, to see the refresh
 * event posted there.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvodor.quickstores.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.business.goods.listener.AvatarUploadCallback;
import app.net.model.PlaceholderModel;
import app.util.ActivityUtil;

/** UserInfoActivity: the stored user, and changing avatar, name and address. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * It is written on whichever thread posts the event and read on the test thread, so it is
     * volatile.
     */
    volatile boolean refreshPosted;

    /**
     * Called by EventBus for each PlaceholderModel posted while this instance is registered.
     */
    @Subscribe
    public void onRefresh(PlaceholderModel model) {
        refreshPosted = true;
    }

    @Test
    public void theAvatarPickedIsUploadedAndShown() throws Exception {
        logIn("13900000066");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13900000066", activity.tvUserPhone.getText().toString());
        // Granting all three permissions up front lets the avatar tap go straight to the picker
        // instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        tap(activity.findViewById(R.id.rl_avatar));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The result below is delivered under this request code, which is the one the screen
        // starts its picker with.
        assertEquals(10001, picker.requestCode);

        // Registered only now, so only an event from the upload sets the flag.
        EventBus.getDefault().register(this);
        File picture = File.createTempFile("avatar", ".png");
        // The picked picture is a short temporary file, and the picker result carries only its
        // path.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // PictureSelector.putIntentResult builds the result intent holding the one LocalMedia, as
        // the picker's reply would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        until(() -> "头像上传成功".equals(toast()));
        // The uploaded key starts with avatar/ and is written back into the stored USER_INFO.
        assertTrue(activity.userBean.getAvatar().startsWith("avatar/"));
        assertTrue(ActivityUtil.getString("USER_INFO", "").contains(activity.userBean.getAvatar()));
        assertTrue(refreshPosted);
        EventBus.getDefault().unregister(this);

        // a reply that is not JSON, such as a proxy's error page
        new AvatarUploadCallback(activity).onResponse(null, reply(502, "text/html", "<html>Bad Gateway</html>"));
        // The callback is driven directly with the error reply, and the failure toast is expected.
        assertEquals("头像上传失败", toast());
    }

    @Test
    public void thePickerWaitsForAllThreePermissions() throws Exception {
        logIn("13900000022");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.findViewById(R.id.rl_avatar));
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms[0], perms[1]);
        // The camera is reported as denied while the other two show 0, which is
        // PERMISSION_GRANTED, so the picker must not start.
        activity.onRequestPermissionsResult(1, perms, new int[]{0, 0, PackageManager.PERMISSION_DENIED});
        // Drains every activity started for a result; none of them may carry the picker's request
        // code.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(10001, started.requestCode);
        }
    }

    @Test
    public void theNameIsEditedAndSaved() throws Exception {
        logIn("13900000055");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.findViewById(R.id.rl_username));
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        // The editor is built from the intent the screen started, so it gets the same extras, such
        // as the field title.
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, editor.intent).setup().get();
        assertEquals("姓名", edit.tvTitle.getText().toString());
        // A blank value is refused, and the editor stays open with the prompt toast.
        edit.etValue.setText(" ");
        tap(edit.findViewById(R.id.btn_save));
        assertEquals("请输入姓名", toast());
        assertFalse(edit.isFinishing());
        edit.etValue.setText("王五");
        tap(edit.findViewById(R.id.btn_save));
        assertTrue(edit.isFinishing());

        // The editor's result code and intent are handed back to the screen by hand, as the
        // framework does on return.
        shadowOf(activity).receiveResult(editor.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        until(() -> "王五".equals(activity.tvUserName.getText().toString()));
        assertTrue(ActivityUtil.getString("USER_INFO", "").contains("王五"));
    }

    @Test
    public void theAddressIsChosenInThreeStepsAndSaved() throws Exception {
        logIn("13900000044");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        chooseTheFirstAddress(activity);
        // The first province, city and district, joined together, give this address text.
        until(() -> "北京市市辖区东城区".equals(activity.tvUserAddress.getText().toString()));
        assertTrue(ActivityUtil.getString("USER_INFO", "").contains("北京市市辖区东城区"));
    }

    @Test
    public void anExpiredSessionIsSentToLogin() throws Exception {
        logIn("13900000033");
        // The stored token is replaced with one the backend rejects, so saving the chosen address
        // sends the user to login and clears USER_INFO.
        ActivityUtil.putString("TOKEN", "expired");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        chooseTheFirstAddress(activity);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ActivityUtil.getString("USER_INFO", ""));
    }

    /** Province, city and district: the first of each list. */
    static void chooseTheFirstAddress(UserInfoActivity activity) throws Exception {
        tap(activity.findViewById(R.id.rl_address));
        // Each item click on the latest dialog picks the first entry and leads to the next list,
        // so three clicks go through province, city and district.
        for (int step = 0; step < 3; step++) {
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
    }
}
