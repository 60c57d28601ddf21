package unnamed

/** List helpers of the appointment forms. */
object CollectionUtils {
    /** The hour picked for a visit, as the one-entry hour list an ArrivalDate carries. */
    @JvmStatic
    fun parseHour(hour: String): List<String> = listOf(hour)
}
