package fr.nornetor.core.engine;

import java.io.Serializable;

/**
 * 2D segment based on 2 {@code GeoPoint} objects
 */
public class GeoSegment implements Serializable
{
    /**
     * First of the two {@code GeoPoint} objects
     */
    protected GeoPoint start;

    /**
     * Second of the two {@code GeoPoint} objects
     */
    protected GeoPoint end;

    /**
     * Points are kept by reference, so changing either GeoPoint moves the segment.
     */
    public GeoSegment(GeoPoint start, GeoPoint end)
    {
        this.start = start;
        this.end = end;
    }

    public GeoPoint getStart()
    {
        return start;
    }

    public GeoPoint getEnd()
    {
        return end;
    }

    /**
     * Tests segment (x1,y1)-(x2,y2) against (x3,y3)-(x4,y4); touching endpoints and overlapping
     * colinear parts count as intersecting.
     */
    public static boolean linesIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
    {
        boolean isIntersect = false;

        // Coordinates relative to the first point
        final double x2MinusX1 = x2 - x1;
        final double y2MinusY1 = y2 - y1;
        final double x3MinusX1 = x3 - x1;
        final double y3MinusY1 = y3 - y1;
        final double x4MinusX1 = x4 - x1;
        final double y4MinusY1 = y4 - y1;

        // Both values are cross products with P2-P1: their signs tell on which side of the first
        // line P3 and P4 lie, and both zero means all four points are colinear.
        double denominator = x2MinusX1 * y3MinusY1 - x3MinusX1 * y2MinusY1;
        double cp1 = x2MinusX1 * y4MinusY1 - x4MinusX1 * y2MinusY1;

        if (denominator == 0.0 && cp1 == 0.0)
        {
            // segments are colinear
            if (x2MinusX1 != 0.0)
            { // x
                // Colinear and not vertical, so compare along x. P3 and P4 on either side of P1,
                // or one on it, means the second segment covers P1.
                if (x4MinusX1 * x3MinusX1 <= 0)
                {
                    isIntersect = true;
                }
                else if (x3MinusX1 * x2MinusX1 >= 0)
                {
                    // Both lie on P2's side of P1; one of them must be no farther out than P2.
                    if (x2MinusX1 > 0)
                    {
                        if (x3MinusX1 <= x2MinusX1 || x4MinusX1 <= x2MinusX1)
                        {
                            isIntersect = true;
                        }
                    }
                    else
                    {
                        if (x3MinusX1 >= x2MinusX1 || x4MinusX1 >= x2MinusX1)
                        {
                            isIntersect = true;
                        }
                    }
                }
            }
            else if (y2MinusY1 != 0.0)
            {   // y
                // Same test along y for a vertical first segment. If the first segment is a single
                // point, neither branch runs and the result is false.
                if (y4MinusY1 * y3MinusY1 <= 0)
                {
                    isIntersect = true;
                }
                else if (y3MinusY1 * y2MinusY1 >= 0)
                {
                    if (y2MinusY1 > 0)
                    {
                        if (y3MinusY1 <= y2MinusY1 || y4MinusY1 <= y2MinusY1)
                        {
                            isIntersect = true;
                        }
                    }
                    else
                    {
                        if (y3MinusY1 >= y2MinusY1 || y4MinusY1 >= y2MinusY1)
                        {
                            isIntersect = true;
                        }
                    }
                }
            }
        }
        else
        {
            // cp2 is the side of P1 relative to the second line, and denominator + cp2 - cp1
            // equals (P4-P3)×(P2-P3), the side of P2; the segments cross when each straddles the
            // other's line.
            double cp2 = x3MinusX1 * y4MinusY1 - x4MinusX1 * y3MinusY1;
            isIntersect = denominator * cp1 <= 0.0d && cp2 * (denominator + cp2 - cp1) <= 0.0d;
        }
        return isIntersect;
    }

    /**
     * Compute the distance between the specified {@code GeoPoint}
     * and the current {@code GeoSegment}
     *
     * @param point
     *            GeoPoint from which to compute the distance to the {@code GeoSegment}
     *
     * @return the distance between the two objects (in meters)
     */
    public double distanceTo(GeoPoint point)
    {
        // Projection works in the flat degree plane; the distance to the projected point then uses
        // the precise formula.
        return point.distanceTo(project(point));
    }

