/*
 * Binds a weather widget to its layout and makes its display calls run on the UI thread. At
 * construction the instance registers itself with its own OnViewChangedNotifier. The first
 * onFinishInflate inflates R.layout.widget_weather into the view and fires that notifier, which
 * calls onViewChanged to find the child views, attach the refresh click handlers and then run
 * init. Each display method from MapWeatherView is overridden to hand the parent body to
 * UiThreadExecutor, so background code can update the widget.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.library.weather.model.Weather;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapWeatherView_
    extends MapWeatherView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so that a second onFinishInflate does not add the layout's children again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MapWeatherView_(Context context) {
        super(context);
        initViewChangedNotifier();
    }

    public MapWeatherView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedNotifier();
    }

    public MapWeatherView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewChangedNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.widget_weather, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static notifier is swapped in only while this view registers as a listener, then the
     * previous one is restored. The registration therefore lands on this instance's own notifier,
     * and any outer notifier in use at the time is left unchanged.
     */
    private void initViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A field found here is null if the layout lacks its id, which is why the click wiring below
     * checks each group first. init runs last, after every field is assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        imgWeatherNow = ((ImageView) hasViews.findViewById(R.id.img_weather_now));
        imgWeatherLater = ((ImageView) hasViews.findViewById(R.id.img_weather_later));
        layWeather = ((ViewGroup) hasViews.findViewById(R.id.lay_weather));
        layWarn = ((ViewGroup) hasViews.findViewById(R.id.lay_warn));
        txtWarnMessage = ((TextView) hasViews.findViewById(R.id.txt_warn_message));
        pgbLoader = ((ProgressBar) hasViews.findViewById(R.id.progress_bar));
        if (layWeather != null) {
            // Tapping either the weather area or the warning area asks for a new weather fetch
            // through refreshWeather.
            layWeather.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MapWeatherView_.this.refreshWeather();
                }

            }
            );
        }
        if (layWarn != null) {
            layWarn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MapWeatherView_.this.refreshWeather();
                }

            }
            );
        }
        init();
    }

    /**
     * The parent body is wrapped in a Runnable with zero delay, so the change is carried out on
     * the UI thread. Every display method below uses the same pattern.
     */
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapWeatherView_.super.showLoader();
            }

        }
        , 0L);
    }

    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapWeatherView_.super.hideLoader();
            }

        }
        , 0L);
    }

    public void loadWeather() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapWeatherView_.super.loadWeather();
            }

        }
        , 0L);
    }

    /**
     * message is final so the Runnable can capture it, and the parent's warn receives it unchanged
     * when the task runs.
     */
    public void warn(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapWeatherView_.super.warn(message);
            }

        }
        , 0L);
    }

    public void displayNow(final Weather weather) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapWeatherView_.super.displayNow(weather);
            }

        }
        , 0L);
    }

    public void displayLater(final Weather weather) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapWeatherView_.super.displayLater(weather);
            }

        }
        , 0L);
    }

}
