/*
 * Decodes a binary body of two-byte entries, each a system byte followed by a satellite number,
 * into SatelliteInfo objects. The last body byte is the checksum, so a body of length n holds (n -
 * 1) / 2 entries. A rejected body leaves an empty array.
 */
package app.gps;

public final class SatelliteListSentence extends GpsSentence {

    public SatelliteInfo[] satellites;

    public SatelliteListSentence() {
        this.satellites = new SatelliteInfo[0];

        setType("SX");
    }

    @Override
    public final boolean parse(byte[] bytes, int offset, int length) {
        this.valid = length > 1;
        this.valid = this.valid && isChecksumValid(bytes, offset, length);
        if (this.valid) {
            SatelliteInfo satelliteInfo;
            // Integer division drops a lone leftover byte; a 7-byte body gives 3 entries at body
            // offsets 0, 2 and 4.
            int count = (length - 1) / 2;
            SatelliteInfo[] satellites = new SatelliteInfo[count];
            int i = 0;
            while (i < count) {
                satellites[i] = new SatelliteInfo();
                i++;
            }
            this.satellites = satellites;
            int index = 0;
            while (index < count) {
                satelliteInfo = new SatelliteInfo();
                int pair = offset + index * 2;
                byte b = bytes[pair];
                // System bytes 1 to 7 map to codes 2 to 8, and any other byte maps to 1.
                int system = b != (byte) 1 ? b != (byte) 2 ? b != (byte) 3 ? b != (byte) 4 ? b != (byte) 5 ? b != (byte) 6 ? b != (byte) 7 ? 1 : 8 : 7 : 6 : 5 : 4 : 3 : 2;
                app.io.StringUtils.checkSetterValue("<set-?>", system);
                satelliteInfo.system = system;
                // The number byte is signed, so a value above 127 becomes negative.
                satelliteInfo.number = bytes[pair + 1];
                this.satellites[index] = satelliteInfo;
                index++;
            }
        } else {
            this.satellites = new SatelliteInfo[0];
        }
        return this.valid;
    }
}
