/*
 * A mutable record for one antenna: its id, names, maker, description, a height, two offsets, and
 * an extended flag that hides it from getIds.
 */
package app.antenna;

public final class AntennaEntry implements Cloneable {
    public String description;
    public double antennaHeight;
    public double l2Offset;
    public double l1Offset;
    public boolean isExtended;
    public String id;
    public String name;
    public String shortName;
    public String manufacturer;

    public AntennaEntry() {
        super();
    }

    /**
     * Copies all nine fields into a new object instead of calling super.clone(). The new object
     * shares the string fields with the original.
     */
    @Override
    public final Object clone() {
        AntennaEntry copy = new AntennaEntry();
        copy.id = this.id;
        copy.name = this.name;
        copy.shortName = this.shortName;
        copy.manufacturer = this.manufacturer;
        copy.description = this.description;
        copy.antennaHeight = this.antennaHeight;
        copy.l2Offset = this.l2Offset;
        copy.l1Offset = this.l1Offset;
        copy.isExtended = this.isExtended;
        return copy;
    }
}
