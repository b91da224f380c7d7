/*
 * Computes a CRC-32 over a zip file's central directory, not over its whole content. It scans
 * backwards from the end of the file for the End Of Central Directory record, reads the
 * directory's size and offset from that record, then checksums exactly those bytes. An IOException
 * reaches the caller without being wrapped.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrc {
    static long checksum(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                CentralDirectoryInfo centralDirInfo = findEndOfCentralDirectory(raf);
                long crc = computeCrc(raf, centralDirInfo);
                return crc;
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            // rethrowUnchecked throws the IOException itself, so this throw is never reached.
            // Callers see the original exception even though checksum declares none.
            throw rethrowUnchecked(e);
        }
    }

    static CentralDirectoryInfo findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long MAX_COMMENT_LENGTH = 65536;
        long EOCDR_MINIMUM_SIZE = 22;
        long length = raf.length();
        // 22 bytes is the record with an empty comment. For a 100-byte file the search starts at
        // 78 and may go down to max(0, 78 - 65536) = 0.
        long seekPos = (length - EOCDR_MINIMUM_SIZE);
        if (seekPos < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        long stopSearching = Math.max(0, seekPos - MAX_COMMENT_LENGTH);
        // RandomAccessFile reads big-endian while zip stores little-endian, so the signature is
        // byte-reversed to compare directly with readInt.
        int ENDSIG = Integer.reverseBytes(0x06054b50);
        do {
            raf.seek(seekPos);
            if (raf.readInt() == ENDSIG) break;
            seekPos--;
        } while (seekPos >= stopSearching);

        if (seekPos < stopSearching) {
            throw new ZipException("End Of Central Directory signature not found");
        }
        // skip two shorts numberOfThisDisk & diskWithCentralDir
        raf.skipBytes(2 + 2);
        // skip the two entry counts
        raf.skipBytes(2 + 2);
        // size and offset of the central directory, little-endian
        CentralDirectoryInfo info = new CentralDirectoryInfo();
        // The value is reversed to little-endian, then masked so a value with the top bit set
        // stays positive as an unsigned 32-bit number.
        info.size = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        info.offset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        return info;
    }

    static long computeCrc(RandomAccessFile raf, CentralDirectoryInfo dirInfo) throws IOException {
        CRC32 crc = new CRC32();
        long size = dirInfo.size;
        raf.seek(dirInfo.offset);
        int BUFFER_SIZE = 16384;
        int readSize = (int) Math.min(BUFFER_SIZE, size); // 第一次读取的数据大小
        byte[] buf = new byte[BUFFER_SIZE];
        int n;
        // A read may return fewer bytes than asked, so size drops by n each time. For example, a
        // 40000-byte directory is read as 16384, 16384 and 7232 bytes.
        while ((n = raf.read(buf, 0, readSize)) != -1) {
            crc.update(buf, 0, n);
            size -= n;
            if (size == 0) break;
            readSize = (int) Math.min(BUFFER_SIZE, size);
        }
        return crc.getValue();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class CentralDirectoryInfo {
        long size;
        long offset;
    }
}
