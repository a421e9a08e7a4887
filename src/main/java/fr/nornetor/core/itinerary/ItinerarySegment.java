/*
 * Splits a section's geometry into consecutive point-to-point segments and tags each with running
 * distances and the instruction it leads to. fromSection makes two passes. Going forward, it
 * builds one segment for each pair of neighbouring points, adds up cumulative distance and assigns
 * an instruction index. Going backward, it sums distances over each run of segments that share an
 * instruction index. getSegment exposes a segment's end points as a GeoSegment.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.engine.GeoSegmentable;

import java.util.ArrayList;
import java.util.List;

public class ItinerarySegment implements GeoSegmentable {
    public GeoPoint start;
    public int startIndex;
    public GeoPoint end;
    public int endIndex;
    public double distance;
    public double distanceCumulated;
    public double distanceNextInstruction;
    public int instructionIndex;

    @Override
    public GeoSegment getSegment() {
        return new GeoSegment(start, end);
    }

    public static List<ItinerarySegment> fromSection(ItinerarySection section) {
        List<ItinerarySegment> itinerarySegments = new ArrayList<>();

        // Accumulated as whole units: each addition is truncated
        long distanceCumulated = 0;

        List<ItineraryInstruction> instructions = section.getInstructions();

        int minInstructionIndex = 0;
        int indGeom = 0;
        GeoPoint lastPt = null;
        // A geometry of fewer than two points yields an empty list; each later point closes a
        // segment that starts at the point before it.
        for (GeoPoint point : section.geometry) {
            if (indGeom == 0) {
                lastPt = point;
            } else {
                ItinerarySegment itinerarySegment = new ItinerarySegment();
                itinerarySegment.start = lastPt;
                itinerarySegment.startIndex = indGeom - 1;
                itinerarySegment.end = point;
                itinerarySegment.endIndex = indGeom;
                itinerarySegment.distance = itinerarySegment.start.distanceTo(itinerarySegment.end);
                distanceCumulated += itinerarySegment.distance;
                itinerarySegment.distanceCumulated = distanceCumulated;
                itinerarySegment.distanceNextInstruction = -1;
                itinerarySegment.instructionIndex = -1;
                // Takes the first instruction, from the last match onward, whose geometryIndex is
                // past the segment's start index. With geometryIndex values 0, 3, 7, the segment
                // starting at point 2 gets instruction 1 and the one starting at point 3 gets
                // instruction 2. Because the scan never goes back, this equals a full search only
                // when geometryIndex grows with list order.
                for (int i = minInstructionIndex; i < instructions.size(); i++) {
                    if (instructions.get(i).geometryIndex > indGeom - 1) {
                        itinerarySegment.instructionIndex = i;
                        minInstructionIndex = i;
                        break;
                    }
                }
                // Segments starting at or after the last instruction's geometryIndex get the last
                // instruction; with no instructions this gives -1.
                if (itinerarySegment.instructionIndex == -1) {
                    itinerarySegment.instructionIndex = instructions.size() - 1;
                }
                itinerarySegments.add(itinerarySegment);
                lastPt = point;
            }
            indGeom++;
        }

        int prevInstructionIndex = -1;
        long distNextInst = 0;
        // Walking backwards, the running sum restarts whenever the instruction index changes, so
        // distanceNextInstruction is the distance from a segment's start to the end of its run.
        // Indices 1, 1, 2 with distances 10, 20, 5 give 30, 20, 5.
        for (int iSection = itinerarySegments.size() - 1; iSection >= 0; iSection--) {
            ItinerarySegment segment = itinerarySegments.get(iSection);
            if (segment.instructionIndex != prevInstructionIndex) {
                prevInstructionIndex = segment.instructionIndex;
                distNextInst = 0;
            }
            // The long sum truncates after each addition, as distanceCumulated does: adding 5.6
            // and then 10.7 gives 5, then 15.
            distNextInst += segment.distance;
            segment.distanceNextInstruction = distNextInst;
        }
        return itinerarySegments;
    }

    @Override
    public String toString() {
        return "ItiSegment{" +
                "instIndex=" + instructionIndex +

                ", start=" + start +
                ", startIndex=" + startIndex +
                ", end=" + end +
                ", endIndex=" + endIndex +
                ", dist=" + distance +
                ", distCumul=" + distanceCumulated +
                ", distNextInst=" + distanceNextInstruction +
                '}';
    }

}
