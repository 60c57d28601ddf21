/*
 * Wraps the one default branch, as a BranchModel, returned by the server.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.dorvevel.networking.model.mbr.BranchModel
import java.io.Serializable

data class GetDefaultBranchResponse (
    val DefaultBranch : BranchModel
) : Serializable
