/*
 * Fills a list with ride steps, where each row shows the step's title, its order number and, when
 * possible, its photo. The constructor injects the image loader and bus through the graph reached
 * from the context. A shared click listener reads the step back from the clicked row's tag and
 * passes it, with those injected objects, to RideSteps.dialog. getView keeps a ViewHolder in each
 * row's tag so recycled rows skip the view lookups.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.rides.utils.RideSteps;

import java.util.List;

import javax.inject.Inject;

public class RideStepAdapter extends BaseAdapter  {

    /** ride steps shown by this adapter */
    private List<RideStep> steps;
    private final Context context;

    @Inject protected Picasso imageLoader;
    @Inject protected AppBus bus;
    /** opens the step dialog when an item is clicked */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This works because getView stores the holder in the tag of every row it returns and
            // refreshes holder.step on each bind, so the dialog gets the step that is currently
            // shown.
            ViewHolder holder = (ViewHolder) view.getTag();
            RideSteps.dialog(context, bus, imageLoader, holder.step);
        }
    };

    public RideStepAdapter(Context context, List<RideStep> steps) {
        this.context = context;
        this.steps = steps;
        // Injection happens in the constructor, so bus and imageLoader are set before any row can
        // be clicked.
        GraphRetriever.from(context).inject(this);
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public RideStep getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.li_ride_step, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
            holder.captionText = (TextView) convertView.findViewById(R.id.text_caption);
            holder.orderText = (TextView) convertView.findViewById(R.id.text_step_order);
            holder.photoView = (ImageView) convertView.findViewById(R.id.step_photo);
            holder.photoContainer = (ViewGroup) convertView.findViewById(R.id.step_photo_container);
        } else {
            // The tag set on this row's earlier bind holds the views already looked up.
            holder = (ViewHolder) convertView.getTag();
        }
        // bind the step at this position to the view holder
        RideStep step = getItem(position);
        holder.step = step;
        holder.titleText.setText(step.title);
        holder.orderText.setText("" + step.order);
        // The photo is loaded only when the network is reachable and the step has a photo. Its
        // full address is the string resource prefix followed by the step's photo path. In every
        // other case the container is hidden, so a recycled row does not keep showing an earlier
        // step's photo.
        if (Internet.isAvailable(context) && step.hasPhoto()) {
            holder.photoContainer.setVisibility(View.VISIBLE);
            holder.captionText.setVisibility(View.GONE);
            Picasso.with(context)
                    .load(context.getString(R.string.rides_steps_photo_url_prefix) + step.getPhotoUrl())
                    .into(holder.photoView);
        } else {
            holder.captionText.setVisibility(View.GONE);
            holder.photoContainer.setVisibility(View.GONE);
        }
        // The listener and tag are set on every bind, including rows that were just inflated and
        // have no tag yet.
        convertView.setOnClickListener(itemClickListener);
        // set the view holder to the view tag
        convertView.setTag(holder);
        return convertView;
    }

    public static class ViewHolder {
        RideStep step;
        TextView titleText;
        TextView captionText;
        TextView orderText;
        ImageView photoView;
        ViewGroup photoContainer;
    }

}
