/*
 * Turns the step payloads into a RideStepList: each payload is converted by toRideStep, non-null
 * steps are kept, and the list is sorted with RideStepComparator before it is returned.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.rides.RideStepList;
import fr.nornetor.core.rides.comparators.RideStepComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RideStepListPayload
 */
public class RideStepListPayload extends ArrayList<RideStepPayload>
{
    /**
     * Converts the RideStepListPayload to RideStepList
     * @return the converted RideStepList
     */
    public RideStepList toRideSteps()
    {
        RideStepList rideSteps = new RideStepList();
        for(RideStepPayload step : this)
        {
            RideStep rideStep = step.toRideStep();
            if(rideStep != null)
            {
                rideSteps.add(rideStep);
            }
        }
        // Sorting comes last, so the order of the incoming payloads does not matter.
        Collections.sort(rideSteps, new RideStepComparator());
        return rideSteps;
    }
}
