package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.rx.DisposableManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void aTagIsTakenAgainOnceItsSubscriptionHasEnded() {
        DisposableManager manager = DisposableManager.getInstance();
        Disposable first = Disposables.empty();
        manager.add("REQUEST", first);
        // the request ends, then its screen closes
        first.dispose();
        manager.dispose("REQUEST");
        assertFalse(manager.disposables.containsKey("REQUEST"));
        Disposable second = Disposables.empty();
        manager.add("REQUEST", second);
        manager.dispose("REQUEST");
        assertTrue(second.isDisposed());
    }

    @Test
    public void md5IsUpperHexAndEmptyForNothing() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Utils.md5("abc"));
        assertEquals("", MD5Utils.md5(""));
        assertEquals("", MD5Utils.md5(null));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dp2pxRoundsAtTheScreenDensity() {
        assertEquals(5, DensityUtils.dp2px(1.5f));
        assertEquals(30, DensityUtils.dp2px(10f));
    }

    @Test
    public void fullStackTraceStartsAtTheDeepestCause() {
        Exception root = new IllegalStateException("root");
        Exception outer = new RuntimeException("outer", root);
        String[] lines = ThrowableFormatter.getFullStackTrace(outer).split(ThrowableFormatter.LINE_SEPARATOR);
        assertEquals(root.toString(), lines[0]);
        int caused = java.util.Arrays.asList(lines).indexOf(" Caused by: " + outer);
        assertTrue(caused > 0);
        // the frames the cause shares with its wrapper are left out: both were made in this method
        assertEquals(1, caused - 1);
        assertEquals(outer.getStackTrace().length, lines.length - caused - 1);
    }

    @Test
    public void logLinesGoToTheDailyFileWithAHead() {
        new LogWriteTask(Log.INFO, new String[]{"Shop", " [main]: "}, "下单").run();
        String date = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        LogUtils.Config config = LogUtils.getConfig();
        String process = config.getProcessName() == null ? "" : config.getProcessName().replace(":", "_");
        File file = new File(config.getDir() + config.getFilePrefix() + "_" + date + "_" + process + config.getFileExtension());
        String text = FileIOUtils.readFile2String(file);
        assertTrue(text.startsWith("************* Log Head ****************"));
        assertTrue(text.contains("I/Shop [main]: 下单"));
    }
}
