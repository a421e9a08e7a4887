/*
 * Lists the comments of a report as rows showing the comment text and its author. The constructor
 * injects the bus, sorts the given list in place with ReportableComparator, and keeps it as the
 * data source for getItem, getCount and getView. Rows are recycled through a ViewHolder stored in
 * the view tag.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.reports.ReportComment;
import fr.nornetor.core.reports.comparators.ReportableComparator;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReportCommentAdapter
    extends ArrayAdapter<ReportComment>
{

    @Inject
    protected AppBus bus;

    private Context               appContext;
    private LayoutInflater inflater;
    /**
     * The same list object that is passed to the parent ArrayAdapter, so both see the same order
     * and contents.
     */
    private List<ReportComment> comments;

    public ReportCommentAdapter(Context pContext, List<ReportComment> preportables) {
        super(pContext, R.layout.row_inter_report, preportables);
        // Injects the bus field through the graph obtained from the context before the rest of the
        // setup runs.
        GraphRetriever.from(pContext).inject(this);
        // Sorts the caller's list itself, not a copy, so the caller also sees the reordered
        // comments.
        Collections.sort(preportables, new ReportableComparator());
        appContext = pContext;
        comments = preportables;
        inflater = LayoutInflater.from(pContext);
    }

    @Override
    public ReportComment getItem(int pPos) {
        return comments.get(pPos);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public View getView(int pPos, View pView, ViewGroup pContainer) {
        View        vv           = pView;
        ReportComment comment          = comments.get(pPos);
        String      lCreator     = "";

        ViewHolder holder;
        // A row is inflated only when none is recycled, and both text views are cached in the tag.
        if (vv == null) {
            vv = LayoutInflater.from(appContext).inflate(R.layout.row_inter_report_comment, pContainer, false);
            holder = new ViewHolder();
            holder.creatorView = (TextView) vv.findViewById(R.id.lbl_creator);
            holder.commentView = (TextView) vv.findViewById(R.id.txtv_description);
            vv.setTag(holder);
        } else {
            holder = (ViewHolder) vv.getTag();
        }

        holder.commentView.setText(comment.comment);

        // A null or empty creator is shown as the anonymous label, so the line reads the creator
        // label, a space, then either the creator name or the anonymous label.
        lCreator = (Strings.isNullOrEmpty(comment.creator)) ? appContext.getString(R.string.lbl_anonymous) : comment.creator;
        holder.creatorView.setText(appContext.getString(R.string.lbl_creator) + " " + lCreator);

        return vv;
    }

    static class ViewHolder {
        TextView creatorView;
        TextView commentView;

        private ViewHolder() {}
    }

}
