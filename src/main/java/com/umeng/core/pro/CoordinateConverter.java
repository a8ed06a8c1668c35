/*
 * Shifts latitude/longitude points between offset coordinate systems, picking the formula by
 * region. offsetGcj02 and coverCoordinate gate their work on ErrorLogger.isInChina, and
 * offsetGcj02 also tests the chinaBoundary polygon; inside it, the point gets iterateOffset
 * followed by a subtracted polynomial-plus-sine shift. convertMarbarToGcj works on integer-scaled
 * coordinates, undoes the transformLat/transformLon pair in two approximation steps, and then
 * passes the point through convertWithContext to coverCoordinate. offsetGcj02, coverCoordinate and
 * convertMarbarToGcj catch Throwable, log it through ErrorLogger.logError and return the input
 * point.
 */
package com.umeng.core.pro;

import android.content.Context;

import com.amap.api.location.DPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CoordinateConverter {
    /**
     * Eight-vertex polygon of (latitude, longitude) pairs that offsetGcj02 tests with
     * ErrorLogger.isInPolygon for points that isInChina rejects. It is a mutable public list, so
     * any change to it affects every later call.
     */
    public static final List<DPoint> chinaBoundary = new ArrayList<>(Arrays.asList(new DPoint(23.379947, 119.757001), new DPoint(24.983296, 120.474496), new DPoint(25.518722, 121.359866), new DPoint(25.41329, 122.443582), new DPoint(24.862708, 122.288354), new DPoint(24.461292, 122.188319), new DPoint(21.584761, 120.968923), new DPoint(21.830837, 120.654445)));
    public static double pi = 3.141592653589793D;

    /**
     * Returns null whenever context is null, even for a valid point. The context is otherwise
     * unused, and the point goes straight to coverCoordinate.
     */
    public static DPoint convertWithContext(Context context, DPoint point) {
        return null == context ? null : coverCoordinate(point);
    }

    /**
     * The value is multiplied by 3000, treated as degrees and converted to radians, so the result
     * stays within ±2e-5. A value of 0 gives 0.
     */
    public static double computeLatNoise(double value) {
        return 2.0E-5D * Math.sin(value * 3000.0D * (pi / 180.0D));
    }

    /**
     * Expects coordinates scaled by 100000, as convertMarbarToGcj passes them. For x = y = 0 both
     * terms vanish, so the origin gets zero shift.
     */
    public static double transformLat(double x, double y) {
        return Math.cos(y / 100000.0D) * (x / 18000.0D) + Math.sin(x / 100000.0D) * (y / 9000.0D);
    }

    /**
     * Cosine counterpart of computeLatNoise with amplitude 3e-6, so a value of 0 gives the full
     * 3e-6.
     */
    public static double computeLonNoise(double value) {
        return 3.0E-6D * Math.cos(value * 3000.0D * (pi / 180.0D));
    }

    public static DPoint offsetGcj02(DPoint point) {
        // A null point is returned as is.
        if (point == null) {
            return point;
        } else {
            try {
                // Inside the isInChina region, only the iterative inversion is applied.
                if (ErrorLogger.isInChina(point.getLatitude(), point.getLongitude())) {
                    return iterateOffset(point);
                } else {
                    double latitude = point.getLatitude();
                    double longitude = point.getLongitude();
                    DPoint probe = new DPoint(latitude, longitude);
                    // Points that isInChina rejects but that fall inside chinaBoundary get the
                    // inversion plus a further shift. All other points come back unchanged.
                    if (ErrorLogger.isInPolygon(probe, chinaBoundary)) {
                        DPoint offset = iterateOffset(point);
                        latitude = offset.getLatitude();
                        longitude = offset.getLongitude();
                        // Deltas from longitude 105 and latitude 35 feed the shift terms. For
                        // example, a base point at (35, 105) gives dLon = dLat = 0 and zero sine
                        // terms, which leaves latShift = -100 and lonShift = 300.
                        double dLon = longitude - 105.0D;
                        double dLat = latitude - 35.0D;
                        double doubleLon = 2.0D * dLon;
                        double tenthLon = 0.1D * dLon;
                        double cross = tenthLon * dLat;
                        double latBase = -100.0D + doubleLon + 3.0D * dLat + 0.2D * dLat * dLat + cross + 0.2D * Math.sqrt(Math.abs(dLon));
                        double latShift = latBase + (20.0D * Math.sin(6.0D * dLon * pi) + 20.0D * Math.sin(doubleLon * pi)) * 2.0D / 3.0D + (20.0D * Math.sin(dLat * pi) + 40.0D * Math.sin(dLat / 3.0D * pi)) * 2.0D / 3.0D + (160.0D * Math.sin(dLat / 12.0D * pi) + 320.0D * Math.sin(dLat * pi / 30.0D)) * 2.0D / 3.0D;
                        double lonShift = dLon + 300.0D + 2.0D * dLat + tenthLon * dLon + cross + 0.1D * Math.sqrt(Math.abs(dLon)) + (20.0D * Math.sin(6.0D * dLon * pi) + 20.0D * Math.sin(doubleLon * pi)) * 2.0D / 3.0D + (20.0D * Math.sin(dLon * pi) + 40.0D * Math.sin(dLon / 3.0D * pi)) * 2.0D / 3.0D + (150.0D * Math.sin(dLon / 12.0D * pi) + 300.0D * Math.sin(dLon / 30.0D * pi)) * 2.0D / 3.0D;
                        // The shifts become degree offsets by dividing by a latitude-dependent
                        // radius. magic and sqrtMagic scale that radius, and the longitude radius
                        // is also multiplied by cos(radLat).
                        double radLat = latitude / 180.0D * pi;
                        double sinLat = Math.sin(radLat);
                        double magic = 1.0D - 0.006693421622965943D * sinLat * sinLat;
                        double sqrtMagic = Math.sqrt(magic);
                        DPoint shifted = new DPoint(latitude + latShift * 180.0D / (6.335552717000426E06D / (magic * sqrtMagic) * pi), longitude + lonShift * 180.0D / (6378245.0D / sqrtMagic * Math.cos(radLat) * pi));
                        // Reflecting through the base point subtracts the shift instead of adding
                        // it. If the shifted latitude is latitude + s, the result is 2*latitude -
                        // (latitude + s) = latitude - s.
                        shifted = new DPoint(2.0D * latitude - shifted.getLatitude(), 2.0D * longitude - shifted.getLongitude());
                        return shifted;
                    } else {
                        return point;
                    }
                }
            } catch (Throwable e) {
                // Any failure, including one inside the ErrorLogger region checks, is logged and
                // the untouched input is returned.
                ErrorLogger.logError(e, "OffsetUtil", "b2G");
                return point;
            }
        }
    }

    public static DPoint coverCoordinate(DPoint point) {
        try {
            // A null point throws here and is caught below, so null comes back as the result.
            if (ErrorLogger.isInChina(point.getLatitude(), point.getLongitude())) {
                // The code reads index 0 as longitude and index 1 as latitude. They are swapped
                // when building the DPoint, which takes latitude first.
                double[] corrected = MagneticFieldModel.computeCorrection(point.getLongitude(), point.getLatitude());
                DPoint result = new DPoint(corrected[1], corrected[0]);
                return result;
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "OffsetUtil", "cover part2");
        }

        // Points outside isInChina, and any failure, fall through to return the input point.
        return point;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, and setScale(8, 4) rounds half-up (4 is
     * BigDecimal.ROUND_HALF_UP) to 8 decimals. For example, 1.234567896 becomes 1.2345679.
     */
    public static double roundTo8Decimals(double value) {
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(8, 4);
        return decimal.doubleValue();
    }

    public static DPoint convertMarbarToGcj(Context context, DPoint point) {
        try {
            if (!ErrorLogger.isInChina(point.getLatitude(), point.getLongitude())) {
                return point;
            } else {
                double lon = point.getLongitude();
                double lat = point.getLatitude();
                // Coordinates become integer units of 1e-5 degree, truncated toward zero and
                // reduced modulo 36000000, with Java's % keeping the sign. For example, longitude
                // 116.0 gives 11600000.
                lon = (double) ((long) (100000.0D * lon) % 36000000L);
                lat = (double) ((long) (100000.0D * lat) % 36000000L);
                // First estimate: subtract the forward shift evaluated at the input itself,
                // truncating to int.
                double approxLon = (double) ((int) (lon + -transformLat(lon, lat)));
                double approxLat = (double) ((int) (lat + -transformLon(lon, lat)));
                // The second estimate re-evaluates the shift at the first estimates, then moves
                // one unit (1e-5 degree) away from zero by the input's sign. resultLat reuses
                // approxLat as its second argument.
                double resultLon = (double) ((int) (lon + -transformLat((double) ((int) approxLon), (double) ((int) approxLat)) + (lon > 0.0D ? 1 : -1)));
                double resultLat = (double) ((int) (lat + -transformLon(resultLon, approxLat) + (lat > 0.0D ? 1 : -1)));
                // The point is scaled back by 100000 and routed through convertWithContext, so a
                // null context yields null here.
                return convertWithContext(context, new DPoint(resultLat / 100000.0D, resultLon / 100000.0D));
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "OffsetUtil", "marbar2G");
            return point;
        }
    }

    public static double transformLon(double x, double y) {
        return Math.sin(y / 100000.0D) * (x / 18000.0D) + Math.cos(x / 100000.0D) * (y / 9000.0D);
    }

    /**
     * Finds the point whose forward transform lands on the input: rotate and scale with the noise
     * functions, then add 0.0065 and 0.006. Each pass sets the candidate to point minus the
     * current offset and maps it forward. It then corrects the candidate by the miss, so result =
     * candidate + (point - forward(candidate)).
     */
    public static DPoint iterateOffset(DPoint point) {
        DPoint result = null;
        // Starting offsets for the first pass only. Later passes use the offset implied by the
        // previous result.
        double lonOffset = 0.006401062D;
        double latOffset = 0.0060424805D;

        // Exactly two passes run, with no convergence test, so result is never null afterwards.
        for (int i = 0; i < 2; ++i) {
            result = new DPoint();
            double dLon = point.getLongitude() - lonOffset;
            double dLat = point.getLatitude() - latOffset;
            DPoint shifted = new DPoint();
            // lonRadius and latRadius are the same value. The radius uses computeLatNoise and the
            // angle uses computeLonNoise, both fed from the candidate.
            double lonRadius = Math.sqrt(dLon * dLon + dLat * dLat) + computeLatNoise(dLat);
            double latRadius = Math.sqrt(dLon * dLon + dLat * dLat) + computeLatNoise(dLat);
            shifted.setLongitude(roundTo8Decimals(lonRadius * Math.cos(Math.atan2(dLat, dLon) + computeLonNoise(dLon)) + 0.0065D));
            shifted.setLatitude(roundTo8Decimals(latRadius * Math.sin(Math.atan2(dLat, dLon) + computeLonNoise(dLon)) + 0.006D));
            // Every intermediate is rounded to 8 decimals through roundTo8Decimals.
            result.setLongitude(roundTo8Decimals(point.getLongitude() + dLon - shifted.getLongitude()));
            result.setLatitude(roundTo8Decimals(point.getLatitude() + dLat - shifted.getLatitude()));
            lonOffset = point.getLongitude() - result.getLongitude();
            latOffset = point.getLatitude() - result.getLatitude();
        }

        return result;
    }
}
