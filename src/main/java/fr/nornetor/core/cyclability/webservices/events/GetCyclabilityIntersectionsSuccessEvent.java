/*
 * Success event of the intersections request; the list sits in a public, mutable field.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.cyclability.CyclabilityIntersection;

import java.util.List;

/**
 * Carries the intersections found around the requested point.
 */
public class GetCyclabilityIntersectionsSuccessEvent {

    public List<CyclabilityIntersection> intersections;

    public GetCyclabilityIntersectionsSuccessEvent(List<CyclabilityIntersection> intersections) {
        // Only the reference is stored, so later changes to the caller's list show through the
        // event.
        this.intersections = intersections;
    }

}
