package fr.nornetor.views.events;

import android.support.v4.app.Fragment;

/**
 * Request to push a fragment on MainActivity's stack. fragmentName is the fragment's class name, which
 * MainActivity compares with the class of the fragment on top.
 */
public class ShowFragmentEvent {

	public Fragment fragment;
	public String fragmentName;

	public ShowFragmentEvent(Fragment fragment) {
		this.fragment = fragment;
		this.fragmentName = fragment.getClass().getName();
	}
}
