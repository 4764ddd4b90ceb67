/*
 * Shows a titled alert dialog with a single OK button that dismisses it, built from either literal
 * text or a string resource id. The int overloads resolve the id and delegate to the string
 * versions, and a null context makes a call do nothing.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

import com.veltedex.bluelightfilter.nightmode.R;

public class ErrorDialogs {

	public static void showErrorDialog(Context ctx, String msg) {
		if (ctx == null) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.title_error);
		// Only the two placeholder forms preceded by a space are removed here, whereas
		// NotificationHelper.cleanPlaceholders handles more forms. A null msg throws
		// NullPointerException.
		builder.setMessage(msg.replace(" \"%@\"", "").replace(" \u201e%@\u201d", "")); // Strip unfilled %@ placeholders

		builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
			dialog.dismiss();
		});
		builder.show();
	}

	public static void showInfoDialog(Context ctx, String msg) {
		if (ctx == null) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.title_info);
		builder.setMessage(msg.replace(" \"%@\"", "").replace(" \u201e%@\u201d", "")); // Strip unfilled %@ placeholders

		builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
			dialog.dismiss();
		});
		builder.show();
	}

	public static void showErrorDialog(Context ctx, int messageId) {
		if (ctx == null) {
			return;
		}

		showErrorDialog(ctx, ctx.getString(messageId));
	}

	public static void showInfoDialog(Context ctx, int msgId) {
		showInfoDialog(ctx, ctx.getString(msgId));
	}

}
