/*
 * Lazily created, shared Gson wrapper that sends Boolean fields as 1 or 0 through
 * BooleanJsonAdapter. Because getInstance is synchronized, concurrent first calls still create a
 * single instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonMapper {
    private static JsonMapper instance;
    private Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanJsonAdapter()).setPrettyPrinting().create();

    private JsonMapper() {
    }

    public final <T> T fromJson(String json, Type classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public final String toJson(Object src) {
        return gson.toJson(src);
    }

    public static synchronized JsonMapper getInstance() {
        if (instance == null) {
            instance = new JsonMapper();
        }
        return instance;
    }
}
