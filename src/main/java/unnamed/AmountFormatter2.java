/*
 * Groups static helpers for a banking app's screens: Turkish-locale formatting of amounts,
 * percentages, dates and names; masking and grouping of card numbers, IBANs, phone and account
 * numbers; check-digit and pattern validation; and Android glue for the keyboard, permissions,
 * dialer, app store, clipboard, bitmaps and device settings. Most methods work only on their
 * arguments, and several delegate to one another, such as the card and IBAN formatters to the
 * spacing helpers and the amount formatters to formatDecimal. Shared state is limited to the
 * counter behind nextId and the number format behind formatCurrencyAmount. The session stamp kept
 * in app storage as version, "//", date is written by updateSessionStamp and read by
 * isStampOlderThanDays, which reports false until a stamp for the current version exists.
 */
package unnamed;

import android.support.v4.app.ActivityCompat;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.ImageInsertTypeEnum;
import com.dorvevel.networking.model.mbr.ImageModel;
import com.dorvevel.networking.model.vrg.PlateNo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AmountFormatter2
{

    public static final Locale turkishLocale = new Locale("tr-TR");
    /**
     * Shared tr-TR number instance with the library's default fraction digits (at most three);
     * only formatCurrencyAmount uses it, while the other amount methods build their own formatter
     * on each call.
     */
    private static NumberFormat currencyFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

    /**
     * Folds the twelve Turkish-specific letters, six lower and six upper case, to their ASCII base
     * letters, so "ağaç" becomes "agac"; every other character passes through, and a null input
     * throws.
     */
    public static String replaceTurkishChars(String s)
    {
        return s
                .replace('ı', 'i')
                .replace('ğ', 'g')
                .replace('ü', 'u')
                .replace('ş', 's')
                .replace('ö', 'o')
                .replace('ç', 'c')
                .replace('İ', 'I')
                .replace('Ğ', 'G')
                .replace('Ü', 'U')
                .replace('Ş', 'S')
                .replace('Ö', 'O')
                .replace('Ç', 'C');
    }


    /**
     * Each pattern must match the whole string: ten bare digits; 3-3-4 digits split by dashes,
     * dots or whitespace; the dashed form with an "x" or "ext" suffix of three to five digits; or
     * a parenthesised area code followed by dashes, as in "(532)-123-4567".
     */
    public static boolean isPhoneNumber(String number) {
        if (number.matches("\\d{10}")) return true;
        else if (number.matches("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}")) return true;
        else if (number.matches("\\d{3}-\\d{3}-\\d{4}\\s(x|(ext))\\d{3,5}")) return true;
        else if (number.matches("\\(\\d{3}\\)-\\d{3}-\\d{4}")) return true;
        return false;
    }

    /**
     * The comparison unboxes the flag, so a null flag throws; when the flag is true the text comes
     * back as given (an empty text stays empty, a null text throws on length), otherwise the
     * result is "".
     */
    public static String valueIfEnabled(Boolean cardTypeDetectionEnabled, String s) {
        if(cardTypeDetectionEnabled == true) {
            if (s.length() > 0)
                return s;
            else
                return "";
        }else {
            return "";
        }
    }

    /**
     * Format codes for formatPhoneNumber; any value other than these two makes it return null.
     */
    public static final class PhoneFormat
    {

        public static final int PARENTHESIZED = 1;
        public static final int PLAIN = 2;
        private static final int[] ALL_VALUES = {PARENTHESIZED, PLAIN};
    }

    /**
     * Day categories returned by getDateCategory (TODAY, YESTERDAY, OTHER) and by getDayRelation,
     * which is the only method that also returns TOMORROW.
     */
    public static final class DayRelation
    {

        public static final int TODAY = 1;
        public static final int YESTERDAY = 2;
        public static final int OTHER = 3;
        private static final int[] ALL_VALUES = {TODAY, YESTERDAY, OTHER};
        public static final int TOMORROW = 4;
    }

    /**
     * Format codes for formatCardNumber(String, int): MASKED keeps the first and last four digits
     * around eight stars, SPACED groups all sixteen digits in fours.
     */
    public static final class CardMaskFormat
    {

        public static final int MASKED = 1;
        public static final int SPACED = 2;
        private static final int[] ALL_VALUES = {MASKED, SPACED};
    }

    public static String formatPhoneSpaced(String number)
    {
        boolean numberIsOk = true;
        // Drops spaces and the "+9" of a "+90" prefix, so "+90 532 123 45 67" becomes
        // "05321234567".
        String strippedNumber = number.replace(" ", "").replace("+9", "").replace(" ", "");

        // A leading 0 is removed only when more than ten characters remain, turning "05321234567"
        // into "5321234567".
        if (strippedNumber.length() > 10 && strippedNumber.startsWith("0"))
        {
            strippedNumber = strippedNumber.substring(1);
        }

        if (strippedNumber.length() == 10)
        {
            numberIsOk = true;
        } else
        {
            numberIsOk = false;
        }

        // A number of ten or more characters that starts with 5 is accepted even when longer than
        // ten; only its first ten digits are formatted below.
        if (strippedNumber.length() >= 10 && strippedNumber.startsWith("5"))
        {
            numberIsOk = true;
        }

        if (!numberIsOk)
            strippedNumber = "";

        // Numbers rejected above were blanked, so they also end here with "", as does any text
        // holding non-digits such as dashes or brackets.
        if (TextUtils.isEmpty(strippedNumber) || !TextUtils.isDigitsOnly(strippedNumber))
            return "";

        // Groups the digits 3-3-2-2: "5321234567" becomes "532 123 45 67".
        String formattedNo = String.format("%s %s %s %s",
                                            strippedNumber.substring(0, 3),
                                            strippedNumber.substring(3, 6),
                                            strippedNumber.substring(6, 8),
                                            strippedNumber.substring(8, 10));
        return formattedNo;
    }



    /**
     * Same cleanup and acceptance as formatPhoneSpaced, but the area code is wrapped in
     * parentheses: "5321234567" gives "(532) 123 45 67".
     */
    public static String formatPhoneParenthesized(String number)
    {
        try {
            boolean numberIsOk = true;
            String strippedNumber = number.replace(" ", "").replace("+9", "").replace(" ", "");

            if (strippedNumber.length() > 10 && strippedNumber.startsWith("0")) {
                strippedNumber = strippedNumber.substring(1);
            }

            if (strippedNumber.length() == 10) {
                numberIsOk = true;
            } else {
                numberIsOk = false;
            }

            // Here a leading 5 is accepted at any length; a text shorter than ten digits then
            // reaches substring, which throws, and the catch below returns "".
            if (strippedNumber.startsWith("5")) {
                numberIsOk = true;
            }

            if (!numberIsOk)
                strippedNumber = "";

            if (TextUtils.isEmpty(strippedNumber) || !TextUtils.isDigitsOnly(strippedNumber))
                return "";

            String formattedNo = String.format("(%s) %s %s %s",
                    strippedNumber.substring(0, 3),
                    strippedNumber.substring(3, 6),
                    strippedNumber.substring(6, 8),
                    strippedNumber.substring(8, 10));
            return formattedNo;
        }catch (Exception e){
            e.getMessage();
            return "";
        }
    }

    /**
     * Accepts numbers by the same rules as formatPhoneParenthesized but shows only the first two
     * and last two digits: "5321234567" gives "(53*) *** ** 67".
     */
    public static String maskPhoneNumber(String number)
    {
        try {
            boolean numberIsOk = true;
            String strippedNumber = number.replace(" ", "").replace("+9", "").replace(" ", "");

            if (strippedNumber.length() > 10 && strippedNumber.startsWith("0")) {
                strippedNumber = strippedNumber.substring(1);
            }

            if (strippedNumber.length() == 10) {
                numberIsOk = true;
            } else {
                numberIsOk = false;
            }

            if (strippedNumber.startsWith("5")) {
                numberIsOk = true;
            }

            if (!numberIsOk)
                strippedNumber = "";

            if (TextUtils.isEmpty(strippedNumber) || !TextUtils.isDigitsOnly(strippedNumber))
                return "";

            String formattedNo = String.format("(%s) %s %s %s",
                    strippedNumber.substring(0, 2) + "*",
                    "***",
                    "**",
                    strippedNumber.substring(8, 10));
            return formattedNo;
        }catch (Exception e){
            e.getMessage();
            return "";
        }
    }

    /**
     * Any length other than exactly sixteen gives ""; "1234567812345678" gives "1234 **** ****
     * 5678".
     */
    public static String maskCardNumber16(String number)
    {
        if (number == null || number.isEmpty() || number.length() != 16) {
            return "";
        }
        return number.substring(0, 4) + " **** **** " + number.substring(12, 16);
    }

    /**
     * Only a 26-character IBAN is masked, as its first four and last four characters with eight
     * stars between them; any other length, null or empty gives "".
     */
    public static String maskIban(String iban)
    {
        if (iban == null || iban.isEmpty() || iban.length() != 26) {
            return "";
        }
        return iban.substring(0, 4) + "********" + iban.substring(22, 26);
    }

    public static boolean isValidIdNumber(String idNumber)
    {
        if (idNumber.length() != 11)
        {
            return false;
        }

        // Only the length and the last-digit rule are checked: for "10000000146" the first ten
        // digits sum to 6, which equals the last digit, so it passes; a non-digit among the first
        // ten characters makes Integer.parseInt throw.
        int sum = 0;
        for (int i = 0; i < 10; i++)
        {
            sum += Integer.parseInt(idNumber.substring(i, i + 1));
        }

        // the last digit of the sum of the first ten digits must equal the eleventh digit
        return Integer.toString(sum % 10).equals(idNumber.substring(10, 11));
    }

    /** A tax number (10 digits) or a valid identity number (11 digits), as the brokerage identity field takes. */
    public static boolean isValidInput(String input)
    {
        // A ten-digit text passes with no check-digit test, an eleven-digit one must also pass
        // isValidIdNumber, and signs, spaces or any other length fail.
        return input.matches("\\d{10}") || (input.matches("\\d{11}") && isValidIdNumber(input));
    }

    /**
     * Puts a space before every fourth character after the first, with no trailing space:
     * "12345678" gives "1234 5678", "123456789" gives "1234 5678 9"; null gives "".
     */
    public static String insertSpacesEvery4(String value)
    {
        if (value != null)
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < value.length(); i++)
            {
                if (i % 4 == 0 && i != 0)
                {
                    builder.append(" ");
                }
                builder.append(value.charAt(i));
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * The time from start to end in the given unit, truncated; e.g. 7 days and 3 hours give 7 days.
     */
    public static long daysBetween(Date start, Date end, java.util.concurrent.TimeUnit unit)
    {
        return unit.convert(end.getTime() - start.getTime(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Whether the picked day (month zero-based, as a date picker gives it) falls on or after the
     * day of the given date; the time of day is not compared.
     */
    public static boolean isOnOrAfter(int day, int month, int year, Date date)
    {
        return compareDay(day, month, year, date) >= 0;
    }

    /** Whether the picked day falls on or before the day of the given date. */
    public static boolean isOnOrBefore(int day, int month, int year, Date date)
    {
        return compareDay(day, month, year, date) <= 0;
    }

    /**
     * Packs both days as year*10000 + month*100 + day with the zero-based month on both sides,
     * since Calendar.MONTH is zero-based too, so comparing the packed ints orders days as a
     * calendar does: day 5 of month index 2 in year Y packs to Y*10000 + 205, above Y*10000 + 131
     * for day 31 of month index 1.
     */
    private static int compareDay(int day, int month, int year, Date date)
    {
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return Integer.compare(year * 10000 + month * 100 + day,
                other.get(Calendar.YEAR) * 10000 + other.get(Calendar.MONTH) * 100 + other.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatDate(Date date)
    {
        String formattedDate = DateConverter.formatDateDDMMYYYY(date);
        return formattedDate;
    }

    /**
     * Labels today and yesterday only, with the two string resources when showLabel is true; other
     * days, and every day when showLabel is false, get the bare dotted date.
     */
    public static String formatDateWithLabel(Context context, Date date, Boolean showLabel, Integer todayLabelRes,
                                             Integer yesterdayLabelRes)
    {
        int dayRelation = getDateCategory(date);

        String formattedDate = DateConverter.formatDate(date, DateConverter.DateFormatType.DDMMYYYYWithDot,
                DateConverter.DateLocaleLanguage.TR);

        if (dayRelation == DayRelation.TODAY)
        {
            return formattedDate + (showLabel ? " " + context.getResources().getString(todayLabelRes) : "");
        } else if (dayRelation == DayRelation.YESTERDAY)
        {
            return formattedDate + (showLabel ? " " + context.getResources().getString(yesterdayLabelRes) : "");
        }
        return formattedDate;
    }


    public static int dpToPx(double dp)
    {
        // Scales by the system display density and truncates the result: 10 dp at density 1.5
        // gives 15 px, 1 dp gives 1 px.
        double d = dp * Resources.getSystem().getDisplayMetrics().density;
        return (int) d;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or "" when none
     * exists or enumerating throws.
     */
    public static String getLocalIpAddress()
    {
        String ip = "";
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); )
            {
                NetworkInterface aNetworkInterface = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddress = aNetworkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); )
                {
                    InetAddress inetAddress = enumIpAddress.nextElement();

                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                    {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex)
        {
            ErrorLogger.logWarning();
        }

        return ip;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertIsoDateToDotted(String date)
    {
        String dateStringWithDots = null;
        try
        {
            // Reads a zone-less text such as "...T10:30:00" in the device's time zone and rewrites
            // it as dd.MM.yyyy; text after the seconds is left unread, and any failure, null input
            // included, returns null.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date myDate = formatter.parse(date);
            SimpleDateFormat outputformat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
            dateStringWithDots = outputformat.format(myDate);
        } catch (Exception e)
        {
            e.getMessage();
            ErrorLogger.logError();
        }
        return dateStringWithDots;
    }


    /**
     * Hides the soft keyboard from the window of whichever view has focus; with no focused view
     * nothing happens, and exceptions are printed, not thrown.
     */
    public static void hideKeyboard(Activity activity)
    {
        try
        {
            View currentView = activity.getCurrentFocus();

            if (currentView != null)
            {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(View editText)
    {
        if (editText != null)
        {
            try
            {
                // Focus is cleared before hiding, and hiding is skipped when the view has no
                // window token, that is when it is not attached to a window.
                editText.clearFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && editText.getWindowToken() != null)
                {
                    imm.hideSoftInputFromWindow(
                            editText.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /** Gives the view the focus, for showKeyboardFor to open the keyboard on. */
    public static void focusView(View view)
    {
        view.requestFocus();
    }

    /**
     * Opens the keyboard on the focused view through showKeyboard; when no view has focus it does
     * nothing.
     */
    public static void showKeyboardFor(Activity activity)
    {

        View currentFocus = activity.getCurrentFocus();

        if (currentFocus != null)
        {
            showKeyboard(currentFocus);
        }

    }

    public static void showKeyboard(View editText)
    {
        // Focus is requested first because showSoftInput acts on the view that currently holds
        // input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void toggleKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    public static String getDeviceManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel()
    {
        return Build.MODEL;
    }

    public static String getAndroidVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * Today is tested on the Date itself, yesterday on a Calendar set to the same instant; every
     * other date, future ones included, is OTHER.
     */
    public static int getDateCategory(Date date)
    {
        Calendar calYesterday = Calendar.getInstance();
        calYesterday.setTime(date);

        if (DateChecks.isToday(date))
        {
            return DayRelation.TODAY;
        } else if (DateChecks.isYesterday(calYesterday))
        {
            return DayRelation.YESTERDAY;
        } else
        {
            return DayRelation.OTHER;
        }
    }

    public static String maskNameInitials(String name)
    {

        String maskedName = "";

        if (name != null && name.length() > 0)
        {
            // The text "null " is removed before splitting, so a name built from a null first part
            // still masks cleanly; each non-empty word becomes its first letter plus three stars:
            // "Ab Cd" gives "A*** C***".
            name = name.replace("null ", "");
            String[] nameParts = name.split(" ");

            for (int i = 0; i < nameParts.length; i++)
            {
                if (nameParts[i].length() > 0)
                {
                    nameParts[i] = nameParts[i].substring(0, 1);
                    maskedName += nameParts[i] + "*** ";
                }

            }

            maskedName = maskedName.trim();

        }

        return maskedName;
    }


    /**
     * Keeps the first and last character and stars everything between: "abcde" gives "a***e", "ab"
     * stays "ab"; null or empty gives "".
     */
    public static String maskMiddle(String mask)
    {
        String masked = "";
        if (mask != null && mask.length() > 0)
        {
            masked = mask.substring(0, 1);
            for (int i = 0; i < mask.length() - 2; i++)
            {
                masked += "*";
            }
            masked += mask.substring(mask.length() - 1);
        }
        return masked;
    }

    public static String formatDateWithSuffix(Date date, String todaySuffix, String yesterdaySuffix)
    {
        // The suffix starts as a single space, so dates that are neither today nor yesterday come
        // back with one trailing space.
        String customSuffix = " ";

        int dayRelation = AmountFormatter2.getDateCategory(date);

        if (dayRelation == DayRelation.TODAY)
        {
            customSuffix = " " + todaySuffix;
        } else if (dayRelation == DayRelation.YESTERDAY)
        {
            customSuffix = " " + yesterdaySuffix;
        }

        String formattedDate = DateConverter.formatDate(date, DateConverter.DateFormatType.DDMMYYYYWithDot,
                DateConverter.DateLocaleLanguage.TR) + customSuffix;

        return formattedDate;
    }


    /**
     * Unlike insertSpacesEvery4, a space follows each complete group, so "12345678" gives "1234
     * 5678 " with a trailing space; null throws.
     */
    public static String groupCharsByFour(String s)
    {

        String formattedValue = "";
        int digitCount = 0;
        for (int i = 0; i < s.length(); i++)
        {
            formattedValue += s.charAt(i);
            digitCount++;
            if (digitCount == 4)
            {
                formattedValue += " ";
                digitCount = 0;
            }
        }

        return formattedValue;
    }

    public static String formatAccountNumber(Account account)
    {
        // An account number of "0" or an order of zero or less gives ""; otherwise number, space,
        // type, dash and order.
        if (("0".equals(account.getNumber())) || account.getOrder() <= 0)
        {
            return "";
        }
        return account.getNumber() + " " + account.getType() + "-" + account.getOrder();
    }

    /**
     * The loop reads exactly the first three arguments, so at least three must be passed (nulls
     * allowed). Values are added as plain doubles whatever their currency, and the symbol shown is
     * that of the last non-null amount that has a currency.
     */
    public static String formatTotalAmount(Amount... amounts)
    {
        NumberFormat amountFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
        amountFormat.setMaximumFractionDigits(2);
        amountFormat.setMinimumFractionDigits(2);

        Double totalValue = 0.0;
        String currencyCode = "";

        for(int i = 0; i<3; i++) {
            if(amounts[i] != null) {
                if(amounts[i].getCurrency() != null)
                    currencyCode = amounts[i].getCurrency().getSymbol();
                totalValue = totalValue + amounts[i].getValue();
            }
        }

        // Two fixed decimals in Turkish style: a total of 1500.5 gives "1.500,50", followed by a
        // space and the symbol, or just the space when no symbol was found.
        String value = amountFormat.format(totalValue);

        value += " " + currencyCode;
        return value;
    }

    /** A plain number with the given fraction digits (written from CurrencyRateHandler's call). */
    public static String format(double value, int minMaxDigits)
    {
        NumberFormat amountFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
        amountFormat.setMaximumFractionDigits(minMaxDigits);
        amountFormat.setMinimumFractionDigits(minMaxDigits);
        return amountFormat.format(value);
    }

    /**
     * Like formatAmountWithSymbol, except that a null currency still leaves a trailing space after
     * the number.
     */
    public static String formatAmountWithDecimals(Amount amount, int minMaxDigits)
    {
        NumberFormat amountFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
        amountFormat.setMaximumFractionDigits(minMaxDigits);
        amountFormat.setMinimumFractionDigits(minMaxDigits);

        if (amount != null)
        {
            Double value = amount.getValue();
            String currencyCode = "";
            if (amount.getCurrency() != null)
            {
                currencyCode = amount.getCurrency().getSymbol();
            }
            return amountFormat.format(value) + " " + currencyCode;
        }
        return "";
    }

    /** The text cut to at most maxLength characters (written from the installment list's call). */
    public static String truncateDescription(String text, int maxLength)
    {
        return text == null || text.length() <= maxLength ? text : text.substring(0, maxLength);
    }

    public static String formatAmount(Amount amount)
    {
        NumberFormat amountFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
        // Rounds to a whole number with the formatter's default half-even rounding and adds no
        // symbol: 1234.5 gives "1.234", 1235.5 gives "1.236"; a null amount gives "".
        amountFormat.setMaximumFractionDigits(0);
        amountFormat.setMinimumFractionDigits(0);
        if (amount != null)
        {
            Double value = amount.getValue();
            return amountFormat.format(value);
        }
        return "";
    }

    public static String formatCurrencyAmount(double value)
    {
        // Zero gives ""; other values use the shared formatter with up to three decimals and
        // trailing zeros dropped, e.g. 1234.5678 gives "1.234,568".
        if (value != 0)
        {
            return currencyFormat.format(value);
        } else
        {
            return "";
        }

    }

    public static String formatFullAccount(Account account)
    {
        if (account != null)
        {
            // Joins branch code, number, type and order with dashes; a null branch throws.
            return account.getBranch().getCode() + "-" + account.getNumber() + "-" + account.getType() + "-" + account.getOrder();
        }
        return "";
    }

    public static String formatAmountTwoDecimals(Amount amount)
    {
        return formatAmountWithSymbol(amount, 2);
    }

    public static String formatAmountWithSymbol(Amount amount, int digitsAfterDecimal) {
        if (amount == null) {
            return "";
        }
        // The number comes from formatDecimal in tr-TR, so 1500.5 with two digits gives
        // "1.500,50"; the symbol follows after a space only when a currency is set.
        StringBuilder toReturn = new StringBuilder(formatDecimal(amount.getValue(), digitsAfterDecimal));
        if (amount.getCurrency() != null) {
            toReturn.append(" ").append(amount.getCurrency().getSymbol());
        }
        return toReturn.toString();
    }

    public static String getMonthName(Context context, Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based, so one is added to match the 1..12 keys of
        // getMonthName(Context, int).
        int month = calendar.get(Calendar.MONTH) + 1;
        return getMonthName(context, month);
    }

    public static String getShortMonthName(Context context, Date date)
    {
        // Cuts the localised month name to its first three characters.
        return getMonthName(context, date).substring(0, 3);
    }

    public static String getMonthYear(Context context, Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        return getMonthName(context, date) + " " + year;
    }

    public static String getMonthName(Context context, int month)
    {
        // Builds the 1..12 lookup from string resources on each call; a month outside that range
        // gives null.
        Map<Integer, String> months = new HashMap<>();
        months.put(1, context.getString(R.string.month_january));
        months.put(2, context.getString(R.string.month_february));
        months.put(3, context.getString(R.string.month_march));
        months.put(4, context.getString(R.string.month_april));
        months.put(5, context.getString(R.string.month_may));
        months.put(6, context.getString(R.string.month_june));
        months.put(7, context.getString(R.string.month_july));
        months.put(8, context.getString(R.string.month_august));
        months.put(9, context.getString(R.string.month_september));
        months.put(10, context.getString(R.string.month_october));
        months.put(11, context.getString(R.string.month_november));
        months.put(12, context.getString(R.string.month_december));
        return months.get(month);
    }

    public static PlateNo parsePlateNo(String plate)
    {
        PlateNo plateNo = new PlateNo();
        // split where letters and digits meet
        String[] parts = plate.replace(" ", "").replaceAll("-", "").split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
        // Spaces and dashes are removed first, so "34 ABC 123" becomes "34ABC123" and splits into
        // "34", "ABC" and "123"; any other number of parts leaves the returned PlateNo without
        // values.
        if (parts.length == 3)
        {
            plateNo.setPlateNo1(parts[0]);
            plateNo.setPlateNo2(parts[1]);
            plateNo.setPlateNo3(parts[2]);
        }
        return plateNo;
    }


    /**
     * A decimal written with a point, such as String.valueOf of a double ("1500.5"), in the
     * Turkish form with two decimals ("1.500,50").
     */
    public static String formatDecimalString(String value)
    {
        // A non-numeric or null text throws from Double.parseDouble.
        return formatDecimal(Double.parseDouble(value), 2);
    }

    public static String formatDecimal(double value, int digitsAfterDecimal)
    {
        return formatDecimal(value, digitsAfterDecimal, new Locale("tr", "TR"));
    }

    /**
     * Minimum and maximum fraction digits are set to the same count, so the output always has
     * exactly that many decimals, padded or rounded half-even: 2.5 with 0 digits gives "2", 1.2
     * with 2 digits gives "1,20" in tr-TR.
     */
    public static String formatDecimal(double value, int digitsAfterDecimal, Locale locale)
    {
        NumberFormat formatter = NumberFormat.getInstance(locale);
        formatter.setMaximumFractionDigits(digitsAfterDecimal);
        formatter.setMinimumFractionDigits(digitsAfterDecimal);
        return formatter.format(value);
    }

    /**
     * As formatDecimal, but without grouping, so that Locale.ENGLISH gives a text that
     * Double.parseDouble reads back: 2611.75 with 4 digits gives "2611.7500".
     */
    public static String formatCurrencyOtherThanTR(double value, int digitsAfterDecimal, Locale locale)
    {
        NumberFormat formatter = NumberFormat.getInstance(locale);
        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(digitsAfterDecimal);
        formatter.setMinimumFractionDigits(digitsAfterDecimal);
        return formatter.format(value);
    }

    public static boolean isValidEmail(String email)
    {
        if (email == null)
        {
            return false;
        }
        // The local part allows letters, digits and common symbols; the domain is either a
        // bracketed dotted IPv4 literal or dot-separated labels ending in at least two letters, so
        // a domain without a dot fails. Surrounding whitespace is trimmed before matching.
        String emailPat = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";

        Pattern pattern = Pattern.compile(emailPat);
        Matcher matcher = pattern.matcher(email.trim());

        return matcher.matches();
    }


    /**
     * Same lookup as getVersionName, but "na" instead of "" when the package is not found.
     */
    public static String getVersionNameOrNa(Context context)
    {
        String version = "na";

        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e)
        {
            e.getMessage();
            ErrorLogger.logError();
        }

        return version;

    }

    /**
     * The version name of the app's own package, or "" when the lookup fails; updateSessionStamp
     * and isStampOlderThanDays compare it with the stored stamp.
     */
    public static String getVersionName(Context context)
    {
        String version = "";

        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e)
        {
            e.getMessage();
            ErrorLogger.logError();
        }

        return version;

    }

    public static String bitmapToBase64(Bitmap bitmap) throws IOException
    {
        if (bitmap == null)
            return null;

        String image = null;

        ByteArrayOutputStream outputStream = null;
        try
        {
            outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect on it; Base64.DEFAULT wraps
            // the output into lines and ends it with a newline.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            image = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

        } finally
        {
            // The stream is closed in finally through closeQuietly even when compressing or
            // encoding throws; a null bitmap returned null before any stream was made.
            if (outputStream != null)
            {
                closeQuietly(outputStream);
            }
        }

        return image;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Creates a new bitmap of the whole source rotated by the given degrees, with filtering;
        // its size becomes the bounds of the rotated image.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * firstPriority acts as the target width and secondPriority as the target height. The longer
     * side is fitted and the other divided by the same integer ratio: 4000x3000 with width 1000
     * gives ratio 4 and 1000x750. A ratio of 0, when the image is smaller than the target, keeps
     * the original length of the other side, and a square image takes both targets unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap srcImage, int firstPriority, int secondPriority)
    {
        int imageWidth = srcImage.getWidth();
        int imageHeight = srcImage.getHeight();

        if (imageWidth > imageHeight)
        {
            int ratio = imageWidth / firstPriority;
            secondPriority = ratio != 0 ? imageHeight / ratio : imageHeight;

        } else if (imageHeight > imageWidth)
        {
            // Portrait case: 3000x4000 with height 1000 gives ratio 4 and width 750.
            int ratio = imageHeight / secondPriority;
            firstPriority = ratio != 0 ? imageWidth / ratio : imageWidth;
        }

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(srcImage, firstPriority, secondPriority, true);

        return resizedBitmap;
    }

    public static String formatCardNumber(String cardNumber, int cardMaskFormat)
    {
        String maskedCardNumber = null;

        // Null, empty or non-sixteen-character input gives null, as does a format code other than
        // MASKED or SPACED.
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() != 16) return maskedCardNumber;

        if (cardMaskFormat == CardMaskFormat.MASKED)
        {
            String firstPart = cardNumber.substring(0, 4);
            String astrikPart = "";

            for (int i = 0; i < 8; i++)
            {
                astrikPart += "*";
            }

            String lastPart = cardNumber.substring(12);
            // The masked form has no spaces: "1234567812345678" gives "1234********5678".
            maskedCardNumber = firstPart.concat(astrikPart).concat(lastPart);

        } else if (cardMaskFormat == CardMaskFormat.SPACED)
        {
            maskedCardNumber = cardNumber.substring(0, 4) + " " + cardNumber.substring(4, 8) + " " + cardNumber.substring(8, 12) + " " + cardNumber.substring(12, 16);
        }

        return maskedCardNumber;
    }

    /**
     * Expects exactly ten characters: "5321234567" gives "(532) 123 45 67" or "532 123 45 67"; any
     * other input or format code gives null.
     */
    public static String formatPhoneNumber(String phNumber, int pnFormat)
    {
        String maskedPhNumber = null;
        if (TextUtils.isEmpty(phNumber) || phNumber.length() != 10) return maskedPhNumber;
        String part1 = phNumber.substring(0,3);
        String part2 = phNumber.substring(3,6);
        String part3 = phNumber.substring(6,8);
        String part4 = phNumber.substring(8, 10);

        if (pnFormat == PhoneFormat.PARENTHESIZED)
        {
            maskedPhNumber = "(" + part1 + ") " +  part2 + " " + part3 + " " + part4;

        } else if (pnFormat == PhoneFormat.PLAIN)
        {
            maskedPhNumber = part1 + " " + part2 + " " + part3 + " " + part4;
        }

        return maskedPhNumber;
    }

    /**
     * A Turkish identity number: eleven digits, the first not 0, the tenth and eleventh the
     * number's check digits (the tenth from the odd and even places of the first nine, the eleventh
     * from the sum of the first ten).
     */
    public static boolean isValidIdentityNumber(String number)
    {
        if (number == null || !number.matches("[1-9]\\d{10}")) return false;
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) d[i] = number.charAt(i) - '0';
        // For "10000000146": the odd places give 1+0+0+0+1 = 2 and the even places 0, and 2*7 - 0
        // = 14 ends in 4, the tenth digit; the first ten digits sum to 6, the eleventh digit, so
        // it passes.
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int sum = 0;
        for (int i = 0; i < 10; i++) sum += d[i];
        // floorMod keeps the check in 0..9 when odd*7 - even is negative: 7 - 36 = -29 gives 1,
        // where % would give -9.
        return Math.floorMod(odd * 7 - even, 10) == d[9] && sum % 10 == d[10];
    }

    public static String formatCardNumberSpaced(String data)
    {
        // Puts a space after each run of four digits and trims the last one: "1234567812345678"
        // gives "1234 5678 1234 5678"; non-digits interrupt the runs.
        return data.replaceAll("\\d{4}", "$0 ").trim();
    }

    public static PhoneNumber parsePhoneNumber(String fullPhoneNumber)
    {
        if (TextUtils.isEmpty(fullPhoneNumber))
            return null;

        // All non-digits are stripped, so "(532) 123-4567" yields area code "532" and number
        // "1234567"; anything but ten digits gives null. Country code and phone type are fixed
        // values.
        String phoneNumberWithoutSpecialChars = fullPhoneNumber.replaceAll("[^\\d]", "");

        if (phoneNumberWithoutSpecialChars.length() != 10 || !TextUtils.isDigitsOnly(phoneNumberWithoutSpecialChars))
            return null;

        String areaCode = phoneNumberWithoutSpecialChars.substring(0, 3);
        String number = phoneNumberWithoutSpecialChars.substring(3);

        PhoneNumber phoneNumber = new PhoneNumber();

        phoneNumber.setAreaCode(areaCode);
        phoneNumber.setNumber(number);
        phoneNumber.setCountryCode("90");
        phoneNumber.setPhoneType("5");

        return phoneNumber;
    }

    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network gives null and counts as disconnected; a network that exists but is
        // not yet connected also counts as disconnected.
        return (networkInfo != null && networkInfo.isConnected());
    }


    public static void showDialPrompt(Context context, String dialPromptText, String title, String message)
    {
        dialPhoneOrShowDialog(context, context.getString(R.string.currency_rate_header_currency_alis), dialPromptText, title, message);
    }

    @SuppressLint("StaticFieldLeak")
    private static DialogHelper dialogHelper;

    public static void dialPhoneOrShowDialog(Context context, String phoneNumber, String dialPromptText, String title,
                                             String message) {
        DialogHelper dialogHelper = new DialogHelper(context);

        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // With a ready SIM the dialer opens with the number filled in, and the user still places
        // the call; without one, or when no activity takes the dial intent, a dialog whose button
        // only dismisses it is shown instead.
        boolean hasSim = telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;

        if (hasSim) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(callIntent);

            } catch (Exception e) {

                dialogHelper.createPositiveDialog(dialPromptText, title, message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, false).show();
            }
        } else {
            dialogHelper.createPositiveDialog(dialPromptText, title, message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false).show();
        }
    }

    public static void openAppInStore(Context context)
    {
        String appPackageName = context.getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
        try
        {
            // Tries the market: scheme of the store app first; when no activity handles it, the
            // store's web page for the same package is opened.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e)
        {
            e.getMessage();
            ErrorLogger.logError();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static boolean ensurePermission(
            final Activity activity,
            String permission,
            final int requestCode)
    {
        // Returns true at once when already granted; otherwise it starts the system request and
        // returns false, and the answer arrives later in the activity's onRequestPermissionsResult
        // with requestCode.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);

            return false;
        } else
        {
            return true;
        }

    }



    public static void launchOrInstallApp(BaseActivity activity, final String packageName)
    {
        // check whether we have the app
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every launcher activity on the device; the loop then checks whether any belongs to
        // packageName.
        List packList = activity.getPackageManager().queryIntentActivities(mainIntent, 0);

        boolean hasApp = false;
        for (int i = 0; i < packList.size(); i++)
        {
            ResolveInfo info2 = (ResolveInfo) packList.get(i);

            if (info2.activityInfo.packageName.equals(packageName))
            {
                hasApp = true;
            }
        }

        // A missing app gets its store page; an installed one is started with an "EXTERNAL" extra
        // and FLAG_ACTIVITY_NEW_TASK, and nothing happens when it has no launch intent.
        if (!hasApp)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        } else
        {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);

            if (launchIntent != null)
            {
                launchIntent.putExtra("EXTERNAL", "ext");
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(launchIntent);
            }

        }
    }

    public static Calendar getMinDate()
    {
        Calendar minDate = Calendar.getInstance();
        // Date and time fields are set, but milliseconds keep the value taken from the current
        // time.
        minDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return minDate;
    }

    public static boolean isAlwaysFinishActivitiesEnabled(ContentResolver resolver)
    {
        int sdkInt = Build.VERSION.SDK_INT;
        // Reads the developer setting that destroys activities once they are left; an absent
        // setting counts as off.
        return Settings.System.getInt(resolver, Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
    }

    /**
     * First character of the whole name plus the first of its last space-separated word,
     * upper-cased in the default locale: "ab cd ef" gives "AE", a single word "ab" gives "AA";
     * null or empty gives "".
     */
    public static String getInitials(String name)
    {
        if (name != null && name.length() != 0)
        {
            String initials = "";
            String[] names = name.split(" ");

            String lastName = names[names.length - 1];

            //uppercase letters in initials
            initials = initials + name.charAt(0) + lastName.charAt(0);
            initials = initials.toUpperCase();

            return initials;
        }

        return "";
    }

    public static String dashIfZero(String string)
    {
        // Only the exact text "0" becomes a dash; "00" or "0,00" pass unchanged and null throws.
        if (string.equals("0"))
            return "-";

        return string;
    }

    public static String formatReceiptString(Receipt receipt)
    {
        // Joins the date from DateConverter.formatDateDDMMYYYY, branch code, register and receipt
        // number with dashes; formatReceiptId builds the same text but returns "" for a null
        // receipt.
        String dateStr = DateConverter.formatDateDDMMYYYY(receipt.getDateObj());

        return String.format("%s-%s-%s-%s", dateStr, String.valueOf(receipt.getBranch().getCode()),
                String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo()));

    }

    public static String formatPercent(double percent)
    {
        // The percent sign comes first, followed by two decimals with a comma: 12.5 gives
        // "%12,50".
        return "%" + String.format(new Locale("tr", "TR"), "%.2f", percent);
    }

    public static boolean isKitKatToMarshmallow()
    {
        // True for API levels 19 through 22.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static String removeLeadingI(String inString)
    {
        String returnStr = inString;

        if (inString != null && !inString.isEmpty() && inString.length() > 0)
        {
            String firstChr = inString.substring(0, 1);

            // Upper-casing in the English locale maps "i" and the dotless "ı" to "I", so all three
            // lose their first character, while "İ" does not.
            if (firstChr.toUpperCase(Locale.ENGLISH).equals("I"))
            {
                returnStr = inString.substring(1, inString.length());
            }
        }

        return returnStr;
    }


    /**
     * Builds a new Currency on each call with code 0 and "TL" as both SWIFT symbol and display
     * symbol.
     */
    public static Currency getTurkishLiraCurrency()
    {
        Currency currency = new Currency();

        currency.setCode(0L);
        currency.setName("TÜRK LİRASI");
        currency.setSwiftSymbol("TL");
        currency.setSymbol("TL");

        return currency;
    }


    /**
     * Counter behind nextId; starts at 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static String currencyCodeToSymbol(String currencyCode) {
        String code = currencyCode;
        if (currencyCode == null)return "";
        // TL, USD, EUR and GBP map to the lira, dollar, euro and pound signs; any other code is
        // returned unchanged and null gives "".
        switch (currencyCode) {
            case "TL":
                code = "\u20BA";
                break;
            case "USD":
                code = "\u0024";
                break;
            case "EUR":
                code = "\u20AC";
                break;
            case "GBP":
                code = "\u00A3";
                break;

        }
        return code;
    }

    public static String formatCardNumberByPrefix(String value){
        String digits = value.replace(" ", "");
        // A 0 before 37 is skipped and the next fifteen digits grouped 4-6-5: "0371234567890123"
        // gives "3712 345678 90123"; fewer digits make substring throw.
        if (digits.startsWith("037")) {
            return digits.substring(1,5)
                    + " " + digits.substring(5, 11)
                    + " " + digits.substring(11, 16);
        }
        // Fifteen digits starting with 37 are grouped 4-6-5 as well; every other prefix falls back
        // to groups of four on the original text.
        if (digits.startsWith("37")) {
            return digits.substring(0, 4)
                    + " " + digits.substring(4, 10)
                    + " " + digits.substring(10, 15);
        }
        else {
            return formatCardNumberSpaced(value);
        }
    }

    /**
     * Decrypts, then groups the clear number in fours; a decrypted text that is not sixteen
     * characters gives null, and a failing decrypt is logged and the input returned unchanged.
     */
    public static String formatViaConverter(String value, CryptoHelper converter) {

        try {
            return formatCardNumber(converter.decrypt(value), CardMaskFormat.SPACED);
        }
        catch  (Exception e){
            e.getMessage();
            ErrorLogger.logError();
            return value;
        }
    }

    /**
     * The input comes back unchanged when decryption throws, after the error is logged.
     */
    public static String convertViaConverter(String value, CryptoHelper converter) {

        try {
            return converter.decrypt(value);
        }
        catch  (Exception e){
            e.getMessage();
            ErrorLogger.logError();
            return value;
        }
    }

    public static String formatReceiptId(Receipt r){
        if (r != null) {
            return DateConverter.formatDateDDMMYYYY(r.getDateObj())
                    + "-" + String.valueOf(r.getBranch().getCode())
                    + "-" + String.valueOf(r.getRegister())
                    + "-" + String.valueOf(r.getReceiptNo());
        } else return "";
    }

    public static String ellipsize(String text, int maxLength)
    {
        // Tests the trimmed length but cuts the untrimmed text, and a text exactly maxLength long
        // also gets the dots: with 3, both "abc" and "abcdef" give "abc..."; null stays null.
        return text != null && text.trim().length() >= maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    public static String insertLineBreakAfterPlus(String input){
        if (input != null) {
            // Breaks the line after each " + " while keeping the plus: "a + b" becomes "a +\nb";
            // null gives "".
            return input.replace(" + ",  " +\n");
        }
        return "";
    }

    public static boolean areAnimationsEnabled(Context context) {

        float duration = 1;
        float transition = 1;

        // The global animation scales exist only from API 17, so earlier devices count as
        // animated; either scale set to 0 disables animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            duration = Settings.Global.getFloat(context.getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1);
            transition = Settings.Global.getFloat(context.getContentResolver(),
                    Settings.Global.TRANSITION_ANIMATION_SCALE, 1);
        }

        return !(duration == 0 || transition == 0);
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; 0 when the resource is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getToolbarHeight(Context context) {
        int result = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar size to pixels; 0 when the theme does not define it.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    /**
     * Returns the current counter value and advances it atomically: a failed compareAndSet means
     * another thread moved the counter, so the loop re-reads and tries again. The values run 1, 2,
     * ..., 16777215 and then wrap to 1, so 0 is never returned.
     */
    public static int nextId () {

        AtomicInteger atomic = idCounter;
        int initial, max = 16777215;
        do {
            initial = atomic.get();
            max = (initial + 1 > 16777215 ? 1 : initial + 1 );
        } while (!atomic.compareAndSet(initial, max));
        return initial;

    }

    public static String toHex40(String value)  throws UnsupportedEncodingException {
        try
        {
            // Reads the UTF-8 bytes as one unsigned number and prints it in lowercase hex,
            // zero-padded to at least 40 digits: "A" (byte 0x41) gives 38 zeros followed by "41";
            // longer inputs give longer text.
            value = String.format("%040x", new BigInteger(1, value.getBytes("UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean hasNfcHce(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /**
     * Whether the device is protected by a PIN, pattern or password (written from its caller).
     */
    public static boolean isDeviceSecure(Context context) {
        return ((android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }



    public static String getImageUrl(ImageModel imageModel)
    {
        // The FACEBOOK insert type builds a large-picture address from the base URL in ApiUrls and
        // the image id; other types use the app's image endpoint when an id exists, and null
        // otherwise.
        if (ImageInsertTypeEnum.FACEBOOK.equals(imageModel.getImageInsertType()))
        {
            return ApiUrls.getFacebookBaseUrl()
                    + "/"
                    + imageModel.getImageID()
                    + "/picture?type=large";
        } else
        {
            if ((imageModel.getImageID() != null))
            {
                return "https://mobile.bank.example/mbrcrapi/mobile/user/image/?"
                        + "ImageId="
                        + imageModel.getImageID();
            }
        }
        return null;
    }

    public static Spanned fromHtmlCompat(String html)
    {
        // From API 24 a mode flag is required; FROM_HTML_MODE_LEGACY keeps the behaviour of the
        // older single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else
        {
            return Html.fromHtml(html);
        }
    }

    public static void updateSessionStamp(Context context) {
        // The stored text has the form version, "//", date; the part before the separator is the
        // version.
        String timeStamp = INGApplication.getInstance().storage.getVersionAndLoginDate().split("//")[0];
        // The stamp is rewritten only when empty, lacking the separator or from another app
        // version; otherwise the date of the first call under the current version stays, and
        // isStampOlderThanDays measures from that date.
        if (timeStamp == null || "".equals(timeStamp) || !getVersionName(context).equals(timeStamp) ||
                !INGApplication.getInstance().storage.getVersionAndLoginDate().contains("//")) {
            Calendar calendar = Calendar.getInstance();
            timeStamp = getVersionName(context) + "//"+ DateConverter.formatDateDDMMYYYY(calendar.getTime());
            INGApplication.getInstance().storage.setVersionAndLoginDate(timeStamp);
        }
    }

    public static boolean isSessionExpired(Context context)
    {
        // Seven days after the stamp date, by isStampOlderThanDays.
        return isStampOlderThanDays(context, 7);
    }

    public static boolean isStampOlderThanDays(Context context, int days) {
        Date date = null;

        String timeStamp = INGApplication.getInstance().storage.getVersionAndLoginDate();

        // No stamp, a stamp from another app version, a missing date part or an unparsable date
        // all count as not expired.
        if ("".equals(timeStamp))
            return false;

        String[] arr = timeStamp.split("//");
        if (!arr[0].equals(getVersionName(context))) {
            return false;
        }
        if (arr.length > 1) {
            timeStamp = arr[1];
        } else return false;


        try {
            date = DateConverter.parseDateDDMMYYY(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            Calendar c = Calendar.getInstance();
            // The cutoff is now minus the given days, keeping the current time of day; the stamp
            // counts as old only when strictly before it.
            c.add(Calendar.DAY_OF_MONTH, -days);
            if (date.compareTo(c.getTime()) < 0) {
                return true;
            } else return false;
        } else return false;
    }

    public static String formatDoubleTurkish(Double value) {
        // Goes through BigDecimal.valueOf (Double.toString) and strips trailing zeros, then swaps
        // the point for a comma with no grouping: 12.50 gives "12,5", 1500.25 gives "1500,25", and
        // 100.0 gives "100" because toPlainString undoes the 1E+2 form.
        String plain = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        // A whole number gets ".0" appended so the split always yields two parts; a fraction of
        // "0" then means no decimals are shown.
        String[] arr = (plain.contains(".") ? plain : plain + ".0").split("\\.");
        String integerPart = arr[0], fractionPart = arr[1];
        if (fractionPart.equals("0")) {
            return String.valueOf(integerPart);
        } else if (fractionPart.length() == 1) {
            return integerPart + "," + fractionPart;
        } else {
            return integerPart + "," + fractionPart;
        }
    }

    public static long getTimeDifference(Date from, Date to, TimeUnit unit) {
        // TimeUnit.convert truncates toward zero: 90 minutes in HOURS gives 1, and a to before
        // from gives a negative value.
        long diffInMilisec = to.getTime() - from.getTime();
        return unit.convert(diffInMilisec, TimeUnit.MILLISECONDS);
    }

    /**
     * Closes when non-null, logging and swallowing any exception so that closing inside a finally
     * block does not throw.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            } catch (Exception e)
            {
                e.getMessage();
                ErrorLogger.logError();
            }
        }
    }


    public static void copyToClipboard(Context context, String text) {
        // Passes no toast text, so copyToClipboardWithToast shows the default copied_to_clipboard
        // message.
        copyToClipboardWithToast(context, text, null);
    }

    public static String extractYoutubeId(String url)
    {
        try
        {
            // Each lookbehind names a URL form that comes right before the id; the id runs to the
            // first #, &, ? or newline, and slashes inside it are removed: "watch?v=abc123&t=5"
            // gives "abc123".
            String pattern = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*";

            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(url); //url is youtube url for which you want to extract the id.
            if (matcher.find())
            {
                return matcher.group().replace("/", "");
            }
        } catch (Exception e)
        {
            // A null url makes the matcher throw, which also ends here with "".
            return "";
        }

        return "";
    }

    public static void copyToClipboardWithToast(Context context, String text, String toastText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "Text"; the toast is shown on the application context with
        // toastText, or with the copied_to_clipboard string when toastText is null.
        ClipData clip = ClipData.newPlainText("Text", text);
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
            String defaultToastText = context.getString(R.string.copied_to_clipboard);
            String toastTextToShow = toastText == null ? defaultToastText : toastText;
            Toast.makeText(context.getApplicationContext(), toastTextToShow, Toast.LENGTH_SHORT).show();
        }
    }
    public static String getDensityQualifier(Resources resources) {

        // Matches the density exactly against the enum's scale factors, so 2.0 gives xhdpi; other
        // densities such as 1.0 or 2.625 fall back to ScreenDensity.Companion.bucketForDensity.
        // The result is the enum constant's name, such as "xhdpi".
        DensityBucket densityBucket = DensityBucket.valueOf(resources.getDisplayMetrics().density);
        if (densityBucket == null) {
            densityBucket = ScreenDensity.Companion.bucketForDensity(resources.getDisplayMetrics().density);
        }

        return densityBucket.toString();
    }
    public static String buildDensityImageName(Context context, String resourceName) {
        return resourceName + "@" + AmountFormatter2.getDensityQualifier(context.getResources()) + ".png";
    }
    /**
     * Returns false when the given day, zero-based month and year lie before {@code now}:
     * the day only counts within the current month and year, the month only within the current year.
     */
    public static boolean isNotExpired(int day,int month,int year,Date now) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(now);
        int nowYear=calendar.get(Calendar.YEAR);
        int nowMonth=calendar.get(Calendar.MONTH)+1;
        int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        // Checked from the smallest unit up: an earlier day fails only in now's month and year, an
        // earlier month only in now's year, and any earlier year fails; a later year passes even
        // with an earlier month, so the whole test is picked day on or after now's day.
        if (day<nowDay&&year==nowYear&&month+1==nowMonth) {
            return false;
        } else if (month+1<nowMonth&&year==nowYear) {
            return false;
        } else if (year<nowYear) {
            return false;
        }
        return true;
    }

    public static boolean isNotAfter(int day,int month,int year,Date now) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(now);
        int nowYear=calendar.get(Calendar.YEAR);
        int nowMonth=calendar.get(Calendar.MONTH)+1;
        int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        // Mirror of isNotExpired: false only when the picked day, month zero-based, lies after
        // now's day, so today itself passes.
        if (day>nowDay&&year==nowYear&&month+1==nowMonth) {
            return false;
        } else if (month+1>nowMonth&&year==nowYear) {
            return false;
        } else if (year>nowYear) {
            return false;
        }
        return true;
    }

    /**
     * Groups an IBAN in blocks of four.
     */
    public static boolean isExpired(int day,int month,int year,Date now) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(now);
        int nowYear=calendar.get(Calendar.YEAR);
        int nowMonth=calendar.get(Calendar.MONTH)+1;
        int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        // Packs both days as year*10000 + month*100 + day with the month one-based on both sides;
        // the result is false only when the picked day lies strictly after now's day, so the same
        // day counts as expired.
        if (year * 10000 + (month + 1) * 100 + day > nowYear * 10000 + nowMonth * 100 + nowDay) {
            return false;
        } else return true;
    }

    /**
     * Returns true if the sequence is neither null nor empty.
     *
     * @param str the sequence to be examined
     * @return true if str has at least one character
     */
    public static boolean isEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Writes a person's name with each word capitalised in Turkish: "AYŞE IŞIK" becomes "Ayşe Işık".
     * Runs of spaces close up to one; a null name gives "".
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        Locale tr = new Locale("tr", "TR");
        StringBuilder builder = new StringBuilder();
        // Splitting on runs of spaces after trim leaves no empty words, except for a blank name,
        // whose single empty part is skipped so the result is "".
        for (String word : name.trim().split(" +")) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Turkish casing matters here: "I" lowercases to the dotless "ı" and "i" uppercases to
            // "İ".
            builder.append(word.substring(0, 1).toUpperCase(tr)).append(word.substring(1).toLowerCase(tr));
        }
        return builder.toString();
    }

    /**
     * Screen density bucket.
     */
    public enum DensityBucket {

        hdpi(1.5f), xhdpi(2f), xxhdpi(3f), xxxhdpi(4f);

        private float scaleFactor;

        /**
         * Keyed by the boxed scale factor, so lookups find only exact float matches; densities 1.0
         * and below have no entry.
         */
        private static Map map = new HashMap<>();

        static {
            for (DensityBucket densityBucket : DensityBucket.values()) {

                map.put(densityBucket.scaleFactor, densityBucket);
            }
        }

        DensityBucket(float scaleFactor) {

            this.scaleFactor = scaleFactor;
        }

        /**
         * Overloads the enum's name-based valueOf with a lookup by density; null when no bucket
         * has exactly that factor.
         */
        public static DensityBucket valueOf(float pageType) {
            return (DensityBucket) map.get(pageType);
        }
    }

    /**
     * An IBAN grouped in fours for display: "TR330006100519786457841326" becomes
     * "TR33 0006 1005 1978 6457 8413 26".
     */
    public static String formatIban(String iban) {
        return insertSpacesEvery4(iban);
    }

    /**
     * A clear card number grouped for display as formatCardNumberByPrefix groups it.
     */
    public static String formatCardNumber(String cardNumber) {
        return formatCardNumberByPrefix(cardNumber);
    }

    /**
     * TODAY, TOMORROW or YESTERDAY when the date falls on that day, else OTHER.
     */
    public static int getDayRelation(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        if (DateChecks.isToday(date)) {
            return DayRelation.TODAY;
        }
        if (DateChecks.isYesterday(day)) {
            return DayRelation.YESTERDAY;
        }
        // The date is neither today nor yesterday here; moving it back two days puts a tomorrow
        // date on yesterday, which is how TOMORROW is detected.
        day.add(Calendar.DATE, -2);
        return DateChecks.isYesterday(day) ? DayRelation.TOMORROW : DayRelation.OTHER;
    }

    /**
     * The date as dd.MM.yyyy, followed by a space and todayLabel or tomorrowLabel when the date is
     * today or tomorrow.
     */
    public static String formatDateWithDayLabel(Date date, String todayLabel, String tomorrowLabel) {
        String formattedDate = DateConverter.formatDate(date, DateConverter.DateFormatType.DDMMYYYYWithDot,
                DateConverter.DateLocaleLanguage.TR);
        // Yesterday gets no label here, unlike in formatDateWithLabel.
        int dayRelation = getDayRelation(date);
        if (dayRelation == DayRelation.TODAY) {
            return formattedDate + " " + todayLabel;
        } else if (dayRelation == DayRelation.TOMORROW) {
            return formattedDate + " " + tomorrowLabel;
        }
        return formattedDate;
    }

    /**
     * The user id the backend keeps on approvals (inserter ids) from the one the login stored in
     * the session: the login sends the id with an "I" prefix (ExternalLoginActivity), which is
     * dropped here. Null stays null.
     */
    public static String extractUserId(String sessionUserId) {
        if (sessionUserId != null && (sessionUserId.startsWith("I") || sessionUserId.startsWith("i"))) {
            return sessionUserId.substring(1);
        }
        return sessionUserId;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** A screen less than 600 dp high, where the dashboard leaves out its decorative images. */
    public static boolean isCompactScreen(Context context) {
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }

    /**
     * Whether the user has already seen the "new" badges of the pre-login menu: a flag in the
     * app's default preferences, unset (not seen) until something stores it.
     */
    public static boolean isMenuBadgeSeen(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_MENU_BADGE_SEEN", false);
    }

    /**
     * The same flag for one feature's own badge, kept per feature id.
     */
    public static boolean isFeatureBadgeSeen(Context context, int featureId) {
        // Feature id 7 reads "KEY_FEATURE_BADGE_SEEN_7", from the same default preferences as the
        // menu flag.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_FEATURE_BADGE_SEEN_" + featureId, false);
    }
}
