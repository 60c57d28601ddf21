package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The time-based one-time code of the mobile PIN and of the login's soft password: HMAC-SHA1 of
 * the 60-second time step (RFC 6238), keyed by the field cipher's key, cut to six digits. The
 * same key and the same minute give the same code.
 */
public final class DateFormatter {
    /** A code holds for one minute, as long as the PIN screens' countdown runs. */
    private static final long STEP_SECONDS = 60L;

    private DateFormatter() {
    }

    /** Nothing to prepare: the callers call it before each code. */
    public static void initialize() {
    }

    public static String generateTimeOtp(String key, long epochSeconds) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(epochSeconds / STEP_SECONDS).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
