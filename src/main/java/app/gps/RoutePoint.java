/*
 * A point filled by DataLinkSentence; clone copies its three fields.
 */
package app.gps;

public final class RoutePoint implements Cloneable {

    public char symbol;

    public int index;

    public double value;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
