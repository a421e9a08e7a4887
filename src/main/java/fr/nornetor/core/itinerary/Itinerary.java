/*
 * Holds one route made of sections plus an ordered list of waypoints whose first and last entries
 * are the start and end. Geometry, instructions, elevations, direction text and bounds are
 * combined from the sections on first request and cached in private fields, so sections must be
 * set before those getters run, and later changes to sections do not reach a filled cache. Bike
 * profile, type and speed come from the first section that has bike details, with fixed fallbacks
 * otherwise.
 */
package fr.nornetor.core.itinerary;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.user.ItineraryBikeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Serializable, so every non-transient field value must also be serializable for Java
 * serialization to succeed.
 */
public class Itinerary implements Serializable {

    /*****************************************************************
     * FIELDS
     ****************************************************************/

    public String id;
    public DateTime estimatedDatetimeOfArrival;
    public DateTime estimatedDatetimeOfDeparture;
    public int duration;
    public ItineraryTitle title;
    public ItineraryDistances distances;
    public List<ItinerarySection> sections;
    public List<GeoAddress> waypoints;
    public String nextItineraryId;
    public int order;
    public ItineraryPriority priority;

    /**
     * These caches are filled lazily by the getters below, null meaning not yet computed; toString
     * prints only the geometry and instruction caches, so its output depends on which getters ran.
     */
    private List<GeoPoint> mergedGeometry;
    private List<ItineraryInstruction> mergedInstructions;
    private List<ItineraryElevation> mergedElevations;
    private String mainDirections;
    private Bounds bounds;

    /*****************************************************************
     * METHODS
     ****************************************************************/

    public Itinerary(GeoAddress geoAddressDeparture, GeoAddress geoAddressArrival){
        // Start at index 0, arrival at index 1.
        waypoints = Lists.newArrayList(geoAddressDeparture, geoAddressArrival);
    }

    public Itinerary(List<GeoAddress> waypoints){
        // Keeps the caller's list itself, so later changes to it show in getStart, getSteps and
        // getEnd.
        this.waypoints = waypoints;
    }

    public Itinerary() {
    }

    public void completeFrom(Itinerary it) {

    }

    /**
     * True as soon as any section lacks geometry, instructions or elevations; false when there are
     * no sections, and it throws if sections is null.
     */
    public boolean needDetails(){
        for (ItinerarySection section : sections) {
            if( section.geometry == null      ||
                section.getInstructions() == null  ||
                section.getElevations() == null)
                 return true;
        }
        return false;
    }

    public List<GeoPoint> getSectionsMergedGeometry(){
        if(mergedGeometry ==null){
            // Geometries are appended in section order; sections without geometry add nothing.
            mergedGeometry = new ArrayList<>();
            for (ItinerarySection section : sections) {
                if(section.geometry !=null)
                    mergedGeometry.addAll(section.geometry);
            }
        }
        return mergedGeometry;
    }

    public List<ItineraryElevation> getSectionsMergedElevations(){
        if(mergedElevations ==null){
            mergedElevations = new ArrayList<>();
            for (ItinerarySection section : sections) {
                // Bike details win over pedestrian details; a section with neither adds nothing.
                if(section.bikeDetails !=null)
                    mergedElevations.addAll(section.bikeDetails.elevations);
                else if(section.pedestrianDetails !=null)
                    mergedElevations.addAll(section.pedestrianDetails.elevations);
            }
        }
        return mergedElevations;
    }

    public List<ItineraryInstruction> getSectionsMergedInstructions(){
        if(mergedInstructions ==null){
            mergedInstructions = new ArrayList<>();
            for (ItinerarySection section : sections) {
                // Same choice as for elevations: bike details first, then pedestrian, else
                // nothing.
                if(section.bikeDetails !=null)
                    mergedInstructions.addAll(section.bikeDetails.instructions);
                else if(section.pedestrianDetails !=null)
                    mergedInstructions.addAll(section.pedestrianDetails.instructions);
            }
        }
        return mergedInstructions;
    }

    public String getMainDirections(){
        if(mainDirections ==null) {
            List<String> tmp = new ArrayList<>();
            for (ItinerarySection section : sections) {
                if (section.bikeDetails != null && section.bikeDetails.direction != null)
                    tmp.add(section.bikeDetails.direction);
                else if (section.pedestrianDetails != null && section.pedestrianDetails.direction != null)
                    tmp.add(section.pedestrianDetails.direction);
            }
            // Arrays.toString wraps the list in brackets, for example [North, East], and the
            // substring strips them to North, East; with no directions it gives [] and then the
            // empty string.
            mainDirections = Arrays.toString(tmp.toArray());
            if (!Strings.isNullOrEmpty(mainDirections))
                mainDirections = mainDirections.substring(1, mainDirections.length() - 1);
        }
        return mainDirections;
    }

    public Bounds getBounds(){
        // Built from the merged geometry, so this also fills that cache.
        if(bounds ==null)
            bounds = new Bounds(getSectionsMergedGeometry());
        return bounds;
    }

    public ItineraryBikeProfile getBikeProfile() {
        for (ItinerarySection section : sections)
            if(section.bikeDetails !=null)
                return section.bikeDetails.profile;
        // MEDIAN when no section has bike details.
        return ItineraryBikeProfile.MEDIAN;
    }

    public ItineraryBikeType getBikeType() {
        for (ItinerarySection section : sections)
            if(section.bikeDetails !=null)
                return section.bikeDetails.bikeType;
        return ItineraryBikeType.TRADITIONAL;
    }

    public int getBikeAverageSpeed() {
        for (ItinerarySection section : sections)
            if(section.bikeDetails !=null)
                return section.bikeDetails.averageSpeed;
        // Only the first bike section counts; 15 when there is none.
        return 15;
    }

    public GeoAddress getStart() {
        // Throws when the waypoint list is empty.
        return waypoints.get(0);
    }

    public List<GeoAddress> getSteps() {
        // Intermediate waypoints only: with [A, B, C, D] this returns a view of [B, C] backed by
        // waypoints; with two or fewer entries, a new empty list.
        return waypoints.size()>2?waypoints.subList(1,waypoints.size()-1):new ArrayList<GeoAddress>();
    }

    public GeoAddress getEnd() {
        return waypoints.get(waypoints.size()-1);
    }

    public ItinerarySection getFirstSection(){
        return sections.get(0);
    }

    public List<ItineraryTransportMode> getTransportModes() {
        List<ItineraryTransportMode> it = new ArrayList<>();
        for (ItinerarySection section : sections) {
            // Keeps distinct modes in first-seen order; contains uses equals, so a repeated mode
            // is added once.
            if(section.transportMode !=null && !it.contains(section.transportMode))
                it.add(section.transportMode);
        }
        return it;
    }

    /*****************************************************************
     * PUBLIC METHODS
     ****************************************************************/

    @Override
    public String toString() {
        return "Itinerary{" +
                "id='" + id + '\'' +
                ", estimatedDatetimeOfArrival=" + estimatedDatetimeOfArrival +
                ", estimatedDatetimeOfDeparture=" + estimatedDatetimeOfDeparture +
                ", duration=" + duration +
                ", title=" + title +
                ", distances=" + distances +
                ", sections=" + sections +
                ", waypoints=" + waypoints +
                ", order=" + order +
                ", allGeometry=" + mergedGeometry +
                ", allInstructions=" + mergedInstructions +
                '}';
    }

}
