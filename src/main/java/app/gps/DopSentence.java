package app.gps;

public final class DopSentence extends GpsSentence{

    public float hdop;
    public float pdop;

    public float vdop;

    public DopSentence() {
        setType("DP");
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        this.valid = i2 >= 12;
        int cints = i + 4;
        this.valid = this.valid && isChecksumValid(bArr, i, i2);
        if (this.valid) {
            this.pdop = readFloat(i, bArr);
            this.hdop = readFloat(cints, bArr);
            cints += 4;
            this.vdop = readFloat(cints, bArr);
            if (i2 > 16) {
                cints += 4;
                byte b = bArr[cints];
                int i3 = cints + 1;
                readFloat(i3, bArr);
            }
        }
        return this.valid;
    }
}
