package fr.nornetor.views.events;

import android.support.v4.app.Fragment;

/**
 * Request to clear MainActivity's stack, show the root fragment again, then push this fragment
 * unless it is that root.
 */
public class ReplaceRootFragmentEvent {

	public Fragment fragment;
	public String fragmentName;

	public ReplaceRootFragmentEvent(Fragment fragment) {
		this.fragment = fragment;
		this.fragmentName = fragment.getClass().getName();
	}
}
