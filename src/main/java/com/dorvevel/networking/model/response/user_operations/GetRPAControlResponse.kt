/*
 * Carries a declaration-form display flag, the DeclarationForm string and its integer version, and
 * is not Serializable.
 */
package com.dorvevel.networking.model.response.user_operations

data class GetRPAControlResponse(
        var IsDeclarationFormDisplay: Boolean,
        var DeclarationForm: String,
        var DeclarationFormVersion: Int
)
