/*
 * Decodes a binary body whose first two little-endian floats, at offsets 0 and 4, become hrms and
 * vrms. The body must be at least 18 bytes long and pass the checksum check.
 */
package app.gps;

public final class SegmentSentence extends GpsSentence {
    public float hrms;

    public float vrms;

    public SegmentSentence() {
        setType("SG");
    }

    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        byte b;
        // A body shorter than 18 bytes is rejected before any read.
        this.valid = length >= 18;
        int offset2 = offset + 4;
        int offset3 = offset2 + 4;
        int offset4 = offset3 + 4;
        int offset5 = offset4 + 4;
        this.valid = this.valid && isChecksumValid(bytes, offset, length);
        if (this.valid) {
            this.hrms = readFloat(offset, bytes);
            this.vrms = readFloat(offset2, bytes);
            readFloat(offset3, bytes);
            readFloat(offset4, bytes);
            b = bytes[offset5];
        }
        return this.valid;
    }
}
