/*
 * Models a credit card detail response, with each Kotlin property bound to a JSON key through
 * Gson's SerializedName annotation. It covers statement and payment dates, spending, limit and
 * bonus amounts, lounge, fast track and valet counts with their availability flags and renew
 * dates, and commitment figures under the Pgs keys. Every property except the advantage list is
 * nullable or has a default, so the list is the only argument that code building this class by
 * hand must always pass. The one method reads that list to decide whether a detail button should
 * be shown.
 */
package com.dorvevel.networking.model.response.card

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.CardBrandType
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.Identification
import java.io.Serializable
import java.util.Date

/**
 * When built with default arguments, the counts are 0 and the availability flags false, so a
 * missing value cannot be told apart from a real zero or false by reading these properties alone.
 * The Date and Amount properties are null instead. Some properties are var and can be reassigned
 * after creation, while the rest are val and stay fixed.
 */
data class GetCreditCardDetailResponse(
    @SerializedName("LastStatementDate") var lastStatementDate: Date? = null,
    @SerializedName("LastPaymentDate") var lastPaymentDate: Date? = null,
    @SerializedName("NextStatementDate") var nextStatementDate: Date? = null,
    @SerializedName("Card") var card: Card? = null,
    @SerializedName("NetBonus") var netBonus: Amount? = null,
    @SerializedName("PartnerNetBonus") var partnerNetBonus: Amount? = null,
    @SerializedName("CurrentSpendingAmount") var currrentSpendingAmount: Amount? = null,
    @SerializedName("FutureSpendingAmount") var futureSpendingAmount: Amount? = null,
    @SerializedName("LastStatementAmount") var lastStatementAmount: Amount? = null,
    @SerializedName("MinPaymentAmount") var minPaymentAmount: Amount? = null,
    @SerializedName("AllSpendingAmount") var allSpendingAmount: Amount? = null,
    @SerializedName("Limit") var limit: Amount? = null,
    @SerializedName("AvailableLimit") var availableLimit: Amount? = null,
    @SerializedName("Identification") var identification: Identification? = null,
    @SerializedName("Brand") var brand: CardBrandType? = null,
    @SerializedName("RemainingStatementAmount") var remainingStatementAmount: Amount? = null,
    @SerializedName("PaidStatementAmount") var paidStatementAmount: Amount? = null,
    @SerializedName("TotalAmount") var totalAmount: Amount? = null,
    @SerializedName("CardModel") val cardModel: CardModel? = null,

    @SerializedName("TotalFastTrackCount") val totalFastTrackCount: Int = 0,
    @SerializedName("TotalLoungeCount") val totalLoungeCount: Int = 0,
    @SerializedName("TotalValetCount") val totalValetCount: Int = 0,
    @SerializedName("RemainingFastTrackCount") val remainingFastTrackCount: Int = 0,
    @SerializedName("RemainingLoungeCount") val remainingLoungeCount: Int = 0,
    @SerializedName("RemainingValetCount") val remainingValetCount: Int = 0,
    @SerializedName("FastTrackAvailability") val isFastTrackAvailable: Boolean = false,
    @SerializedName("LoungeAvailability") val isLoungeAvailable: Boolean = false,
    @SerializedName("ValetAvailability") val isValetAvailable: Boolean = false,
    @SerializedName("FastTrackCountsRenewDate") val fastTrackCountsRenewDate: Date? = null,
    @SerializedName("LoungeCountsRenewDate") val loungeCountsRenewDate: Date? = null,
    @SerializedName("ValetCountsRenewDate") val valetCountsRenewDate: Date? = null,

    @SerializedName("PgsRemainingAmount") val pgsRemainingAmount: Amount? = null,
    @SerializedName("PgsTotalCommitmentAmount") val pgsTotalCommitmentAmount: Amount? = null,
    @SerializedName("PgsCommitmentAvailabilty") val isPgsCommitmentAvailable: Boolean = false,
    @SerializedName("PgsPurchasingAmount") val pgsPurchasingAmount: Amount? = null,
    @SerializedName("PgsEndDate") val pgsEndDate: Date? = null,

    @SerializedName("TotalGaveBonus") val totalGaveBonus: Amount? = null,
    @SerializedName("LastStatementUsedBonus") val lastStatementUsedBonus: Amount? = null,
    @SerializedName("LastStatementGaveBonus") val lastStatementGaveBonus: Amount? = null,
    @SerializedName("PartnerTotalGaveBonus") val partnerTotalGaveBonus: Amount? = null,
    @SerializedName("PartnerTotalUsedBonus") val partnerTotalUsedBonus: Amount? = null,

    @SerializedName("OLBlockedAmount") var olBlockedAmount: Amount? = null,

    @SerializedName("AdvantageList") val advantages: List<CardAdvantage>?,
) : Serializable {
    // Returns true as soon as any advantage has showInDetail set. For example, advantages with
    // flags false and true give true, and advantages with flags false and false give false.
    fun shouldShowDetailButton(): Boolean {
        // A null list skips the any call and the elvis operator yields false. An empty list makes
        // any return false. Both cases hide the button.
        return advantages?.any { it.showInDetail } ?: false
    }
}
