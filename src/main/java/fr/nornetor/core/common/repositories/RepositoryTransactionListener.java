package fr.nornetor.core.common.repositories;

/**
 * Told when a batch written to the database has ended, whether it failed or not.
 */
public interface RepositoryTransactionListener {

    void onTransactionEnd();
}
