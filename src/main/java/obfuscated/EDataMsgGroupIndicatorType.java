package obfuscated;

/**
 * Whether a data message belongs to a one-to-one or a group conversation; the page sends its
 * ordinal ("eDataMsgGrpIndType").
 */
public enum EDataMsgGroupIndicatorType {
    ONE_TO_ONE,
    GROUP
}
