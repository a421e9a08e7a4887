/*
 * Binds the comments panel's widgets once its layout is inflated, and runs each display and
 * sending method of MyReportsViewCommentsView on the main thread. init_ registers this view with
 * its own notifier. onFinishInflate inflates view_myreports_comments into the view and fires that
 * notifier. The notifier calls onViewChanged, which looks up the list, labels, button and progress
 * bar, hooks the create button to createComment, and then calls init. Each overridden method below
 * hands the parent code to UiThreadExecutor, so callers on background threads can use it.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import fr.nornetor.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsViewCommentsView_
    extends MyReportsViewCommentsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again; once set it is
     * never cleared.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyReportsViewCommentsView_(Context context) {
        super(context);
        init_();
    }

    public MyReportsViewCommentsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MyReportsViewCommentsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This view is the parent, so the layout's children are attached here before the
            // notifier fires, and findViewById can find them.
            inflate(getContext(), R.layout.view_myreports_comments, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the fields are bound and init has run.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this view's notifier the current one and returns the old one.
        // Registering in between ties onViewChanged to this view only, and restoring the old
        // notifier leaves any enclosing registration as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the inflated layout; only the button is
        // checked before use.
        lstReportComments = ((ListView) hasViews.findViewById(R.id.lst_report_comments));
        txtNbComments = ((TextView) hasViews.findViewById(R.id.txt_nb_comments));
        txtNoComments = ((TextView) hasViews.findViewById(R.id.txt_no_comments));
        btnCreateReportComment = ((FloatingActionButton) hasViews.findViewById(R.id.btn_create_report_comment));
        pgbWaiter = ((ProgressBar) hasViews.findViewById(R.id.pgb_waiter));
        if (btnCreateReportComment != null) {
            btnCreateReportComment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyReportsViewCommentsView_.this.createComment();
                }

            });
        }
        // init runs last, so it can rely on every widget field and the click listener being set.
        init();
    }

    @Override
    public void showLoader() {
        // Runs the parent method on the main thread with no delay; every overridden method below
        // follows this pattern, passing its arguments through as final captures.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.showLoader();
            }

        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.hideLoader();
            }

        }, 0);
    }

    @Override
    public void loadComments() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.loadComments();
            }

        }, 0);
    }

    @Override
    public void showError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.showError();
            }

        }, 0);
    }

    @Override
    public void showComments() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.showComments();
            }

        }, 0);
    }

    @Override
    public void sendReportComment(final String comment) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.sendReportComment(comment);
            }

        }, 0);
    }

    @Override
    public void notifySendingError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyReportsViewCommentsView_.super.notifySendingError();
            }

        }, 0);
    }

}
