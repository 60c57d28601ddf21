/*
 * Converts Boolean values to JSON numbers and back for Gson. Serialize writes true as 1 and false
 * as 0.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class BooleanJsonAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public final JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        Boolean value = (Boolean)src;
        return new JsonPrimitive(value.booleanValue() ? 1 : 0);
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any element is read as an int, so 1 gives true and every other number, such as 0 or 2,
        // gives false.
        return json.getAsInt() == 1;
    }
}
