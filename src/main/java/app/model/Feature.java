package app.model;

import coordinates.Coordinate;

import items.StoredItem;

import storage.PointListItem;

/**
 * A design point as it is listed and stored. fileOffset is the byte offset of its line in the
 * design points file, set when a project is loaded.
 */
public final class Feature implements PointListItem, StoredItem {
    public Coordinate basePosition;
    public String comment;
    public long fileOffset;
    public Coordinate position;
    public String subtitle;
    public String title;

    @Override // storage.PointListItem
    public final String getTitle() {
        return this.title;
    }

    @Override // storage.PointListItem
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override // storage.PointListItem
    public final String getComment() {
        return this.comment;
    }

    @Override // storage.PointListItem
    public final String[] getCoordinateStrings() {
        // Order is east, north, height, then the coordinate system guid.
        return new String[]{"" + this.position.getEast(), "" + this.position.getNorth(), "" + this.position.getHeight(), this.position.system.guid};
    }

    /**
     * Returns the result of clone rather than the position field itself.
     */
    public final Coordinate copyPosition() {
        Coordinate copy = this.position.clone();
        return copy;
    }

    public Feature() {
        // Text fields start empty and both coordinates start set, so the getters and
        // getCoordinateStrings have values before anything is loaded.
        this.title = "";
        this.subtitle = "";
        this.comment = "";
        this.position = new Coordinate();
        this.basePosition = new Coordinate();
    }
}
