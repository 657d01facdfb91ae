package belderia.tool.myandroidphone.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateUtils;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belderia.tool.myandroidphone.R;
import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.constant.AppConstants;

/**
 * Static helpers for closing resources, locale-aware number and date text, string trimming and
 * storage checks.
 */
public class AppUtil {

    /**
     * This method closes the input stream.
     *
     * @param inputStream {@link InputStream}
     */
    public static void closeInputStream(final InputStream inputStream) {

        // Null is accepted, and close failures are ignored, so this can sit in a finally block
        // without masking the original error.
        if (inputStream != null) {

            try {
                inputStream.close();
            } catch (Exception exception) {
                /* Do nothing here. */
            }
        }
    }

    /**
     * This method closes the output stream.
     *
     * @param outputStream {@link OutputStream}
     */
    public static void closeOutputStream(final OutputStream outputStream) {

        // Same contract as closeInputStream: null is accepted and close failures are ignored.
        if (outputStream != null) {

            try {
                outputStream.close();
            } catch (Exception ex) {
                /* Do nothing here. */
            }
        }
    }

    /**
     * This method closes the writer.
     *
     * @param writer {@link Writer}
     */
    public static void closeWriter(final Writer writer) {

        // Same contract as closeInputStream: null is accepted and close failures are ignored.
        if (writer != null) {

            try {
                writer.close();
            } catch (Exception ex) {
                /* Do nothing here. */
            }
        }
    }

