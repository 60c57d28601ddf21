/*
 * Parses and formats UTC timestamps with milliseconds and a literal 'Z', using Joda-Time.
 * parseIsoDate reads with a parser bucket and rejects input that is malformed or has text left
 * over.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimeParserBucket;

public final class IsoDateUtils {
  /**
   * The Z is quoted, so it is literal text and not an offset field; the formatter's UTC zone fixes
   * how both fields and results are interpreted.
   */
  public static final DateTimeFormatter isoFormatter = DateTimeFormat.forPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'").withZone(DateTimeZone.UTC);

  public static DateTime parseIsoDate(final String datetime) {
    final DateTimeFormatter dateTimeFormatter = isoFormatter;
    final DateTimeParser parser = dateTimeFormatter.getParser();
    Chronology chrono = DateTimeUtils.getChronology(dateTimeFormatter.getChronology()).withZone(dateTimeFormatter.getZone());

    // The bucket starts at instant 0 in the formatter's chronology, locale, pivot year and default
    // year, and collects the parsed fields.
    final DateTimeParserBucket bucket = new DateTimeParserBucket(0, chrono, dateTimeFormatter.getLocale(), dateTimeFormatter.getPivotYear(), dateTimeFormatter.getDefaultYear());
    // parseInto returns the position after the last parsed character, or the bitwise complement of
    // the failure position when parsing fails.
    int newPos = parser.parseInto(bucket, datetime, 0);
    if (newPos >= 0) {
      // Trailing characters after a valid timestamp leave newPos short of the length, and the
      // input is rejected with the message below.
      if (newPos >= datetime.length()) {
        // computeMillis(true, ...) resets unparsed fields to their defaults and throws if a field
        // value is out of range.
        final long millis = bucket.computeMillis(true, datetime);

        if (dateTimeFormatter.isOffsetParsed() && bucket.getOffsetInteger() != null) {
          chrono = chrono.withZone(DateTimeZone.forOffsetMillis(bucket.getOffsetInteger().intValue()));
        } else if (bucket.getZone() != null) {
          chrono = chrono.withZone(bucket.getZone());
        }
        final DateTime dateTime = new DateTime(millis, chrono);
        // Because isoFormatter has a zone, the result is always converted to UTC here.
        return dateTimeFormatter.getZone() == null ? dateTime : dateTime.withZone(dateTimeFormatter.getZone());
      }
    } else {
      // Parsing failed.
      newPos = ~newPos;
    }
    // The message quotes the input from the failure point; Math.min keeps substring within bounds.
    throw new IllegalArgumentException("Invalid format: \"" + datetime + "\" is malformed at \"" + datetime.substring(Math.min(newPos, datetime.length())) + "\"");
  }

  /** Format date in UTC as `yyyy-MM-dd'T'HH:mm:ss.SSS'Z'` */
  public static String formatIsoDate(final DateTime dateTime) {
    // Non-UTC values are converted to the same instant in UTC first, so the literal Z always
    // describes the printed fields.
    if (dateTime.getChronology().getZone() != DateTimeZone.UTC) {
      return dateTime.withZone(DateTimeZone.UTC).toString("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
    } else {
      return dateTime.toString("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
    }
  }
}
