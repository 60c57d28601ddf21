package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

/**
 * Parses a JSON response into the configured type and passes it on.
 */
public abstract class JsonResponseHandler<T> implements Response.Listener {
    Type responseType;
    Context context;
    String requestUrl;

    @Override
    public void onResponse(Object jsonObj) {
        // Date fields go through DateTypeAdapter, TransactionType through its key lookup, HashMap
        // through MapJsonDeserializer.
        Gson gson = new GsonBuilder().setDateFormat(DateConverter.getDateFormat(DateConverter.DateFormatType.YYYYMMDDThhmmIngFormat)).registerTypeAdapter(TransactionType.class, new TransactionTypeAdapter()).registerTypeAdapter(Date.class, new DateTypeAdapter()).registerTypeAdapter(HashMap.class, new MapJsonDeserializer()).create();

        if (this.responseType == null) {
            // Without a type, Gson yields plain maps and lists, which a subclass expecting T may
            // fail to cast.
            this.responseType = Object.class;
        }

        // An exception thrown here skips the timer-reset broadcast below.
        this.handleResponse(gson.fromJson(jsonObj.toString(), responseType));

        // After each response, broadcast a request to reset the session timer
        if (context != null) {
            Intent broadCaster = new Intent("com.dorvevel.ingmobil.ING_TIMER_RESET");
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadCaster);
        }
    }

    /**
     * Receives the parsed response.
     *
     * @param result parsed response object
     */
    public abstract void handleResponse(T result);
}
