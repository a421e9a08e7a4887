package fr.nornetor.views.menu;

import fr.nornetor.injects.base.BaseFragment;

/**
 * Root fragment in place of the map when AppFeature.STARTUP_MENU is on (it is off).
 */
public class StartUpMenuFragment extends BaseFragment {
}
