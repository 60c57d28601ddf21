/*
 * Empty Serializable class that does not extend HibritResponse, so it keeps no header.
 */
package com.dorvevel.networking.model.response.hybrid;

import java.io.Serializable;

public class HibritSetCustomerInfoResponse implements Serializable {
}
