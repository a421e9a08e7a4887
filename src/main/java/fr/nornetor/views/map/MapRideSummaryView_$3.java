package fr.nornetor.views.map;

/**
 * Task that forwards run to MapRideSummaryView_.access$4900 on the held view.
 */
class MapRideSummaryView_$3
{

    final MapRideSummaryView_ this$0;

    MapRideSummaryView_$3(MapRideSummaryView_ view) {
        this$0 = view;
    }

    public void run() {
        MapRideSummaryView_.access$4900(this$0);
    }

}
