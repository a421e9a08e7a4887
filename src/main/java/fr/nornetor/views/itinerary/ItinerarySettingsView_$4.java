package fr.nornetor.views.itinerary;

/**
 * Holds the outer view and forwards one call to a static accessor on it.
 */
class ItinerarySettingsView_$4 {
    final ItinerarySettingsView_ outer;

    ItinerarySettingsView_$4(ItinerarySettingsView_ outer) {
        this.outer = outer;
    }

    public void forwardToOuter() {
        ItinerarySettingsView_.access$4900(this.outer);
    }
}
