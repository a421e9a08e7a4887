/*
 * Whichever constructor inflation uses, the view takes its bus from the dependency graph, and it
 * is subscribed to that bus only while it sits in a window.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the app's linear views: injected when built, registered on the bus while attached to a
 * window.
 */
public class BaseLinearLayout extends LinearLayout
{
    protected Context context;

    @Inject protected AppBus bus;

    public BaseLinearLayout(Context context) {
        super(context);
        inject();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    /**
     * Called last in each constructor, once super has set the context that GraphRetriever reads;
     * the bus has to be in place before onAttachedToWindow registers on it.
     */
    private void inject() {
        context = getContext();
        GraphRetriever.from(context).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the registration made on attach, one for one, so repeated attach and detach never
        // leaves a stale subscriber.
        bus.unregister(this);
        super.onDetachedFromWindow();
    }
}
