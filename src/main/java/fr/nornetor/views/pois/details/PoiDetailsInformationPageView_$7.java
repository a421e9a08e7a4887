package fr.nornetor.views.pois.details;

import java.util.List;

/**
 * Also keeps the list, so the later forwarded call gets the same items it was created with.
 */
class PoiDetailsInformationPageView_$7
{

    final PoiDetailsInformationPageView_ view;
    final List list;

    PoiDetailsInformationPageView_$7(PoiDetailsInformationPageView_ outerView, List items)
    {
        view = outerView;
        list = items;
    }

    public void runAction()
    {
        PoiDetailsInformationPageView_.access$5800(view, list);
    }
}
