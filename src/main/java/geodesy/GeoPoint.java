package geodesy;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;

/** A geodetic point: latitude and longitude in degrees, height in metres. */
public final class GeoPoint {
    private GeoPoint() {}

    public static Coordinate fromGeodetic(double latitude, double longitude, double height) {
        return CoordinateCompanion.create(latitude, longitude, height);
    }
}
