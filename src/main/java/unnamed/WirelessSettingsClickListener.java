/*
 * Dialog button handler that opens the system wireless settings and waits for a result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvevel.ingmobil.common.ui.BaseActivity;

public final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final int requestCode;

    @Override
    public final void onClick(DialogInterface di, int i) {
        this.activity.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), this.requestCode);
    }

    public WirelessSettingsClickListener(BaseActivity activity) {
        this.activity = activity;
        // 1002 is the same request code that NfcDefaultPrompt uses when it opens the NFC settings.
        this.requestCode = 1002;
    }
}
