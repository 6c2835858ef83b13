package app.meldevik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * The player's times are durations, read the same on a watch in any time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void durationsReadTheSameInAHalfHourTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("00:00", AppUtils.formatDuration(0));
            assertEquals("02:05", AppUtils.formatDuration(3725000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
