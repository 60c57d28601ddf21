package com.dorvevel.networking.model.response.orange_assistant;

/**
 * Empty type: Gson ignores every JSON key in the reply.
 */
public class UpdateOrangeAssistantPersonalNoteResponse {
}
