/*
 * Lists the stops of an itinerary, with the first row as the start and the last row as the end.
 * Each row shows the address title, or a dimmed placeholder for an invalid address, plus icons
 * chosen by position. The row's button depends on position: the first row reverses the list, the
 * last row asks the listener to add a stop, and a middle row removes itself. Every change goes
 * through notifyDataSetChanged, which also calls listener.onDataChanged. Item ids are address hash
 * codes, which lets rows and click handlers find an address's current index after the list is
 * reordered.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.nhaarman.listviewanimations.ArrayAdapter;

import fr.nornetor.R;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.GraphRetriever;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class StepsAdapter extends ArrayAdapter<GeoAddress>
{
	@Inject protected Analytics analytics;

	private final Context           context;
	private       StepsAdapterListener listener;

	public StepsAdapter(final Context context, final List<GeoAddress> steps, final StepsAdapterListener listener)
	{
		this.context = context;
		// The listener is set before the loop, so any notification raised while the steps are
		// added finds it.
		this.listener = listener;

		for (final GeoAddress geoAddress : steps)
			add(geoAddress);

		// The analytics field stays null until this injection, so it is unusable while the steps
		// are being added.
		GraphRetriever.from(context).inject(this);
	}

	public List<GeoAddress> getSteps()
	{
		return getItems();
	}

	public void addStep(final GeoAddress step)
	{
		// An invalid last entry counts as a placeholder and is replaced. For example, [A, invalid]
		// with B becomes [A, B], while [A, B] with C becomes [A, B, C]. A list holding one item
		// always appends.
		if (getItems().size() > 1 && !getSteps().get(getItems().size() - 1).isValid())
		{
			updateStep(getItems().size() - 1, step);
		}
		else
		{
			getItems().add(step);
		}
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		// Every mutation method ends here, so the listener must never be null.
		listener.onDataChanged();
	}

	public void removeStep(final int position)
	{
		getItems().remove(position);
		notifyDataSetChanged();
	}

	public void updateStep(final int position, final GeoAddress step)
	{
		// Removing and then inserting at the same index swaps the item in place; the position must
		// be in range.
		getItems().remove(position);
		getItems().add(position, step);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(final int position)
	{
		// Two addresses with the same hash code share an id, and position lookups then return the
		// first of them.
		return getItem(position).hashCode();
	}

	public void reverseOrder()
	{
		Collections.reverse(getItems());
		notifyDataSetChanged();
	}

	/**
	 * Get address position in list
	 *
	 * @param address : address
	 * @return -1 if not found
	 */
	public int getPositionFromObject(final GeoAddress address)
	{
		// The search goes by hash code, so the address's current index is found even after a
		// reverse or a removal.
		return getPositionFromId(address.hashCode());
	}

	/**
	 * Get address position in list from its id
	 *
	 * @param id : address id
	 * @return -1 if not found
	 */
	public int getPositionFromId(final long id)
	{
		int cpt = 0;
		for (final GeoAddress address : getItems())
		{
			if (address.hashCode() == id)
				return cpt;
			cpt++;
		}
		return -1;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids come from item content rather than position, which is what allows stable ids to be
		// reported here.
		return true;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View rootView = convertView;
		// A recycled row is reused as is; every widget below is reset so that no state from its
		// previous position remains.
		if (rootView == null)
			rootView = LayoutInflater.from(context).inflate(2130968750, parent, false);

		final GeoAddress address = getItem(position);

		final TextView txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
		if (address.isValid())
		{
			txtTitle.setText(address.getTitle(context));
			txtTitle.setAlpha(1.0f);
		}
		else
		{
			// For an invalid address, position decides the placeholder text, always at 0.6 alpha.
			// In a one-item list, the position 0 branch wins.
			if (position == 0)
			{
				txtTitle.setText(context.getString(2131296500));
				txtTitle.setAlpha(0.6f);
			}
			else if (position == getItems().size() - 1)
			{
				txtTitle.setText(context.getString(2131296503));
				txtTitle.setAlpha(0.6f);
			}
			else
			{
				txtTitle.setText(context.getString(2131296501));
				txtTitle.setAlpha(0.6f);
			}
		}

		final ImageView imgBullet = (ImageView) rootView.findViewById(R.id.imgBullet);
		final ImageView imgStep = (ImageView) rootView.findViewById(R.id.imgStep);
		if (position == 0)
		{
			imgBullet.setImageResource(2130837921);
			imgStep.setImageResource(2130837782);
		}
		else if (position == getItems().size() - 1)
		{
			imgBullet.setImageResource(2130837922);
			imgStep.setImageResource(2130837779);
		}
		else
		{
			imgBullet.setImageResource(2130837920);
			imgStep.setImageResource(2130837785);
		}

		final ViewGroup previousStepLayout = (ViewGroup) rootView.findViewById(R.id.layRow);
		previousStepLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// The index is recomputed at click time, because the position captured when the
				// row was bound may be stale.
				listener.onStepClicked(getPositionFromObject(address), address);
			}
		});

		final ImageButton btnRemove = (ImageButton) rootView.findViewById(R.id.btnRemove);
		// The tag is read only by the debug log in the click handler.
		btnRemove.setTag("" + position);
		if (position == 0)
			btnRemove.setImageResource(2130837928);
		else if (position == getCount() - 1)
			btnRemove.setImageResource(2130837709);
		else
			btnRemove.setImageResource(2130837864);

		btnRemove.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				Logs.debug(context, "position : " + v.getTag());

				// The position was captured when the row was bound. Reversing swaps the start and
				// end, and a middle row looks up its current index before removing itself.
				if (position == 0)
				{
					analytics.click("ItinerarySwitch");
					reverseOrder();
				}
				else if (position == getCount() - 1)
				{
					listener.onAddStep();
				}
				else
				{
					final int position = getPositionFromObject(address);
					removeStep(position);
				}
			}
		});

		return rootView;
	}

	/**
	 * The host implements these callbacks to add a stop, to react to a row click with the
	 * address's current index, and to learn of any change to the list.
	 */
	public interface StepsAdapterListener
	{
		void onAddStep();

		void onStepClicked(int position, GeoAddress address);

		void onDataChanged();
	}
}
