package fr.nornetor.views.pois.details;

/**
 * Keeps the view and forwards runAction to a static accessor on PoiDetailsInformationPageView_.
 */
class PoiDetailsInformationPageView_$4
{

    final PoiDetailsInformationPageView_ view;

    PoiDetailsInformationPageView_$4(PoiDetailsInformationPageView_ outerView)
    {
        view = outerView;
    }

    public void runAction()
    {
        PoiDetailsInformationPageView_.access$4900(view);
    }
}
