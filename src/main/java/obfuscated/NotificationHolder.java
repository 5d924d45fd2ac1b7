package obfuscated;

/**
 * A posted call notification's tag and id, kept so that all of them can be cancelled together.
 */
public class NotificationHolder {
    private String tag;
    private int id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
