/*
 * Adds nothing to CompositionResponse and is marked Serializable so it can go through Java
 * serialization.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;

public class UpdateBalanceLimitResponse extends CompositionResponse implements Serializable {
}
