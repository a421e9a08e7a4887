package fr.nornetor.views.map;

/**
 * Task that forwards run to MapRideSummaryView_.access$5800 on the held view.
 */
class MapRideSummaryView_$4
{

    final MapRideSummaryView_ this$0;

    MapRideSummaryView_$4(MapRideSummaryView_ view) {
        this$0 = view;
    }

    public void run() {
        MapRideSummaryView_.access$5800(this$0);
    }

}
