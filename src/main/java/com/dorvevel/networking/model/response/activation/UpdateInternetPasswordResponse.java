/*
 * Empty reply type that declares no fields and holds no data.
 */
package com.dorvevel.networking.model.response.activation;

public class UpdateInternetPasswordResponse {
}
