/*
 * Concrete fragment that reads the rating from its arguments, inflates
 * fragment_myreports_cyclability, binds the widgets and then runs init. onCreate registers this
 * fragment with its own notifier, copies the extra_cyclability_report argument into
 * cyclabilityRating, and enables the options menu. onCreateView keeps the root view. onViewCreated
 * fires the notifier, whose onViewChanged binds the widgets, runs baseAfterView and then init. The
 * waiter, keyboard and message methods run their parent code on the main thread, and
 * FragmentBuilder_ creates instances with the rating already in the arguments.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityRating;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsViewCyclabilityFragment_
    extends MyReportsViewCyclabilityFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the root view from onCreateView until onDestroyView; findViewById searches only inside
     * it.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ registers the listener; the old
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The arguments are read before super.onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            // Before the view exists, or after it is destroyed, every lookup yields null.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the parent supplies no view; false leaves attaching
            // to the container to the fragment system.
            contentView_ = inflater.inflate(R.layout.fragment_myreports_cyclability, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Widget references are cleared after teardown, so a later onCreateView binds fresh ones;
        // cyclabilityRating is kept.
        contentView_ = null;
        layMap = null;
        txtAuthor = null;
        txtDescription = null;
        txtDate = null;
        imgFriendly = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments_();
        // Needed so that onCreateOptionsMenu is called and the share menu is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires once the view exists, so onViewChanged can find the widgets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layMap = ((ViewGroup) hasViews.findViewById(R.id.lay_map));
        txtAuthor = ((TextView) hasViews.findViewById(R.id.txt_cycling_report_author));
        txtDescription = ((TextView) hasViews.findViewById(R.id.txt_cycling_report_description));
        txtDate = ((TextView) hasViews.findViewById(R.id.txt_cycling_report_date));
        imgFriendly = ((ImageView) hasViews.findViewById(R.id.img_friendly));
        // baseAfterView runs before init, which needs the bound widgets and the rating.
        baseAfterView();
        init();
    }

    private void injectArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // The key matches the one FragmentBuilder_ writes; without it the field keeps its
            // current value.
            if (args.containsKey("extra_cyclability_report")) {
                cyclabilityRating = ((CyclabilityRating) args.getSerializable("extra_cyclability_report"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.showWaiter();
            }

        }, 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.hideWaiter();
            }

        }, 0);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other wrappers, this one hides the keyboard after a 100 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.hideKeyboard();
            }

        }, 100);
    }

    @Override
    public void alert(final int stringId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.alert(stringId);
            }

        }, 0);
    }

    @Override
    public void inform(final int stringId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCyclabilityFragment_.super.inform(stringId);
            }

        }, 0);
    }

    /**
     * Typical use is builder().cyclabilityRating(rating).build(), which returns a fragment
     * carrying the rating in its arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyReportsViewCyclabilityFragment>
    {


        @Override
        public MyReportsViewCyclabilityFragment build() {
            // Builds this subclass so that the argument reading and widget binding above take
            // effect.
            MyReportsViewCyclabilityFragment_ fragment_ = new MyReportsViewCyclabilityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ cyclabilityRating(CyclabilityRating cyclabilityRating) {
            args.putSerializable("extra_cyclability_report", cyclabilityRating);
            return this;
        }

    }

}
