package obfuscated;

import java.util.List;

/**
 * The secondary (sub-LCD) display the UI registers (LifecycleApiBridge.setUiCallbackRef): the
 * text, call, emergency, history and idle screens it shows, and what it currently shows.
 */
public interface SecondaryDisplay {
    void setTitleText(String text);

    void setStatusText(String text);

    void setSubText(String text);

    void setInfoText(String text);

    void showEmergency(int mode);

    void clearEmergency(int mode);

    void showCallScreen();

    void showCallScreen(int mode);

    void showHistory();

    void showIdle();

    void showError(int error);

    void setMode(int mode);

    void setDisplayMode(int mode);

    void setStatus(int status);

    void setLaunchFlag(int flag);

    void reset();

    void dismiss();

    boolean isShowing();

    String getDisplayText();

    int getDisplayIndex();

    String getDisplayUri();

    /** The entries (speed dial) the display lists. */
    List getEntries();

    void stopCallAlerts();

    void stopSilently();

    void setPresence(PresenceState presence);

    /** The device's sub-display object, which SubLcdNotificationManager drives by reflection. */
    Object getPayload();

    void handleText(String alertId);
}
