/*
 * Converts between Date, Calendar and strings through SimpleDateFormat. DateFormatType names a
 * fixed pattern that getDateFormat returns, and DateLocaleLanguage picks English or Turkish month
 * names through getLocale; formatDate combines both and refuses an empty pattern or a missing
 * locale. The parsing helpers turn strings into Date or Calendar, while formatDateDDMMYYYY and
 * convertRawDateStrToFormattedDateStr wrap the others and turn failures into a placeholder or
 * null. Each method builds a new formatter per call, so no formatter instance is shared between
 * calls.
 */
package com.dorvevel.networking.model;

import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateConverter {


    /**
     * Returned by formatDateDDMMYYYY for a null date, a failed format, or one of its placeholder
     * dates.
     */
    public static final String UNKNOWN_DATE = "-";

    public enum DateFormatType {
        DDMMYYYY,
        DDMMMYYYY,
        DDMMYYYYhhmm,
        DDMMMYYYYhhmm,
        DDMMMMYYYY,
        DDMMMMhhmm,
        DDMMMMYYYYhhmm,
        DDMMYYYYWithSlash,
        DDMMMYYYYWithSlash,
        DDMMMYYYYhhmmssWithSlash,
        DDMMYYYYhhmmWithSlash,
        DDMMMYYYYhhmmWithSlash,
        DDMMYYYYWithDot,
        DDMMMMWithDot,
        DDMMMMcommaWithDot,
        DDMMMYYYYWithDot,
        DDMMYYYYhhmmWithDot,
        DDMMMYYYYhhmmWithDot,
        YYYYMMDDThhmmIngFormat,
        YYYYMMDDThhmmZRalnevanFormat,
        YYYYMMDDThhmmZINGMobile
    }

    public static final String FORMAT_DDMMYYYY = "dd.MM.yyyy";

    public enum DateLocaleLanguage {
        TR,
        EN
    }

    /**
     * A null string gives null; otherwise parsing goes through toCalendar, so an unparseable
     * string raises ParseException.
     */
    public static Date toDate(String date, String format) throws ParseException {
        if (date == null) return null;
        final Calendar calendar = toCalendar(date, format);
        return calendar.getTime();
    }

    public static Calendar toCalendar(final String date, String format) throws ParseException {
        if (date == null) return null;
        // No locale is passed, so the device default locale is used for any month names in the
        // pattern.
        final DateFormat sdf = new SimpleDateFormat(format);
        final Date d = sdf.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    public static String formatDate(final Date date, DateFormatType dateFormatType, DateLocaleLanguage language) {
        String format = getDateFormat(dateFormatType);
        Locale locale = getLocale(language);
        // getLocale yields null for a null language, and getDateFormat gives "" only through its
        // default branch; either case ends in InvalidParameterException.
        if(format.equals("") || locale == null)
            throw new InvalidParameterException();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        return dateFormat.format(date);
    }

    public static String formatDate(final Date date, DateFormatType dateFormatType, DateLocaleLanguage language, TimeZone timeZone) {
        String format = getDateFormat(dateFormatType);
        Locale locale = getLocale(language);
        if(format.equals("") || locale == null)
            throw new InvalidParameterException();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        // Without this the formatter uses the device default time zone, as the three-argument
        // overload does.
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }

    /**
     * Only EN and TR map to locales; any other input, including null, returns null.
     */
    public static Locale getLocale(DateLocaleLanguage language) {
        Locale locale = null;
        if(language == DateLocaleLanguage.EN)
            locale = new Locale("en", "US");
        else if(language == DateLocaleLanguage.TR)
            locale = new Locale("tr", "TR");
        return locale;
    }

    /**
     * Every time pattern uses HH, so hours run 0 to 23; DDMMMMcommaWithDot returns the same
     * pattern as DDMMMMhhmm.
     */
    public static String getDateFormat(DateFormatType formatType) {
        String format = "";
        switch (formatType) {
            case DDMMYYYY:
                format = "dd MM yyyy";
                break;
            case DDMMMYYYY:
                format = "dd MMM yyyy";
                break;
            case DDMMYYYYhhmm:
                format = "dd MM yyyy HH:mm";
                break;
            case DDMMMYYYYhhmm:
                format = "dd MMM yyyy HH:mm";
                break;
            case DDMMMMYYYY:
                format = "dd MMMM yyyy";
                break;
            case DDMMMMhhmm:
                format = "dd MMMM, HH:mm";
                break;
            case DDMMMMYYYYhhmm:
                format = "dd MMMM yyyy, HH:mm";
                break;
            case DDMMYYYYWithSlash:
                format = "dd/MM/yyyy";
                break;
            case DDMMMYYYYWithSlash:
                format = "dd/MMM/yyyy";
                break;
            case DDMMMYYYYhhmmssWithSlash:
                format = "dd/MMM/yyyy HH:mm:ss";
                break;
            case DDMMYYYYhhmmWithSlash:
                format = "dd/MM/yyyy HH:mm";
                break;
            case DDMMMYYYYhhmmWithSlash:
                format = "dd/MMM/yyyy HH:mm";
                break;
            case DDMMYYYYWithDot:
                format = "dd.MM.yyyy";
                break;
            case DDMMMMWithDot:
                format = "dd MMMM HH:mm";
                break;
            case DDMMMMcommaWithDot:
                format = "dd MMMM, HH:mm";
                break;
            case DDMMMYYYYWithDot:
                format = "dd.MMM.yyyy";
                break;
            case DDMMYYYYhhmmWithDot:
                format = "dd.MM.yyyy HH:mm";
                break;
            case DDMMMYYYYhhmmWithDot:
                format = "dd.MMM.yyyy HH:mm";
                break;
            case YYYYMMDDThhmmIngFormat:
                // The quoted 'T' is matched literally; in the next case the unquoted Z reads or
                // writes a numeric offset such as +0300, while the last case quotes 'Z' as a
                // literal letter.
                format = "yyyy-MM-dd'T'HH:mm:ss";
                break;
            case YYYYMMDDThhmmZRalnevanFormat:
                format = "yyyy-MM-dd'T'HH:mm:ssZ";
                break;
            case YYYYMMDDThhmmZINGMobile:
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                break;
            default:
                break;
        }
        return format;
    }

    /**
     * An empty string also gives null here, before parsing with the yyyy-MM-dd'T'HH:mm:ss pattern
     * in the default locale.
     */
    public static Date toDate(String date) throws ParseException {
        if(date == null || date.equals("")) return null;
        return toDate(date, getDateFormat(DateFormatType.YYYYMMDDThhmmIngFormat));
    }

    public static Date parseDateDDMMYYY(String strDate) throws ParseException {
        // Parses the dd.MM.yyyy pattern in the default locale, with no null check before parse.
        SimpleDateFormat format = new SimpleDateFormat(getDateFormat(DateFormatType.DDMMYYYYWithDot), Locale.getDefault());
        return format.parse(strDate);
    }

    public static String formatDateDDMMYYYY(Date date) {
        if(date == null) return UNKNOWN_DATE;
        String formattedDate = UNKNOWN_DATE;
        try {
            formattedDate = DateConverter.formatDate(date, DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
            // A date that formats as 01.01.1900 or 01.01.0001 is also shown as "-".
            if(formattedDate.equals("01.01.1900") || formattedDate.equals("01.01.0001")) formattedDate =  UNKNOWN_DATE;
        } catch (Exception e) {
            // Any exception leaves formattedDate at UNKNOWN_DATE once the stack trace is printed.
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String convertRawDateStrToFormattedDateStr(String rawDateStr, DateFormatType rawDateFormat, DateFormatType formattedDateFormat, DateLocaleLanguage language) {
        DateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat(getDateFormat(formattedDateFormat), getLocale(language));
        String formattedDateStr = null;
        try {
            // The raw string is parsed with the raw pattern in the default locale, then written
            // with the target pattern and locale; a null raw string or a parse error is caught and
            // leaves the result null.
            formattedDateStr = simpleDateFormat.format(toDate(rawDateStr, getDateFormat(rawDateFormat)));
        } catch (Exception e) {
        }
        return formattedDateStr;
    }

}
