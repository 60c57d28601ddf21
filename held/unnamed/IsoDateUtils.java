package unnamed;

public final class IsoDateUtils {
  public static final ehw isoFormatter = ehv.a("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'").a(efq.a_3);

  public static efm parseIsoDate(final String datetime) {
    final ehw dateTimeFormatter = isoFormatter;
    final eie parser = dateTimeFormatter.a();
    efl chrono = dateTimeFormatter.a((efl) null);

    final ehz bucket = new ehz(chrono, dateTimeFormatter.c, dateTimeFormatter.g, dateTimeFormatter.h);
    // A non-negative result is the position after the parsed text; a negative one is the bitwise
    // complement of the failing position.
    int newPos = parser.parseInto(bucket, datetime, 0);
    if (newPos >= 0) {
      // Trailing text after a successful parse is rejected, with the error reported at newPos.
      if (newPos >= datetime.length()) {
        final long millis = bucket.a(datetime);

        if (dateTimeFormatter.d && bucket.d != null) {
          chrono = chrono.a(efq.a(bucket.d.intValue()));
        } else if (bucket.c != null) {
          chrono = chrono.a(bucket.c);
        }
        final efm dateTime = new efm(millis, chrono);
        return dateTimeFormatter.f == null ? dateTime : dateTime.a(dateTimeFormatter.f);
      }
    } else {
      // Parsing failed.
      newPos = ~newPos;
    }
    // The exception message includes the input and the position where parsing stopped.
    throw new IllegalArgumentException(eic.a(datetime, newPos));
  }

  /** Format date in UTC as `yyyy-MM-dd'T'HH:mm:ss.SSS'Z'` */
  public static String formatIsoDate(final efm dateTime) {
    // Values in another zone are converted to efq.a_3 first, so the literal 'Z' in the pattern
    // matches the value.
    if (dateTime.b().a() != efq.a_3) {
      return dateTime.a(efq.a_3).a("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
    } else {
      return dateTime.a("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
    }
  }
}
