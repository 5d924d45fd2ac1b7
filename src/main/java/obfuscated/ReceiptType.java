package obfuscated;

/**
 * The disposition the sender of a data message asks for; the page sends its ordinal
 * ("receiptType").
 */
public enum ReceiptType {
    NONE,
    DELIVERY,
    READ,
    DELIVERY_AND_READ
}
