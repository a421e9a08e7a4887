package fr.nornetor.injects.bus;

/**
 * Event bus shared by the whole app.
 */
public interface AppBus {

    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
