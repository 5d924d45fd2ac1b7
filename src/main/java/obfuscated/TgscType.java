package obfuscated;

/**
 * Talk group scan list operation types, in the order getTgscTypes lists them.
 */
public enum TgscType {
  TGSC_ADD,
  TGSC_CREATE,
  TGSC_DELETE,
  TGSC_FAILURE,
  TGSC_REMOVE,
  TGSC_SUCCESS,
  TGSC_TGSC_INFO,
  TGSC_TGSC_MODE,
  TGSC_UPDATE
}
