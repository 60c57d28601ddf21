/*
 * Builds a HashMap from a JSON object, using the key and value types of the target map type. Each
 * member name is parsed as JSON text and then converted to the key type, so a map with Integer or
 * Boolean keys gets real numbers or booleans rather than strings.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapJsonDeserializer implements JsonDeserializer {
    private Gson gson = new Gson();

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(typeOfT, $Gson$Types.getRawType(typeOfT));
        HashMap map = new HashMap();
        // Any input other than a JSON object yields an empty map, not an error.
        if (json.isJsonObject()) {
            Iterator entries = json.getAsJsonObject().entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry)entries.next();
                Object key = context.deserialize(gson.fromJson((String)entry.getKey(), JsonElement.class), keyAndValueTypes[0]);
                // If two member names convert to the same key, the first one wins, and later
                // values are never deserialized.
                if (!map.containsKey(key)) {
                    Object value = context.deserialize((JsonElement)entry.getValue(), keyAndValueTypes[1]);
                    map.put(key, value);
                }
            }
        }
        return map;
    }
}
