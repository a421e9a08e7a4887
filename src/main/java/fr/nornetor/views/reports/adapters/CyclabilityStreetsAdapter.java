/*
 * Feeds a list of cyclability streets to a spinner wheel, with one text label per street. Rows are
 * recycled through a ViewHolder kept in the view tag, and streets without a name show a
 * placeholder string.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.views.common.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class CyclabilityStreetsAdapter
    extends AbstractWheelTextAdapter
{

    // Data structure managed by the adapter
    protected List<CyclabilityStreet> streets;

    public CyclabilityStreetsAdapter(Context ctx, List<CyclabilityStreet> nstreets) {
        super(ctx, 2130968747, 0);
        // The list is kept by reference, so the item count and content follow any changes the
        // caller makes to it.
        streets = nstreets;
    }

    @Override
    public View getItem(int xPosition, View xView, ViewGroup xGroup) {
        View vView = xView;
        ViewHolder holder;
        // Inflates a row only when none is recycled, and caches its label in the tag for reuse.
        if (vView == null) {
            vView = LayoutInflater.from(context).inflate(2130968747, xGroup, false);

            holder = new ViewHolder();
            holder.label = (TextView) vView.findViewById(R.id.lbl_text);
            vView.setTag(holder);
        } else {
            holder = (ViewHolder) vView.getTag();
        }

        CyclabilityStreet street = streets.get(xPosition);
        // A null or empty street name is replaced by lbl_wheel_unamed_street, for example a street
        // with name "" shows that label.
        if (Strings.isNullOrEmpty (street.name)) {
            holder.label.setText(context.getString(R.string.lbl_wheel_unamed_street));
        } else {
            holder.label.setText(street.name);
        }

        return vView;
    }

    static class ViewHolder {
        TextView label;

        private ViewHolder() {}
    }

    @Override
    public int getItemsCount() {
        return this.streets.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns the name directly, which can be null, unlike the placeholder shown by getItem.
        return this.streets.get(index).name;
    }

}
