/*
 * Unit tests of SlidingModeStack with a bus stub that records the events it is given and delivers
 * none of them. Because no subscriber runs, an item that goBack restores through an event is not
 * pushed back, so the tests see the stack exactly as goBack leaves it. They cover the empty stack,
 * a push of the top item's mode replacing it, what goBack returns and posts, and a navigation item
 * below the top.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.MapMainFragment.SlidingMode;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map's panel back stack: what is current, what a push replaces, what going back restores. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingModeStackTest {

    /**
     * The events the stack posted, in order.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * register and unregister do nothing; only post matters to the stack.
     */
    private final SlidingModeStack stack = new SlidingModeStack(new AppBus() {
        public void register(Object object) {}
        public void unregister(Object object) {}
        public void post(Object event) { posted.add(event); }
    });

    @Test
    public void emptyIsNoneAndPushingTheTopModeReplacesIt() {
        // An empty stack reports NONE as its mode and null as its current item.
        assertEquals(SlidingMode.NONE, stack.currentMode());
        assertNull(stack.current());

        GeoAddress first = new GeoAddress("first", 45, 4);
        GeoAddress second = new GeoAddress("second", 46, 5);
        stack.push(SlidingModeStackItem.address(first));
        stack.push(SlidingModeStackItem.address(second));
        // Two addresses in a row leave one item: the second push replaced the first because the
        // modes match.
        assertEquals(1, stack.size());
        assertSame(second, stack.current().address);

        // A ride and then a poi are both kept, since their modes differ from the top's.
        stack.push(SlidingModeStackItem.ride(new Ride()));
        stack.push(SlidingModeStackItem.poi(new Poi()));
        assertTrue(stack.currentIsPoi());
        assertTrue("a ride below the top still counts", stack.hasRide());
    }

    @Test
    public void goingBackPostsThePreviousItemAndTakesItOff() {
        Ride ride = new Ride();
        stack.push(SlidingModeStackItem.address(new GeoAddress("a", 45, 4)));
        stack.push(SlidingModeStackItem.ride(ride));
        stack.push(SlidingModeStackItem.poi(new Poi()));

        // goBack returns true because it restored something; the poi on top is removed.
        assertTrue(stack.goBack());
        // The event carries the same ride instance that was pushed.
        assertSame(ride, ((OnRideSelectedEvent) posted.get(0)).ride);
        // the ride comes back through its event, whose subscriber pushes it again
        assertTrue(stack.currentIsAddress());
        // Exactly one event per goBack.
        assertEquals(1, posted.size());
    }

    @Test
    public void goingBackFromTheLastItemSelectsNothingAndFromEmptyDoesNothing() {
        stack.push(SlidingModeStackItem.ride(new Ride()));
        // With one item, going back still returns true and posts that nothing is selected.
        assertTrue(stack.goBack());
        assertTrue(posted.get(0) instanceof OnNothingSelectedEvent);

        // An empty stack returns false and posts nothing, so the count stays at one.
        assertFalse(stack.goBack());
        assertEquals(1, posted.size());
    }

    @Test
    public void navigationUnderTheTopIsNotRestored() {
        stack.push(SlidingModeStackItem.navigation(new Itinerary()));
        stack.push(SlidingModeStackItem.address(new GeoAddress("a", 45, 4)));

        // The address is taken off, but the navigation below it is not restored, so goBack returns
        // false, posts nothing and leaves the stack empty.
        assertFalse(stack.goBack());
        assertTrue(posted.isEmpty());
        assertTrue(stack.currentIsNone());
    }
}
