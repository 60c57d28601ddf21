package unnamed;

public abstract class BufferFactory {

  /**
   * Shared factory, null until a caller assigns it.
   */
  public static BufferFactory instance;

  // create a length=n non-null buffer
  public abstract McbpBuffer ofLength(int n);

  // create a length=n non-null and zero-filled buffer
  public abstract McbpBuffer ofZeroed(int n);

  // creates a buffer from the first length bytes passed
  public abstract McbpBuffer wrap(byte[] buf, int length);

  // creates a buffer as the copy of the buffer passed
  public abstract McbpBuffer copyOf(McbpBuffer buf);

  // creates a 2 byte buffer containing the short representation
  public abstract McbpBuffer ofShort(int n);

  // creates a 1 byte buffer containing the byte representation
  public abstract McbpBuffer ofByte(byte b);

  // creates a hexadecimal representation of the int passed
  public abstract String toHex(int i);

  // parses a hexadecimal string
  public abstract  McbpBuffer ofHex(String hex);

  // decodes a base64 string
  public abstract McbpBuffer ofBase64(String base64);

  /**
   * Turns a buffer back into text. The ByteBuf factory decodes with the default charset.
   */
  public abstract String toText(McbpBuffer buffer);

  // creates a buffer from the bytes of the string
  public abstract McbpBuffer ofText(String string);
}
