package unnamed;

/**
 * Byte buffer contract. append methods grow the buffer, and getBytes exposes the backing array.
 */
public interface McbpBuffer {

  public byte[] getBytes();
  public int getLength();
  public McbpBuffer append(McbpBuffer otherBuf);
  /**
   * Reads the first two bytes as a big-endian signed short.
   */
  public short getShort();
  public void setByte(int i, byte operand);
  public void andByte(int byteOffset, byte operand);
  public void orByte(int byteOffset, byte operand);
  public void invertByte(int byteOffset);
  public byte getByte(int offset);
  public McbpBuffer appendByte(byte operand);
  public McbpBuffer appendPadding(int amount);
  public String asString();
  public void copyFrom(McbpBuffer source, int length);
  public boolean contentEquals(McbpBuffer buffer);
  public boolean startsWith(McbpBuffer buffer, int length);
  public boolean matchesAt(McbpBuffer buffer, int offset, int length);
  public boolean greaterThan(McbpBuffer buf);
  public boolean lessThan(McbpBuffer buf);
  public McbpBuffer fill(byte filler);
  public void clear();
  public McbpBuffer slice(int startIndex, int endIndex);
  public McbpBuffer copy();
  public McbpBuffer bitAnd(McbpBuffer mask);
  public String toHex();
  public String toBase64();
}
