/*
 * Adds view binding, click wiring, an options menu and main-thread dispatch to the authentication
 * fragment. onCreate registers this object with a notifier before the parent's onCreate runs. Once
 * the view exists, onViewCreated fires that notifier, which calls onViewChanged to look up the
 * buttons, attach their click handlers and then run baseAfterView and init. findViewById answers
 * from the stored root view, so lookups only work between onCreateView and onDestroyView. The
 * waiter, keyboard and message methods re-post the parent's behaviour onto the UI thread, and the
 * nested builder creates instances that carry arguments.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

public final class MyAccountAuthenticationFragment_
    extends MyAccountAuthenticationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout and the only source for findViewById; set in onCreateView and
     * cleared in onDestroyView.
     */
    private View rootView;
    /**
     * Per-instance notifier that holds this fragment as its listener and triggers onViewChanged
     * once the view is created.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this fragment with its own notifier rather than whichever
        // one was active. The previous notifier is put back afterwards so other objects are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so onViewChanged must only run
        // while the view exists.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent supplies no view, and it is not
        // attached to the container.
        if (rootView == null) {
            rootView = inflater.inflate(2130968654, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views once the view is destroyed, so the fragment keeps no reference to
        // the old hierarchy; onViewChanged rebinds them if the view is recreated.
        btnFacebook = null;
        btnGooglePlus = null;
        btnTwitter = null;
        txtPrivacyPolicy = null;
        rootView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Declaring an options menu is what makes the system call onCreateOptionsMenu below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent's onViewCreated, when rootView is already set
        // and findViewById can resolve the ids.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyAccountAuthenticationFragment_.FragmentBuilder_ builder() {
        return new MyAccountAuthenticationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout; the checks below then skip
        // attaching that listener.
        btnFacebook = ((ViewGroup) hasViews.findViewById(R.id.btn_facebook));
        btnGooglePlus = ((ViewGroup) hasViews.findViewById(R.id.btn_google_plus));
        btnTwitter = ((ViewGroup) hasViews.findViewById(R.id.btn_twitter));
        txtPrivacyPolicy = ((TextView) hasViews.findViewById(R.id.txt_privacy_policy));
        // The email button is kept only in a local variable; its click leads to
        // connectWithNornetor.
        View view_btnEmail = hasViews.findViewById(R.id.btn_email);
        if (btnGooglePlus != null) {
            btnGooglePlus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithGooglePlus();
                }

            }
            );
        }
        if (btnFacebook != null) {
            btnFacebook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithFacebook();
                }

            }
            );
        }
        if (btnTwitter != null) {
            btnTwitter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithTwitter();
                }

            }
            );
        }
        if (txtPrivacyPolicy != null) {
            txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.showPrivacyPolicy();
                }

            }
            );
        }
        if (view_btnEmail != null) {
            view_btnEmail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithNornetor();
                }

            }
            );
        }
        // Runs after every field is bound and every listener is attached, so baseAfterView and
        // init can rely on those views.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates this fragment's menu items first, then lets the parent add its own.
        menuInflater.inflate(2131820546, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Posts the parent's showWaiter to the UI thread with no delay, so it may be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.showWaiter();
            }

        }
        , 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.hideWaiter();
            }

        }
        , 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Unlike the other dispatchers, this waits 100 ms before running the parent's hideKeyboard
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.hideKeyboard();
            }

        }
        , 100L);
    }

    @Override
    public void alert(final int text) {
        // text is final so the posted task can capture it; the parent's alert then runs on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.alert(text);
            }

        }
        , 0L);
    }

    @Override
    public void inform(final int text) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationFragment_.super.inform(text);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyAccountAuthenticationFragment_.FragmentBuilder_, MyAccountAuthenticationFragment>
    {


        @Override
        public MyAccountAuthenticationFragment build() {
            // Builds the subclass so the binding and dispatch above apply, and hands it the
            // arguments gathered by the builder.
            MyAccountAuthenticationFragment_ fragment_ = new MyAccountAuthenticationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
