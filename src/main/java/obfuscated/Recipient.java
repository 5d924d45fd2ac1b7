package obfuscated;

/** The party a group message is addressed to (GroupCallbackListener.onMessage): its URI. */
public class Recipient {
    public final String uri;

    public Recipient(String uri) {
        this.uri = uri;
    }
}
