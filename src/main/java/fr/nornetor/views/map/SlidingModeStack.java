/*
 * Tracks the history of selected map panels as a stack of mode-tagged items and, on back
 * navigation, reposts the selection event for the earlier item. push replaces the top item when
 * the new one has the same mode. goBack removes entries and announces the previous selection on
 * the AppBus. The query methods report the top item's mode, with NONE or null standing for an
 * empty stack.
 */
package fr.nornetor.views.map;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;

import java.util.Stack;

public class SlidingModeStack extends Stack<SlidingModeStackItem> {

    private AppBus bus;


    public SlidingModeStack(AppBus bus){
        this.bus = bus;
    }

    /**
     * Empties the history; afterwards currentMode returns NONE and current returns null.
     */
    public void setAsNone(){
        super.clear();
    }

    @Override
    public SlidingModeStackItem push(SlidingModeStackItem item) {
        if(!isEmpty()) {
            SlidingModeStackItem lastItem = lastElement();
            if(lastItem.slidingMode != item.slidingMode) {
                Logs.debug(this, "new slidingMode: " + item + " (old: "+lastItem+")");
                return super.push(item);
            }else{
                Logs.debug(this, "slidingMode already on top, replace old with new: " + item);
                pop();
                return super.push(item);
            }
        }else{
            Logs.debug(this, "first slidingMode: " + item);
            return super.push(item);
        }
    }

    /**
     * This method remove the top-most item in the stack, and
     * trigger a bus event to fallback to the previous item's screen.
     *
     * @return true if a bus event was posted, false otherwise
     */
    boolean goBack() {
        // On an empty stack nothing is posted and the result is false.
        if( ! isEmpty() ) {
            Logs.debug(this, "is not empty : "+size());
            pop();
            // Popping the only item posts OnNothingSelectedEvent and still returns true.
            if( isEmpty() )
                bus.post(new OnNothingSelectedEvent());
            else {
                Logs.debug(this, "is still not empty: "+size()+", current: "+current());
                // The previous item is popped too, not just read, and its payload is sent in the
                // event that matches its mode. For example, from [ADDRESS, VLS] the stack ends
                // empty and OnAddressSelectedEvent carries the address.
                SlidingModeStackItem previousItem = pop();

                // A NAVIGATION item has no branch here, so it gets no event and the method returns
                // false with both items already removed.
                if( previousItem.slidingMode == MapMainFragment.SlidingMode.ADDRESS)
                    bus.post(new OnAddressSelectedEvent(previousItem.address));
                else if( previousItem.slidingMode == MapMainFragment.SlidingMode.VLS)
                    bus.post(new OnBikeStationSelectedEvent(previousItem.station));
                else if( previousItem.slidingMode == MapMainFragment.SlidingMode.PARKING)
                    bus.post(new OnParkingSelectedEvent(previousItem.parking));
                else if( previousItem.slidingMode == MapMainFragment.SlidingMode.ITINERARY)
                    bus.post(new ShowItinerariesEvent(previousItem.itineraries));
                else if( previousItem.slidingMode == MapMainFragment.SlidingMode.RIDE)
                    bus.post(new OnRideSelectedEvent(previousItem.ride));
                else if( previousItem.slidingMode == MapMainFragment.SlidingMode.RIDESET)
                    bus.post(new OnRideSetSelectedEvent(previousItem.rideSet));
                else if( previousItem.slidingMode == MapMainFragment.SlidingMode.POI)
                    bus.post(new OnPoiSelectedEvent(previousItem.poi));
                else
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * NONE is returned for an empty stack, so callers need no separate emptiness check.
     */
    public MapMainFragment.SlidingMode currentMode(){
        return  isEmpty() ?
                MapMainFragment.SlidingMode.NONE
                : lastElement().slidingMode;
    }

    public SlidingModeStackItem current(){
        return  isEmpty() ? null : lastElement();
    }

    public boolean currentIsAddress(){
        return currentIsMode(MapMainFragment.SlidingMode.ADDRESS);
    }

    public boolean currentIsItinerary(){
        return currentIsMode(MapMainFragment.SlidingMode.ITINERARY);
    }

    public boolean currentIsNavigation(){
        return currentIsMode(MapMainFragment.SlidingMode.NAVIGATION);
    }

    public boolean currentIsRide(){
        return currentIsMode(MapMainFragment.SlidingMode.RIDE);
    }

    public boolean currentIsRideSet(){
        return currentIsMode(MapMainFragment.SlidingMode.RIDESET);
    }

    public boolean currentIsPoi(){
        return currentIsMode(MapMainFragment.SlidingMode.POI);
    }

    public boolean currentIsBikeStation(){
        return currentIsMode(MapMainFragment.SlidingMode.VLS);
    }

    public boolean currentIsParking(){
        return currentIsMode(MapMainFragment.SlidingMode.PARKING);
    }

    public boolean currentIsNone(){
        return isEmpty();
    }

    /**
     * Scans every entry, not only the top, so a ride buried under later selections still counts
     * for hasRide.
     */
    boolean containsMode(MapMainFragment.SlidingMode slidingMode) {
        for( SlidingModeStackItem item : this ){
            if( item.slidingMode == slidingMode )
                return true;
        }
        return false;
    }

    boolean hasRide() {
        return containsMode( MapMainFragment.SlidingMode.RIDE );
    }
    
    /**
     * An empty stack yields false instead of letting lastElement throw.
     */
    protected boolean currentIsMode(MapMainFragment.SlidingMode mode) {
        try {
            return size() == 0 ? false : lastElement().slidingMode == mode;
        }catch(Exception e){
            return currentIsMode(mode);
        }
    }
}
