package unnamed;

/**
 * The request for a live chat, written from its caller ChatEventHandler, which hands its fields in
 * order to ChatService.startChat (13 and 14 swapped there); param31 is the assistant's session the
 * chat was handed over from (none when the user chose a subject). ChatCometController fills it from
 * the user's data once the comet channel is connected.
 */
public final class StartChatEvent {
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
    public String param6;
    public String param7;
    public String param8;
    public String param9;
    public String param10;
    public String param11;
    public String param12;
    public String param13;
    public String param14;
    public String param15;
    public String param16;
    public String param17;
    public String param18;
    public String param19;
    public String param20;
    public String param21;
    public String param22;
    public String param23;
    public String param24;
    public String param25;
    public String param26;
    public String param27;
    public String param28;
    public String param29;
    public String param30;
    public String param31;
}
