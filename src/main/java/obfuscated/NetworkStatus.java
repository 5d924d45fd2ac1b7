package obfuscated;

/** Network state the companion app reports: connected, and then its base URL and HTTP token. */
public class NetworkStatus {
    public boolean connected;
    public String baseUrl;
    public String httpToken;
}
