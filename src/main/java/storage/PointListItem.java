package storage;

/** A row of the point and project lists: a name, a description, a code and its coordinates. */
public interface PointListItem {
    /** The name. */
    String getTitle();

    /** The description. */
    String getSubtitle();

    /** The code. */
    String getComment();

    /** The three coordinate values, then the coordinate system id. */
    String[] getCoordinateStrings();
}
