// Stand-in for DBFlow (not served): runs a built query on the database of its table, binding its values as
// parameters, and loads the rows through the table's model adapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {

    private final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    abstract void appendQuery(StringBuilder query, List<Object> args);

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendQuery(query, new ArrayList<>());
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        Cursor cursor = rawQuery();
        try {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle() {
        Cursor cursor = rawQuery();
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    public long count() {
        return count(getDatabase());
    }

    /**
     * The number in the first column of the first row, as a COUNT(*) query gives it.
     */
    public long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = compile(database, args);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = compile(getDatabase(), args);
        try {
            statement.execute();
        } finally {
            statement.close();
        }
    }

    /**
     * Here query() returns nothing and runs the statement through execute(), unlike DBFlow, whose
     * query() runs a raw query and returns its cursor.
     */
    public void query() {
        execute();
    }

    private DatabaseStatement compile(DatabaseWrapper database, List<Object> args) {
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        DatabaseStatement statement = database.compileStatement(query.toString());
        for (int i = 0; i < args.size(); i++) {
            statement.bindValue(i + 1, args.get(i));
        }
        return statement;
    }

    private Cursor rawQuery() {
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        appendQuery(query, args);
        return getDatabase().rawQuery(query.toString(), args);
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }
}
