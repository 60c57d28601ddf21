package unnamed

import com.dorvevel.ingmobil.ing.INGApplication

/**
 * Keeps the xid that a login answer carries, in the app's preferences.
 */
class ConfigKey {
    companion object {
        fun storeXid(xid: String?) {
            INGApplication.getInstance().storage.preferences.edit().putString("XID", xid).apply()
        }
    }
}
