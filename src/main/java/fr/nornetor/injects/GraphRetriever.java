/*
 * Fetches the dependency graph from the application object, which must implement GraphApplication,
 * or the cast throws ClassCastException. Activity and Service use getApplication; any other
 * Context uses its application context.
 */
package fr.nornetor.injects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import dagger.ObjectGraph;

public class GraphRetriever
{
    public static interface GraphApplication
    {
        ObjectGraph getGraph();
    }

    public static ObjectGraph from(Activity activity)
    {
        return ((GraphApplication)activity.getApplication()).getGraph();
    }

    public static ObjectGraph from(Service service)
    {
        return ((GraphApplication)service.getApplication()).getGraph();
    }

    public static ObjectGraph from(Context context)
    {
        return ((GraphApplication)context.getApplicationContext()).getGraph();
    }
}
