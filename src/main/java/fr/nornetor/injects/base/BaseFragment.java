package fr.nornetor.injects.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.PopFragmentEvent;

import javax.inject.Inject;

/**
 * Base of the app's fragments: injected bus, registered on it between onStart and onStop. The
 * generated X_ subclasses run baseAfterView once the views are bound and move alert, inform,
 * the waiter and hideKeyboard onto the UI thread.
 */
public class BaseFragment extends Fragment
{
    protected Context context;

    @Inject protected AppBus bus;

    private Dialog waiter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        GraphRetriever.from(this.context).inject(this);
    }

    /**
     * MainActivity adds each fragment over the ones below it, the map first: the view hides them.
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
     * Loads the fragment's data; fragments that load something override it.
     */
    protected void load() {
    }

    public void alert(int resourceId) {
        Toasts.error(context, resourceId);
    }

    public void inform(int resourceId) {
        Toasts.ok(context, resourceId);
    }

    public void showWaiter() {
        waiter = Dialogs.loader(context);
    }

    public void hideWaiter() {
        if (waiter != null) {
            waiter.dismiss();
            waiter = null;
        }
    }

    protected void hideKeyboard() {
        KeyboardUtils.hide(getActivity());
    }

    /**
     * @return true when the fragment consumed the back press; MainActivity then pops nothing.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void popFragment() {
        bus.post(new PopFragmentEvent());
    }
}
