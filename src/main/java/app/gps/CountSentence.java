package app.gps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CountSentence extends GpsSentence {

    public int count;

    public CountSentence() {
        setType("~~");
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        this.valid = i2 >= 4;
        this.valid = this.valid && isChecksumValid(bArr, i, i2);
        if (this.valid) {
            int i3 = i + 0;
            byte[] bArr2 = new byte[4];
            System.arraycopy(bArr, i3, bArr2, 0, 4);
            this.count = ByteBuffer.wrap(bArr2).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        return this.valid;
    }
}
