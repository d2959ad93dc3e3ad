/*
 * Gathers stateless static helpers for connectivity checks, status-bar color, launching screens
 * and external links, date, time and text formatting, case-insensitive lookup, ordering a map by
 * value, and bitmap scaling and tinting. Each call builds its own formatters, intents or bitmaps,
 * so nothing is shared between calls. getScaledDownBitmap only works out target sizes and hands
 * them to getResizedBitmap, which may recycle the source. isEmptyString also decides when the
 * SharedPreferences getters treat a stored value as absent.
 */
package com.drasavik.iccprobolinggokota.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;

import com.drasavik.iccprobolinggokota.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class Helper {
    /**
     * Checks Wi-Fi, then mobile, then whichever network is active, and returns true at the first
     * connected one. Each lookup can return null when that network type is absent, hence the null
     * checks.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
            return true;
        }
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {
            return true;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * color must be a color resource id, since it is resolved through ContextCompat.getColor.
     * Before Lollipop setStatusBarColor does not exist, so nothing happens.
     */
    public static void darkenStatusBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(darkenColor(ContextCompat.getColor(activity, color)));
        }
    }

    private static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 1.0f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * lat and lon go into the URL as given, joined by a comma and not encoded. Here and in
     * navigateUrl, startActivity throws ActivityNotFoundException when no app handles the intent.
     */
    public static void navigateMap(Activity activity, String lat, String lon) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lon));
        activity.startActivity(intent);
    }

    public static void navigateUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Any failure is printed and yields an empty string rather than an exception. Weekday and
     * month names follow the device's default locale.
     */
    public static String getDateFormat(String rawDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEE, MMM d yyyy");
        String dateText = "";
        try {
            dateText = sdf2.format(sdf1.parse(rawDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateText;
    }

    /**
     * Drops the seconds, so "14:30:59" becomes "14:30"; input that does not parse gives "".
     */
    public static String getTimeFormat(String rawTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        String timeText = "";
        try {
            timeText = sdf2.format(sdf1.parse(rawTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeText;
    }

    /**
     * Tests whether date lies strictly between hourStart:00 and hourEnd:00, both built on today's
     * date. If the end hour is earlier than the start, the window crosses midnight and one bound
     * moves a day toward date. With 22 and 6, at 23:00 the end becomes 06:00 tomorrow, and at
     * 03:00 the start becomes 22:00 yesterday, so both return true. An instant equal to a bound
     * returns false.
     */
    public static boolean isTimeBetweenTwoHours(int hourStart, int hourEnd, Calendar date) {
        Calendar compareStartDate = Calendar.getInstance();
        compareStartDate.set(Calendar.HOUR_OF_DAY, hourStart);
        compareStartDate.set(Calendar.MINUTE, 0);
        Calendar compareEndDate = Calendar.getInstance();
        compareEndDate.set(Calendar.HOUR_OF_DAY, hourEnd);
        compareEndDate.set(Calendar.MINUTE, 0);

        //Dates to compare
        Calendar finalDate = compareEndDate;

        //Make sure to have always bigger hour first
        if (compareEndDate.before(compareStartDate)) {
            // finalDate is the same object as compareEndDate, so adding a day to it moves the end
            // bound itself.
            finalDate = compareEndDate;

            if (date.after(finalDate)) {
                //Add one day to final date
                finalDate.add(Calendar.DATE, 1);
            } else {
                //Subtract one day from initial date
                compareStartDate.add(Calendar.DATE, -1);
            }
        }

        if (date.after(compareStartDate) && date.before(finalDate)) {
            return true;
        }
        return false;
    }

    /**
     * month is zero-based like Calendar.MONTH, so 7 gives "Agu". Anything outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonthName(int month) {
        String[] data = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nop", "Des"};
        return data[month];
    }

    /**
     * Every entry has three letters, so a length above 3 throws StringIndexOutOfBoundsException.
     */
    public static String getMonthName(int month, int length) {
        String monthName = getMonthName(month);
        return monthName.substring(0, length);
    }

    /**
     * Besides null, "" and whitespace-only text, the exact strings "null", "0" and "0.0" also
     * count as empty; " 0", "0.00" and "NULL" do not.
     */
    public static boolean isEmptyString(String str) {
        if (str == null) return true;
        return str.equals("") || str.trim().equals("") || str.equals("null") || str.equals("0.0") || str.equals("0");
    }

    /**
     * Appending "" turns a null text into "null", which the string overload then reports as empty.
     */
    public static boolean isEmptyString(AppCompatEditText editText) {
        if (editText == null) return true;
        return isEmptyString(editText.getText() + "");
    }

    /**
     * Title-cases the first character after each space character and leaves the rest untouched, so
     * "hello wORLD" becomes "Hello WORLD". isSpaceChar ignores tabs and newlines, so words after
     * them stay as they are.
     */
    public static String toTitleCase(String givenString) {
        StringBuilder titleCase = new StringBuilder();
        boolean nextTitleCase = true;

        for (char c : givenString.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }

            titleCase.append(c);
        }

        return titleCase.toString();
    }

    public static String toCapitalize(String text) {
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static int getIndexOf(String[] items, String match) {
        return getIndexOf(Arrays.asList(items), match);
    }

    /**
     * Returns the first index whose item equals match ignoring case, so ["Lantas", "Binmas"] with
     * "binmas" gives 1. It returns -1 for a null or empty list, a null match or no hit, and a null
     * item throws NullPointerException.
     */
    public static int getIndexOf(List<String> items, String match) {
        if (items == null || items.size() == 0 || match == null) return -1;
        String[] lowerCaseItems = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            lowerCaseItems[i] = items.get(i).toLowerCase();
        }

        return Arrays.asList(lowerCaseItems).indexOf(match.toLowerCase());
    }

    public static Date stringToDate(String date) {
        return stringToDate(date, "yyyy-MM-dd");
    }

    /**
     * Returns null when the text does not begin with a date in format. Trailing text is ignored,
     * and lenient parsing rolls out-of-range fields over.
     */
    public static Date stringToDate(String date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String fullDateFormat(Date date) {
        return new SimpleDateFormat("EEEE, d MMMM yyyy", new Locale("in", "ID")).format(date);
    }

    public static String fullDateFormatNoDay(Date date) {
        return new SimpleDateFormat("d MMMM yyyy", new Locale("in", "ID")).format(date);
    }

    public static String fullDateFormatDateMonth(Date date) {
        return new SimpleDateFormat("d MMMM", new Locale("in", "ID")).format(date);
    }

    /**
     * FADE swaps in abc_fade_in and abc_fade_out, and -1 marks that none was chosen, so a null
     * transition keeps the default. overridePendingTransition must follow startActivity because it
     * applies to the transition just requested.
     */
    public static void gotoActivity(Activity activity, Intent intent, Transition transition) {
        int inTransition = -1, outTransition = -1;
        if (transition != null) {
            switch (transition) {
                case FADE:
                    inTransition = R.anim.abc_fade_in;
                    outTransition = R.anim.abc_fade_out;
                    break;
            }
        }

        activity.startActivity(intent);

        if (inTransition != -1 && outTransition != -1) {
            activity.overridePendingTransition(inTransition, outTransition);
        }
    }

    public static void gotoActivity(Activity activity, Intent intent) {
        gotoActivity(activity, intent, null);
    }

    public static void gotoActivityWithFinish(Activity activity, Intent intent, Transition transition) {
        gotoActivity(activity, intent, transition);
        activity.finish();
    }

    public static void gotoActivityWithFinish(Activity activity, Intent intent) {
        gotoActivity(activity, intent, null);
        activity.finish();
    }

    /**
     * type and nrp are appended with no separator and no encoding, so any slash must already be
     * part of type.
     */
    public static String imgUrl(String nrp, String type) {
        return "https://app.example/file/thumbnail/" + type + nrp;
    }

    /**
     * Exact, case-sensitive match on pangkat; any other value gets ic_marker_pol. A null pangkat
     * throws NullPointerException, since a String switch calls hashCode.
     */
    public static @DrawableRes

    int getPangkatImg(String pangkat) {
        switch (pangkat) {
            case "Bareskrim":
                return R.drawable.ic_marker_bareskrim;
            case "Binmas":
                return R.drawable.ic_marker_binmas;
            case "Lantas":
                return R.drawable.ic_marker_lantas;
            case "Sabhara":
                return R.drawable.ic_marker_sabhara;
            default:
                return R.drawable.ic_marker_pol;
        }
    }

    /**
     * Orders entries by value from largest to smallest, with ties broken by the larger key first.
     * Each value, taken in descending order, claims the first unused key holding it. Example:
     * {1=2.0, 2=5.0, 3=2.0} gives values [5.0, 2.0, 2.0] and keys [3, 2, 1], producing {2=5.0,
     * 3=2.0, 1=2.0}. A null value makes the sort throw.
     */
    public static LinkedHashMap<Integer, Float> sortHashMapByValues(HashMap<Integer, Float> passedMap) {
        List<Integer> mapKeys = new ArrayList<>(passedMap.keySet());
        List<Float> mapValues = new ArrayList<>(passedMap.values());
        Collections.sort(mapValues);
        // Sorting the keys too fixes which key wins among equal values, since HashMap order is not
        // defined.
        Collections.sort(mapKeys);
        Collections.reverse(mapValues);
        Collections.reverse(mapKeys);

        LinkedHashMap<Integer, Float> sortedMap =
                new LinkedHashMap<>();

        Iterator<Float> valueIt = mapValues.iterator();
        while (valueIt.hasNext()) {
            Float val = valueIt.next();
            Iterator<Integer> keyIt = mapKeys.iterator();
            while (keyIt.hasNext()) {
                Integer key = keyIt.next();
                Float comp1 = passedMap.get(key);
                if (comp1.equals(val)) {
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }
        return sortedMap;
    }

    /**
     * Caps the longer side at threshold and scales the other side to keep the aspect ratio,
     * truncated by the int cast. For example, 2000x1000 at 1000 becomes 1000x500, 1000x3000 at 600
     * becomes 200x600, and an 800x800 square at 500 becomes 500x500. If the longer side is already
     * within threshold, the same bitmap is returned and isNecessaryToKeepOrig has no effect.
     */
    public static Bitmap getScaledDownBitmap(Bitmap bitmap, int threshold, boolean isNecessaryToKeepOrig) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = width;
        int newHeight = height;

        if (width > height && width > threshold) {
            newHeight = (int) (height * (float) threshold / width);
            newWidth = threshold;
        }

        if (width > height) {
            if (width > threshold)
                ;
            else {
                return bitmap;
            }
        }

        if (width < height) {
            if (height > threshold) {
                newWidth = (int) (width * (float) threshold / height);
                newHeight = threshold;
            }
        }

        if (width < height) {
            if (height > threshold)
                ;
            else {
                return bitmap;
            }
        }

        if (width == height) {
            if (width > threshold) {
                newWidth = threshold;
                newHeight = newWidth;
            }
        }

        if (width == height) {
            if (width > threshold)
                ;
            else {
                return bitmap;
            }
        }

        return getResizedBitmap(bitmap, newWidth, newHeight, isNecessaryToKeepOrig);
    }

    /**
     * Scales to exactly newWidth by newHeight with a separate ratio per axis, so unequal ratios
     * distort the image; 2000x1000 to 1000x500 gives 0.5 on both axes. Filtering is off, so pixels
     * are sampled without smoothing.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight,
                                          boolean isNecessaryToKeepOrig) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
// CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
// RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

// "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
        // Unless the caller keeps it, the source is recycled to free its pixels at once, and it
        // must not be used afterward.
        if (!isNecessaryToKeepOrig) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Draws bitmap into a new same-size ARGB_8888 bitmap through a SRC_IN filter. Every visible
     * pixel takes color while keeping the source alpha, which gives a one-color silhouette. color
     * is an ARGB value, and the source is not recycled.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult =
                Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    public enum Transition {
        FADE,
    }
}
