package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
 * Computes a CRC-32 over only the central directory of a ZIP file, which it locates through the
 * EOCD record.
 */
final class ZipCrc {
    /**
     * Length of the minimum EOCD record. Does not include the "end of
     * central directory comment" field (of variable length).
     */
    private static final int END_RECORD_MIN_SIZE = 22;

    /**
     * How far before the minimum EOCD record the signature is searched for,
     * to allow for the variable-length comment field.
     */
    private static final int END_RECORD_MAX_COMMENT_SIZE = 0x10000;

    /**
     * Reads the EOCD record and returns the CRC-32 checksum of the
     * central directory of the ZIP file.
     */
    static long computeZipCrc(File zip) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(zip, "r");

        try {
            final EocdRecord eocd = readEocd(raf);
            return computeCrc32(raf, eocd);
        } finally {
            raf.close();
        }
    }

    static final class EocdRecord {
        long centralDirSize;
        long centralDirOffset;
    }

    private static EocdRecord readEocd(RandomAccessFile raf)
            throws IOException, ZipException {
        final EocdRecord eocd = new EocdRecord();

        final long fileLength = raf.length();
        if (fileLength < END_RECORD_MIN_SIZE) {
            throw new ZipException("File too short to be a zip file: "
                    + raf.length());
        }

        // The search starts where an EOCD without a comment would begin and moves back one byte at
        // a time.
        long position = fileLength - END_RECORD_MIN_SIZE;

        long headerStart = position;
        // Clamped to 0 for short files. For example, a 100000-byte file is searched from 99978
        // down to 34442.
        final long minHeaderStart = Math.max(0,
                fileLength - END_RECORD_MIN_SIZE - END_RECORD_MAX_COMMENT_SIZE);
        // ZIP fields are little-endian and readInt reads big-endian, so the signature is
        // byte-reversed to compare directly.
        final int sigInt = Integer.reverseBytes(0x06054b50);

        do {
            raf.seek(headerStart);
            if (raf.readInt() == sigInt) {
                break;
            }
            headerStart--;
            if (headerStart < minHeaderStart) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        } while (true);

        // These four 2-byte fields are skipped so the next reads land on the central directory
        // size and offset.
        raf.skipBytes(2); // Skip disk number.
        raf.skipBytes(2); // Skip disk with central dir.
        raf.skipBytes(2); // Number of central dir entries on this disk.
        raf.skipBytes(2); // Total number of central dir entries.

        // Masked so a 32-bit unsigned value above 0x7FFFFFFF does not turn negative.
        eocd.centralDirSize = Integer.reverseBytes(raf.readInt())
                & 0xFFFFFFFFL;
        eocd.centralDirOffset = Integer.reverseBytes(raf.readInt())
                & 0xFFFFFFFFL;
        return eocd;
    }

    private static long computeCrc32(RandomAccessFile raf, EocdRecord eocd)
            throws IOException {
        final CRC32 crc = new CRC32();
        long bytesRemaining = eocd.centralDirSize;

        raf.seek(eocd.centralDirOffset);
        // Reads in 16 KiB chunks and never asks for more than the bytes the directory still owes.
        int read = (int) Math.min(16384L, bytesRemaining);
        byte[] buffer = new byte[16384];
        read = raf.read(buffer, 0, read);
        // Stops at end of file or once centralDirSize bytes are hashed. A size of zero hashes
        // nothing.
        while (read != -1) {
            crc.update(buffer, 0, read);
            bytesRemaining -= read;
            if (bytesRemaining == 0) {
                break;
            }
            read = raf.read(buffer, 0, (int) Math.min(16384L, bytesRemaining));
        }

        return crc.getValue();
    }
}
