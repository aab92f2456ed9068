package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeUtilsTest {
    @Test
    public void relativeTimeBuckets() {
        long now = System.currentTimeMillis();
        assertEquals("", TimeUtils.formatRelativeTime(0));
        assertEquals("刚刚", TimeUtils.formatRelativeTime(now - 5_000));
        assertEquals("2分钟前", TimeUtils.formatRelativeTime(now - 150_000));
        assertEquals("3小时前", TimeUtils.formatRelativeTime(now - 3 * 3_600_000L - 60_000));
        assertEquals("6天前", TimeUtils.formatRelativeTime(now - 6 * 86_400_000L - 60_000));
        assertTrue(TimeUtils.formatRelativeTime(now - 8 * 86_400_000L).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }
}
