package obfuscated;

import org.json.JSONArray;

/**
 * The part of the CDE interface service (ServiceType.ENUM_CDE_INTERFACE) that reports the web UI's
 * screen traversals to the engine (ClientApiBridge).
 */
public interface IUIBridge {
    void sendTraversal(TraversalType traversalType);

    void sendTraversalWithData(TraversalType traversalType, JSONArray data);
}
