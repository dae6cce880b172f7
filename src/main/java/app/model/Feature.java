/*
 * A design point whose name, description and code serve as the list title, subtitle and comment.
 * Its coordinate supplies east, north, height and the system guid for display.
 */
package app.model;

import coordinates.Coordinate;

import items.StoredItem;

import storage.PointListItem;

public final class Feature implements PointListItem, StoredItem {
    public Coordinate transformedCoordinate;
    public String code;
    /**
     * Byte offset of the line this feature was parsed from in the design-points file.
     * JobDatabase.loadProject sets it.
     */
    public long fileOffset;
    public Coordinate coordinate;
    public String description;
    public String name;

    @Override // storage.PointListItem
    public final String getTitle() {
        return this.name;
    }

    @Override // storage.PointListItem
    public final String getSubtitle() {
        return this.description;
    }

    @Override // storage.PointListItem
    public final String getComment() {
        return this.code;
    }

    @Override // storage.PointListItem
    public final String[] getCoordinateStrings() {
        return new String[]{"" + this.coordinate.getEast(), "" + this.coordinate.getNorth(), "" + this.coordinate.getHeight(), this.coordinate.system.guid};
    }

    /**
     * Hands out coordinate.clone() rather than the field itself.
     */
    public final Coordinate copyPosition() {
        return this.coordinate.clone();
    }

    /**
     * Strings start empty and both coordinates are created here, so the getters meet no null
     * fields on a new feature.
     */
    public Feature() {
        this.name = "";
        this.description = "";
        this.code = "";
        this.coordinate = new Coordinate();
        this.transformedCoordinate = new Coordinate();
    }
}
