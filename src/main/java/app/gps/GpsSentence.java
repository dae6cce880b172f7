package app.gps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class GpsSentence {
    public static final int SIZE = 6;
    public boolean valid;

    public String type = "";

    public static double readDouble(int i, byte[] bArr) {
        byte[] bArr2 = new byte[8];
        System.arraycopy(bArr, i, bArr2, 0, 8);
        return ByteBuffer.wrap(bArr2).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }
    public static float readFloat(int i, byte[] bArr) {
        byte[] bArr2 = new byte[4];
        System.arraycopy(bArr, i, bArr2, 0, 4);
        return ByteBuffer.wrap(bArr2).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    // The last payload byte holds the checksum over the five header bytes and the rest of the payload.
    public static boolean isChecksumValid(byte[] bArr, int i, int i2) {
        boolean z = false;
        if (i2 < 1) {
            return false;
        }
        int c = (byte) Checksum.compute(bArr, (i - 5) + 0, ((i2 + 5) - 0) - 1);
        if (c == bArr[((i + i2) - 0) - 1]) {
            z = true;
        }
        return z;
    }

    // The last two payload bytes hold the checksum as two hex digits.
    public static boolean isHexChecksumValid(byte[] bArr, int i, int i2) {
        boolean z = false;
        if (i2 < 1) {
            return false;
        }
        int a = Checksum.hexValue(bArr[((i + i2) - 1) - 1]) * 16;
        a += Checksum.hexValue(bArr[((i + i2) - 1) - 0]);
        if (a == (Checksum.compute(bArr, (i - 5) + 0, ((i2 + 5) - 0) - 2) & 255)) {
            z = true;
        }
        return z;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public abstract boolean parse(byte[] bArr, int i, int i2);
}
