package unnamed;

import org.joda.time.DateTime;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The Class ChatEnumTypeAdapter.
 */
public final class ChatEnumTypeAdapter extends TypeAdapter {

	/* (non-Javadoc)
	 * @see com.google.gson.TypeAdapter#write(com.google.gson.stream.JsonWriter, java.lang.Object)
	 */
	@Override
	public final void write(final JsonWriter out, final Object value) throws IOException {
        // This raw adapter casts without checking, so registering it for a type other than
        // DateTime throws ClassCastException here. Values are written as ISO date strings.
        final DateTime chatValue = (DateTime) value;
        if (chatValue == null)
            out.nullValue();
        else
            out.value(IsoDateUtils.formatIsoDate(chatValue));
	}

	/* (non-Javadoc)
	 * @see com.google.gson.TypeAdapter#read(com.google.gson.stream.JsonReader)
	 */
	@Override
	public final Object read(final JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull before returning null, or the reader stays on
        // that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else
            return IsoDateUtils.parseIsoDate(in.nextString());
	}
}
