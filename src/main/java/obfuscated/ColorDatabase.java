package obfuscated;

import android.content.Context;

/**
 * The store of contact and group avatars and colours by id (ServiceType.ENUM_COLOR_DB_HELPER);
 * ImageColorDBHelper implements it. The "onUpgrade" getters read the values of the older table
 * layout.
 */
public interface ColorDatabase {
    void setContext(Context context);

    void createTable();

    void storeImageAndColor(String id, long avatar, int color);

    void deleteImageColorEntry(String id);

    void dropImagesColorsTable();

    long getAvatar(String id);

    byte[] getAvataronUpgrade(String id);

    int getColor(String id);

    String getColorOnUpgrade(String id);
}
