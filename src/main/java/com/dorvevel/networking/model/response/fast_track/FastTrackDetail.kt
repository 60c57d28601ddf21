package com.dorvevel.networking.model.response.fast_track

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * FastTrackDetail object.
 */
data class FastTrackDetail(

    /**
     *Fast track HTML page [htmlPage].
     */
    @SerializedName("HTMLPage")
    val htmlPage: String?,

    /**
     *Total fast track count for private customer [totalFastTrackCountPrivate].
     */
    @SerializedName("TotalFastTrackCountBA")
    val totalFastTrackCountPrivate: String?,

    /**
     *Total fast track count for PegasusPlus customer [totalFastTrackCountPegasusPlus].
     */
    @SerializedName("TotalFastTrackCountBR")
    val totalFastTrackCountPegasusPlus: String?,

    /**
     *Remaining fast track count for private customer [remainingFastTrackCountPrivate].
     */
    @SerializedName("RemainingFastTrackCountBA")
    val remainingFastTrackCountPrivate: String?,

    /**
     *Remaining fast track count for PegasusPlus customer [remainingFastTrackCountPegasusPlus].
     */
    @SerializedName("RemainingFastTrackCountBR")
    val remainingFastTrackCountPegasusPlus: String?,

    /**
     *Fast track product image URL [imageUrl].
     */
    @SerializedName("ImageURL")
    val imageUrl: String?,

    /**
     *Fast track package type [fastTrackType].
     */
    @SerializedName("FastTrackType")
    val fastTrackType: FastTrackTypeEnum?

) : Serializable {

    fun getScaledImageUrl(scale: String): String? {
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            var tempUrl = imageUrl
            // Only the first ".png" counts; it and everything after it are dropped. A URL without
            // ".png" is kept whole and still gets "@" + scale + ".png" appended.
            val dotIndex = tempUrl.indexOf(".png")
            if (dotIndex != -1) tempUrl = tempUrl.substring(0, dotIndex)

            val scaledUrl = StringBuilder(tempUrl)
            scaledUrl.append("@").append(scale).append(".png")
            return scaledUrl.toString()
        }
        return null
    }
}
