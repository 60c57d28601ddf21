/*
 * No fields, so Gson yields an empty instance for any reply body.
 */
package com.dorvevel.networking.model.response.orange_assistant;

public class ExecuteOrangeAssistantMoneyTransferRuleResponse {
}
