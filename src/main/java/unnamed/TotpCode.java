/*
 * Computes a six-digit time-based one-time code with HMAC-SHA1. totp hex-encodes the key string,
 * keeps the first 40 hex characters and decodes them into 20 key bytes. It then divides now by a
 * 60-unit step to get the counter. hotp hashes the counter, truncates the hash dynamically and
 * reduces it to six digits.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TotpCode {
    private static final int[] powersOfTen;
    private static final int[] doubledDigits;
    private static int timeStepSeconds;

    private static byte[] hmacSha1(final byte[] keyBytes, final byte[] text) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac hmac;
        try {
            // Falls back to another algorithm name when the provider lacks HmacSHA1.
            hmac = Mac.getInstance("HmacSHA1");
        } catch (final NoSuchAlgorithmException nsae) {
            hmac = Mac.getInstance("HMAC-SHA-1");
        }
        hmac.init(new SecretKeySpec(keyBytes, "RAW"));
        return hmac.doFinal(text);
    }

    private static String hotp(final byte[] key, long counter) throws NoSuchAlgorithmException, InvalidKeyException {
        final byte[] count = new byte[8];
        // Big-endian encoding: counter 1 becomes seven zero bytes followed by a 1.
        for (int i = 7; i >= 0; --i) {
            count[i] = (byte) (0xFFL & counter);
            counter >>= 8;
        }
        final byte[] hash = hmacSha1(key, count);
        // The low four bits of the last byte pick an offset from 0 to 15. The four bytes read from
        // there stay inside the 20-byte SHA-1 output.
        final int offset = hash[hash.length - 1] & 0xF;
        // Masking the first byte with 0x7F clears the sign bit, so the value and its remainder are
        // non-negative.
        final int truncatedHash = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16) | ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
        // Keeps the last six digits, so 1234567 gives 234567; the loop below pads 42 to 000042.
        String result = Integer.toString(truncatedHash % TotpCode.powersOfTen[6]);
        // Pad with leading zeros to six digits
        while (result.length() < 6) {
            result = "0".concat(String.valueOf(result));
        }
        return result;
    }

    public static String totp(final String key, final long now) throws NoSuchAlgorithmException, InvalidKeyException {
        // getBytes uses the platform's default charset.
        final byte[] keyBytes = String.valueOf(key).getBytes();
        final StringBuilder keyHex = new StringBuilder(keyBytes.length * 2);
        final Formatter formatter = new Formatter(keyHex);
        for (final byte b : keyBytes) {
            formatter.format("%02x", b);
        }
        final String realKey = keyHex.toString();
        String.valueOf("").getBytes();
        String StringRealKey = String.valueOf(String.valueOf(new StringBuilder().append("").append(realKey)));
        if (realKey.length() > 0) {
            // Needs at least 40 hex characters, meaning a key of 20 or more bytes. A shorter
            // non-empty key throws StringIndexOutOfBoundsException.
            StringRealKey = realKey.substring(0, 40);
        }
        new StringBuilder().append("Timekod:").append(now / TotpCode.timeStepSeconds);
        return hotp(hexToBytes(StringRealKey), now / TotpCode.timeStepSeconds);
    }

    private static byte[] hexToBytes(final String s) {
        final int len = s.length();
        final byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    static {
        powersOfTen = new int[] { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000 };
        doubledDigits = new int[] { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };
        TotpCode.timeStepSeconds = 60;
    }
}
