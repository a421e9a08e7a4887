/*
 * Fills a list with an itinerary's merged instructions between a departure row and an arrival row,
 * so there are two more rows than instructions. getView maps each position to one of these three
 * row kinds and resets every part of a recycled row for that kind. Once enableNavigationMode has
 * been called, it also dims rows that come before the current instruction of the last state given
 * to setCurrentState. Row clicks reach the InstructionListener only for instruction rows, found
 * through the ViewHolder stored as the row's tag; a click on a facility icon opens an explanation
 * dialog.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;

import java.util.List;

public class ItineraryInstructionsAdapter extends ArrayAdapter<ItineraryInstruction> {

	private Context context;
	private boolean navigationMode = false;
	private Itinerary itinerary;
	private List<ItineraryInstruction> instructions;
	private NavigationState navigationState;
	private InstructionListener instructionListener;


    public interface InstructionListener{

        public void onInstructionClicked(ItineraryInstruction instruction);
    }

	/**
	 * Reads the holder that getView stores as the row tag; departure and arrival rows carry -1 and
	 * are ignored, so only real instructions reach the listener.
	 */
	private View.OnClickListener rowClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Logs.method(this);

			if (instructionListener != null) {
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder.numInstruction != -1) {
                    instructionListener.onInstructionClicked(instructions.get(holder.numInstruction));
				}
			}
		}
	};

	private View.OnClickListener facilityClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Logs.method(this);

			Dialogs.showFacilitiesExplanation(context);
		}
	};


	// ---

	public ItineraryInstructionsAdapter(Context context, Itinerary itinerary,InstructionListener instructionListener) {
		super(context, R.layout.maps_instruction_detail_view);
		this.context = context;
		this.itinerary = itinerary;
		this.instructions = itinerary.getSectionsMergedInstructions();
        this.instructionListener=instructionListener;
	}

	@Override
	public int getCount() {
		return instructions.size() + 2; // Includes the departure and arrival rows
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.maps_instruction_detail_view, null);

			holder = new ViewHolder();
			holder.layDistance = (ViewGroup) view.findViewById(R.id.maps_instruction_detail_view_distance);
			holder.txtDistance = (TextView) view.findViewById(R.id.maps_instruction_detail_view_txt_distance);
			holder.txtDirection = (TextView) view.findViewById(R.id.maps_instruction_detail_view_txt_direction);
			holder.imgDirection = (ImageView) view.findViewById(R.id.maps_instruction_detail_view_img_direction);
			holder.imgFacility = (ImageView) view.findViewById(R.id.maps_instruction_detail_view_img_facility);
			holder.viewLastMargin = (View) view.findViewById(R.id.maps_instruction_detail_view_view_last_margin);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Example with three instructions: position 0 is departure, positions 1 to 3 map to
		// indices 0 to 2, and position 4 is arrival.
		if (position == 0)
			holder.numInstruction = -1;
		else if (position == instructions.size() + 1)
			holder.numInstruction = -1;
		else
			holder.numInstruction = position - 1;

		// Each branch sets every visibility it relies on, because a recycled row may still carry
		// the state of another row kind.
		if (position == 0) {
			holder.layDistance.setVisibility(View.INVISIBLE);
			holder.imgFacility.setVisibility(View.GONE);
			holder.viewLastMargin.setVisibility(View.GONE);
			holder.imgDirection.setImageResource(R.drawable.maps_instruction_depart_img_direction);
			holder.txtDirection.setText(itinerary.getStart().getAddress());
		} else if (position == instructions.size() + 1) {
			holder.layDistance.setVisibility(View.VISIBLE);
			holder.txtDistance.setVisibility(View.INVISIBLE);
			holder.imgFacility.setVisibility(View.GONE);
			holder.viewLastMargin.setVisibility(View.VISIBLE);
			holder.imgDirection.setImageResource(R.drawable.maps_instruction_arrivee_img_direction);
			holder.txtDirection.setText(itinerary.getEnd().getAddress());
		} else {
			ItineraryInstruction instruction = instructions.get(position - 1);
			holder.viewLastMargin.setVisibility(View.GONE);
			holder.layDistance.setVisibility(View.VISIBLE);
			holder.imgFacility.setVisibility(View.VISIBLE);
			// The first instruction row hides its distance text and uses the orientation wording
			// instead of the road-map wording.
			if (position == 1) {
				holder.txtDistance.setVisibility(View.INVISIBLE);
			} else {
				holder.txtDistance.setVisibility(View.VISIBLE);
			}
			holder.txtDistance.setText(Html.fromHtml(Distances.format(instruction.distanceFromPreviousInstruction)));
			if (position == 1) {
				holder.txtDirection.setText(Html.fromHtml(instruction.direction.toRoadMapOrientationString(context, instruction)));
			} else {
				holder.txtDirection.setText(Html.fromHtml(instruction.direction.toRoadMapString(context, instruction)));
			}
			holder.imgDirection.setImageResource(instruction.direction.toImageResource());
			// A facility image resource of -1 means no icon; INVISIBLE keeps the space the icon
			// would take.
			if (instruction.facility.toImageResource() != -1) {
				holder.imgFacility.setVisibility(View.VISIBLE);
				holder.imgFacility.setImageResource(instruction.facility.toImageResource());
			} else {
				holder.imgFacility.setVisibility(View.INVISIBLE);
			}
		}

		if (navigationMode) {

			// Alpha is reset to full first because a recycled row may have been dimmed; the
			// departure row is then always dimmed and the arrival row always left opaque.
			view.setAlpha(1.0f);
			boolean isStart = position == 0;
			boolean isEnd = position == instructions.size() + 1;
			boolean isMiddle = !isStart && !isEnd;

			if (isStart) {
				view.setAlpha(0.4f);
			} else if (isEnd) {
				view.setAlpha(1.0f);
			} else if (isMiddle) {
				ItineraryInstruction instruction = instructions.get(position - 1);

				if (navigationState != null) {
					// A row is dimmed when the current instruction is later in (sectionOrder,
					// geometryIndex) order; for example, a current instruction at section 2, index
					// 5 dims a row at section 2, index 3 but not one at section 3, index 0.
					boolean isInstructionAfter = navigationState.currentInstruction.sectionOrder > instruction.sectionOrder ||
						(navigationState.currentInstruction.sectionOrder == instruction.sectionOrder && navigationState.currentInstruction.geometryIndex > instruction.geometryIndex);
					// A distanceToArrival below 30.0 dims every instruction row; with no
					// navigation state set, instruction rows stay opaque.
					boolean nearPlace = navigationState.distanceToArrival < 30.0d;

					if (isInstructionAfter == true || nearPlace == true) {
						view.setAlpha(0.4f);
					} else {
						view.setAlpha(1.0f);
					}
				}
			}
		}

		holder.imgFacility.setOnClickListener(facilityClickListener);
		view.setOnClickListener(rowClickListener);
		// The holder is stored last so that both the recycling branch above and rowClickListener
		// find it on the row.
		view.setTag(holder);

		return view;
	}

	// ---

	public void enableNavigationMode() {
		navigationMode = true;
	}

	/**
	 * Only stores the state; rows reflect it the next time getView runs for them.
	 */
	public void setCurrentState(NavigationState navigationState) {
		this.navigationState = navigationState;
	}

	// ---

	static public class ViewHolder {

		/**
		 * Index into the merged instruction list, or -1 for the departure and arrival rows.
		 */
		public int numInstruction;
		public ViewGroup layDistance;
		public TextView txtDistance;
		public TextView txtDirection;
		public ImageView imgDirection;
		public ImageView imgFacility;
		public View viewLastMargin;
	}
}
