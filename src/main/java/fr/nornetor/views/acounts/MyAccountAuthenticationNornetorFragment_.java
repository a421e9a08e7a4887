/*
 * Adds view binding, an options menu and main-thread dispatch to the email sign-in fragment.
 * onCreate registers this object with its own notifier. onViewCreated fires that notifier, and
 * onViewChanged binds the label and field views from the fragment layout, then calls baseAfterView
 * and init. init reassigns those same four fields to views inside the sign-in dialog, so after
 * setup they point at the dialog's inputs. The waiter, keyboard and message methods re-post the
 * parent's behaviour onto the UI thread, and the nested builder creates instances carrying
 * arguments.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import fr.nornetor.R;

public final class MyAccountAuthenticationNornetorFragment_
    extends MyAccountAuthenticationNornetorFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_ register this fragment with it;
        // restoring the previous notifier keeps the change local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups then yield null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent returns no view, and it is not attached to
        // the container.
        if (rootView == null) {
            rootView = inflater.inflate(2130968656, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields on view destruction releases whatever views they held at that point,
        // including the dialog's inputs if init had run.
        txtEmail = null;
        edtEmail = null;
        txtPassword = null;
        edtPassword = null;
        rootView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyAccountAuthenticationNornetorFragment_.FragmentBuilder_ builder() {
        return new MyAccountAuthenticationNornetorFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups use the fragment layout; an id the layout lacks leaves the field null
        // until init replaces it.
        txtEmail = ((TextView) hasViews.findViewById(R.id.txt_email));
        edtEmail = ((EditText) hasViews.findViewById(R.id.edt_email));
        txtPassword = ((TextView) hasViews.findViewById(R.id.txt_password));
        edtPassword = ((EditText) hasViews.findViewById(R.id.edt_password));
        baseAfterView();
        // init runs last, so it overwrites the four fields just bound with the dialog's views.
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // This fragment's menu items are inflated before the parent adds its own.
        menuInflater.inflate(2131820546, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter() {
        // Posted to the UI thread with no delay, so callers on a background thread can trigger it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationNornetorFragment_.super.showWaiter();
            }

        }
        , 0L);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationNornetorFragment_.super.hideWaiter();
            }

        }
        , 0L);
    }

    @Override
    protected void hideKeyboard() {
        // Waits 100 ms before running the parent's hideKeyboard on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationNornetorFragment_.super.hideKeyboard();
            }

        }
        , 100L);
    }

    @Override
    public void alert(final int text) {
        // text is final so the posted task can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationNornetorFragment_.super.alert(text);
            }

        }
        , 0L);
    }

    @Override
    public void inform(final int text) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationNornetorFragment_.super.inform(text);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyAccountAuthenticationNornetorFragment_.FragmentBuilder_, MyAccountAuthenticationNornetorFragment>
    {


        @Override
        public MyAccountAuthenticationNornetorFragment build() {
            // Returning the subclass makes the binding and dispatch above apply, and the builder's
            // arguments are attached to it.
            MyAccountAuthenticationNornetorFragment_ fragment_ = new MyAccountAuthenticationNornetorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
