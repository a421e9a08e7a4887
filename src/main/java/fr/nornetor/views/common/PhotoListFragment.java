/*
 * Fragment that fills a grid with one photo card per photo in its list, each card stretched to
 * share the row width. load does nothing unless both the grid and the photo list are set. init
 * only triggers load.
 */
package fr.nornetor.views.common;

import android.support.v7.widget.GridLayout;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class PhotoListFragment extends BaseFragment implements Titlable
{
    /**
     * Null until the photo list is supplied. While it is null, load skips display.
     */
    protected PhotoList photos;

    protected GridLayout grdPhotos;

    @Inject
    protected GeoLocationManager geoLocationManager;

    public void init()
    {
        Logs.info(this, "init");
        
        load();
    }

    /* CHARGEMENT */

    @Override
    public void load()
    {
        if (grdPhotos != null)
        {   
        	if (photos != null)
            {
                display(photos);
            }
        }
    }

    public void display(List<Photo> photos)
    {
        GridLayout grid = grdPhotos;
        if (grid == null)
        {
            return;
        }

        // photos must not be null here; load only calls this method with a non-null list.
        Logs.debug(this, "photos: " + photos.size());

        for (Photo photo : photos)
        {
            // build inflates and binds the card layout, so setPhoto can show the photo straight
            // away.
            PhotoCardView cardView = PhotoCardView_.build(context);
            cardView.setPhoto(photo);

            // layout params to fill the view
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 0f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // A width of 0 together with column weight 1 makes the grid split the row width evenly
            // between cards instead of sizing them by their content.
            params.width = 0;
            grid.addView(cardView, params);
        }
    }
    
    /* ACCESSEURS */

    @Override
    public String getTitle()
    {
        return context.getString(R.string.photos);
    }
}
