/*
 * Reply type with no fields, so it carries no data.
 */
package com.dorvevel.networking.model.response.application;

public class AddUserContractVersionResponse {
}
