package app.gps;

public final class PlatformStatusSentence extends GpsSentence {

    public byte dataA;


    public byte dataB;


    public byte dataC;

    public byte dataD;

    public byte dataE;

    public byte dataF;

    public byte dataG;

    public byte dataH;


    public byte dataI;


    public byte dataJ;

    public byte dataK;

    public byte dataL;

    public byte dataM;

    public byte dataN;

    public PlatformStatusSentence() {
        setType("PS");
    }

    @Override
    public final boolean parse(byte[] bArr, int i, int i2) {
        this.valid = i2 >= 9;
        boolean isChecksumValid = this.valid && isChecksumValid(bArr, i, i2);
        this.valid = isChecksumValid;
        if (isChecksumValid) {
            byte b = bArr[i + 0];
            byte b2 = bArr[i + 1];
            byte b3 = bArr[i + 2];
            this.dataA = bArr[i + 3];
            this.dataB = bArr[i + 4];
            this.dataH = bArr[i + 5];
            this.dataI = bArr[i + 6];
            byte b4 = bArr[i + 7];
            if (i2 >= 10) {
                byte b5 = bArr[i + 8];
                this.dataC = bArr[i + 9];
                this.dataJ = bArr[i + 10];
            } else {
                this.dataC = (byte) 0;
                this.dataJ = (byte) 0;
            }
            if (i2 > 13) {
                byte b6 = bArr[i + 11];
                this.dataD = bArr[i + 12];
                this.dataK = bArr[i + 13];
            } else {
                this.dataD = (byte) 0;
                this.dataK = (byte) 0;
            }
            if (i2 > 16) {
                byte b7 = bArr[i + 14];
                this.dataE = bArr[i + 15];
                this.dataL = bArr[i + 16];
            } else {
                this.dataE = (byte) 0;
                this.dataL = (byte) 0;
            }
            if (i2 > 19) {
                byte b8 = bArr[i + 17];
                this.dataF = bArr[i + 18];
                this.dataM = bArr[i + 19];
            } else {
                this.dataF = (byte) 0;
                this.dataM = (byte) 0;
            }
            if (i2 >= 22) {
                byte b9 = bArr[i + 20];
                this.dataG = bArr[i + 21];
                this.dataN = bArr[i + 22];
            } else {
                this.dataG = (byte) 0;
                this.dataN = (byte) 0;
            }
        }
        return this.valid;
    }
}
