/*
 * DBFlow model for one saved itinerary, identified only by its string id.
 */
package fr.nornetor.core.itinerary;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SavedItinerary extends BaseModel {

    public String id;

}
