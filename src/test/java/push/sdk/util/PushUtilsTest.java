/*
 * Runs PushUtils inside a Robolectric application with a shadow package manager: per-package
 * preference storage, where tracker events go, a per-day operation count, and the intents sent to
 * the push service package. setUp hands the test application to the PushClientManager singleton
 * before each test. installPushService registers a fake push service package with a chosen version
 * code. The two tests that call it use 100 and 1050, and only the 1050 test sees an activity
 * started rather than a service.
 */
package push.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.Map;

import push.sdk.tracker.TrackerManager;
import push.sdk.tracker.client.impl.TrackerClientImpl;
import push.sdk.tracker.event.TrackEvent;
import push.sdk.tracker.task.executor.TaskExecutor;
import vpush.PushClientManager;
import vpush.command.OperateCommand;
import vpush.ui.link.LinkProxyActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    @Before
    public void setUp() {
        // PushClientManager is a singleton, so its context is set before every test rather than
        // once.
        PushClientManager.getInstance().context = app;
    }

    private void installPushService(long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.vivo.pushservice";
        // The version code is the only field the tests vary between installs.
        info.setLongVersionCode(versionCode);
        packages.installPackage(info);
    }

    @Test
    public void preferencesAreKeptPerPackage() {
        PushUtils.setPushId(app, "id-1", "a.pkg");
        PushUtils.setPushIdExpireTime(app, 30, "a.pkg");
        PushUtils.setNotifyIds(app, "a.pkg", Collections.singleton("7"));
        PushUtils.setNotificationMessageEnabled(app, "a.pkg", false);
        assertEquals("id-1", PushUtils.getPushId(app, "a.pkg"));
        // A package with nothing stored gives an empty string, not null.
        assertEquals("", PushUtils.getPushId(app, "b.pkg"));
        assertEquals(30, PushUtils.getPushIdExpireTime(app, "a.pkg"));
        assertEquals(Collections.singleton("7"), PushUtils.getNotifyIds(app, "a.pkg"));
        assertFalse(PushUtils.isNotificationMessageEnabled(app, "a.pkg"));
        // Notification messages count as enabled for a package that never set the flag.
        assertTrue(PushUtils.isNotificationMessageEnabled(app, "b.pkg"));
    }

    @Test
    public void trackerEventsGoToTrackerServiceOrTrackerClient() throws Exception {
        PushUtils.reportSpmEvent(app, "a.pkg", "dev", "task-1", null, "100");
        PushUtils.reportSpmEvent(app, "a.pkg", "dev", "task-2", "sub", "101");
        // Waits on an empty task submitted after the two reports, so they have been handed to the
        // executor before the tracker client's events are read.
        TaskExecutor.executor.submit(() -> { }).get();
        TrackerClientImpl client = (TrackerClientImpl) TrackerManager.getClient(app, null, null);
        TrackEvent last = client.events.get(client.events.size() - 1);
        // Only the last event is checked: the second report's sub task id is kept, its "101"
        // string becomes the long timestamp, and seqId reads "2" after two reports.
        assertEquals("spm", last.eventName);
        assertEquals("task-2", last.taskId);
        assertEquals("sub", last.subTaskId);
        assertEquals(101L, last.timestamp);
        assertEquals("2", last.seqId);

        ComponentName tracker = new ComponentName(app.getPackageName(), "TrackerService");
        packages.addServiceIfNotPresent(tracker);
        // Once a service in the app answers the tracker action, reportRpeEvent starts that service
        // with the event as JSON in an extra instead of going to the tracker client.
        packages.addIntentFilterForService(tracker, new IntentFilter("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE"));
        PushUtils.reportRpeEvent(app, "a.pkg", "dev", "task-3", null, "102");
        Intent started = shadowOf(app).getNextStartedService();
        JSONObject content = new JSONObject(started.getStringExtra("extra_push_tracker"));
        // The JSON uses short keys: en for the event name, ti for the task id and pv for the SDK
        // version string.
        assertEquals("rpe", content.getString("en"));
        assertEquals("task-3", content.getString("ti"));
        assertEquals("3.6.3-SNAPSHOT", content.getString("pv"));
    }

    @Test
    public void operationsAreLimitedPerDay() {
        OperateCommand command = new OperateCommand(31, 2);
        // Two calls pass with 0 and the third gets 1001; a command built with 32 still gets 0, so
        // counts are kept apart per command.
        assertEquals(0, PushUtils.checkOperateCount(command));
        assertEquals(0, PushUtils.checkOperateCount(command));
        assertEquals(1001, PushUtils.checkOperateCount(command));
        assertEquals(0, PushUtils.checkOperateCount(new OperateCommand(32, 2)));
    }

    @Test
    public void clientReportIsSentToPushService() {
        installPushService(100);
        // With version 100 installed, the report goes straight to the PushService component as a
        // started service.
        assertTrue(PushUtils.reportClientMessage(app, 42L, 3L));

        Intent command = shadowOf(app).getNextStartedService();
        assertEquals("com.vivo.pushservice.action.METHOD", command.getAction());
        assertEquals("com.vivo.push.sdk.service.PushService", command.getComponent().getClassName());
        assertEquals(app.getPackageName(), command.getStringExtra("client_pkgname"));
        // report_type travels as a long extra, while the message id 42 is put into the
        // report_params map as the string "42".
        assertEquals(3L, command.getLongExtra("report_type", 0));
        assertEquals("42", ((Map<?, ?>) command.getSerializableExtra("report_params")).get("messageID"));
    }

    @Test
    public void newPushServiceIsReachedThroughProxyActivity() throws Exception {
        installPushService(1050);
        Intent intent = new Intent("com.vivo.pushservice.action.METHOD").setPackage("com.vivo.pushservice");
        // With version 1050 the same kind of intent is not sent to the service directly.
        PushUtils.startLinkProxyActivityOrService(app, intent, false);

        Intent proxy = shadowOf(app).getNextStartedActivity();
        // The intent is wrapped as previous_intent in an activity start aimed at LinkProxyActivity
        // inside the push service package.
        assertEquals(new ComponentName("com.vivo.pushservice", LinkProxyActivity.class.getName()), proxy.getComponent());
        assertEquals("com.vivo.pushservice", ((Intent) proxy.getParcelableExtra("previous_intent")).getPackage());
        // No service start is recorded, so the proxy activity is the only route taken.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
