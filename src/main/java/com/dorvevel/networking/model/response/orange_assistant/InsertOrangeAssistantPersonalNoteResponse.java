/*
 * Empty reply type; its public no-argument constructor lets Gson instantiate it directly.
 */
package com.dorvevel.networking.model.response.orange_assistant;

public class InsertOrangeAssistantPersonalNoteResponse {

    public InsertOrangeAssistantPersonalNoteResponse() {
    }
}
