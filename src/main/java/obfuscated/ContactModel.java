package obfuscated;

/** A contact the UI creates or edits, held by the controller while the operation is pending. */
public class ContactModel {
    private final String uri;
    private final String name;
    private final boolean favorite;

    public ContactModel(String uri, String name, boolean favorite) {
        this.uri = uri;
        this.name = name;
        this.favorite = favorite;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
