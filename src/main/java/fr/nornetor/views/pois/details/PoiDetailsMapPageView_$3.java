package fr.nornetor.views.pois.details;

/**
 * Keeps the view and forwards runAction to a static accessor on PoiDetailsMapPageView_.
 */
class PoiDetailsMapPageView_$3
{

    final PoiDetailsMapPageView_ view;

    PoiDetailsMapPageView_$3(PoiDetailsMapPageView_ outerView)
    {
        view = outerView;
    }

    public void runAction()
    {
        PoiDetailsMapPageView_.access$6600(view);
    }
}
