// Stand-in for DBFlow (not served): the base of the generated $Adapter classes, which map a model to its
// table; this class does the saving and deleting with what they give.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public void save(T model) {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        if (exists(model, database)) {
            update(model, database);
        } else {
            insert(model, database);
        }
    }

    public void insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            // The row id that executeInsert returns is dropped here, unlike DBFlow, which writes
            // it back into the model's autoincrement field.
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * Writes every column of the row that has this model's primary key.
     */
    public void update(T model, DatabaseWrapper database) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder query = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String key : values.keySet()) {
            query.append(args.isEmpty() ? "`" : ",`").append(key).append("`=?");
            args.add(values.get(key));
        }
        query.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditions(query, args);
        DatabaseStatement statement = database.compileStatement(query.toString());
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void delete(T model) {
        new Delete().from(getModelClass()).where(getPrimaryConditionClause(model)).execute();
    }
}
