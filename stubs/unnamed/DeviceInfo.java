/*
 * Stand-in for the contactless-payment SDK's device description: the values the device's
 * fingerprint is built from, the filters the app sets, and the fingerprint itself.
 */
package unnamed;

public abstract class DeviceInfo {
    public String platform;
    public String osRelease;
    public String osIncremental;
    public String manufacturer;
    public String model;
    public String product;
    public String androidId;
    public String nfcSupport;
    public String macAddress;
    public String resolution;
    public String buildFingerprint;
    public String identifierType;
    public String modelFilter;
    public String brandFilter;
    public String manufacturerFilter;
    public String serialFilter;

    public abstract McbpBuffer computeFingerprint() throws CryptoException;
}
