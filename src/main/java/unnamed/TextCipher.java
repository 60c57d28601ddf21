package unnamed;

/**
 * A symmetric cipher for text fields: what encrypt gives, decrypt turns back.
 */
public interface TextCipher {

    String encrypt(String plainText);

    String decrypt(String cipherText);
}
