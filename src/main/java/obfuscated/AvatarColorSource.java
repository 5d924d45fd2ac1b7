package obfuscated;

/**
 * The colour cache (ServiceType.ENUM_COLOR_CACHE_HELPER): holds the colour and avatar the page
 * chose for a contact or group until the add or update result stores them in the colour database.
 */
public class AvatarColorSource {
    private int color;
    private long avatar;

    public synchronized void setColor(int color) {
        this.color = color;
    }

    public synchronized int getColor() {
        return color;
    }

    public synchronized void setAvatar(long avatar) {
        this.avatar = avatar;
    }

    public synchronized long getAvatar() {
        return avatar;
    }
}
