/*
 * Shows facilities as rows of an icon plus a readable name in an animated list view. The
 * constructor fills the adapter once from the Facility enum. getView then reuses or inflates an
 * item_facility row and binds the item's image and label into it.
 */
package fr.nornetor.core.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import fr.nornetor.core.R;
import fr.nornetor.core.itinerary.ItineraryInstruction;

public class FacilitiesAdapter extends ArrayAdapter<ItineraryInstruction.Facility>
{
    private final Context context;

    public FacilitiesAdapter(Context context)
    {
        this.context = context;

        for(ItineraryInstruction.Facility facility : ItineraryInstruction.Facility.values()) {
            // Keeps only facilities that have an image resource (not -1), and drops SECONDARY,
            // TERTIARY and FOOTWAY even when they have one. As a result, getView never passes -1
            // as an image resource.
            if(facility.toImageResource() != -1 &&
                    (facility != ItineraryInstruction.Facility.SECONDARY &&
                    facility != ItineraryInstruction.Facility.TERTIARY &&
                    facility != ItineraryInstruction.Facility.FOOTWAY) ) {
                this.add(facility);
            }
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View result;
        // A recycled row is reused as is. A new row is inflated with attachToRoot false, so the
        // parent lays it out without adding it.
        if (convertView == null) {
            result = LayoutInflater.from(context).inflate(R.layout.item_facility, parent, false);

        } else {
            result = convertView;
        }

        final ItineraryInstruction.Facility item = getItem(position);

        final ImageView imageView = (ImageView) result.findViewById(R.id.item_facility_iv_image);
        imageView.setImageResource(item.toImageResource());

        final TextView textView = (TextView) result.findViewById(R.id.item_facility_tv_name);
        textView.setText(item.toReadableString(context));

        return result;
    }
}
