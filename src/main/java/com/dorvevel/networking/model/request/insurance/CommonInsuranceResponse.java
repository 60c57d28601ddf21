/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.dorvevel.networking.model.request.insurance;

import java.io.Serializable;

public class CommonInsuranceResponse implements Serializable {
}
