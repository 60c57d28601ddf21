package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The field cipher's deterministic form, for values kept in the preferences: the key is made as
 * CryptoHelper makes it (the IV text is its salt) and the IV is fixed (the first 16 bytes of the
 * SHA-256 of the IV text), so one value always encrypts to the same Base64 text, and
 * CryptoHelper with the same key and salt reads it back.
 */
public class StringCipher extends CryptoHelper {

    private final byte[] iv;

    public StringCipher(String key, String iv) {
        super(key, iv);
        try {
            this.iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(iv.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String encrypt(String plainText) {
        return encrypt(plainText, iv);
    }
}
