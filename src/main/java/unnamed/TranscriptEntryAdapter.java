/*
 * Gson TypeAdapter that stores a TranscriptEntry as a JSON array rather than an object. The array
 * holds event, nickname, text, party id, party type and an optional message id, in that order. The
 * constructor builds two lookup maps so that events use their @SerializedName value when present,
 * otherwise the enum constant name.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatEvent;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatPartyType;
import com.dorvevel.ingmobil.chat.data.api.pojo.TranscriptEntry;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class TranscriptEntryAdapter extends TypeAdapter<TranscriptEntry> {
  /**
   * The two maps are inverses of each other, filled once per adapter from every ChatEvent
   * constant.
   */
  private final Map<String, ChatEvent> eventsByName = new HashMap<>();
  private final Map<ChatEvent, String> namesByEvent = new HashMap<>();

  public TranscriptEntryAdapter() {
    for (final ChatEvent event : ChatEvent.class.getEnumConstants()) {
      String eventName;
      try {
        final SerializedName annotation =
            ChatEvent.class.getField(event.name()).getAnnotation(SerializedName.class);
        // Without an annotation the constant's own name is the wire name.
        eventName = annotation != null ? annotation.value() : event.name();
      } catch (final NoSuchFieldException e) {
        // Every enum constant is a public field of its enum, so getField by event.name() is
        // expected to succeed.
        throw new AssertionError();
      }
      eventsByName.put(eventName, event);
      namesByEvent.put(event, eventName);
    }
  }

  @Override public final TranscriptEntry read(final JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    in.beginArray(); // '['
    // An event name not in the map yields null rather than an exception.
    final ChatEvent event = eventsByName.get(in.nextString());
    final String nickname = in.nextString();
    final String text = in.nextString();
    final String partyId = in.nextString();
    // The party type uses the constant name via valueOf, so an unknown value throws
    // IllegalArgumentException; write uses name() to match.
    final ChatPartyType partyType = ChatPartyType.valueOf(in.nextString());
    // The sixth element is optional; a five-element array gives a null message id.
    final String messageId = in.hasNext() ? in.nextString() : null;
    in.endArray(); // ']'

    return new TranscriptEntry(event, nickname, text, partyId, partyType, messageId);
  }

  @Override public final void write(final JsonWriter out, final TranscriptEntry value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginArray();
    // A null event is written as JSON null, and other events use the same wire name that read
    // looks up.
    out.value(value.getChatEvent() == null ? null : namesByEvent.get(value.getChatEvent()));
    out.value(value.getNickname());
    out.value(value.getText());
    out.value(value.getPartyId());
    out.value(value.getChatPartyType().name());
    // The message id is left out when null, so the array has five elements and read maps it back
    // to null.
    if (value.getMessageId() != null) {
      out.value(value.getMessageId());
    }
    out.endArray();
  }
}
