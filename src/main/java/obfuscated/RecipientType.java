package obfuscated;

/**
 * Whom a file distribution (MessagingApi.sendFileMessage) goes to; the page sends its ordinal
 * ("recipientType").
 */
public enum RecipientType {
    ONE_TO_ONE,
    GROUP
}
