/*
 * Decodes a binary frame into three little-endian floats, tdop, hdop and vdop, read from body
 * offsets 0, 4 and 8. The body must be at least twelve bytes long and pass the checksum check.
 */
package app.gps;

public final class DopSentence extends GpsSentence{

    public float hdop;
    public float tdop;

    public float vdop;

    public DopSentence() {
        setType("DP");
    }

    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        // Twelve bytes cover the three floats, so a shorter body is rejected before any read.
        this.valid = length >= 12;
        int next = offset + 4;
        this.valid = this.valid && isChecksumValid(bytes, offset, length);
        if (this.valid) {
            this.tdop = readFloat(offset, bytes);
            this.hdop = readFloat(next, bytes);
            next += 4;
            this.vdop = readFloat(next, bytes);
            if (length > 16) {
                next += 4;
                byte b = bytes[next];
                int floatOffset = next + 1;
                readFloat(floatOffset, bytes);
            }
        }
        return this.valid;
    }
}
