/*
 * Comment panel for one report. setReport stores the report and runs init, which fetches comments,
 * shows the add button unless the report is closed and links the button to the list. The fetch
 * callback stores the list and renders through showComments; creating a comment opens an input
 * dialog, sends the text, and appends the returned comment to the same list before re-rendering.
 * Rendering and error display are marked to run on the UI thread.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.R;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportComment;
import fr.nornetor.core.reports.ReportStatus;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.reports.adapters.ReportCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@EViewGroup(R.layout.forward_reports_view_comments_view)
public class MyReportsViewCommentsView extends BaseRelativeLayout {

    @Inject protected ReportClient reportClient;
    @ViewById protected ProgressBar pgbWaiter;
    @ViewById protected ListView lstReportComments;
    @ViewById protected TextView txtNbComments;
    @ViewById protected TextView txtNoComments;
    @ViewById protected FloatingActionButton btnCreateReportComment;
    @Inject protected Analytics analytics;
    private Report report;
    /**
     * Null until the first fetch or creation succeeds; showComments reads its size, so it must be
     * set before that call, as both callers do.
     */
    private List<ReportComment> comments;

    public MyReportsViewCommentsView(Context context) {
        super(context);
    }

    public MyReportsViewCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyReportsViewCommentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // Skips work in the layout editor and until a report is set, since loading needs the
        // report id.
        if (this.isInEditMode() || this.report == null) return;

        this.loadComments();
        // activation du bouton de création de commentaires
        this.btnCreateReportComment.setVisibility(this.report.status == ReportStatus.closed ? View.GONE : View.VISIBLE);
        // Ties the floating button to the list's scrolling.
        this.btnCreateReportComment.attachToListView(this.lstReportComments);
    }

    public void loadComments() {
        // The list stays hidden behind the progress bar until the request ends.
        this.lstReportComments.setVisibility(View.GONE);
        this.pgbWaiter.setVisibility(View.VISIBLE);
        this.reportClient.getReportComments("" + this.report.id, new NornetorCallback() {
            @Override
            public void onSuccess(Object data) {
                onCommentsLoaded((List<ReportComment>) data);
            }

            public void onCommentsLoaded(List<ReportComment> comments) {
                // Replaces any previously held list, including comments appended locally.
                MyReportsViewCommentsView.this.comments = comments;
                showComments();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                showError();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError() {
        // Used on fetch failure: the list stays hidden and only an error toast is shown.
        this.pgbWaiter.setVisibility(View.GONE);
        this.lstReportComments.setVisibility(View.GONE);
        Toasts.error(context, R.string.myreports_alert_load_planning);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showComments() {
        this.pgbWaiter.setVisibility(View.GONE);
        this.lstReportComments.setVisibility(View.VISIBLE);
        // Count text reflects the full list, e.g. "4" for four comments.
        this.txtNbComments.setText("" + this.comments.size());
        this.lstReportComments.setAdapter(new ReportCommentAdapter(this.context, this.comments));
        this.txtNoComments.setVisibility(this.comments.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The views must already be bound, because init touches them immediately.
     */
    public void setReport(Report report) {
        this.report = report;
        this.init();
    }

    @Click
    public void createComment() {
        this.analytics.click("ReportsViewDetailsCreateComment");
        Dialogs.input(this.context, this.context.getString(R.string.myreports_view_comment_create_subtitle), "", this.context.getString(R.string.myreports_view_comment_create_title), new Dialogs.DialogInputListener() {
            @Override
            public void onInputValidated(String message) {
                sendReportComment(message);
            }
        });
    }

    public void sendReportComment(String message) {
        // on crée un ReportComment local
        ReportComment reportComment = new ReportComment();
        // Only the text is set locally; the object passed to onCommentCreated is the one returned
        // by the client.
        reportComment.comment = message;
        // showLoader and hideLoader come from the base class; the loader is hidden on both success
        // and failure.
        this.showLoader();
        this.reportClient.createReportComment(report, reportComment, new NornetorCallback() {
            @Override
            public void onSuccess(Object data) {
                onCommentCreated((ReportComment) data);
            }

            public void onCommentCreated(ReportComment reportComment) {
                // Appends to the loaded list, starting an empty one if comments have not loaded.
                if (MyReportsViewCommentsView.this.comments == null) {
                    MyReportsViewCommentsView.this.comments = new ArrayList<ReportComment>();
                }
                // Appends the returned comment, so the count and list grow by one without fetching
                // again.
                MyReportsViewCommentsView.this.comments.add(reportComment);
                showComments();
                hideLoader();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                hideLoader();
                notifySendingError();
            }
        });
    }

    @UiThread
    public void notifySendingError() {
        // Queued to the UI thread so it can be called from the failure callback.
        Toasts.error(this.context, R.string.myreports_view_comment_error);
    }
}
