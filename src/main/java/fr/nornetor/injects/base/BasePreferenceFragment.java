package fr.nornetor.injects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the settings fragments: injected bus, registered on it between onStart and onStop. The
 * generated X_ subclasses add their preferences from XML in onCreate.
 */
public class BasePreferenceFragment extends PreferenceFragmentCompat
{
    protected Context context;

    @Inject protected AppBus bus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        GraphRetriever.from(this.context).inject(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    /**
     * MainActivity adds each fragment over the ones below it: the view hides them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(android.R.color.white);
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    public void baseAfterView() {
    }

    /**
     * @return true when the fragment consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
