/*
 * Declares the two favorite kinds, contact or group, with a method returning a new array of both
 * in declaration order.
 */
package obfuscated;

public interface FavoriteTypes  {
    public enum FavoriteType {
        EnumFavIsContact,
        EnumFavIsGroup;

        public static FavoriteType[] allValues() {
            return new FavoriteType[]{EnumFavIsContact, EnumFavIsGroup};
        }
    }
}
