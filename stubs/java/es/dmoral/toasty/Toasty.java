/*
 * Stand-in for Toasty (es.dmoral.toasty), which no registry here serves: the calls the app makes,
 * each showing a plain Android Toast whose text starts with the toast's kind when an icon is asked.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "\u2714 ", message, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "\u2139 ", message, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "\u26A0 ", message, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return warning(context, message, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "\u2716 ", message, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return error(context, message, duration, true);
    }

    private static Toast make(Context context, String icon, CharSequence message, int duration, boolean withIcon) {
        // Toasty itself tints each kind of toast and shows an icon image; this stub has neither,
        // so only the leading mark tells the kinds apart.
        return Toast.makeText(context, withIcon ? icon + message : message, duration);
    }
}
