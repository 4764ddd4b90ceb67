/*
 * Time and formatting helpers: rendering timestamps, parsing UTC date strings, counting down to
 * expiry against the device clock corrected by a server offset, picking day-word forms by number,
 * describing errors, and small conversions. Most methods catch any exception and return an empty
 * string or 0 rather than throwing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;

import com.veltedex.bluelightfilter.nightmode.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class TimeFormatter {

	/**
	 * A timestamp falling on today's date shows only the time; any other shows the date and time
	 * on two lines. A formatting failure returns an empty string.
	 */
	public static String formatTimestamp(long timestamp, SimpleDateFormat sdfDate, SimpleDateFormat sdfTime) {
		String result = "";
		try {
			Date date = new Date(timestamp);
			if (DateUtils.isToday(timestamp)) {
				result = sdfTime.format(date);
			} else {
				result = sdfDate.format(date) + "\n" + sdfTime.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String parseAndFormat(String date, SimpleDateFormat sdfParse, SimpleDateFormat sdfDate, SimpleDateFormat sdfTime) {
		String result = "";
		try {
			long timestamp = sdfParse.parse(date).getTime();
			result = formatTimestamp(timestamp, sdfDate, sdfTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" as UTC, so "1970-01-01 00:01:00" gives 60; a null or malformed
	 * string returns 0.
	 */
	public static long parseUtcToSeconds(String date, String timeZoneId) {
		long seconds = 0;
		try {
			@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			long timestamp = sdf.parse(date).getTime();
			seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seconds;
	}

	/**
	 * For HTTP errors, appends the response error body cut to 3000 characters; if reading the body
	 * fails, only toString() is returned.
	 */
	public static String describeError(Throwable e) {
		String errText = e.toString();
		if (e instanceof HttpException) {
			try {
				String errorBody = ((HttpException) e).response().errorBody().string();
				errText += " | errorBody = " + errorBody.substring(0, Math.min(errorBody.length(), 3000));
			} catch (Exception e2) {
				e.printStackTrace();
			}
		}
		return errText;
	}

	/**
	 * Numbers 10 through 20 take form 3; otherwise the last digit decides: 1 gives form 1 (21), 2
	 * to 4 give form 2 (23), and anything else gives form 3 (25, 30).
	 */
	public static String formatDayLeftText(Context ctx, long dayLeft) {
		String day, left;
		dayLeft = Math.abs((int) dayLeft);
		if (dayLeft >= 10 && dayLeft <= 20) {
			day = ctx.getResources().getString(R.string.payment_day_3);
			left = ctx.getResources().getString(R.string.payment_left_3);
		} else {
			switch ((int) dayLeft % 10) {
				case 1:
					day = ctx.getResources().getString(R.string.payment_day_1);
					left = ctx.getResources().getString(R.string.payment_left_1);
					break;
				case 2:
				case 3:
				case 4:
					day = ctx.getResources().getString(R.string.payment_day_2);
					left = ctx.getResources().getString(R.string.payment_left_2);
					break;
				default:
					day = ctx.getResources().getString(R.string.payment_day_3);
					left = ctx.getResources().getString(R.string.payment_left_3);
			}
		}
		return day + "\n" + left;
	}

	/**
	 * Same rule as formatDayLeftText, but returns only the day word. Here 10 and 20 reach the
	 * switch, where last digit 0 still selects form 3.
	 */
	public static String formatDayText(Context ctx, long dayLeft) {
		String day = "";
		dayLeft = Math.abs((int) dayLeft);
		if (dayLeft > 10 && dayLeft < 20) {
			day = ctx.getResources().getString(R.string.payment_day_3);
		} else {
			switch ((int) dayLeft % 10) {
				case 1:
					day = ctx.getResources().getString(R.string.payment_day_1);
					break;
				case 2:
				case 3:
				case 4:
					day = ctx.getResources().getString(R.string.payment_day_2);
					break;
				default:
					day = ctx.getResources().getString(R.string.payment_day_3);
			}
		}
		return day;
	}

	/**
	 * Remaining seconds are rounded up to whole days: 90000 s is 1 day plus 3600 s, giving 2. A
	 * malformed date parses to 0, which makes the difference negative and clamps it to 0 days.
	 */
	public static long daysUntilExpiry(String expiredSec, long serverDeltaSec) {
		long days = 0;
		if (expiredSec == null) return days;

		try {
			long secNow = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + serverDeltaSec;

			long secExp = TimeFormatter.parseUtcToSeconds(expiredSec, "Europe/London"); // Convert date to GMT+0:00
			secExp -= secNow;
			if (secExp < 0) {
				secExp = 0;
			}
			days = secExp / 86400;
			if (secExp % 86400 != 0) {
				days += 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return days;
	}

	/**
	 * The end is the start time plus minutesInitial minutes; now, corrected by serverDeltaSec, is
	 * subtracted and the result clamped at 0. Start 12:00:00, 30 minutes, now 12:10:00 and zero
	 * delta give 1200.
	 */
	public static long secondsUntilExpiry(long minutesInitial, String dateKyivAsUtc, long serverDeltaSec) {
		long secondsCalculated = 0;

		if (minutesInitial <= 0 || dateKyivAsUtc == null) {
			return secondsCalculated;
		}

		try {
			// Calculate current UTC time
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
			sdfTo.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The current time is formatted as UTC text and parsed back with the same pattern, so
			// both instants are whole seconds read the same way.
			String dateLocalAsUtc = sdfTo.format(new Date());

			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			sdfFrom.setTimeZone(TimeZone.getTimeZone("UTC"));

			long secLocal = sdfFrom.parse(dateLocalAsUtc).getTime() / 1000;
			long secKyiv = sdfFrom.parse(dateKyivAsUtc).getTime() / 1000;

			// Adding timeInitial to calculate the end
			long secExp = secKyiv + minutesInitial * 60;

			secExp -= (secLocal + serverDeltaSec);

			if (secExp < 0) {
				secExp = 0;
			}
			secondsCalculated = secExp;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return secondsCalculated;
	}

	public static String padTwoDigits(long v) {
		return ((v < 10) ? "0" : "") + v;
	}

	/**
	 * Adding 0.5 rounds to the nearest value before truncation: 10 dp at density 2.625 gives 26.25
	 * + 0.5, which is cast to 26.
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Form encoding turns spaces into "+". A null text throws, since only
	 * UnsupportedEncodingException is caught.
	 */
	public static String urlEncode(String text) {
		String result = "";
		try {
			result = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			result = "";
		}
		return result;
	}
	
}
