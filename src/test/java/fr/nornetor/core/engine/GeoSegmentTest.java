/*
 * Tests GeoSegment on small coordinate cases: a point's projection onto a segment, clamped to its
 * ends; its distance in metres; a static check that two segments given as raw coordinates cross;
 * and headings along the four axes.
 */
package fr.nornetor.core.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The geometry that navigation rests on: distance to a route's segment, projection onto it, crossings. */
public class GeoSegmentTest {

    @Test
    public void projectsOntoTheSegmentAndClampsToItsEnds() {
        // A segment along the equator from longitude 0 to 2; GeoPoint takes latitude first.
        GeoSegment segment = new GeoSegment(new GeoPoint(0, 0), new GeoPoint(0, 2));

        // (1,1) lies beside the middle of the segment, so its projection is (0,1).
        GeoPoint inside = segment.project(new GeoPoint(1, 1));
        assertEquals(0, inside.getLatitude(), 1e-9);
        assertEquals(1, inside.getLongitude(), 1e-9);

        // (0,5) projects past the end at longitude 2, and the result is clamped to that end.
        GeoPoint beyond = segment.project(new GeoPoint(0, 5));
        assertEquals(2, beyond.getLongitude(), 1e-9);

        // one degree of latitude off the segment is about 111 km
        assertEquals(111319, segment.distanceTo(new GeoPoint(1, 1)), 5);
    }

    @Test
    public void tellsCrossingSegmentsFromApartOnes() {
        // Each segment is given as x1, y1, x2, y2: the two diagonals of a square cross at (1,1).
        assertTrue(GeoSegment.linesIntersect(0, 0, 2, 2, 0, 2, 2, 0));
        // (0,0)-(1,1) and (2,0)-(3,1) are parallel and never meet.
        assertFalse(GeoSegment.linesIntersect(0, 0, 1, 1, 2, 0, 3, 1));
    }

    @Test
    public void givesAxisHeadings() {
        GeoPoint origin = new GeoPoint(45, 4);
        // Headings are in degrees clockwise from north, checked with zero tolerance: north 0, east
        // 90, south 180, west 270.
        assertEquals(0, new GeoSegment(origin, new GeoPoint(46, 4)).getVerticalAngle(), 0);
        assertEquals(90, new GeoSegment(origin, new GeoPoint(45, 5)).getVerticalAngle(), 0);
        assertEquals(180, new GeoSegment(origin, new GeoPoint(44, 4)).getVerticalAngle(), 0);
        assertEquals(270, new GeoSegment(origin, new GeoPoint(45, 3)).getVerticalAngle(), 0);
    }
}
