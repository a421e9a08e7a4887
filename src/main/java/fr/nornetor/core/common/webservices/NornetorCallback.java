package fr.nornetor.core.common.webservices;

/**
 * Result of a client call: exactly one of the two methods is called.
 */
public abstract class NornetorCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(ClientFailure failure);
}
