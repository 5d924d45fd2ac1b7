package obfuscated;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Policy the controller informs of registration success and sync end; getPolicy() returns it
 * when one has been set.
 */
public interface RegistrationPolicy {
  void onOperationResult(OperationType operationType, ConcurrentHashMap contacts);
  void apply();
  void clear();
  void onOperation(PolicyOperation operation, Object data);
}
