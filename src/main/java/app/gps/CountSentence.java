/*
 * Decodes a binary frame whose body begins with a four-byte little-endian integer, kept as count,
 * once the body is at least four bytes and its last byte passes GpsSentence.isChecksumValid.
 */
package app.gps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CountSentence extends GpsSentence {

    public int count;

    public CountSentence() {
        setType("~~");
    }

    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        this.valid = length >= 4;
        this.valid = this.valid && isChecksumValid(bytes, offset, length);
        if (this.valid) {
            byte[] value = new byte[4];
            System.arraycopy(bytes, offset, value, 0, 4);
            // Little-endian order means body bytes 01 00 00 00 give count 1.
            this.count = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        return this.valid;
    }
}
