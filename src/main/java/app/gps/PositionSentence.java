/*
 * Decodes a binary position body into little-endian doubles at offsets 0, 8 and 16 (latitude,
 * longitude, altitude), a float rms at 24 and a fix status byte at 28. The body must be at least
 * 30 bytes long and pass the checksum check.
 */
package app.gps;

public final class PositionSentence extends GpsSentence {

    public byte fixStatus;


    public double altitude;

    public double latitude;

    public double longitude;

    public float rms;

    public PositionSentence() {
        setType("PG");
    }

    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        this.valid = length >= 30;
        int longitudeOffset = offset + 8;
        int altitudeOffset = longitudeOffset + 8;
        int rmsOffset = altitudeOffset + 8;
        this.valid = this.valid && isChecksumValid(bytes, offset, length);
        if (this.valid) {
            // Latitude and longitude arrive in radians and are converted to degrees; 0.5 rad gives
            // about 28.65 degrees.
            this.latitude = (readDouble(offset, bytes) * 180.0d) / Math.PI;
            this.longitude = (readDouble(longitudeOffset, bytes) * 180.0d) / Math.PI;
            this.altitude = readDouble(altitudeOffset, bytes);
            this.rms = readFloat(rmsOffset, bytes);
            this.fixStatus = bytes[offset + 28];
        }
        return this.valid;
    }
}
