package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Locates the 'emji' entry of the 'meta' table in a big-endian table directory.
 */
/* package */ final class MetadataReader {

  /** A class to wrap long offsets and length values. */
  static final class OffsetLength {

    final long offset;
    private final long length;

    /* package */ OffsetLength(long offset, long length) {
      super();
      this.offset = offset;
      this.length = length;
    }
  }

  interface DataSource {

    /** Returns the next two bytes, as an unsigned value. */
    int readUnsignedShort() throws IOException;

    /** Skips the requested number of bytes. */
    void skip(int bytes) throws IOException;

    /** Returns the next four bytes, as an unsigned value. */
    long readUnsignedInt() throws IOException;

    /** Returns the next four bytes, as an signed value. */
    int readInt() throws IOException;

    /** Returns the current position (number of bytes consumed from the source). */
    long position();
  }

  static final class ByteBufferSource implements DataSource {

    private final ByteBuffer buffer;

    /* package */ ByteBufferSource(ByteBuffer buffer) {
      super();
      this.buffer = buffer;
      // This sets the byte order on the buffer that was passed in, so the caller's buffer stays
      // big-endian afterwards.
      this.buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public int readUnsignedShort() throws IOException {
      // The mask drops sign extension. For example, bytes 0xFF 0xFE read as short -2 and become
      // 65534.
      return buffer.getShort() & 0xFFFF;
    }

    @Override
    public long readUnsignedInt() throws IOException {
      // The long mask keeps values above Integer.MAX_VALUE. For example, -1 becomes 4294967295.
      return buffer.getInt() & 0xFFFFFFFFL;
    }

    @Override
    public int readInt() throws IOException {
      return buffer.getInt();
    }

    /**
     * A negative count moves the position back. Skipping past the limit throws
     * IllegalArgumentException from Buffer.position.
     */
    @Override
    public void skip(int bytes) throws IOException {
      ((Buffer) buffer).position(buffer.position() + bytes);
    }

    @Override
    public long position() {
      return buffer.position();
    }
  }

  /**
   * Finds the offset and length of the 'emji' or 'Emji' entry inside the 'meta' table.
   *
   * @param dataSource The {@link DataSource} to read from.
   * @return the absolute offset and the length of the entry.
   * @throws IOException if the entry is not found or an error occurred reading from the input.
   */
  static OffsetLength readMetadata(DataSource dataSource) throws IOException {

    // offset of the 'meta' table, -1 while not found
    long dataOffset = -1;

    // The directory header is 12 bytes: 4 skipped, then 2 for the count, then 6 skipped.
    dataSource.skip(4);

    // number of table records
    final int majorBrandVal = dataSource.readUnsignedShort();

    // Rejecting counts above 100 bounds the loop before any records are read.
    if (majorBrandVal > 100) {
      throw new IOException("Cannot read metadata.");
    }

    dataSource.skip(6);

    // each record: tag, 4 skipped bytes, offset, 4 skipped bytes
    long fileSeekSize;
    int currentType;
    // Each record is 16 bytes, so the next record starts right after this one.
    for (int i = 0; i < majorBrandVal; i++) {
      currentType = dataSource.readInt();
      dataSource.skip(4);
      fileSeekSize = dataSource.readUnsignedInt();
      dataSource.skip(4);
      // 'meta'
      if (1835365473 == currentType) {
        dataOffset = fileSeekSize;
        break;
      }
    }

    // Offsets are absolute, so the skip subtracts the current position. A table lying before the
    // directory gives a negative skip.
    if (dataOffset != -1) {

      // seek to the 'meta' table and skip its header
      dataSource.skip((int) (dataOffset - dataSource.position()));
      dataSource.skip(12);

      // Each entry is 12 bytes: tag, offset and length.
      final long numberOfMetaAtoms = dataSource.readUnsignedInt();
      long itemSize;

      for (int i = 0; i < numberOfMetaAtoms; i++) {
        int itemID = dataSource.readInt();
        itemSize = dataSource.readUnsignedInt();
        final long itemLength = dataSource.readUnsignedInt();

        // 'Emji' or 'emji'
        if (1164798569 == itemID || 1701669481 == itemID) {
          // The entry offset is relative to the start of the meta table. For example, meta at 200
          // with entry offset 40 gives 240.
          return new OffsetLength(itemSize + dataOffset, itemLength);
        }
      }
    }

    // This is also reached when the meta table exists but holds no matching entry.
    throw new IOException("Cannot read metadata.");
  }
}
