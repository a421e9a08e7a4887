package fr.nornetor.views.events;

import android.support.v4.app.Fragment;

/**
 * Request to go back to the root fragment, then push this fragment on top of it.
 */
public class ShowRootPlusFragmentEvent {

	public Fragment fragment;

	public ShowRootPlusFragmentEvent(Fragment fragment) {
		this.fragment = fragment;
	}
}
