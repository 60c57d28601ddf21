/*
 * Growable byte buffer that copies its input when constructed and resizes through ensureCapacity,
 * which keeps the array size equal to length. It can start with no array at all, leaves the old
 * array as it is when it grows, and prints as upper-case hex through toString.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class ByteBufImpl implements McbpBuffer {

  /**
   * Indexed by a nibble value from 0 to 15 to get its hex digit.
   */
  private static String HEX_DIGITS = "0123456789ABCDEF";

  private byte[] bytes;
  /**
   * Public, so it can be set apart from the array; toHex, the append methods and the compare
   * methods all read it as the count of valid bytes.
   */
  public int length;

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  /**
   * Leaves bytes null and length 0, the same state as a null hex string, and copying such a buffer
   * yields another.
   */
  public ByteBufImpl() { }

  /**
   * Only bitAnd uses this constructor, to get a zero-filled result of a given size.
   */
  private ByteBufImpl(int length) {
    this.length = length;
    this.bytes = new byte[this.length];
  }

  // hexadecimal buffer
  public ByteBufImpl(String hex) {
    // a null string leaves an empty buffer
    if (hex == null) {
      this.length = 0;
      return;
    }
    int l = hex.length();
    if (hex.length() % 2 != 0) {
      throw new IllegalArgumentException("Number of characters should be even for a hexadecimal buffer");
    }
    // Two digits per byte, e.g. "FF01" gives length 2 with bytes 0xFF and 0x01.
    this.length = l/2;
    this.bytes = new byte[this.length];
    for (int i = 0; i < this.length; i++) {
      String s = hex.substring(i*2, i*2+2);
      int v = Integer.parseInt(s, 16);
      this.bytes[i] = (byte)v;
    }

  }

  public ByteBufImpl(byte[] b) {
    this.length = b.length;
    this.bytes = new byte[this.length];
    System.arraycopy(b, 0, this.bytes, 0, this.length);
  }

  public ByteBufImpl(byte[] b, int length) {
    this.length = length;
    this.bytes = new byte[this.length];
    System.arraycopy(b, 0, this.bytes, 0, this.length);
  }

  @Override
  public final byte[] getBytes() {
    return this.bytes;
  }

  @Override
  public final int getLength() {
    return this.length;
  }

  // This is an unlimited size buffer, it resizes to fit the new buffer.
  @Override
  public final McbpBuffer append(McbpBuffer otherBuf) {
    // The offset is read before ensureCapacity rewrites length; appending 2 bytes to 4 places them
    // at indexes 4 and 5.
    int offset = this.length;
    if (otherBuf.getBytes() == null) {
      return this;
    }
    this.ensureCapacity(this.length + otherBuf.getLength());
    System.arraycopy(otherBuf.getBytes(), 0, this.bytes, offset, otherBuf.getLength());
    return this;
  }
  
  @Override
  public final short getShort() {
    // Big-endian with the first byte signed: {0x01,0x00} gives 256 and {0x80,0x00} gives -32768.
    short s = 0;
    s |= this.bytes[0];
    s <<= 8;
    s |= (this.bytes[1] & 0xff);
    return s;
  }

  @Override
  public final void setByte(int index, byte value) {
    this.bytes[index] = value;
  }

  @Override
  public final void andByte(int i, byte operand) {
    this.bytes[i] = (byte)(this.bytes[i] & operand);
  }

  @Override
  public final void orByte(int i, byte operand) {
    this.bytes[i] = (byte)(this.bytes[i] | operand);
  }

  @Override
  public final void invertByte(int i) {
    this.bytes[i] = (byte)~this.bytes[i];
  }

  @Override
  public final byte getByte(int index) {
    return this.bytes[index];
  }

  /**
   * Grows to capacity only when it exceeds length, then sets length to capacity; the old array is
   * dropped without being cleared.
   */
  private void ensureCapacity(int capacity) {
    if (capacity > this.length) {
      byte[] newBytes = new byte[capacity];
      if (this.bytes != null) System.arraycopy(this.bytes, 0, newBytes, 0, this.length);
      this.bytes = newBytes;
    }
    this.length = capacity;
  }

  @Override
  public final McbpBuffer appendByte(byte operand) {
    int offset = this.length;
    this.ensureCapacity(this.length + 1);
    this.bytes[offset] = operand;
    return this;
  }

  // appends padding bytes 0xbb
  @Override
  public final McbpBuffer appendPadding(int amount) {
    // E.g. amount 3 on an empty buffer gives three 0xbb bytes and length 3.
    int offset = this.length;
    this.ensureCapacity(this.length + amount);
    byte instruction = (byte)0xbb;
    for(int i = 0; i < amount; i++) {
      this.bytes[offset + i] = instruction;
    }
    return this;
  }

  @Override
  public final String asString() {
    return new String(this.bytes);
  }

  @Override
  public final void copyFrom(McbpBuffer source, int length) {
    // Copies the source's first length bytes from index 0, growing to exactly length if the buffer
    // is shorter.
    int destOffset = 0;
    int upperBound = destOffset + length;
    if (upperBound > this.length) {
      this.ensureCapacity(this.length + (upperBound - this.length));
    }
    System.arraycopy(source.getBytes(), 0, this.bytes, 0, length);
  }

  // If the length is not the same, they are not equal
  @Override
  public final boolean contentEquals(McbpBuffer buffer) {
    // Compares whole backing arrays: a null argument throws NullPointerException, and two buffers
    // with null arrays count as equal.
    return Arrays.equals(this.bytes, buffer.getBytes());
  }

  @Override
  public final boolean startsWith(McbpBuffer buffer, int length) {
    return this.matchesAt(buffer, 0, length);
  }

  /**
   * Check if the byte field matches the input 'buffer' starting at the
   * specified 'offset' over the length 'length'
   */
  @Override
  public final boolean matchesAt(McbpBuffer buffer, int offset, int length) {
    if (bytes == null) return false;
    if (buffer == null) return false;
    // Matches this[offset..offset+length) against the first length bytes of buffer; either range
    // running short gives false.
    if (this.length - offset < length) return false;
    if (buffer.getLength() - 0 < length) return false;
    for (int i = 0; i < length; i++) {
      if (bytes[i + offset] != buffer.getByte(i + 0)) return false;  
    }
    return true;
  }

  @Override
  public final boolean greaterThan(McbpBuffer buf) {
    // The first differing signed byte within buf's length decides, so {0x02} is greater than
    // {0x01}, and equal or shorter buffers give false.
    int length = buf.getLength();
    if (bytes == null) return false;
    if (buf == null) return false;
    if (this.length - 0 < length) return false;
    if (buf.getLength() - 0 < length) return false;
    for (int i = 0; i < length; i++) {
      // check if this is larger then disqualify if it is smaller
      if (bytes[i + 0] > buf.getByte(i + 0)) return true;
      if (bytes[i + 0] < buf.getByte(i + 0)) return false;
    }
    return false;
  }

  @Override
  public final boolean lessThan(McbpBuffer buf) {
    // Uses the same first-difference rule as greaterThan; equal buffers give false.
    int length = buf.getLength();
    if (bytes == null) return false;
    if (buf == null) return false;
    if (this.length - 0 < length) return false;
    if (buf.getLength() - 0 < length) return false;
    for (int i = 0; i < length; i++) {
      // check if this is smaller then disqualify if it is larger
      if (bytes[i + 0] < buf.getByte(i + 0)) return true;
      if (bytes[i + 0] > buf.getByte(i + 0)) return false;
    }
    return false;
  }

  @Override
  public final McbpBuffer fill(byte filler) {
    Arrays.fill(this.bytes, filler);
    return this;
  }

  @Override
  public final void clear() {
    this.fill((byte)0x00);
  }

  @Override
  public final McbpBuffer slice(int startIndex, int endIndex) {
    // The end index is exclusive, so slice(0,2) of four bytes keeps the first two.
    return new ByteBufImpl(Arrays.copyOfRange(this.bytes, startIndex, endIndex), endIndex - startIndex);
  }

  @Override
  public final McbpBuffer copy() {
    // A buffer with no array copies to another one with no array.
    return bytes == null ? new ByteBufImpl() : new ByteBufImpl(bytes);
  }

  @Override
  public final McbpBuffer bitAnd(McbpBuffer mask) {
    if (mask == null) {
      // the no mask is a mask of 0xff...to the number of bytes
      return this.copy();
    }
    // calculate the length of the conversion
    int l = this.length < mask.getLength() ? this.length : mask.getLength();
    // Positions beyond the mask's length stay zero, e.g. {0xFF,0xFF} with mask {0x0F} gives
    // {0x0F,0x00}.
    McbpBuffer ret = new ByteBufImpl(this.length);
    for (int i=0; i<l; i++) {
      ret.setByte(i, (byte)(this.bytes[i] & mask.getByte(i)));
    }
    return ret;
  }

  @Override
  public final String toString() {
    // Gives the hex form, so string joins and logging show the bytes.
    return this.toHex();
  }

  @Override
  public final String toHex() {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < this.length; ++i) {
      byte c = this.bytes[i];
      // The mask removes sign bits from the shift, so (byte)0xC3 gives high digit C and low digit
      // 3.
      int l = (c >> 4) & 0x0f;
      int u = c & 0x0f;
      buf.append(HEX_DIGITS.charAt(l));
      buf.append(HEX_DIGITS.charAt(u));
    }
    return buf.toString();
  }

  @Override
  public final String toBase64() {
    // Encodes the whole backing array without the '=' padding.
    return Base64.encodeToString(this.bytes, Base64.NO_PADDING);
  }
}
