/*
 * A named area whose location is summarised by the centre of its BoundingBox. Point lists show its
 * title, description, name and centre coordinates.
 */
package app.model;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;

import storage.PointListItem;

public final class SurveyArea implements PointListItem {
    /**
     * Final and created in the constructor, so the same box object lasts for the area's lifetime.
     */
    public final BoundingBox bounds;
    public String description;
    public long fileOffset;
    public int lineCount;
    public String name;
    public String notes;
    public int pointCount;
    public String remarks;
    public String title;

    @Override // storage.PointListItem
    public final String getTitle() {
        return this.title;
    }

    @Override // storage.PointListItem
    public final String getComment() {
        String str = this.description;
        return str == null ? "" : str;
    }

    @Override // storage.PointListItem
    public final String[] getCoordinateStrings() {
        // getCenter runs once per column, creating four Coordinates for one row.
        return new String[]{"" + this.getCenter().getEast(), "" + this.getCenter().getNorth(), "" + this.getCenter().getHeight(), this.getCenter().system.guid};
    }

    @Override // storage.PointListItem
    public final String getSubtitle() {
        String str = this.name;
        return str == null ? "" : str;
    }

    /**
     * Each axis uses the midpoint of its min and max. For example, x from 2 to 6 gives 4. A box
     * that never included a point keeps all zeros, so the centre is (0,0,0).
     */
    public final Coordinate getCenter() {
        BoundingBox boundingBox = this.bounds;
        if (boundingBox == null) {
            return CoordinateCompanion.create(0.0, 0.0, 0.0);
        }
        double centerX = (boundingBox.maxX + boundingBox.minX) / 2.0;
        double centerY = (boundingBox.maxY + boundingBox.minY) / 2.0;
        double centerZ = (boundingBox.maxZ + boundingBox.minZ) / 2.0;
        return CoordinateCompanion.create(centerX, centerY, centerZ);
    }

    public SurveyArea() {
        this.title = "";
        this.remarks = "";
        this.notes = "";
        this.bounds = new BoundingBox();
        this.pointCount = 0;
        this.lineCount = 0;
        // Starts null, but getComment maps null to an empty string.
        this.description = null;
    }
}
