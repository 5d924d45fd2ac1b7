package obfuscated;

/** Group operations whose results are handed to the group handler and the group callbacks. */
public enum GroupOperation {
    ENUM_OPERATION_ADD_CONTACT,
    ENUM_OPERATION_DELETE_CONTACT
}
