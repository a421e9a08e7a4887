/*
 * Holds the property for SavedItinerary's id column and a lookup from column name to property.
 */
package fr.nornetor.core.itinerary;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SavedItinerary$Table {

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public final IProperty fromName(String $name) {
      switch($name) {
        case "id":  {
          return id;
        }
      }
      // Any name other than the exact string id, a backquoted one included, ends here with
      // UnsupportedOperationException.
      throw new UnsupportedOperationException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  };

  public static final Property<String> id = new Property<String>(SavedItinerary.class, "id");

  /**
   * Method to get the list of all columns in this table. Used in {@link com.raizlabs.android.dbflow.structure.ModelAdapter}.
   *
   */
    public static final IProperty[] getAllColumnProperties() {
            // A new array is built on each call, so a caller may change it without affecting
            // others.
            return new IProperty[]{ id };
      }
}
