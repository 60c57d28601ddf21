/*
 * Growable byte buffer whose backing array is public and, after any constructor or growth step,
 * exactly as long as the length field. The array constructors copy their input, but getBytes hands
 * out the backing array itself, so writes through it change this buffer. The append methods grow
 * through ensureCapacity, which copies the data into a larger array and passes the old one to
 * ByteUtils.clear. The ordering checks read bytes as signed Java values.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class ByteBuf implements McbpBuffer {
  public byte[] bytes;
  private int length;

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return this.copy();
  }

  public ByteBuf(int length) {
    this.length = length;
    this.bytes = new byte[this.length];
  }

  /**
   * A new Java array already holds zeros, so the result is zero-filled whatever b is.
   */
  public ByteBuf(int length, byte b) {
    this.length = length;
    this.bytes = new byte[this.length];
    for (int i=0; i < length; i++) {
      this.bytes[i] = 0;
    }
  }

  // hexadecimal buffer
  public ByteBuf(String hex) {
    // a null string leaves an empty buffer
    if (hex == null) {
      // bytes stays null here: append can still grow the buffer, copy returns an empty one, and
      // the compare methods return false.
      this.length = 0;
      return;
    }
    int l = hex.length();
    if (hex.length() % 2 != 0) {
      throw new IllegalArgumentException("Number of characters should be even for a hexadecimal buffer");
    }
    this.length = l/2;
    this.bytes = new byte[this.length];
    // Each byte takes two digits, e.g. "0A1F" gives bytes 0x0A and 0x1F; a non-hex digit makes
    // Integer.parseInt throw NumberFormatException.
    for (int i = 0; i < this.length; i++) {
      String s = hex.substring(i*2, i*2+2);
      int v = Integer.parseInt(s, 16);
      this.bytes[i] = (byte)v;
    }
  }

  public ByteBuf(byte[] b) {
    this.length = b.length;
    this.bytes = new byte[this.length];
    System.arraycopy(b, 0, this.bytes, 0, this.length);
  }

  public ByteBuf(byte b) {
    this.length = 1;
    this.bytes = new byte[this.length];
    this.bytes[0] = b;
  }

  public ByteBuf(byte[] b, int length) {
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
    // The offset is read before growth because ensureCapacity rewrites length; e.g. length 3 plus
    // a 2-byte buffer gives length 5 with the new bytes at indexes 3 and 4.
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
    short s = 0;
    // Big-endian: the first byte is sign-extended into the high half and the second is masked so
    // its sign bits don't spread, so {0x12,0x34} gives 0x1234 and {0xFF,0x80} gives -128.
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
   * Grows only when capacity exceeds length, then sets length to capacity; called with length plus
   * n, this adds n bytes and keeps the array size equal to length.
   */
  private void ensureCapacity(int capacity) {
    if (capacity > this.length) {
      byte[] newBytes = new byte[capacity];
      if (this.bytes != null) {
        System.arraycopy(this.bytes, 0, newBytes, 0, this.length);
        ByteUtils.clear(this.bytes);
      }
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
    int offset = this.length;
    this.ensureCapacity(this.length + amount);
    // E.g. amount 2 on a 3-byte buffer writes 0xbb at indexes 3 and 4 and leaves length 5.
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
    int destOffset = 0;
    // Writes the source's first length bytes from index 0; a shorter buffer grows to exactly
    // length, and a longer one keeps its tail bytes.
    int upperBound = destOffset + length;
    if (upperBound > this.length) {
      this.ensureCapacity(this.length + (upperBound - this.length));
    }
    System.arraycopy(source.getBytes(), 0, this.bytes, 0, length);
  }

  // If the length is not the same, they are not equal
  @Override
  public final boolean contentEquals(McbpBuffer buffer) {
    // Arrays.equals compares the whole backing arrays, so arrays of different sizes are unequal
    // and the length field plays no part.
    if (this.bytes == null) {
      return false;
    }
    if (buffer == null) {
      return false;
    }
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
   if (this.bytes == null) return false;
   if (buffer == null) return false;
   // Compares this[offset..offset+length) with buffer[0..length); e.g. AABBCC against BBCC at
   // offset 1 over length 2 matches, and either range running short gives false.
   if ((this.length - offset) < length) return false;
   if ((buffer.getLength() - 0) < length) return false;
   for (int i = 0; i < length; i++) {
     if (this.bytes[i + offset] != buffer.getByte(i + 0)) return false;  
   }
   return true;
  }

  @Override
  public final boolean greaterThan(McbpBuffer buf) {
    // The first differing byte within buf's length decides: {0x01,0x05} beats {0x01,0x03}, equal
    // buffers give false, and 0x80 counts as below 0x7F because bytes are signed.
    int length = buf.getLength();
    if (this.bytes == null) return false;
    if (buf == null) return false;
    if ((this.length - 0) < length) return false;
    if ((buf.getLength() - 0) < length) return false;
    for (int i = 0; i < length; i++) {
      // check if this is larger then disqualify if it is smaller
      if (this.bytes[i + 0] > buf.getByte(i + 0)) return true;
      if (this.bytes[i + 0] < buf.getByte(i + 0)) return false;
    }
    return false;
  }

  @Override
  public final boolean lessThan(McbpBuffer buf) {
    // Uses the same signed, first-difference rule as greaterThan; equal buffers also give false
    // here.
    int length = buf.getLength();
    if (this.bytes == null) return false;
    if (buf == null) return false;
    if ((this.length - 0) < length) return false;
    if ((buf.getLength() - 0) < length) return false;
    for (int i = 0; i < length; i++) {
      // check if this is smaller then disqualify if it is larger
      if (this.bytes[i + 0] < buf.getByte(i + 0)) return true;
      if (this.bytes[i + 0] > buf.getByte(i + 0)) return false;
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
    // The end index is exclusive, so slice(1,3) of {a,b,c,d} gives {b,c}.
    return new ByteBuf(Arrays.copyOfRange(this.bytes, startIndex, endIndex), endIndex - startIndex);
  }

  @Override
  public final McbpBuffer copy() {
    return this.bytes == null ? new ByteBuf(0) : new ByteBuf(this.bytes);
  }

  @Override
  public final McbpBuffer bitAnd(McbpBuffer mask) {
    if (mask == null) {
      // the no mask is a mask of 0xff...to the number of bytes
      return this.copy();
    }
    // calculate the length of the conversion
    int l = this.length < mask.getLength() ? this.length : mask.getLength();
    // The result takes this buffer's length, and bytes past the shorter length stay zero; e.g.
    // {0xF0,0x0F,0xFF} with mask {0x3C} gives {0x30,0x00,0x00}.
    McbpBuffer ret = new ByteBuf(this.length);
    for (int i=0; i<l; i++) {
      ret.setByte(i, (byte)(this.bytes[i] & mask.getByte(i)));
    }
    return ret;
  }

  @Override
  public final String toHex() {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < this.length; ++i) {
      byte c = this.bytes[i];
      // The shift keeps the sign, so the mask is needed: (byte)0xA5 >> 4 is -6, and & 0x0f gives
      // 0x0A; l is the high digit, so 0xA5 prints as A5.
      int l = (c >> 4) & 0x0f;
      int u = c & 0x0f;
      buf.append("0123456789ABCDEF".charAt(l));
      buf.append("0123456789ABCDEF".charAt(u));
    }
    return buf.toString();
  }

  @Override
  public final String toBase64() {
    // Encodes the whole backing array with Android Base64, without the trailing '=' padding.
    return Base64.encodeToString(this.bytes, Base64.NO_PADDING);
  }
}
