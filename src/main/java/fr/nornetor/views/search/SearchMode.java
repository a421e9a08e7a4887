package fr.nornetor.views.search;

/**
 * Search mode : address, bike station or ride
 */
public enum SearchMode {

    /**
     * Search for an address
     */
    ADDRESS,

    /**
     * Search for a bike station
     */
    BIKE_STATION,

    /**
     * Search for a ride
     */
    RIDE;


    /**
     * Return the appropriate icon resource id for the mode
     *
     * @return Icon resource id
     */
    public int getIcon() {
        // ADDRESS and any mode without its own case keep this default icon.
        int icon = 2130837821;

        switch (this) {
            case BIKE_STATION:
                icon = 2130837719;
                break;

            case RIDE:
                icon = 2130837870;
                break;

            default:
                break;

        }
        return icon;
    }


}
