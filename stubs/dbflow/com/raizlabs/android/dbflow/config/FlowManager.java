// Stand-in for DBFlow (not served): loads the database holders named by the config, opens their databases
// (at once or on first use) and finds each table's database, adapter and type converters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowManager {

    private static FlowConfig config;
    private static final List<DatabaseHolder> holders = new ArrayList<>();

    /**
     * Starts afresh from this config: databases of an earlier init are closed first. With a null context
     * and openDatabasesOnInit(false) only the holders are built, which needs no Android runtime.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        config = flowConfig;
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.getDatabaseHolders()) {
            try {
                holders.add(holderClass.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create the database holder " + holderClass.getName(), e);
            }
        }
        if (flowConfig.openDatabasesOnInit()) {
            for (DatabaseDefinition definition : getDatabaseDefinitions()) {
                definition.getWritableDatabase();
            }
        }
    }

    /**
     * Closes every open database and forgets the holders.
     */
    public static synchronized void destroy() {
        for (DatabaseDefinition definition : getDatabaseDefinitions()) {
            definition.close();
        }
        holders.clear();
        config = null;
    }

    public static synchronized Context getContext() {
        if (config == null || config.getContext() == null) {
            throw new IllegalStateException("FlowManager was not initialised with a context");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabase(databaseClass);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabaseForTable(table);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("No database holds the table " + table.getName());
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter for " + modelClass.getName());
        }
        return adapter;
    }

    /**
     * The converter a holder registered for this field type, or null.
     */
    public static synchronized TypeConverter getTypeConverterForClass(Class<?> clazz) {
        for (DatabaseHolder holder : holders) {
            TypeConverter converter = holder.getTypeConverterForClass(clazz);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }

    private static List<DatabaseDefinition> getDatabaseDefinitions() {
        List<DatabaseDefinition> definitions = new ArrayList<>();
        for (DatabaseHolder holder : holders) {
            definitions.addAll(holder.getDatabaseDefinitions());
        }
        return definitions;
    }
}
