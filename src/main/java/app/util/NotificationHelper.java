/*
 * Produces localized account notification text, strips unfilled quoted %@ placeholders from
 * message strings, and hands out notification ids from a static counter shared by every caller.
 */
package app.util;

import android.content.Context;

import com.veltedex.bluelightfilter.nightmode.R;

public class NotificationHelper {

	private static int counter;

	/**
	 * Any exception, such as a null type or plan or a non-numeric value, is caught and yields an
	 * empty string. For "expired_warning" with value "3", days is 3, and the lower-cased plural
	 * day word for 3 is formatted into the message.
	 */
	public static String buildNotificationText(Context ctx, String type, String plan, String value) {
		String text = "";
		try {
			switch (type) {
				case "expired_warning":
					String format = ctx.getResources().getString(plan.equals("trial") ?
							R.string.notification_account_trial_expired_warning_push :
							R.string.notification_account_license_expired_warning_push);
					int days = Integer.parseInt(value);
					String daysWord = ctx.getResources().getQuantityString(R.plurals.days, days);
					text = String.format(format, days, daysWord.toLowerCase());
					break;
				case "expired":
					text = ctx.getResources().getString(plan.equals("trial") ?
							R.string.NOTIFICATION_ACCOUNT_TRIAL_EXPIRED :
							R.string.NOTIFICATION_ACCOUNT_LICENSE_EXPIRED);
					break;
				default:
					text = ctx.getResources().getString(R.string.NOTIFICATION_ACCOUNT_LICENSE_WAS_PAID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

    /**
     * Spaced variants are removed before bare ones so the space goes with the token, then trim
     * drops leftover edge spaces: "Device \"%@\" blocked" becomes "Device blocked".
     */
    public static String cleanPlaceholders(String text) {
        if (text == null) return text;
        return text
                .replace(" \"%@\"", "")
                .replace(" \"@%\"", "")
                .replace(" \u201c\uff05@\u201d", "")
                .replace(" \u300c%@\u300d", "")
                .replace(" \u201e%@\u201d", "")

                // Versions without the leading space
                .replace("\"%@\"", "")
                .replace("\"@%\"", "")
                .replace("\u201c\uff05@\u201d", "")
                .replace("\u300c%@\u300d", "")
                .replace("\u201e%@\u201d", "")
                
                .trim();
    }

	/**
	 * Post-increment, so the first call returns 0, the next 1, and so on.
	 */
	public static int nextId() {
		return counter++;
	}
	
}
