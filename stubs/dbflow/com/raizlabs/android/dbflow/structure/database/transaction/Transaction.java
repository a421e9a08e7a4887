// Stand-in for DBFlow (not served): runs its work in one transaction of its database, at once on the calling
// thread, then calls the success callback, or the error callback when the work failed (rolled back).
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Error errorCallback;
    private final Success successCallback;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        errorCallback = builder.errorCallback;
        successCallback = builder.successCallback;
    }

    /**
     * Unlike DBFlow, where execute hands the transaction to a queue for a background thread and
     * runs the callbacks on the main thread by default, here the callbacks run on whichever thread
     * calls execute, before it returns.
     */
    public void execute() {
        try {
            DatabaseWrapper database = databaseDefinition.getWritableDatabase();
            database.beginTransaction();
            try {
                transaction.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (RuntimeException e) {
            if (errorCallback == null) {
                throw e;
            }
            FlowLog.log(FlowLog.Level.E, "Transaction failed", e);
            errorCallback.onError(this, e);
            return;
        }
        if (successCallback != null) {
            successCallback.onSuccess(this);
        }
    }

    public static final class Builder {

        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Error errorCallback;
        private Success successCallback;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder error(Error errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder success(Success successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
