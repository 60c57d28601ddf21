/*
 * Has no fields, so Gson reads any JSON object into it and drops every key.
 */
package com.dorvevel.networking.model.response.kkb;

public class ExecuteKKBReportResponse
{
}
