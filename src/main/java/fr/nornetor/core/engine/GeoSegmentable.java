package fr.nornetor.core.engine;

/**
 * Anything that can be indexed in a GeoSegmentQuadTree by its segment.
 */
public interface GeoSegmentable {

    GeoSegment getSegment();
}
