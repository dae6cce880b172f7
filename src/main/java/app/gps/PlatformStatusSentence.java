/*
 * Decodes a binary body of per-system satellite counts after checking for at least 9 bytes and a
 * valid checksum. Systems A and B sit at body bytes 3 to 6, in the order available A, available B,
 * used A, used B. From byte 8, each system C to G adds a three-byte group: one byte that is not
 * kept, then its available count, then its used count. Each of these groups is read only when the
 * body is long enough to reach it. Otherwise its two counts are reset to zero, so counts from an
 * earlier frame do not remain.
 */
package app.gps;

/** The satellite counts of an epoch: for each system (A to G) those available and those used. */
public final class PlatformStatusSentence extends GpsSentence {

    /**
     * These counts are Java bytes and therefore signed, so a raw value above 127 reads as
     * negative.
     */
    public byte availableA;


    public byte availableB;


    public byte availableC;

    public byte availableD;

    public byte availableE;

    public byte availableF;

    public byte availableG;

    public byte usedA;


    public byte usedB;


    public byte usedC;

    public byte usedD;

    public byte usedE;

    public byte usedF;

    public byte usedG;

    public PlatformStatusSentence() {
        setType("PS");
    }

    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        this.valid = length >= 9;
        boolean isChecksumValid = this.valid && isChecksumValid(bytes, offset, length);
        this.valid = isChecksumValid;
        if (isChecksumValid) {
            byte b = bytes[offset + 0];
            byte b2 = bytes[offset + 1];
            byte b3 = bytes[offset + 2];
            this.availableA = bytes[offset + 3];
            this.availableB = bytes[offset + 4];
            this.usedA = bytes[offset + 5];
            this.usedB = bytes[offset + 6];
            byte b4 = bytes[offset + 7];
            // The length thresholds for groups C to G are 10, 14, 17, 20 and 22 bytes. A 14-byte
            // body fills C and D and zeroes E, F and G.
            if (length >= 10) {
                byte b5 = bytes[offset + 8];
                this.availableC = bytes[offset + 9];
                this.usedC = bytes[offset + 10];
            } else {
                this.availableC = (byte) 0;
                this.usedC = (byte) 0;
            }
            if (length > 13) {
                byte b6 = bytes[offset + 11];
                this.availableD = bytes[offset + 12];
                this.usedD = bytes[offset + 13];
            } else {
                this.availableD = (byte) 0;
                this.usedD = (byte) 0;
            }
            if (length > 16) {
                byte b7 = bytes[offset + 14];
                this.availableE = bytes[offset + 15];
                this.usedE = bytes[offset + 16];
            } else {
                this.availableE = (byte) 0;
                this.usedE = (byte) 0;
            }
            if (length > 19) {
                byte b8 = bytes[offset + 17];
                this.availableF = bytes[offset + 18];
                this.usedF = bytes[offset + 19];
            } else {
                this.availableF = (byte) 0;
                this.usedF = (byte) 0;
            }
            if (length >= 22) {
                byte b9 = bytes[offset + 20];
                this.availableG = bytes[offset + 21];
                this.usedG = bytes[offset + 22];
            } else {
                this.availableG = (byte) 0;
                this.usedG = (byte) 0;
            }
        }
        return this.valid;
    }
}
