package app.project;

import app.session.SessionViewModel;

import coordinates.Coordinate;

/**
 * The point form's values: mode 1 edits a point and 2 creates one; pointKind 1 is a survey point
 * and 2 a design point. Every string starts empty, and no array starts null.
 */
public final class PointFormViewModel extends SessionViewModel {
    public int pointKind = 1;
    public int mode = 2;
    public String name = "";
    public String description = "";
    public String nameText = "";
    public String code = "";
    public Coordinate coordinate = new Coordinate();
    /**
     * Three fixed slots each, unlike the empty arrays below.
     */
    public String[] coordinateText = {"", "", ""};
    public String[] axisLabels = {"", "", ""};
    public String[] qualityInfo = new String[0];
    public String[] heightInfo = new String[0];
    public String[] baseInfo = new String[0];
}
