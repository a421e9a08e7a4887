package fr.nornetor.views.events;

/**
 * Posted once the base data has been downloaded again.
 */
public class OnBaseAppDataLoadedEvent {
}
