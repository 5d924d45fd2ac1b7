package com.fenmezo.api.interfaces;

/**
 * 
 * Told by the notification manager that the availability shown in the status notification is
 * changing, so the registered screen can refresh its own availability view.
 * 
 */
public interface IAvailabilityViewChange {

    /**
     * Called before the status notification is rebuilt for a state other than DND or available.
     */
    void handleAvailabilityView();
}
