/*
 * Subclass that gives PhotoListFragment its layout, argument reading, options menu and threading.
 * onCreate registers this fragment with its own notifier and reads the photo list from the
 * arguments. onCreateView inflates the grid layout if the base returns no view. onViewCreated
 * triggers onViewChanged, which binds the grid and then calls baseAfterView and init. load runs on
 * a background thread, while display and the other UI helpers run on the UI thread. The builder
 * stores the photo list under the same argument key that readArguments reads.
 */
package fr.nornetor.views.common;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoListFragment_
    extends PhotoListFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Kept so that findViewById can look up views inside this fragment's layout. It is cleared
     * when the view is destroyed.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is current, and the previous
        // notifier is restored after super.onCreate. View lookups are therefore reported to this
        // fragment only.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        registerAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public View findViewById(int id) {
        // Before onCreateView, and after onDestroyView, there is no layout, so every lookup
        // returns null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fall back to inflating the fragment layout
            rootView = inflater.inflate(R.layout.fragment_grid, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references after the view is destroyed stops load and display from using a
        // stale grid, since both check it for null.
        rootView = null;
        grdPhotos = null;
    }

    private void registerAndInit(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // Turns on onCreateOptionsMenu, which adds the search menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged once the layout exists. That call binds grdPhotos and starts
        // loading.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhotoListFragment_.FragmentBuilder_ builder() {
        return new PhotoListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The grid must be bound before init, because load does nothing while it is null.
        grdPhotos = ((GridLayout) hasViews.findViewById(R.id.grdPhotos));
        baseAfterView();
        init();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("extra_photo_ids")) {
                // The stored value must be a PhotoList; any other type fails the cast here.
                photos = ((PhotoList) args_.getSerializable("extra_photo_ids"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // inflate menu items for use in the action bar
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.showWaiter();
            }
        }, 0);

    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.hideWaiter();
            }
        }, 0);

    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other wrappers, this one waits 100 milliseconds before it runs on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.hideKeyboard();
            }
        }, 100);

    }

    @Override
    public void alert(final int content) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.alert(content);
            }
        }, 0);

    }

    @Override
    public void inform(final int content) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.inform(content);
            }
        }, 0);

    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.init();
            }
        }, 0);

    }

    @Override
    public void display(final List<Photo> photos) {
        // load runs on a background thread, so this hand-off is what lets the grid be changed on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PhotoListFragment_.super.display(photos);
            }
        }, 0);

    }

    @Override
    public void load() {
        // The base load runs off the UI thread and changes the grid only through display, which
        // posts back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoListFragment_.super.load();
                } catch (Throwable e) {
                    // Any failure is passed to the default uncaught-exception handler together
                    // with the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PhotoListFragment_.FragmentBuilder_, PhotoListFragment>
    {


        @Override
        public PhotoListFragment build() {
            // The builder always produces this subclass, so the layout, argument reading and
            // threading above all apply.
            PhotoListFragment_ fragment_ = new PhotoListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PhotoListFragment_.FragmentBuilder_ photos(PhotoList photos) {
            // This is the same key that readArguments looks for, so a list passed here becomes the
            // fragment's photos in onCreate.
            args.putSerializable("extra_photo_ids", photos);
            return this;
        }

    }

}
