package app.caster;

/** One STR record of an NTRIP source table: mount point, data format and whether it wants GGA. */
public final class SourceEntry {
    public final String mount;
    public final String format;
    public final Integer gga;

    public SourceEntry(String mount, String format, Integer gga) {
        this.mount = mount;
        this.format = format;
        this.gga = gga;
    }

    /** Reads "STR;mount;identifier;format;details;carrier;nav;network;country;lat;lon;nmea;...". */
    public static SourceEntry parse(String line) {
        String[] fields = line.split(";", -1);
        Integer gga = null;
        if (fields.length > 11) {
            try {
                gga = Integer.valueOf(fields[11].trim());
            } catch (NumberFormatException e) {
                // No NMEA flag in this record.
            }
        }
        return new SourceEntry(fields.length > 1 ? fields[1] : line, fields.length > 3 ? fields[3] : "", gga);
    }

    /** The mount point, as the drop-down list shows it. */
    @Override
    public String toString() {
        return mount;
    }
}
