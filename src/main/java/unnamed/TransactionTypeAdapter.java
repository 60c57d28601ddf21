/*
 * Lets Gson read a TransactionType from its JSON string key by delegating to
 * TransactionType.fromKey. The element must be readable as a string.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.lang.reflect.Type;

public final class TransactionTypeAdapter implements JsonDeserializer {

   @Override
   public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      return TransactionType.fromKey(element.getAsString());
   }
}
