/*
 * Map overlay that fetches a weather forecast over HTTP and shows icons for now and later,
 * switching between a loader, a weather panel and a warning panel. init and setVisibility(VISIBLE)
 * trigger loadWeather, and a tap on layNow retries it or prompts for Internet access. loadWeather
 * runs only when the show_weather_on_map preference is set. It shows the loader and enqueues an
 * OkHttp request whose callback parses the body with JSONWeatherParser, ending in displayNow and
 * displayLater or in warn.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.library.weather.JSONWeatherParser;
import fr.nornetor.library.weather.model.Weather;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EViewGroup(R.layout.map_weather)
public class MapWeatherView extends BaseRelativeLayout {

    // LAYOUTS
    @ViewById(R.id.pgbLoader)
    protected ProgressBar pgbLoader;

    @ViewById(R.id.layWeather)
    protected ViewGroup layWeather;

    @ViewById(R.id.layWarn)
    protected ViewGroup layWarn;

    // TEXT WARN MESSAGE
    @ViewById(R.id.txtWarnMessage)
    protected TextView txtWarnMessage;

    // IMAGE TO DISPLAY
    @ViewById(R.id.imgWeatherNow)
    protected ImageView imgWeatherNow;

    @ViewById(R.id.imgWeatherLater)
    protected ImageView imgWeatherLater;

    @Inject
    protected Picasso imageLoader;

    @Inject
    protected OkHttpClient client;

    public MapWeatherView(Context context) {
        super(context);
    }

    public MapWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    public void init() {
        // Skipped in the layout editor's preview.
        if (!isInEditMode()) {
            if (AppFeature.WEATHER.isAvailable(context) && Internet.isAvailable(context)) {
                loadWeather();
            } else {
                // Without the weather feature or a connection, the warning panel shows with an
                // empty message and no request is made.
                warn("");
            }
        }
    }

    @Click(R.id.layNow)
    public void refreshWeather() {
        if (!Internet.isAvailable(context)) {
            Dialogs.notifyInternetNeeded(context);
        } else {
            loadWeather();
        }
    }

    public void loadWeather() {
        // With the preference off nothing changes: no panel is touched and no request is sent.
        if (Prefs.getBoolean(context, "show_weather_on_map")) {
            try {
                // Both panels hide and the loader shows until one of the callbacks below replaces
                // it.
                layWeather.setVisibility(View.INVISIBLE);
                layWarn.setVisibility(View.INVISIBLE);
                pgbLoader.setVisibility(View.VISIBLE);

                Request request = new Request.Builder().url(context.getString(R.string.weatherApiCall)).build();

                // enqueue runs the request asynchronously and returns at once; one of the two
                // callbacks fires when it completes.
                client.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                        Logs.debug(this, e.getMessage());
                        e.printStackTrace();
                        // A network failure ends with the warning panel and an empty message.
                        warn("");
                    }

                    @Override
                    public void onResponse(com.squareup.okhttp.Response response) throws IOException, InterruptedIOException, UnsupportedEncodingException, ProtocolException {
                        Logs.debug(this, "onResponse");
                        // The body can be read only once, so it is kept as a string for the
                        // parser.
                        final String weatherString = response.body().string();
                        List<Weather> weathers = null;
                        try {
                            weathers = JSONWeatherParser.getWeather(context, weatherString);
                            // At least two entries are required: index 0 is shown as now and index
                            // 1 as later. A null or shorter list logs and switches to the warning
                            // panel.
                            if (weathers != null && weathers.size() > 1) {
                                displayNow(weathers.get(0));
                                displayLater(weathers.get(1));
                            } else {
                                Logs.warn(this, "weathers is null");
                                warn("");
                            }
                        } catch (Exception e) {
                            // getWeather gives null for a body it cannot parse; a failure while
                            // displaying switches to the warning panel.
                            e.printStackTrace();
                            warn("");
                        }
                    }
                });
            } catch (Exception e) {
                // Catches errors raised while building or enqueuing the request; errors inside the
                // callbacks are handled there.
                ExceptionsHandler.handle(e);
            }
        }
    }

    /**
     * Shows the warning panel and hides the weather panel and loader; every call in this class
     * passes an empty message.
     */
    public void warn(String message) {
        layWarn.setVisibility(View.VISIBLE);
        layWeather.setVisibility(View.INVISIBLE);
        pgbLoader.setVisibility(View.INVISIBLE);
        txtWarnMessage.setText(message);
    }

    public void displayNow(Weather weather) {
        layWeather.setVisibility(View.VISIBLE);
        pgbLoader.setVisibility(View.INVISIBLE);
        // Picasso loads the given entry's current-condition icon asynchronously into the now
        // image.
        imageLoader
            .load(weather.currentCondition.getIcon())
            .into(imgWeatherNow);
    }

    public void displayLater(Weather weather) {
        layWeather.setVisibility(View.VISIBLE);
        pgbLoader.setVisibility(View.INVISIBLE);
        // Same as displayNow but into the later image; the callback passes entry 1 of the list.
        imageLoader
            .load(weather.currentCondition.getIcon())
            .into(imgWeatherLater);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the view becomes visible the forecast is fetched again, still subject to the
        // preference check in loadWeather.
        if (visibility == View.VISIBLE) {
            loadWeather();
        }
    }
}
