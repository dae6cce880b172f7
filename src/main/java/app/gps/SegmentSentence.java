package app.gps;

public final class SegmentSentence extends GpsSentence {
    public float scaleX;

    public float scaleY;

    public SegmentSentence() {
        setType("SG");
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        byte b;
        this.valid = i2 >= 18;
        int cints = i + 4;
        int cints2 = cints + 4;
        int cints3 = cints2 + 4;
        int cints4 = cints3 + 4;
        this.valid = this.valid && isChecksumValid(bArr, i, i2);
        if (this.valid) {
            this.scaleX = readFloat(i, bArr);
            this.scaleY = readFloat(cints, bArr);
            readFloat(cints2, bArr);
            readFloat(cints3, bArr);
            b = bArr[cints4];
        }
        return this.valid;
    }
}
