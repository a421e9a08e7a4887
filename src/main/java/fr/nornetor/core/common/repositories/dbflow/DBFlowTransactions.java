/*
 * Saves a list of DBFlow models in one asynchronous transaction on DbFlowPrecachedDatabase and
 * reports completion to an optional RepositoryTransactionListener. onTransactionEnd is called once
 * per batch. It is called at once for a null or empty list, and otherwise from the success or the
 * error callback. Callers therefore learn that the batch finished, but not whether it succeeded.
 */
package fr.nornetor.core.common.repositories.dbflow;

import com.github.mathieudebrito.utils.Logs;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;

import java.util.List;

public class DBFlowTransactions {
    /**
     * Variant with no listener; modelType is passed on unchanged.
     */
    public static void batch(int modelType, List list) {
        DBFlowTransactions.batch(modelType, list, null);
    }
    public static void batch(int modelType, final List list, final RepositoryTransactionListener listener) {
        // An empty batch still notifies the listener, synchronously on the calling thread, so a
        // caller waiting for onTransactionEnd still gets it.
        if (list == null || list.size() ==0) {
            if (listener != null) {
                listener.onTransactionEnd();
            }
            return;
        }
        ProcessModelTransaction<Model> modelTransaction =
                new ProcessModelTransaction.Builder<Model>(new ProcessModelTransaction.ProcessModel<Model>() {
                    @Override
                    public void processModel(Model model) {
                        // Each element is saved on its own inside the shared transaction, so the
                        // raw list must hold Model instances.
                        model.save();
                    }

                }).addAll(list).build();

        // Returns once the asynchronous transaction is started; the saves finish later, so callers
        // should wait for the listener before reading the data back.
        FlowManager.getDatabase(DbFlowPrecachedDatabase.class)
                .beginTransactionAsync(modelTransaction)
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                        Logs.error(this, "error while batching : " + error.getMessage());
                        error.printStackTrace();
                        if (listener != null) {
                            listener.onTransactionEnd();
                        }
                    }
                })
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        Logs.info(this, "Objects saved : " + list.size());
                        if (listener != null) {
                            listener.onTransactionEnd();
                        }
                    }
                })
                .build().execute();

    }
}
