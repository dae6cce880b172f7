package app.gps;

/** The receiver's frame checksum and the hex digits it is written with in text frames. */
public final class Checksum {
    private Checksum() {}

    /** 8-bit checksum of count bytes: each step rotates left by 2 and XORs the byte, then one last rotate. */
    public static int compute(byte[] bytes, int offset, int count) {
        int res = 0;
        for (int i = offset; i < offset + count; i++) {
            res = (((res << 2) | (res >>> 6)) & 0xFF) ^ (bytes[i] & 0xFF);
        }
        return ((res << 2) | (res >>> 6)) & 0xFF;
    }

    /** Value of an ASCII hex digit in either case, -1 for any other byte. */
    public static int hexValue(byte b) {
        if (b >= '0' && b <= '9') return b - '0';
        if (b >= 'A' && b <= 'F') return b - 'A' + 10;
        if (b >= 'a' && b <= 'f') return b - 'a' + 10;
        return -1;
    }
}
