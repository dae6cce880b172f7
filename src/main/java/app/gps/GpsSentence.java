package app.gps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class GpsSentence {
    public static final int SIZE = 6;
    public boolean valid;

    public String type = "";

    public static double readDouble(int offset, byte[] bytes) {
        byte[] value = new byte[8];
        System.arraycopy(bytes, offset, value, 0, 8);
        return ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }
    public static float readFloat(int offset, byte[] bytes) {
        byte[] value = new byte[4];
        System.arraycopy(bytes, offset, value, 0, 4);
        return ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    // The last payload byte holds the checksum over the five header bytes and the rest of the payload.
    public static boolean isChecksumValid(byte[] bytes, int offset, int length) {
        boolean valid = false;
        if (length < 1) {
            return false;
        }
        int checksum = (byte) Checksum.compute(bytes, offset - 5, length + 5 - 1);
        if (checksum == bytes[offset + length - 1]) {
            valid = true;
        }
        return valid;
    }

    // The last two payload bytes hold the checksum as two hex digits.
    public static boolean isHexChecksumValid(byte[] bytes, int offset, int length) {
        boolean valid = false;
        if (length < 1) {
            return false;
        }
        int checksum = Checksum.hexValue(bytes[offset + length - 2]) * 16;
        checksum += Checksum.hexValue(bytes[offset + length - 1]);
        if (checksum == (Checksum.compute(bytes, offset - 5, length + 5 - 2) & 255)) {
            valid = true;
        }
        return valid;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /** Reads a frame's body of length bytes from offset (the five header bytes lie before it). */
    public abstract boolean parse(byte[] bytes, int offset, int length);
}
