package com.pelteno.insider.e;

import org.json.JSONArray;

/**
 * <p>
 * InAppPayload is a wrapper class for payload of In-App messages.
 * </p>
 */
public class InAppPayload
{
    private JSONArray messages;
    private JSONArray logs;

    /**
     * Both arrays start empty, so the getters return null only after a setter is given null.
     */
    public InAppPayload()
    {
        messages = new JSONArray();
        logs = new JSONArray();
    }

    public JSONArray getMessages()
    {
        return messages;
    }

    public void setMessages(JSONArray pMessages)
    {
        messages = pMessages;
    }

    public JSONArray getLogs()
    {
        return logs;
    }

    public void setLogs(JSONArray pLogs)
    {
        logs = pLogs;
    }
}