    /**
     * This method closes the cursor.
     *
     * @param cursor {@link Cursor}
     */
    public static void closeCursor(final Cursor cursor) {

        // Same contract as closeInputStream: null is accepted and close failures are ignored.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                /* Do nothing here. */
            }
        }
    }

    /**
     * This method disconnects the connection.
     *
     * @param connection {@link HttpURLConnection}.
     */
    public static void disconnectHttpURLConnection(HttpURLConnection connection) {

        // Null is accepted, and disconnect failures are ignored.
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                /* Do nothing here. */
            }
        }
    }

    /**
     * This method updates the configuration - like language, locale, etc. --
     * for the context.
     */
    public static void updateConfigurtionWithLocale() {

        try {
            final Configuration config = new Configuration();
            final Context context = MyAndroidApplication.getAppContext();

            // The configuration is only replaced when the device language is unsupported. The
            // fallback then comes from getApplicationLocale, which is English.
            if (!AppUtil.isSupportedLanguage(Locale.getDefault())) {
                config.locale = AppUtil.getApplicationLocale();
                context.getResources().updateConfiguration(config, null);
            }
        } catch (Exception exception) {
            /* Do nothing; use the last locale. */
        }
    }

    /**
     * This method returns true if internet connection available else false.
     *
     * @param context Context.
     * @return true / false.
     */
    public static boolean isOnline(final Context context) {
        // Needs the ACCESS_NETWORK_STATE permission. Null network info means there is no active
        // network.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * This method returns the formatted number if supported else default
     * number.
     *
     * @param number
     * @return String
     */
    public static String numberFormatting(final int number) {

        String formattedNumber;

        try {
            NumberFormat format = NumberFormat.getInstance(AppUtil.getApplicationLocale());
            // Grouping is off, so 12345 formats as "12345", not "12,345". The digit characters
            // still come from the application locale.
            format.setGroupingUsed(false);
            formattedNumber = format.format(number);
        } catch (Exception exception) {
            // If formatting fails, plain Java digits are used instead.
            formattedNumber = String.valueOf(number);
        }

        return formattedNumber;
    }

    /**
     * This method returns the formatted string to locale based decimal format.
     *
     * @param value Double value.
     * @return The formatted value.
     */
    public static String toLocaleBasedNumberConversion(final double value) {

        String valueString;

        try {
            // Same rules as numberFormatting: no grouping, locale digits, and plain digits on
            // failure.
            final NumberFormat numberFormat = NumberFormat.getInstance(AppUtil.getApplicationLocale());
            numberFormat.setGroupingUsed(false);
            valueString = numberFormat.format(value);
        } catch (Exception ex) {
            valueString = String.valueOf(value);
        }
        return valueString;
    }

    /**
     * This method returns the formatted string to locale based number format.
     *
     * @param value Integer value.
     * @return The formatted value.
     */
    public static String toLocaleBasedNumberConversion(final int value) {

        String valueString;

        try {
            final NumberFormat numberFormat = NumberFormat.getInstance(AppUtil.getApplicationLocale());
            numberFormat.setGroupingUsed(false);
            valueString = numberFormat.format(value);
        } catch (Exception ex) {
            valueString = String.valueOf(value);
        }
        return valueString;
    }

    /**
     * This method returns the formatted string to locale based decimal format.
     *
     * @param value Double value.
     * @return The formatted value.
     */
    public static String toLocaleBasedDecimalFormat(final double value) {

        String valueString;

        try {
            final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(AppUtil.getApplicationLocale());
            // At most one fraction digit, rounded half-even: 3.14159 gives "3.1", 2.25 gives "2.2"
            // and 2.0 gives "2". With no forced integer digit, 0.5 gives ".5". The decimal
            // separator follows the locale. If the instance is not a DecimalFormat, the cast fails
            // and String.valueOf is used.
            numberFormat.applyPattern("##.#");
            valueString = numberFormat.format(value);
        } catch (Exception ex) {
            valueString = String.valueOf(value);
        }
        return valueString;
    }

    /**
     * This method returns the formatted string to locale based decimal format.
     *
     * @param value Float value.
     * @return The formatted value.
     */
    public static String toLocaleBasedDecimalFormat(final float value) {

        String valueString;

        try {
            final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(AppUtil.getApplicationLocale());
            numberFormat.applyPattern("##.#");
            // Same pattern and fallback as the double overload. The float is widened to double
            // before formatting.
            valueString = numberFormat.format(value);
        } catch (Exception ex) {
            valueString = String.valueOf(value);
        }
        return valueString;
    }

    /**
     * This method returns true if the text contains data else false.
     *
     * @param text String.
     * @return true or false.
     */
    public static boolean containsData(final String text) {

        boolean isEmpty = false;

        // Null, empty and whitespace-only text all count as empty. Only text with a non-whitespace
        // character returns true.
        if (text == null || text.trim().equals("")) {
            isEmpty = true;
        }

        if (isEmpty) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This method returns the application local.
     *
     * @return {@link Locale}
     */
    public static Locale getApplicationLocale() {

        Locale locale = Locale.getDefault();

        // Falls back to English when the device language is not listed in
        // AppConstants.supportedLangs.
        if (!isSupportedLanguage(locale)) {
            locale = Locale.ENGLISH;
        }

        return locale;
    }

    /**
     * This method return true if the specified language locale is supported by
     * the application.
     *
     * @param deviceLocale {@link Locale}
     * @return boolean - True locale is supported else false.
     */
    public static boolean isSupportedLanguage(final Locale deviceLocale) {

        boolean isSupported = false;

        for (final String supportedLang : AppConstants.supportedLangs) {

            // Only the language code is compared, ignoring case and country, so a Canadian French
            // locale matches a listed "fr".
            if (supportedLang.equalsIgnoreCase(deviceLocale.getLanguage())) {
                isSupported = true;
                break;
            }
        }

        return isSupported;
    }

    /**
     * This method returns the formatted date for specified millis value default
     * application locale.
     *
     * @param timeInMillis long.
     * @return String.
     */
    public static String getFormattedDate(final long timeInMillis, String formatter) {

        try {
            // An invalid or null pattern makes the result null instead of throwing, so callers
            // must handle null.
            return new SimpleDateFormat(formatter, AppUtil.getApplicationLocale()).format(new Date(timeInMillis));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This method returns a calendar at the beginning (00:00) of the current day.
     *
     * @return Calendar.
     */
    public static Calendar getCurrentDayBeginTime() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * This method gives time of call.
     *
     * @param timeInMillis long.
     * @return String.
     */
    public static String getCallTime(final long timeInMillis) {
        // 12-hour time with an AM/PM marker, e.g. "3:05 PM". The marker text follows the
        // application locale.
        return getFormattedDate(timeInMillis, "h:mm a");
    }

    /**
     * This method gives call duration.
     *
     * @param durationInSeconds long
     * @return String.
     */
    public static String getCallDuration(final long durationInSeconds) {

        final Context context = MyAndroidApplication.getAppContext();
        // Example: 3725 seconds gives hours 1, minutes 2, seconds 5. Minutes and seconds wrap at
        // 60, but hours do not.
        final long durationInMillis = durationInSeconds * DateUtils.SECOND_IN_MILLIS;
        int seconds = (int) ((durationInMillis / DateUtils.SECOND_IN_MILLIS) % 60);
        int minutes = (int) ((durationInMillis / DateUtils.MINUTE_IN_MILLIS) % 60);
        int hours = (int) (durationInMillis / DateUtils.HOUR_IN_MILLIS);
        final String secondsString = context.getString(R.string.call_in_seconds);
        final String minutesString = context.getString(R.string.call_in_minutes);

        // Under 1 minute shows seconds only. From 1 to under 5 minutes shows minutes and seconds.
        // From 5 to under 60 minutes shows minutes only, dropping seconds. An hour or more shows
        // hours and minutes.
        if (durationInMillis < DateUtils.MINUTE_IN_MILLIS) {
            return ((AppUtil.numberFormatting(seconds)) + " " + secondsString);
        } else if (durationInMillis >= DateUtils.MINUTE_IN_MILLIS
                && durationInMillis < 5 * DateUtils.MINUTE_IN_MILLIS) {
            return (AppUtil.numberFormatting(minutes)) + " " + minutesString + " " + (AppUtil.numberFormatting(seconds)) + " "
                    + secondsString;
        } else if (durationInMillis >= 5 * DateUtils.MINUTE_IN_MILLIS
                && durationInMillis < DateUtils.HOUR_IN_MILLIS) {
            return (AppUtil.numberFormatting(minutes)) + " " + minutesString;
        } else if (durationInMillis >= DateUtils.HOUR_IN_MILLIS) {
            return (AppUtil.numberFormatting(hours)) + " " + context.getString(R.string.call_in_hours) + " "
                    + (AppUtil.numberFormatting(minutes)) + " " + minutesString;
        }
        return null;
    }

    /**
     * This method gives call duration for Arabic language.
     *
     * @param durationInSeconds long
     * @return String.
     */
    public static String getCallDurationForArabic(final long durationInSeconds) {

        final Context context = MyAndroidApplication.getAppContext();
        // Same thresholds and values as getCallDuration, but each unit label comes before its
        // number, and the smaller unit comes first.
        final long durationInMillis = durationInSeconds * DateUtils.SECOND_IN_MILLIS;
        int seconds = (int) ((durationInMillis / DateUtils.SECOND_IN_MILLIS) % 60);
        int minutes = (int) ((durationInMillis / DateUtils.MINUTE_IN_MILLIS) % 60);
        int hours = (int) (durationInMillis / DateUtils.HOUR_IN_MILLIS);
        String secondsString = context.getString(R.string.call_in_seconds);
        String minutesString = context.getString(R.string.call_in_minutes);

        if (durationInMillis < DateUtils.MINUTE_IN_MILLIS) {
            return new StringBuilder(secondsString).append(" ").append(AppUtil.numberFormatting(seconds)).toString();
        } else if (durationInMillis >= DateUtils.MINUTE_IN_MILLIS
                && durationInMillis < 5 * DateUtils.MINUTE_IN_MILLIS) {
            // For 125 seconds this gives the seconds label, 5, the minutes label, then 2.
            return new StringBuilder(secondsString).append(" ").append(AppUtil.numberFormatting(seconds)).append(" ")
                    .append(minutesString).append(" ").append(AppUtil.numberFormatting(minutes)).toString();
        } else if (durationInMillis >= 5 * DateUtils.MINUTE_IN_MILLIS
                && durationInMillis < DateUtils.HOUR_IN_MILLIS) {
            return new StringBuilder(minutesString).append(" ").append(AppUtil.numberFormatting(minutes)).toString();
        } else if (durationInMillis >= DateUtils.HOUR_IN_MILLIS) {
            return new StringBuilder(minutesString).append(" ").append(AppUtil.numberFormatting(minutes)).append(" ")
                    .append(context.getString(R.string.call_in_hours)).append(" ").append(AppUtil.numberFormatting(hours)).toString();
        }
        return null;
    }

    /**
     * This method checks whether version is ICS and above.
     *
     * @return boolean.
     */
    public static boolean isCurrentVersionICSAndAbove() {

        boolean isICSAndModerVersion = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                isICSAndModerVersion = true;
            }
        } catch (Exception exception) {
            /* Do nothing right now. */
        }

        return isICSAndModerVersion;
    }

    /**
     * This method removes the end zeros from the received number-ex. size.
     *
     * @param numberString
     * @return String
     */
    public static String removeEndZerosFromSize(String numberString) {

        try {

            StringBuilder builder = new StringBuilder();
            // Expects "<number> <unit>": "12.0 MB" becomes "12 MB", and "12.50 MB" stays as it is.
            // Text without a dot is returned unchanged. A missing unit or a null input throws
            // inside the try and returns the input.
            String[] size = numberString.split("\\s");
            String actualSize = size[0];

            if (actualSize.contains(".")) {

                String[] actualSizeParts = actualSize.split("\\.");
                builder.append(actualSizeParts[0]);
                String decmalPart = actualSizeParts[1];
                // A fraction such as "00" parses to 0 and is dropped. A non-numeric fraction
                // throws, and the input comes back unchanged.
                int decimalValue = Integer.parseInt(decmalPart);

                if (decimalValue != 0) {
                    builder.append(".").append(actualSizeParts[1]);
                }

                builder.append(" ").append(size[1]);
                numberString = builder.toString();
            }
        } catch (Exception e) {
            return numberString;
        }

        return numberString;
    }

    /**
     * This method compares the specified string arrays. Only the first five
     * entries are compared; the arrays must also have the same length.
     *
     * @param arrayOne
     * @param arrayTwo
     * @return boolean
     */
    public static boolean compareArrays(String[] arrayOne, String[] arrayTwo) {
        // If either array is null, the result is false.
        boolean isMatchArray = false;

        if (arrayOne != null && arrayTwo != null) {
            boolean isSameLength = arrayOne.length == arrayTwo.length;
            // Only the first five entries are compared. Arrays that differ only after that still
            // match when their lengths agree.
            int len = Math.min(5, Math.min(arrayOne.length, arrayTwo.length));
            for (int i = 0; i < len; i++) {
                if (!arrayOne[i].equals(arrayTwo[i])) {
                    return isMatchArray;
                }
            }
            isMatchArray = isSameLength;
        }
        return isMatchArray;
    }

    /**
     * This method check out two external cards are available or not.
     *
     * @param primaryExternalPath
     * @return boolean
     */
    public static boolean areTwoExternalMemoryCardsAvailable(String primaryExternalPath) {

        boolean isTwoExternalMemoryCardsAvailable = false;
        try {
            // A second card is reported when the given path differs from the primary external
            // storage path and the two listings differ, in count or in their first five names. Any
            // exception gives false.
            String rawExternalStorage = Environment.getExternalStorageDirectory().getPath();
            if (!rawExternalStorage.equalsIgnoreCase(primaryExternalPath)) {
                File file = new File(rawExternalStorage);
                // list() returns null for a directory that cannot be read. compareArrays then
                // returns false, so the result becomes true.
                String arrStorageFile[] = file.list();
                file = new File(primaryExternalPath);
                String arrSdcardFile[] = file.list();
                if (!AppUtil.compareArrays(arrStorageFile, arrSdcardFile)) {
                    isTwoExternalMemoryCardsAvailable = true;
                }
            }
        } catch (Exception e) {

        }
        return isTwoExternalMemoryCardsAvailable;
    }

    /**
     * This method returns the drawable image id from specified image name.
     *
     * @param imageName
     * @return
     */
    public static int getImageResourceId(String imageName) {
        Context context = MyAndroidApplication.getAppContext();
        // Returns 0 when no drawable with that name exists in this package.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * This method returns the list is empty or not.
     *
     * @param list List<?>
     * @return boolean
     */
    public static boolean isEmpty(List<?> list) {
        // Null counts as empty.
        return list == null || list.size() == 0;
    }

    /**
     * This method returns the list is already exist or not..
     *
     * @param list List<?>
     * @return boolean
     */
    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /**
     * This method removes the specified suffix from the specified string.
     *
     * @param str    String
     * @param suffix String
     * @return String
     */
    public static String removeSuffix(String str, String suffix) {

        // A null or whitespace-only string or suffix leaves str unchanged.
        if (containsData(str) && containsData(suffix)) {

            int suffixLength = suffix.length();
            int strLength = str.length();

            // The suffix is removed once, and only if something is left: "aa" with "a" gives "a",
            // while "ab" with "ab" stays "ab".
            if (str.endsWith(suffix) && strLength > suffixLength) {
                str = str.substring(0, (strLength - suffixLength));
            }
        }

        return str;
    }

    /**
     * This method removes the specified prefix from the specified string.
     *
     * @param str    String
     * @param prefix String
     * @return String
     */
    public static String removePrefix(String str, String prefix) {

        if (containsData(str) && containsData(prefix)) {

            int prefixLength = prefix.length();

            if (str.startsWith(prefix) && str.length() > prefixLength) {
                str = str.substring(prefixLength);
            }
        }

        return str;
    }

    /**
     * This method removes the specified prefix, suffix from the specified string.
     *
     * @param str          String
     * @param prefixSuffix String
     * @return String
     */
    public static String removePrefixSuffix(String str, String prefixSuffix) {
        // The prefix is stripped first: "xax" with "x" gives "a". "xx" gives "x", because the
        // suffix step will not empty the string.
        return removeSuffix(removePrefix(str, prefixSuffix), prefixSuffix);
    }

    /**
     * This method formats the string like 100MB and returns 100 MB.
     *
     * @param value
     * @return String
     */
    public static String seperateValueBySpace(String value) {
        try {
            StringBuilder builder = new StringBuilder();
            char[] chars = value.toCharArray();
            boolean isSpaceAdded = false;

            // A space goes only before the first letter: "100MB" becomes "100 MB". Trailing zeros
            // are then trimmed, so "1.0GB" becomes "1 GB". A value that starts with a letter gains
            // a leading space. A null input is returned as null.
            for (int i = 0; i < chars.length; i++) {
                if (Character.isLetter(chars[i]) && !isSpaceAdded) {
                    isSpaceAdded = true;
                    builder.append(" ");
                }
                builder.append(chars[i]);
            }

            value = removeEndZerosFromSize(builder.toString());
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * This method converts first character of each word to upper case.
     *
     * @param str
     * @return
     */
    public static String convertFirstCharOfWordsToUpperCase(String str) {

        try {

            StringBuilder builder = new StringBuilder(str.length());
            // Each whitespace character becomes a single space in the result. Consecutive or
            // leading whitespace produces an empty word, so charAt throws and the input is
            // returned unchanged.
            String[] split = str.split("\\s");
            int i = 0;

            for (String string : split) {
                if (i > 0) {
                    builder.append(" ");
                }

                // Only the first character is raised, and the rest keeps its case, so "hELLO"
                // becomes "HELLO".
                builder.append(Character.toUpperCase(string.charAt(0))).append(string.substring(1));
                i++;
            }

            str = builder.toString();
        } catch (Exception e) {

        }

        return str;
    }

    /**
     * This method returns true if the current locale is supported and the
     * layout direction is right-to-left.
     *
     * @return boolean
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isLayoutDirectionRtl(Context context) {
        boolean rtl = false;
        // Unsupported languages always give false, even when the system layout is right-to-left.
        if (isSupportedLanguage(Locale.getDefault())) {
            // Configuration.getLayoutDirection exists only from API 17, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && context.getResources().getConfiguration().
                    getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                rtl = true;
        }
        return rtl;
    }
}
