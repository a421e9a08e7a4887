package fr.nornetor.views.pois.details;

/**
 * Keeps the view and forwards runAction to a static accessor on PoiDetailsMapPageView_.
 */
class PoiDetailsMapPageView_$2
{

    final PoiDetailsMapPageView_ view;

    PoiDetailsMapPageView_$2(PoiDetailsMapPageView_ outerView)
    {
        view = outerView;
    }

    public void runAction()
    {
        PoiDetailsMapPageView_.access$5800(view);
    }
}
