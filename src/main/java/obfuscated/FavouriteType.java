package obfuscated;

public enum FavouriteType {
    ENUM_FAVOURITE_CONTACT,
    ENUM_FAVOURITE_GROUP;
}
