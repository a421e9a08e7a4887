/*
 * Sets the app up at process start: it opens the DBFlow databases, turns on verbose DBFlow
 * logging, then builds the Dagger graph from MainModule. GraphRetriever reads that graph through
 * getGraph.
 */
package fr.nornetor.injects.base;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.ObjectGraph;

import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.injects.GraphRetriever;
import fr.nornetor.injects.modules.MainModule;

public class BaseApplication extends Application implements GraphRetriever.GraphApplication
{
    private ObjectGraph graph;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // openDatabasesOnInit opens the databases here rather than on first access.
        FlowManager.init(new FlowConfig.Builder(getApplicationContext())
                .addDatabaseHolder(DbFlowDatabaseHolder.class)
                .openDatabasesOnInit(true)
                .build());

        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);

        // getGraph returns null until this assignment, so the graph is available only once
        // onCreate has run.
        graph = ObjectGraph.create(new MainModule(getApplicationContext()));
        // Fills this application's own injected members from the new graph.
        graph.inject(this);
    }

    @Override
    public ObjectGraph getGraph()
    {
        return graph;
    }
}
