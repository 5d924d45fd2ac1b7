package obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MCData message-store requests of the web view (McdataMessagingPlugin): history threads, the
 * documents in a thread or by id, client-specific documents, attachments and bulk downloads. As in
 * CcfGenericDerivedApiDelegator, each request goes to the generic API implementation,
 * ClientApiBridge, with the name of the call under "apiName" (which selects the operation there, as
 * for PluginRegroupMgr's regroup fetch), and its answer is returned.
 */
public class CcfMessagingDerivedApiDelegator {

    private static CcfMessagingDerivedApiDelegator instance = null;

    private final ClientApiBridge bridge = ClientApiBridge.Holder.getInstance();

    private CcfMessagingDerivedApiDelegator() {
    }

    public static synchronized CcfMessagingDerivedApiDelegator getInstance() {
        if (instance == null) {
            instance = new CcfMessagingDerivedApiDelegator();
        }
        return instance;
    }

    public JSONObject getHistoryThreads(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "getHistoryThreads"));
    }

    public JSONObject getHistoryDocumentsInThread(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "getHistoryDocumentsInThread"));
    }

    public JSONObject getDocumentsById(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "getDocumentsById"));
    }

    public JSONObject fetchClientSpecificDocument(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "fetchClientSpecificDocument"));
    }

    public JSONObject updateClientSpecificDocument(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "updateClientSpecificDocument"));
    }

    public JSONObject insertDocumentsById(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "insertDocumentsById"));
    }

    public JSONObject updateDocumentsById(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "updateDocumentsById"));
    }

    public JSONObject fetchMcdAttachment(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "fetchMcdAttachment"));
    }

    public JSONObject startFileBulkDownload(JSONObject request) throws JSONException {
        return bridge.queryCdeInterface(request.put("apiName", "startFileBulkDownload"));
    }
}
