/*
 * Serializable payload type with no fields, so any JSON body maps to an empty object.
 */
package com.dorvevel.networking.model.response;

import java.io.Serializable;

public class CommonEmptyResponse implements Serializable {

}
