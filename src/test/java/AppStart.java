import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart): launches the manifest's launcher activity
 * under Robolectric against the backend stand-in, lets each screen run (main looper and I/O) and
 * follows every activity it starts, saving a PNG of each screen and open dialog under
 * target/screens/ (system property screens.dir). The phone's SIM number for the one-key login
 * stand-in is seed user 1's (system property gatewayauth.phone), so the login screen that a user
 * not logged in meets goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        if (System.getProperty("gatewayauth.phone") == null) {
            System.setProperty("gatewayauth.phone", "13800000001");
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int screen = 0;
        while (intent != null && intent.getComponent() != null && screen < 5) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("[start] " + type.getName());
            runFor(Duration.ofSeconds(4));
            String name = (++screen) + "-" + type.getSimpleName();
            save(activity.getWindow().getDecorView(), name);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                save(dialog.getWindow().getDecorView(), name + "-dialog");
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper and lets background I/O proceed for the given time of the screen. */
    static void runFor(Duration time) throws InterruptedException {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a window's decor view into a bitmap and writes DIR/NAME.png (DIR: screens.dir). */
    static void save(View decor, String name) throws IOException {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
