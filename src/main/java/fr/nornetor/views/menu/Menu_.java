/*
 * Builds the drawer menu from its layout and connects it to the parent Menu's behaviour.
 * Construction registers this view with its own change notifier. onFinishInflate then inflates
 * R.layout.view_menu into the view once and fires that notifier. The notifier calls onViewChanged,
 * which fills the parent's view fields, attaches a click listener to each button it finds, and
 * runs init only after every field is set. Account updates from the event bus are handed to the
 * parent's handler on the main thread.
 */
package fr.nornetor.views.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the drawer's layout, binds its views, joins each entry's click to its display method,
 * then runs init.
 */
public final class Menu_
    extends Menu
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once; a second call would
     * otherwise inflate another copy of the menu's children into this view.
     */
    private boolean inflated_ = false;
    /**
     * Only this view is registered with this notifier, so firing it reaches only this view's
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public Menu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering in the constructor puts the listener in place before the framework calls
        // onFinishInflate after XML inflation.
        registerViewChangedListener();
    }

    /**
     * Inflates and binds before calling the parent, so the children and fields already exist when
     * super.onFinishInflate runs.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            // The static View.inflate with this as root adds the layout's children directly to
            // this view.
            inflate(getContext(), R.layout.view_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * registerOnViewChangedListener adds to whichever notifier is current. So the current notifier
     * is swapped for this view's own, the listener is added, and the previous notifier is put
     * back, leaving any notifier set by enclosing code as it was.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. The MenuButton and TextView casts throw
        // ClassCastException if the layout uses one of these ids for a view of another type.
        imgLogo = hasViews.findViewById(R.id.imgLogo);
        txtVersionName = ((TextView) hasViews.findViewById(R.id.txtVersionName));
        btnMyAccount = ((MenuButton) hasViews.findViewById(R.id.btnMyAccount));
        btnStats = ((MenuButton) hasViews.findViewById(R.id.btnStats));
        btnRides = ((MenuButton) hasViews.findViewById(R.id.btnRides));
        btnReports = ((MenuButton) hasViews.findViewById(R.id.btnReports));
        btnVls = ((MenuButton) hasViews.findViewById(R.id.btnVls));
        btnSettings = ((MenuButton) hasViews.findViewById(R.id.btnSettings));
        btnForumIdeaBox = ((MenuButton) hasViews.findViewById(R.id.btnForumIdeaBox));
        btnHelpNornetor = ((MenuButton) hasViews.findViewById(R.id.btnHelpNornetor));
        {
            // Each block looks its button up again and attaches a listener only when the id is
            // present, so a layout without that button simply has no handler for it. The itinerary
            // and social buttons get listeners even though no field holds them.
            View view = hasViews.findViewById(R.id.btnMyAccount);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Menu_.this names the outer view from inside the anonymous listener,
                        // whose own this is the listener.
                        Menu_.this.displayMyAccount();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnStats);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayStats();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnItinerary);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayItinerary();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnRides);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayRides();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnReports);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayReports();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnVls);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayVls();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnSettings);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displaySettings();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnForumIdeaBox);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayForumIdeaBox();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnHelpNornetor);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayHelpNornetor();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnInstagram);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayInstagram();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnFacebook);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayFacebook();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnTwitter);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayTwitter();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnGooglePlus);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Menu_.this.displayGooglePlus();
                    }

                }
                );
            }
        }
        // Runs last, after every field and listener is in place, so init can use any of them.
        init();
    }

    /**
     * Posts the parent's handler to the main thread's queue with no delay and returns without
     * waiting, so the parent's handler runs on the UI thread after this method has returned.
     */
    @Override
    @Subscribe
    public void onAccountUpdated(final UserAccountUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Menu_.super reaches the parent's implementation; calling onAccountUpdated here
                // would post the task again instead of handling the event.
                Menu_.super.onAccountUpdated(event);
            }
        }
        , 0);
    }

}
