/*
 * Empty class outside the HibritResponse hierarchy, holding no header or body.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritUnicaLimitExecuteResponse {
}
