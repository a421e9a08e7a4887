/*
 * Card view that shows one photo with an optional title, loads the image from the image server
 * through an injected loader, and opens the photo full screen when clicked. The view fields are
 * not set here and must be bound from the inflated layout before init runs. Both setPhoto and init
 * go through displayInformations, which draws only when the title view and a photo are both
 * present. Whichever of the two calls comes last shows the card, and until then the card stays
 * invisible.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.R;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class PhotoCardView extends BaseRelativeLayout
{
    protected ProgressBar pgbWaiter;
    protected ImageView imgError;
    protected ImageView imgPhoto;
    protected TextView txtTitle;
    /**
     * Set by the dependency injector, not by the constructors. Both image loading and the
     * full-screen dialog use it.
     */
    @Inject
    protected Picasso imageLoader;
    
    /**
     * Stays null until setPhoto receives a non-null photo. A null argument never clears it.
     */
    protected Photo photo;
    
    /* CONSTRUCTOR */
    
    public PhotoCardView(Context context) 
    {
        super(context);
    }
    
    public PhotoCardView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    public PhotoCardView(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
    }

    /* INITIALISATION */
    
    public void init()
    {
        Logs.info(this, "init");
        
        // In the layout editor preview the card is left as it is: it is not hidden and no image is
        // loaded.
        if (!this.isInEditMode())
        {
            this.setVisibility(View.INVISIBLE);
            
            displayInformations();
        }
    }

    /* AFFICHAGE */
    
    public void displayInformations()
    {
        if (txtTitle != null && photo != null)
        {        	
            Logs.info(this, "displayInformations");
            
            setVisibility(View.VISIBLE);
            
        	// A null or empty title removes the title view from the layout rather than leaving an
        	// empty gap.
        	if (!Strings.isNullOrEmpty(photo.title))
            {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(photo.title);
            }
            else txtTitle.setVisibility(View.GONE);
	    	
	    	// The full image address is the server base string followed by the photo's relative
	    	// url. Only the error path changes the views; on success the progress bar is left as
	    	// it is.
	    	imageLoader.load(context.getString(R.string.servers_urls_images_full) + photo.url).into(imgPhoto, new Callback()
	    	{
	            @Override
	            public void onSuccess() 
	            {
	            }

				@Override
				public void onError() 
				{
					pgbWaiter.setVisibility(View.INVISIBLE);
					imgError.setVisibility(View.VISIBLE);
				}
	        });
        }
    }
    
    /* ECOUTEURS */
    
    public void onCardClick()
    {
    	Logs.debug(this, "photo: " + photo);
    	
    	// Nothing opens when no photo is set or when the network is unavailable.
    	if (photo != null)
    	{
	    	if (Internet.isAvailable(context))
	    	{
	    		Dialogs.showFullScreenPhoto(context, imageLoader, photo);
	    	}
    	}
    }
    
    /* ACCESSEURS */
    
    public void setPhoto(Photo photo)
    {
        if (photo != null)
        {
            this.photo = photo;
            
            displayInformations();
        }
    }
}