    /**
     * Project the specified {@code GeoPoint} onto the current {@code GeoSegment}
     *
     * @param point
     *            GeoPoint from which to compute the perpendicular {@code GeoPoint}
     *
     * @return the perpendicular projection of the {@code GeoPoint} onto the current {@code GeoSegment}
     */
    public GeoPoint project(GeoPoint point)
    {
        double x;
        double y;

        // Longitude is used as x and latitude as y, with no scaling between them.
        double lineX = end.getLongitude() - this.start.getLongitude();
        double lineY = end.getLatitude() - this.start.getLatitude();

        double distSegmentSquared = (lineX * lineX + lineY * lineY);
        double r;

        // A zero-length segment returns the start instance itself, not a copy.
        if (distSegmentSquared == 0.0d)
        {
            // start and end are the same point !
            return this.start;
        }
        else
        {
            // t = [(P−A)·(B−A)] / |B−A|^2
            r = ((point.getLongitude() - this.start.getLongitude()) * lineX + (point.getLatitude() - this.start.getLatitude()) * lineY) / distSegmentSquared;
        }

        // If r is > 1, the closest point of the segment is B (end)
        if (r > 1.0d)
        {
            r = 1.0d;
        }

        // If r is < 0, the closest point of the segment is A (start)
        if (r < 0.0d)
        {
            r = 0.0d;
        }
        // Example: start (lat 0, lon 0), end (lat 0, lon 2), point (lat 1, lon 1): r = 2 / 4 =
        // 0.5, giving (lat 0, lon 1).
        x = (lineX * r) + this.start.getLongitude();
        y = ((lineY * r) + this.start.getLatitude());

        // Constructor order is latitude then longitude; the result's altitude is 0.
        return new GeoPoint(y, x);
    }

    /**
     * Compute the center of the current {@code GeoSegment}
     *
     * @return the center of the current {@code GeoSegment}
     */
    public GeoPoint getCenter()
    {
        // Plain average of the coordinates; altitude is 0.
        return new GeoPoint(
                (end.getLatitude() + start.getLatitude() ) / 2,
                (end.getLongitude() + start.getLongitude() ) / 2
        );
    }

    /**
     * Compute the angle between the current {@code GeoSegment}
     * and the vertical beam front
     *
     * @return an angle corresponding to the orientation of the current {@code GeoSegment}
     */
    public double getVerticalAngle()
    {
        double angle = 0;
        
        // Identical endpoints return 0, which also keeps the division below away from a zero
        // distance.
        if ((this.end.getLongitude() == this.start.getLongitude()) && (this.end.getLatitude() == this.start.getLatitude()))
        {
            angle = 0; // Points are the same !
        }
        else
        {
            GeoPoint B = new GeoPoint(this.end.getLatitude(), this.start.getLongitude());
            angle = Math.asin(B.distanceTo(this.end) / this.start.distanceTo(this.end)) * (180 / Math.PI);
            // Axis-aligned segments override the computed value with exact headings: north 0, east
            // 90, south 180, west 270.
            if (this.end.getLongitude() == this.start.getLongitude()) // On the same beam vertical
            {
                angle = this.end.getLatitude() > this.start.getLatitude() ? 0d : 180d;
            }
            else if (this.end.getLatitude() == this.start.getLatitude()) // On the same beam horizontal
            {
                angle = this.end.getLongitude() > this.start.getLongitude() ? 90d : 270d;
            }
            else
            {
                // Other directions are adjusted by quadrant: southward mirrors to 180 minus the
                // angle, westward mirrors to 360 minus the angle.
                if (this.start.getLatitude() > this.end.getLatitude())
                {
                    angle = 180 - angle;
                }
                if (this.start.getLongitude() > this.end.getLongitude())
                {
                    angle = 360 - angle;
                }
            }
        }

        return angle;
    }

    @Override
    public String toString()
    {
        return "GeoSegment{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }
}
