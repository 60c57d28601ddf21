/*
 * Has no fields and does not extend HibritResponse, so it keeps no header.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritPostDocumentUpdateResponse {
}
