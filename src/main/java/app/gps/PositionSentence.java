package app.gps;

public final class PositionSentence extends GpsSentence {

    public byte fixStatus;


    public double altitude;

    public double latitude;

    public double longitude;

    public float speed;

    public PositionSentence() {
        setType("PG");
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        this.valid = i2 >= 30;
        int cints = i + 8;
        int cints2 = cints + 8;
        int cints3 = cints2 + 8;
        this.valid = this.valid && isChecksumValid(bArr, i, i2);
        if (this.valid) {
            this.latitude = (readDouble(i, bArr) * 180.0d) / 3.141592653589793d;
            this.longitude = (readDouble(cints, bArr) * 180.0d) / 3.141592653589793d;
            this.altitude = readDouble(cints2, bArr);
            this.speed = readFloat(cints3, bArr);
            this.fixStatus = bArr[i + 28];
        }
        return this.valid;
    }
}
