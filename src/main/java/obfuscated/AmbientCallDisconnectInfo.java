package obfuscated;

/**
 * What the engine reports when an ambient call is disconnected; getInfo() is handed to the web UI
 * as a JavaScript argument, so it holds a JSON text.
 */
public class AmbientCallDisconnectInfo {
    private final String info;

    public AmbientCallDisconnectInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
