package fr.nornetor.core.engine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Segment quadtree on top of the {@code GeoSegmentable} interface
 */
public class GeoSegmentQuadTree
{
    // The maximum number of segments in a node before we
    // divide the node.
    public static int MAX_ELEMENTS = 50;

    // The list of segments we're holding
    private List<GeoSegmentable> segmentables;

    // The child quads iff we've been subdivided
    private List<GeoSegmentQuadTree> children = null;

    // The bounds of this quad.
    private final Bounds bounds;

    // The depth of this quad.
    private final int depth;

    /**
     * Public trees start at depth 0; deeper nodes are made only by subdivide.
     */
    public GeoSegmentQuadTree(Bounds bounds)
    {
        this(bounds, 0);
    }

    private GeoSegmentQuadTree(Bounds bounds, int depth)
    {
        this.bounds = bounds;
        this.depth = depth;
    }

    private GeoSegmentQuadTree(double west, double east, double north, double south, int depth)
    {
        this(new Bounds(west, east, north, south), depth);
    }

    /**
     * Adds a segment to this {@code GeoSegmentQuadTree}, returning true if we were able to insert it.
     *
     * @param segmentable
     *            the {@code GeoSegmentable} object to be added to the current {@code GeoSegmentQuadTree}
     *
     * @return true if the {@code GeoSegmentable} object has been added to the current {@code GeoSegmentQuadTree}, false otherwise
     */
    public boolean add(GeoSegmentable segmentable)
    {
        boolean added;
        GeoSegment geoSegment = segmentable.getSegment();

        // When the root bounds reject the segment, nothing is stored and false is returned.
        if (bounds.contains(geoSegment))
        {
            insert(geoSegment, segmentable);
            added = true;
        }
        else
        {
            added = false;
        }

        return added;
    }

    /**
     * Insert the specified {@code GeoSegmentable} objet into the current {@code GeoSegmentQuadTree} or one of its children
     * according to its {@code GeoSegment}
     *
     * @param geoSegment
     *            the segment associated to the {@code GeoSegmentable} object to insert
     * @param segmentable
     *            the {@code GeoSegmentable} object to insert
     */
    private void insert(GeoSegment geoSegment, GeoSegmentable segmentable)
    {
        if (children != null) // we have children to add to
        {
            // A segment goes into every child whose bounds contain it, so it may sit in several
            // leaves; a subdivided node keeps no list, so a segment no child accepts is stored
            // nowhere.
            for (GeoSegmentQuadTree child : children)
            {
                if (child.bounds.contains(geoSegment))
                {
                    child.insert(geoSegment, segmentable);
                }
            }
        }
        else // Insert it into myself
        {
            // Leaves create their list lazily; an untouched leaf keeps null, which
            // collectIntersecting skips.
            if (this.segmentables == null)
            {
                this.segmentables = new ArrayList<>();
            }
            this.segmentables.add(segmentable);

            // Splits once a leaf exceeds MAX_ELEMENTS (51 items at the default 50). MAX_ELEMENTS
            // is static and mutable, so changing it affects every tree. At depth 40 leaves stop
            // splitting and grow without limit.
            if (this.segmentables.size() > MAX_ELEMENTS && this.depth < 40)
            {
                subdivide();
            }
        }
    }

    /**
     * Create the four children of current {@code GeoSegmentQuadTree}.
     */
    private void subdivide()
    {
        // Children are in NW, NE, SW, SE order; the Bounds arguments run west, east, north, south.
        children = new ArrayList<GeoSegmentQuadTree>(4);
        
        // NW
        children.add(new GeoSegmentQuadTree(this.bounds.west, this.bounds.midLongitude, this.bounds.north, this.bounds.midLatitude, this.depth + 1));
        // NE        
        children.add(new GeoSegmentQuadTree(this.bounds.midLongitude, this.bounds.east, this.bounds.north, this.bounds.midLatitude, this.depth + 1));
        // SW        
        children.add(new GeoSegmentQuadTree(this.bounds.west, this.bounds.midLongitude, this.bounds.midLatitude, this.bounds.south, this.depth + 1));
        // SE        
        children.add(new GeoSegmentQuadTree(this.bounds.midLongitude, this.bounds.east, this.bounds.midLatitude, this.bounds.south, this.depth + 1));
		
        // Re-insert ourselves into the children.  Clear segmentable
        // since we're about to lose it.
        List<GeoSegmentable> oldSegmentables = this.segmentables;
        // After this the node holds nothing itself; with children set, each insert below routes to
        // them, and a child may split again during the loop.
        this.segmentables = null;
        for (GeoSegmentable oldSegmentable : oldSegmentables)
        {
            insert(oldSegmentable.getSegment(), oldSegmentable);
        }
    }

    /**
     * Searches the quadtree for all segments which intersect the passed {@code Bounds}.
     *
     * @param searchBounds
     *            the bounds to search
     *
     * @return the list of all {@code GeoSegmentable} which intersect the passed {@code Bounds}
     */
    public List<GeoSegmentable> search(Bounds searchBounds)
    {
        // Whole leaf lists are added without testing each segment, so results can include segments
        // outside searchBounds and the same segmentable more than once.
        List<GeoSegmentable> foundSegmentables = new ArrayList<GeoSegmentable>();
        this.collectIntersecting(searchBounds, foundSegmentables);
        
        return foundSegmentables;
    }

    /**
     * Collects a set of all segments in the passed {@code Collection}, which intersect with the specified {@code Bounds}, and
     * adds them to the passed {@code Collection}.
     *
     * @param searchBounds
     *            the bounds to search
     * @param foundSegmentables
     *            a {@code Collection} of {@code GeoSegmentable} which intersect with the specified {@code Bounds}
     */
    private void collectIntersecting(Bounds searchBounds, Collection<GeoSegmentable> foundSegmentables)
    {
        // A node whose bounds miss the search area is skipped along with its whole subtree.
        if (this.bounds.intersects(searchBounds))
        {
            if (children != null)
            {
                for (GeoSegmentQuadTree child : children)
                {
                    child.collectIntersecting(searchBounds, foundSegmentables);
                }
            }
            else if (segmentables != null)
            {
                foundSegmentables.addAll(segmentables);
            }
        }
    }
}
