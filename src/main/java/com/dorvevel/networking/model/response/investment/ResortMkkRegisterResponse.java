/*
 * Has no fields, so Gson ignores every key in the JSON reply.
 */
package com.dorvevel.networking.model.response.investment;

public class ResortMkkRegisterResponse {
}
