/*
 * Reads build, settings, Wi-Fi, NFC and display values in the constructor and stores eleven text
 * fields, ten of which computeFingerprint joins and hashes with SHA-256. The constructor needs a
 * Context that provides the Wi-Fi, NFC and window services. The hash input follows a fixed field
 * order, so reordering the puts changes every fingerprint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds a device fingerprint from build, display, NFC, Wi-Fi and settings values.
 */
public final class DeviceFingerprint extends DeviceInfo {
  public DeviceFingerprint(Context context) {
    // collect all the values that the fingerprint is built from
    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    NfcManager nfc = (NfcManager)context.getSystemService(Context.NFC_SERVICE);
    NfcAdapter nfcAdapter = nfc.getDefaultAdapter();
    Point point = new Point();
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    // getRealSize fills point with the full display size in pixels.
    windowManager.getDefaultDisplay().getRealSize(point);
    this.platform = "ANDROID";
    this.osRelease = android.os.Build.VERSION.RELEASE;
    this.osIncremental = Build.VERSION.INCREMENTAL;
    this.manufacturer = Build.MANUFACTURER;
    this.model = Build.MODEL;
    this.product = Build.PRODUCT;
    this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // Stored as the text true or false, depending on whether a default NFC adapter exists.
    String nfcSupport = nfcAdapter == null ? "false" : "true";
    this.nfcSupport = nfcSupport;
    String macAddress = wifiInfo.getMacAddress();
    this.macAddress = macAddress;
    // E.g. a 1080 by 1920 display gives 1080X1920.
    String resolution = String.valueOf(point.x) + "X" + String.valueOf(point.y);
    this.resolution = resolution;
    String buildFingerprint = Build.FINGERPRINT;
    this.buildFingerprint = buildFingerprint;
  }
   // compute the fingerprint
  @Override
  public final McbpBuffer computeFingerprint() throws CryptoException {
    // Sized by the encoded byte length of each field. Every field must be non-null.
    byte[] array = new byte[this.platform.getBytes().length + this.osRelease.getBytes().length + this.osIncremental.getBytes().length +
    this.manufacturer.getBytes().length + this.model.getBytes().length + this.product.getBytes().length + this.buildFingerprint.getBytes().length +
    this.androidId.getBytes().length + this.macAddress.getBytes().length + this.nfcSupport.getBytes().length];
    // The ten puts fill the array exactly, with no separators between fields, because it was sized
    // to the sum of their encoded lengths.
    ByteBuffer buffer = ByteBuffer.wrap(array);
    buffer.put(this.platform.getBytes());
    buffer.put(this.osRelease.getBytes());
    buffer.put(this.osIncremental.getBytes());
    buffer.put(this.manufacturer.getBytes());
    buffer.put(this.model.getBytes());
    buffer.put(this.product.getBytes());
    buffer.put(this.buildFingerprint.getBytes());
    buffer.put(this.androidId.getBytes());
    buffer.put(this.macAddress.getBytes());
    buffer.put(this.nfcSupport.getBytes());
    /* Hash the buffer with SHA-256 */
    MessageDigest sha;
    try {
      // A missing SHA-256 provider is rethrown as a CryptoException with the same message.
      sha = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e) {
      throw new CryptoException(e.getMessage());
    }
    // The SHA-256 digest is 32 bytes, which the ByteBuf constructor copies.
    byte[] fingerprint = sha.digest(buffer.array());
    return new ByteBuf(fingerprint);
  }
}
