/*
 * Builds Coordinate objects in the default WGS84(ITRF2008) system, hands out the Coordinate
 * serializer, and turns today's date into a decimal year for the epoch value. The year comes from
 * modified Julian day numbers for the first day of this year and of next year. It is cached in the
 * static Coordinate.decimalYear, which the Coordinate constructors read.
 */
package coordinates;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

/**
 * Companion of the Coordinate class.
 */
public final class CoordinateCompanion
{

        public final KSerializer serializer()
        {
            return CoordinateSerializer.INSTANCE;
        }

        public static Coordinate create(final double e, final double n, final double h)
        {
            // The no-argument constructor fills NaN values and the default system. All four slots
            // and the system are then overwritten here.
            final Coordinate coordinate = new Coordinate();

            final double[] values   = coordinate.values;
                            Intrinsics.checkNotNull(values);
                            values[0] = e;
                            values[1] = n;
                            values[2] = h;
                            values[3] = getCurrentDecimalYear();

                        coordinate.setSystem(new CsGuid("WGS84(ITRF2008)"));
            return coordinate;
        }

        // Current date as a decimal year, computed once and cached.
        public static double getCurrentDecimalYear()
        {
            // Zero marks the cache as empty, so the calendar is read once per process and later
            // calls return the stored value.
            if(Coordinate.decimalYear == 0.0)
            {
                Calendar calendar   = Calendar.getInstance();
                double firstDay     = julianDay(calendar.get(Calendar.YEAR),1,1.0);
                double lastDay      = julianDay(calendar.get(Calendar.YEAR)+1,1,1.0);
                // MONTH is zero-based, hence +1. A day 182 days into a 365-day year adds
                // 182/365 ≈ 0.4986.
                Coordinate.decimalYear  = calendar.get(Calendar.YEAR) + (julianDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH)) - firstDay)/(lastDay-firstDay);
            }
            return Coordinate.decimalYear;
        }

        // Modified Julian day number of the given date.
        public static double julianDay(int year, int month, double day)
        {
            final double AGGREGATE_DAYS = 678882.0;
                    // January and February count as months 13 and 14 of the previous year. After
                    // that shift, (month * 153 - 457) / 5 gives 0 for March and 31 for April.
                    if(month <= 2) {year--;
                                    month += 12;
                    }
            return -AGGREGATE_DAYS + year * 365 + year/4 - year/100 + year/400 + day + (month * 153 - 457)/5;
        }
}
