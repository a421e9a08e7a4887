/*
 * Wraps SearchGeoAddressOnMapFragment with its view binding, argument reading and thread
 * switching, using the AndroidAnnotations runtime. onCreate reads the Bundle arguments into fields
 * and registers the fragment with its own notifier. onCreateView keeps the root view.
 * onViewCreated then fires onViewChanged, which looks up the widgets by id, attaches listeners and
 * calls baseAfterView and init. Most overrides re-run the superclass method on the main thread
 * through UiThreadExecutor; the others run it through BackgroundExecutor and pass any Throwable to
 * the default uncaught handler. FragmentBuilder_ writes the same argument keys that init_ reads
 * back.
 */
package fr.nornetor.views.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.views.map.MapCenterToPositionView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchGeoAddressOnMapFragment_ extends SearchGeoAddressOnMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while init_ runs and fires them in onViewCreated, when the
     * views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view that findViewById searches. It is null before onCreateView and after
     * onDestroyView, so lookups at those times return null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the register call in init_ adds
        // this fragment to onViewChangedNotifier_. The previous notifier is put back afterwards,
        // leaving the static state as it was for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the argument fields are already filled when the
        // superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returning null here lets the null checks in onViewChanged skip listener setup when no
        // view exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. The fixed layout is inflated only when it
        // returns null, with attachToRoot false because the fragment manager attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2130968669, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets a fragment kept on the back stack release its old
        // hierarchy. The fields are bound again in the next onViewChanged.
        contentView_ = null;
        edtSearch = null;
        layMap = null;
        layResults = null;
        layNoResult = null;
        layBottom = null;
        lstResults = null;
        txtInternetNotAvailable = null;
        txtAddress = null;
        pgbLoader = null;
        edtTitle = null;
        btnClearSearch = null;
        btnValidate = null;
        imgMapMarker = null;
        viewCenterToPosition = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        {
            // getArguments is null when the fragment was built without arguments. Each key is
            // applied only if present, so a missing key leaves the superclass's own value in
            // place.
            Bundle args_ = getArguments();
            if (args_!= null) {
                if (args_.containsKey("geoAddress")) {
                    geoAddress = ((GeoAddress) args_.getSerializable("geoAddress"));
                }
                if (args_.containsKey("needTitle")) {
                    needTitle = ((boolean) args_.getBoolean("needTitle"));
                }
                if (args_.containsKey("displayBss")) {
                    displayBss = ((boolean) args_.getBoolean("displayBss"));
                }
            }
        }
        // Without this flag, onCreateOptionsMenu is never called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fires after super.onViewCreated, so the widget fields are still null while the
        // superclass method runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. A widget of another type under the
        // same id makes the cast throw ClassCastException.
        edtSearch = ((EditText) hasViews.findViewById(R.id.edtSearch));
        layMap = ((ViewGroup) hasViews.findViewById(R.id.layMap));
        layResults = ((ViewGroup) hasViews.findViewById(R.id.layResults));
        layNoResult = ((ViewGroup) hasViews.findViewById(R.id.layNoResults));
        layBottom = ((ViewGroup) hasViews.findViewById(R.id.layBottom));
        lstResults = ((ListView) hasViews.findViewById(R.id.lstResults));
        txtInternetNotAvailable = ((TextView) hasViews.findViewById(R.id.txtInternetNotAvailable));
        txtAddress = ((TextView) hasViews.findViewById(R.id.txtAddress));
        pgbLoader = ((ProgressBar) hasViews.findViewById(R.id.pgbLoader));
        edtTitle = ((EditText) hasViews.findViewById(R.id.edtTitle));
        btnClearSearch = ((ImageButton) hasViews.findViewById(R.id.btnClearSearch));
        btnValidate = ((FloatingActionButton) hasViews.findViewById(R.id.btnValidate));
        imgMapMarker = ((ImageView) hasViews.findViewById(R.id.imgMapMarker));
        viewCenterToPosition = ((MapCenterToPositionView) hasViews.findViewById(R.id.viewCenterToPosition));
        {
            // A listener is attached only when its view was found, so a layout without one of
            // these ids binds without error.
            View view = hasViews.findViewById(R.id.btnClearSearch);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchGeoAddressOnMapFragment_.this.clearSearch();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnValidate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchGeoAddressOnMapFragment_.this.validate();
                    }

                }
                );
            }
        }
        {
            // edtSearch gets two hooks: a focus listener here and a text watcher below.
            EditText editText = ((EditText) hasViews.findViewById(R.id.edtSearch));
            if (editText!= null) {
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    public void onFocusChange(View view, boolean hasFocus) {
                        SearchGeoAddressOnMapFragment_.this.onFocusChanged(view, hasFocus);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lstResults);
            if (view!= null) {
                ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    // Only the row position is forwarded; the parent, row view and id are ignored.
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SearchGeoAddressOnMapFragment_.this.onAutoCompleteAddressSelected(position);
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.edtSearch));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    // Only onTextChanged forwards anything; the before and after callbacks are
                    // intentionally empty.
                    public void afterTextChanged(Editable charSequence) {
                    }

                    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Runs on every edit, keystroke by keystroke, and the override below posts
                        // each change to the main thread.
                        SearchGeoAddressOnMapFragment_.this.onTextChanged(charSequence);
                    }

                }
                );
            }
        }
        // baseAfterView and init run last, so both can rely on every field and listener set above.
        baseAfterView();
        this.init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before the superclass call, so the superclass sees its items and
        // can adjust them.
        inflater.inflate(2131820546, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        // runTask posts the superclass call to the main thread after the given delay in
        // milliseconds, here 0. The caller does not wait for the UI change.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // A 100 ms delay is applied before the keyboard is hidden, rather than hiding it at once.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int htmlResMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.alert(htmlResMessage);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int htmlResMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.inform(htmlResMessage);
            }

        }
        , 0);
    }

    @Override
    public void setAddressText(final String address) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.setAddressText(address);
            }

        }
        , 0);
    }

    @Override
    public void onFocusChanged(final View v, final boolean hasFocus) {
        // Focus changes are re-posted even though the listener already fires on the main thread,
        // so the superclass handler runs later than the event itself.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.onFocusChanged(v, hasFocus);
            }

        }
        , 0);
    }

    @Override
    public void onTextChanged(final CharSequence charSequence) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.onTextChanged(charSequence);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onPlacesAutoCompleteNoResult(final OnPlacesAutoCompleteNoResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.onPlacesAutoCompleteNoResult(event);
            }

        }
        , 0);
    }

    @Override
    @Subscribe
    public void onPlacesAutoCompleteResult(final OnPlacesAutoCompleteResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.onPlacesAutoCompleteResult(event);
            }

        }
        , 0);
    }

    @Override
    public void onAddressSelected(final GeoAddress address) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.onAddressSelected(address);
            }

        }
        , 0);
    }

    @Override
    public void onLongPress(final GeoPoint point) {
        // A long press reaches the superclass only after a 500 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.onLongPress(point);
            }

        }
        , 500);
    }

    @Override
    public void clearBss() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.clearBss();
            }

        }
        , 0);
    }

    @Override
    public void displayBss(final List<BikeStation> bikeStations) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SearchGeoAddressOnMapFragment_.super.displayBss(bikeStations);
            }

        }
        , 0);
    }

    @Override
    public void getAddress(final AutoCompleteResult result) {
        // Task arguments are id, delay in milliseconds and serial; here the delay is 0. The catch
        // forwards any Throwable to the default uncaught handler, so the failure is reported like
        // an uncaught crash rather than lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.getAddress(result);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void redoDone() {
        // redoDone runs on a background thread, delayed 100 ms.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100, "") {


            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.redoDone();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshBss() {
        // Bike station refresh runs off the main thread. Drawing the result goes through
        // displayBss or clearBss, which post back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.refreshBss();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void displayBssInBounds(final Bounds bounds) {
        // The Bounds object is captured by the task and read later on the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.displayBssInBounds(bounds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder. Each setter stores one value in the inherited args Bundle and returns the
     * builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchGeoAddressOnMapFragment>
    {


        @Override
        public SearchGeoAddressOnMapFragment build() {
            // Builds this subclass rather than the base class, so the binding and thread switching
            // above take effect even though the declared return type is the base class.
            SearchGeoAddressOnMapFragment_ fragment_ = new SearchGeoAddressOnMapFragment_();
            // The Bundle set here is what init_ reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The key must match the one read in init_, or the value never reaches the field.
         */
        public FragmentBuilder_ geoAddress(GeoAddress geoAddress) {
            args.putSerializable("geoAddress", geoAddress);
            return this;
        }

        /**
         * Stored as a primitive boolean, so needTitle(false) still counts as present in init_ and
         * overrides the superclass value.
         */
        public FragmentBuilder_ needTitle(boolean needTitle) {
            args.putBoolean("needTitle", needTitle);
            return this;
        }

        /**
         * Like needTitle, a false value here is still applied to displayBss in init_.
         */
        public FragmentBuilder_ displayBss(boolean displayBss) {
            args.putBoolean("displayBss", displayBss);
            return this;
        }

    }

}
