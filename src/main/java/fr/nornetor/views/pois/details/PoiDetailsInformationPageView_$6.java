package fr.nornetor.views.pois.details;

/**
 * Keeps the view and forwards runAction to a static accessor on PoiDetailsInformationPageView_.
 */
class PoiDetailsInformationPageView_$6
{

    final PoiDetailsInformationPageView_ view;

    PoiDetailsInformationPageView_$6(PoiDetailsInformationPageView_ outerView)
    {
        view = outerView;
    }

    public void runAction()
    {
        PoiDetailsInformationPageView_.access$6700(view);
    }
}
