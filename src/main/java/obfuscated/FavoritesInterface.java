package obfuscated;

/**
 * Service the controller looks up under ENUM_FAVORITES_INTERFACE; the calls below are the ones it
 * makes.
 */
public interface FavoritesInterface {
  void addFavorite(String value, FavoriteTypes.FavoriteType type);
  void removeFavorite(String value, FavoriteTypes.FavoriteType type);
}
