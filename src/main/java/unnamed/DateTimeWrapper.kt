package unnamed

import com.dorvevel.networking.model.DateConverter
import java.util.Calendar

/**
 * A transaction date as the installment list reads it (written from CampaignTransactionAdapter's
 * calls): parse takes the service's date text, and the parsed date's chronology gives its day,
 * month (1 to 12) and year at its instant. A text that does not parse gives null.
 */
object DateTimeWrapper {
    class Parsed(val instant: Long) {
        val chronology = Chronology
    }

    object Chronology {
        fun dayOfMonth() = Field(Calendar.DAY_OF_MONTH, 0)
        fun monthOfYear() = Field(Calendar.MONTH, 1)
        fun year() = Field(Calendar.YEAR, 0)
    }

    class Field(private val field: Int, private val offset: Int) {
        fun get(instant: Long): Int = Calendar.getInstance().apply { timeInMillis = instant }.get(field) + offset
    }

    fun parse(text: String?): Parsed? =
        try {
            DateConverter.toDate(text)?.let { Parsed(it.time) }
        } catch (e: java.text.ParseException) {
            null
        }
}
