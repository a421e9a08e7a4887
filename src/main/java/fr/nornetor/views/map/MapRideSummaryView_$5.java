package fr.nornetor.views.map;

/**
 * Task that forwards run to MapRideSummaryView_.access$6600 on the held view.
 */
class MapRideSummaryView_$5
{

    final MapRideSummaryView_ this$0;

    MapRideSummaryView_$5(MapRideSummaryView_ view) {
        this$0 = view;
    }

    public void run() {
        MapRideSummaryView_.access$6600(this$0);
    }

}
