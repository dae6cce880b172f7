package app.project;

import app.session.SessionViewModel;

import coordinates.Coordinate;

/**
 * Plain holder of setup form values; every string starts empty, and no array starts null.
 */
public final class SetupState extends SessionViewModel {
    public int pointKind = 1;
    public int count = 2;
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
