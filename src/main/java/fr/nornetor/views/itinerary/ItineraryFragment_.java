/*
 * Generated subclass that binds the layout's views, reads fragment arguments and moves UI work
 * onto the main thread. onCreate installs its own OnViewChangedNotifier while it registers itself
 * and reads arguments, then restores the previous notifier. onViewCreated fires that notifier,
 * which calls onViewChanged to look up views, attach click handlers and finally run baseAfterView
 * and init. Overrides that wrap the base method in UiThreadExecutor run it on the UI thread, with
 * hideKeyboard delayed by 100 ms. FragmentBuilder_ packs departure, arrival and itinerary into the
 * arguments bundle that readArguments reads back.
 */
package fr.nornetor.views.itinerary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.itinerary.webservices.events.ItineraryCalculateFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.ItineraryCalculateSuccessEvent;
import fr.nornetor.core.views.search.events.SearchAddressResult;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItineraryFragment_ extends ItineraryFragment implements HasViews, OnViewChangedListener {
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier makes the registration in initFromBundle attach to it;
    // the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Runs before super.onCreate, so the argument fields are already set when the base class's
    // onCreate runs.
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return (rootView == null)?null:rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates this fragment's layout only when the base class returned no view.
    if (rootView == null) {
      rootView = inflater.inflate(2130968651, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // View references are cleared so the destroyed hierarchy is not kept; onViewChanged binds them
    // again when a new view is created.
    this.rootView = null;
    this.btnCalculateItinerary = null;
    this.lstSteps = null;
    this.imgBikeType = null;
    this.txtBikeType = null;
    this.btnBikeType = null;
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment, which was registered with this notifier during
    // onCreate.
    viewChangedNotifier.notifyViewChanged(this);
  }

  public static ItineraryFragment_.FragmentBuilder_ builder() {
    return new ItineraryFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id missing from the layout yields null, and click handlers are attached only to the views
    // that were found.
    btnCalculateItinerary = (CircularProgressButton) hasViews.findViewById(R.id.circularProgressButton);
    lstSteps = (DynamicListView) hasViews.findViewById(R.id.lstSteps);
    imgBikeType = (ImageView) hasViews.findViewById(R.id.img_bike_type);
    txtBikeType = (TextView) hasViews.findViewById(R.id.txt_bike_type);
    btnBikeType = (View) hasViews.findViewById(R.id.btn_bike_type);
    if (btnCalculateItinerary != null) {
      btnCalculateItinerary.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ItineraryFragment_.this.calculateItinerary();
        }
      });
    }
    if (btnBikeType != null) {
      btnBikeType.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ItineraryFragment_.this.updateBikeType();
        }
      });
    }
    // baseAfterView runs before init, so the base setup is done before the step list is wired.
    baseAfterView();
    init();
  }

  private void readArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // Each key overrides its field only when present; absent keys leave the field at its default
      // of null.
      if (args_.containsKey("departure")) {
        departure = ((GeoAddress) args_.getSerializable("departure"));
      }
      if (args_.containsKey("arrival")) {
        arrival = ((GeoAddress) args_.getSerializable("arrival"));
      }
      if (args_.containsKey("itinerary")) {
        itinerary = ((Itinerary) args_.getSerializable("itinerary"));
      }
      if (args_.containsKey("steps")) {
        steps = ((ArrayList<GeoAddress>) args_.getSerializable("steps"));
      }
      if (args_.containsKey("transportModes")) {
        transportModes = ((ArrayList<ItineraryTransportMode>) args_.getSerializable("transportModes"));
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Inflates this fragment's menu before delegating to the base class.
    menuInflater.inflate(2131820546, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public void showWaiter() {
    // An empty id with a 0 delay posts the base call to the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.showWaiter();
      }
    }, 0L);
  }

  @Override
  public void hideWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.hideWaiter();
      }
    }, 0L);
  }

  @Override
  protected void hideKeyboard() {
    // The 100 ms delay gives the view time to settle before the keyboard is hidden.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.hideKeyboard();
      }
    }, 100L);
  }

  @Override
  public void alert(final int resId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.alert(resId);
      }
    }, 0L);
  }

  @Override
  public void inform(final int resId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.inform(resId);
      }
    }, 0L);
  }

  @Override
  public void updateBikeTypeButton() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.updateBikeTypeButton();
      }
    }, 0L);
  }

  @Override
  public void addStep() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.addStep();
      }
    }, 0L);
  }

  @Override
  @Subscribe
  public void searchAddressResult(final SearchAddressResult event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.searchAddressResult(event);
      }
    }, 0L);
  }

  @Override
  @Subscribe
  public void calculateItineraryFailed(final ItineraryCalculateFailedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.calculateItineraryFailed(event);
      }
    }, 0L);
  }

  @Override
  @Subscribe
  public void calculateItinerarySuccess(final ItineraryCalculateSuccessEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ItineraryFragment_.super.calculateItinerarySuccess(event);
      }
    }, 0L);
  }

  @SuppressWarnings("unused")
  public static class FragmentBuilder_ extends FragmentBuilder<ItineraryFragment_.FragmentBuilder_, ItineraryFragment> {
    public ItineraryFragment build() {
      // Builds the generated subclass so that view binding and the threading overrides apply; args
      // is the bundle filled by the setters below.
      ItineraryFragment_ fragment_ = new ItineraryFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public ItineraryFragment_.FragmentBuilder_ departure(GeoAddress departure) {
      // The keys must match those read in readArguments.
      args.putSerializable("departure", departure);
      return this;
    }

    public ItineraryFragment_.FragmentBuilder_ arrival(GeoAddress arrival) {
      args.putSerializable("arrival", arrival);
      return this;
    }

    public ItineraryFragment_.FragmentBuilder_ itinerary(Itinerary itinerary) {
      args.putSerializable("itinerary", itinerary);
      return this;
    }
  }
}
