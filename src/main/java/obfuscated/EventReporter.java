package obfuscated;

import org.json.JSONObject;

/** Hands an event of a given type to the controller, which passes it on to the page (CustomXmlCopier). */
public class EventReporter {
    public void send(JSONObject event, int type) {
        AudioController.getInstance().handleNotification(event, type);
    }
}
