/*
 * Empty reply type with no fields, so it carries no response data.
 */
package com.dorvevel.networking.model.response.ralnevan;

public class RalnevanInteractPushResponse {
}
