package unnamed;

/**
 * Byte buffer contract. append methods grow the buffer, and getBytes exposes the backing array.
 */
public interface Buffer2 {

  public byte[] getBytes();
  public int getLength();
  public Buffer2 append(Buffer2 otherBuf);
  /**
   * Reads the first two bytes as a big-endian signed short.
   */
  public short getShort();
  public void setByte(int i, byte operand);
  public void andByte(int byteOffset, byte operand);
  public void orByte(int byteOffset, byte operand);
  public void invertByte(int byteOffset);
  public byte getByte(int offset);
  public Buffer2 appendByte(byte operand);
  public Buffer2 appendPadding(int amount);
  public String asString();
  public void copyFrom(Buffer2 source, int length);
  public boolean contentEquals(Buffer2 buffer);
  public boolean startsWith(Buffer2 buffer, int length);
  public boolean matchesAt(Buffer2 buffer, int offset, int length);
  public boolean greaterThan(Buffer2 buf);
  public boolean lessThan(Buffer2 buf);
  public Buffer2 fill(byte filler);
  public void clear();
  public Buffer2 slice(int startIndex, int endIndex);
  public Buffer2 copy();
  public Buffer2 bitAnd(Buffer2 mask);
  public String toHex();
  public String toBase64();
}
