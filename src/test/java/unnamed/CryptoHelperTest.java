package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The field cipher: what the app encrypts decrypts back under the same key and salt, and not
 * under another key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CryptoHelperTest {

    @Test
    public void encryptedValueDecryptsBackOnlyWithTheSameKey() {
        TextCipher cipher = new CryptoHelper("YOUR_CIPHER_KEY", "YOUR_CIPHER_SALT");
        String encrypted = cipher.encrypt("5400 1234 5678 9012");
        assertNotEquals("5400 1234 5678 9012", encrypted);
        assertEquals("5400 1234 5678 9012", new CryptoHelper("YOUR_CIPHER_KEY", "YOUR_CIPHER_SALT").decrypt(encrypted));
        // Another key fails on the padding, or (about once in 256 random IVs) reads garbage.
        String withOtherKey;
        try {
            withOtherKey = new CryptoHelper("other", "YOUR_CIPHER_SALT").decrypt(encrypted);
        } catch (IllegalStateException wrongKey) {
            withOtherKey = null;
        }
        assertNotEquals("5400 1234 5678 9012", withOtherKey);

        // What the preferences keep (StringCipher) is read back by the field cipher on the same key and salt.
        StringCipher stored = new StringCipher("YOUR_CIPHER_KEY", "YOUR_CIPHER_SALT");
        assertEquals(stored.encrypt("+905551112233"), stored.encrypt("+905551112233"));
        assertEquals("+905551112233", new CryptoHelper("YOUR_CIPHER_KEY", "YOUR_CIPHER_SALT").decrypt(stored.encrypt("+905551112233")));
    }
}
