/*
 * A measured survey point whose title, description and comment appear in point lists. Its
 * SurveyResult supplies latitude, longitude and altitude for display and for getPosition.
 */
package app.model;

import app.rtk.SurveyResult;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;

import items.StoredItem;

import storage.PointListItem;

public final class Survey implements PointListItem, StoredItem {
    /**
     * Filled in elsewhere, as the constructor sets nothing.
     */
    public BaseStation baseStation;
    public String code;
    public SurveyResult coordinates;
    public String note;
    public String name;
    public String comment = "";
    public String description = "";
    public String title = "";
    public int pointIndex;
    /**
     * Byte offset of this point's line in the survey file, set by JobDatabase.loadProject.
     */
    public long fileOffset;
    public double height;
    public boolean isSlant;

    @Override // storage.PointListItem
    public final String getTitle() {
        return this.title;
    }

    @Override // storage.PointListItem
    public final String getSubtitle() {
        String str = this.description;
        return str == null ? "" : str;
    }

    @Override // storage.PointListItem
    public final String getComment() {
        return this.comment;
    }

    @Override // storage.PointListItem
    public final String[] getCoordinateStrings() {
        // Without a result the list shows zeros with the same fixed datum label.
        if (coordinates == null) {
            return new String[]{"0.0", "0.0", "0.0", "WGS84(ITRF2008)"};
        }
        return new String[]{"" + coordinates.latitude, "" + coordinates.longitude, "" + coordinates.altitude, "WGS84(ITRF2008)"};
    }

    public Survey() {
    }

    public final Coordinate getPosition() {
        // Returns a default Coordinate when there is no result. Otherwise it creates one from
        // latitude, longitude and altitude, in that order.
        if (coordinates == null) {
            return new Coordinate();
        }
        return CoordinateCompanion.create(coordinates.latitude, coordinates.longitude, coordinates.altitude);
    }
}
