/*
 * Tests TimeFormatter in three areas: the plural form of the day word, expiry countdowns corrected
 * by a server clock offset given in seconds, and the text built for an HTTP error. The expiry
 * strings come from utc(), so TimeFormatter has to read that pattern as UTC for the counts to come
 * out right.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Uses the same pattern and UTC zone every time, so the strings do not depend on the machine's
     * locale or time zone.
     */
    private static String utc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    @Test
    public void dayWordsFollowThePluralForms() {
        String one = ctx.getString(R.string.payment_day_1);
        String few = ctx.getString(R.string.payment_day_2);
        String many = ctx.getString(R.string.payment_day_3);
        // The expected forms follow the last digit. 21 ends in 1 and takes the first word, 3 takes
        // the second, and 12 and 7 take the third.
        assertEquals(one, TimeFormatter.formatDayText(ctx, 21));
        assertEquals(few, TimeFormatter.formatDayText(ctx, 3));
        assertEquals(many, TimeFormatter.formatDayText(ctx, 12));
        assertEquals(many, TimeFormatter.formatDayText(ctx, 7));
        // -24 gets the same form as 24, so the sign is dropped before the word is chosen. The
        // "left" word is appended after a newline in the same form.
        assertEquals(few + "\n" + ctx.getString(R.string.payment_left_2), TimeFormatter.formatDayLeftText(ctx, -24));
        assertEquals(many + "\n" + ctx.getString(R.string.payment_left_3), TimeFormatter.formatDayLeftText(ctx, 11));
    }

    @Test
    public void expiryCountsWholeDaysAndSecondsAgainstServerTime() {
        long now = System.currentTimeMillis();
        // 90,000,000 ms is 25 hours, which gives 2, so a partial day counts as a whole one. A 7200
        // s offset leaves 23 hours, which gives 1.
        assertEquals(2, TimeFormatter.daysUntilExpiry(utc(now + 90_000_000L), 0));
        assertEquals(1, TimeFormatter.daysUntilExpiry(utc(now + 90_000_000L), 3600 * 2));
        // A past expiry or an unparsable string gives 0, not a negative count or an exception.
        assertEquals(0, TimeFormatter.daysUntilExpiry(utc(now - 1000_000L), 0));
        assertEquals(0, TimeFormatter.daysUntilExpiry("not a date", 0));

        // A start 20 minutes ago with 30 minutes allowed leaves about 600 s. The lower bound
        // allows for time passing before the call. A 900 s offset would push the result below
        // zero, and it is clamped to 0.
        long left = TimeFormatter.secondsUntilExpiry(30, utc(now - 20 * 60_000L), 0);
        assertTrue(String.valueOf(left), left > 595 && left <= 600);
        assertEquals(0, TimeFormatter.secondsUntilExpiry(30, utc(now - 20 * 60_000L), 900));
    }

    @Test
    public void describeErrorAddsTheServerErrorBody() {
        HttpException e = new HttpException(Response.error(400,
                ResponseBody.create(MediaType.get("application/json"), "{\"error_code\":7}")));
        // The 400 response carries a JSON body, which describeError appends after " | errorBody =
        // ".
        String text = TimeFormatter.describeError(e);
        assertTrue(text, text.endsWith(" | errorBody = {\"error_code\":7}"));
    }
}
