/*
 * Shows one card for each photo in the list, and reuses a recycled row when it is already a photo
 * card.
 */
package fr.nornetor.views.common.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.nornetor.core.common.Photo;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoCardView_;

import java.util.List;

/**
 * Adapter showing one photo card per photo.
 */
public class PhotosAdapter extends ArrayAdapter<Photo> {

	public PhotosAdapter(Context context, List<Photo> photos) {
		super(context, 0, photos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any other kind of recycled view is replaced by a newly built card.
		PhotoCardView cardView = convertView instanceof PhotoCardView ? (PhotoCardView) convertView : PhotoCardView_.build(getContext());
		// The card shows the photo at this position.
		cardView.setPhoto(getItem(position));
		return cardView;
	}
}
