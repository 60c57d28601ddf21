/*
 * Declares no fields, so only the inherited Header and ResponseBody are kept.
 */
package com.dorvevel.networking.model.response.hybrid;

import java.io.Serializable;

public class HibritUpdateLoanResponse extends HibritResponse implements Serializable {
}
