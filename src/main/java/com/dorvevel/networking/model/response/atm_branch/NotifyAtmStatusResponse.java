/*
 * Declares no fields, so Gson maps nothing from the reply body into it.
 */
package com.dorvevel.networking.model.response.atm_branch;

public class NotifyAtmStatusResponse {
}
