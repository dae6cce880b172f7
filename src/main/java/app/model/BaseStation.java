/*
 * Base station record copied from a SurveyPoint, with its easting, northing and elevation packed
 * into a Point3D position. Point lists show its name, datum, eight-decimal coordinates and a
 * scale-based subtitle.
 */
package app.model;

import coordinates.Point3D;
import coordinates.SurveyPoint;

import items.StoredItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import storage.PointListItem;

public final class BaseStation extends SurveyPoint implements PointListItem, StoredItem {
    /**
     * 1 when the source point's count was 1, otherwise 0. A value of 1 adds "s" after the scale in
     * the subtitle and in the line JobDatabase writes.
     */
    public int slantFlag;
    public double heightOffset;
    public String label = "";
    public Point3D position = new Point3D(0.0, 0.0, 0.0);

    @Override // storage.PointListItem
    public final String getTitle() {
        return this.name;
    }

    @Override // storage.PointListItem
    public final String getComment() {
        return this.datum;
    }

    @Override // storage.PointListItem
    public final String[] getCoordinateStrings() {
        // Eight decimals, so 12.5 becomes "12.50000000". The fourth entry is a fixed datum label,
        // not this.datum.
        String format = "%.8f";
        String buf = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(this.easting)}, 1));
        String buf0 = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(this.northing)}, 1));
        String buf1 = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(this.elevation)}, 1));
        return new String[]{buf, buf0, buf1, "WGS84(ITRF2008)"};
    }

    @Override // storage.PointListItem
    public final String getSubtitle() {
        StringBuilder builder = new StringBuilder();
        // The scale, with "s" added only when slantFlag is 1.
        return builder.append("").append(this.scale).append(this.slantFlag == 1 ? "s" : "").toString();
    }

    public BaseStation(SurveyPoint point) {
        this.name = point.name;
        this.index = point.index;
        this.description = point.description;
        this.datum = point.datum;
        this.easting = point.easting;
        this.northing = point.northing;
        this.elevation = point.elevation;
        this.code = point.code;
        this.units = point.units;
        this.scale = point.scale;
        // Any count other than 1, including 0, gives slantFlag 0.
        this.slantFlag = point.count == 1 ? 1 : 0;
        // Built after the copies so it carries the copied values. JobDatabase.findBaseStation
        // looks stations up by this position.
        this.position = new Point3D(this.easting, this.northing, this.elevation);
    }

    public BaseStation() {
        DateFormat dataFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        dataFormater.format(Calendar.getInstance().getTime());
        dataFormater.format(Calendar.getInstance().getTime());
        // The no-argument form starts with no slant and a zero height offset. position stays at
        // the origin from its initializer.
        this.slantFlag = 0;
        this.heightOffset = 0.0;
    }
}
