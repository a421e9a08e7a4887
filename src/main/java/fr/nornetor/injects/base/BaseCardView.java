/*
 * Each constructor fills the bus from the dependency graph, and the window callbacks tie bus
 * registration to the time the card spends in a window.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the app's cards: injected when built, registered on the bus while attached to a window.
 */
public class BaseCardView extends CardView
{
    protected Context context;

    @Inject protected AppBus bus;

    public BaseCardView(Context context) {
        super(context);
        inject();
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    /**
     * Runs after super in every constructor, so getContext() is already set, and the bus must be
     * injected before onAttachedToWindow calls register on it.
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
        // Pairs with the register in onAttachedToWindow, so a card that is detached and reattached
        // is registered once at a time.
        bus.unregister(this);
        super.onDetachedFromWindow();
    }
}
