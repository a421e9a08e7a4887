package fr.nornetor.injects.base;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the app's relative views: injected when built, registered on the bus while attached to
 * a window, with a loader dialog that the generated X_ subclasses show and hide on the UI thread.
 */
public class BaseRelativeLayout extends RelativeLayout
{
    protected Context context;

    @Inject protected AppBus bus;

    protected Dialog loader;

    public BaseRelativeLayout(Context context) {
        super(context);
        inject();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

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
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void showLoader() {
        loader = Dialogs.loader(context);
    }

    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }
}
