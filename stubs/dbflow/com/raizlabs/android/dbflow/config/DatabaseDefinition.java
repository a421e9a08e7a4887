// Stand-in for DBFlow (not served): one SQLite database as a generated $Database class defines it (name,
// version, tables and their adapters). It opens on first use: a prepackaged assets/<name>.db is copied on
// first creation where the app ships one, and every table is created from its adapter's creation query.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();

    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper database;

    public DatabaseDefinition() {
    }

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            Context context = FlowManager.getContext();
            if (!isInMemory()) {
                copyPrepackagedDatabase(context);
            }
            openHelper = new OpenHelper(context);
            database = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return database;
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        database = null;
    }

    private void copyPrepackagedDatabase(Context context) {
        File file = context.getDatabasePath(getDatabaseFileName());
        if (file.exists()) {
            return;
        }
        InputStream input;
        try {
            input = context.getAssets().open(getDatabaseFileName());
        } catch (IOException e) {
            // The app ships no copy of this database: it starts empty.
            return;
        }
        file.getParentFile().mkdirs();
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot copy the prepackaged database " + getDatabaseFileName(), e);
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void createTables(SQLiteDatabase db) {
        for (Class<?> model : models) {
            db.execSQL(modelAdapters.get(model).getCreationQuery());
        }
    }

    private class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, isInMemory() ? null : getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        /**
         * No migration is defined: tables that are missing are created, the others are kept.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // DBFlow runs the database's Migration classes and its migration scripts in assets
            // between the two versions; this stub only runs each adapter's creation query again.
            createTables(db);
        }
    }
}
