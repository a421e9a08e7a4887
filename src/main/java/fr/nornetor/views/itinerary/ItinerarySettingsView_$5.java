package fr.nornetor.views.itinerary;

/**
 * Holds the outer view and forwards one call to a static accessor on it.
 */
class ItinerarySettingsView_$5 {
    final ItinerarySettingsView_ outer;

    ItinerarySettingsView_$5(ItinerarySettingsView_ outer) {
        this.outer = outer;
    }

    public void forwardToOuter() {
        ItinerarySettingsView_.access$5800(this.outer);
    }
}
