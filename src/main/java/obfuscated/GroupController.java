package obfuscated;

import java.util.List;
import java.util.Map;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface GroupController {
  void setDefaultGroup(String value);
  void onSubscriberActivated();
  void onGroupOperation(GroupOperation operation, List<String> contacts);
  void onGroupOperation(GroupOperation operation, Map<String, String> contacts);
}
