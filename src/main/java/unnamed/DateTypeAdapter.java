/*
 * Converts between Date values and JSON strings for Gson, using one pattern from DateConverter,
 * the Turkish locale and the Europe/Istanbul time zone. Both directions share one
 * SimpleDateFormat, so each call locks it before use.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.dorvevel.networking.model.DateConverter;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter implements JsonDeserializer, JsonSerializer {

   private Locale locale = new Locale("tr", "TR");
   private final DateFormat dateFormat;

   @Override
   public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      return this.parseDate(element);
   }

   @Override
   public final JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
      return this.formatDate((Date)object);
   }

   public DateTypeAdapter() {
      // Setting the zone after construction means every instant is written and read as Istanbul
      // wall-clock time, whatever the device's default zone is.
      this.dateFormat = new SimpleDateFormat(DateConverter.getDateFormat(DateConverter.DateFormatType.YYYYMMDDThhmmIngFormat), this.locale);
      this.dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
   }

   private synchronized JsonElement formatDate(Date date) {
      synchronized(this.dateFormat) {
         String formatted = this.dateFormat.format(date);
         return new JsonPrimitive(formatted);
      }
   }

   private synchronized Date parseDate(JsonElement element) {
      try {
         synchronized(this.dateFormat) {
            // SimpleDateFormat is not thread-safe, so parse and format both hold its monitor. Text
            // that does not match the pattern raises ParseException, which is rethrown as
            // JsonSyntaxException with the raw string as its message.
            return this.dateFormat.parse(element.getAsString());
         }
      } catch (ParseException e) {
         throw new JsonSyntaxException(element.getAsString(), e);
      }
   }
}
