/*
 * Carries no data: a body of at least one byte is valid when its last byte matches
 * GpsSentence.isChecksumValid.
 */
package app.gps;

public final class EndSentence extends GpsSentence {
    public EndSentence() {
        setType("||");
    }
    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        boolean valid = true;
        if (length < 1) {
            valid = false;
        }
        this.valid = valid;
        if (this.valid) {
            this.valid = isChecksumValid(bytes, offset, length);
        }
        return this.valid;
    }
}
