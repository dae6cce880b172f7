package app.gps;

public final class EndSentence extends GpsSentence {
    public EndSentence() {
        setType("||");
    }
    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        boolean z = true;
        if (i2 < 1) {
            z = false;
        }
        this.valid = z;
        if (this.valid) {
            this.valid = isChecksumValid(bArr, i, i2);
        }
        return this.valid;
    }
}
