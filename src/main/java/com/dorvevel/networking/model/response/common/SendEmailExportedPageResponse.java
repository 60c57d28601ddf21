package com.dorvevel.networking.model.response.common;

/**
 * Has no fields, so Gson accepts any JSON object into it and drops every key.
 */
public class SendEmailExportedPageResponse {

}
