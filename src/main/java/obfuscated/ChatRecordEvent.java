package obfuscated;

/**
 * Chat record events the engine reports through onChatRecordEvent; added records and thread
 * updates refresh the chat history.
 */
public enum ChatRecordEvent {
  Enum_CH_REC_ADD,
  Enum_CH_THREAD_UPDATE
}
