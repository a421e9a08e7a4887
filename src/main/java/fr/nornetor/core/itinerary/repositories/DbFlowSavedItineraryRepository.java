/*
 * Stores SavedItinerary rows through DBFlow: isEmpty counts the table's rows and add saves one
 * model. The static instance is built by the first getInstance call and returned to every later
 * call, keeping that first Context.
 */
package fr.nornetor.core.itinerary.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.itinerary.SavedItinerary;

public class DbFlowSavedItineraryRepository implements SavedItineraryRepository {

    private static DbFlowSavedItineraryRepository instance;
    private Context context;

    public static DbFlowSavedItineraryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DbFlowSavedItineraryRepository(context);
        }
        return instance;
    }

    public DbFlowSavedItineraryRepository(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEmpty() {
        String msg;
        long count;
        try {
            // Counts every row of the SavedItinerary table; the table is empty exactly when this
            // is 0.
            count = new Select(Method.count())
                    .from(SavedItinerary.class)
                    .count();
            msg = count == 0 ? "is empty" : "is not empty";
        } catch (SQLiteException e) {
            // An SQLiteException retries the count once; a second failure propagates.
            count = new Select(Method.count())
                    .from(SavedItinerary.class)
                    .count();
            msg = count == 0 ? "is empty" : "is not empty";
        }
        Logs.method(this, msg);
        return count == 0;
    }

    @Override
    public void add(SavedItinerary savedItinerary) {
        Logs.method(this, "savedItinerary: " + savedItinerary);
        // save() on the BaseModel writes the row keyed by the model's id.
        savedItinerary.save();
    }
}
