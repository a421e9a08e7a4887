/*
 * Feeds a list of cyclability intersections to a spinner wheel, with one text label per
 * intersection. getItem reuses a recycled row through a ViewHolder stored in its tag and shows a
 * placeholder string when an intersection has no name.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.views.common.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class CyclabilityIntersectionsAdapter
        extends AbstractWheelTextAdapter {

    // Data structure managed by the adapter
    protected List<CyclabilityIntersection> intersections;

    public CyclabilityIntersectionsAdapter(Context ctx, List<CyclabilityIntersection> nintersections) {
        super(ctx, R.layout.view_select_label, 0);
        // The caller's list is kept by reference, so later changes to it change what the wheel
        // shows and how many items it counts.
        intersections = nintersections;
    }

    @Override
    public View getItem(int xPosition, View xView, ViewGroup xGroup) {
        View vView = xView;
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view, and its label is cached in
        // the tag so later calls skip findViewById.
        if (vView == null) {
            vView = LayoutInflater.from(context).inflate(R.layout.view_select_label, xGroup, false);

            holder = new ViewHolder();
            holder.label = (TextView) vView.findViewById(R.id.lbl_text);
            vView.setTag(holder);
        } else {
            holder = (ViewHolder) vView.getTag();
        }

        CyclabilityIntersection street = intersections.get(xPosition);
        // A null or empty name shows lbl_wheel_unamed_point instead of a blank row.
        if (Strings.isNullOrEmpty (street.getName())) {
            holder.label.setText(context.getString(R.string.lbl_wheel_unamed_point));
        } else {
            holder.label.setText(street.getName());
        }

        return vView;
    }

    static class ViewHolder {
        TextView label;

        private ViewHolder() {}
    }

    @Override
    public int getItemsCount() {
        return this.intersections.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns the raw name, which may be null or empty, without the placeholder that getItem
        // uses.
        return this.intersections.get(index).getName();
    }

}
