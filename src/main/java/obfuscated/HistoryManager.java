package obfuscated;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.calls.CallsManager;

import org.json.JSONArray;

/**
 * The call history requests of the web UI (HistoryMgmtPlugin): deletes go to the engine's call
 * history through CallsManager, and the history list the UI sends is loaded for the secondary
 * display.
 */
public class HistoryManager {

    private static HistoryManager instance;

    private CallsManager callsManager;

    private HistoryManager() {
        callsManager = CallsManager.getSingletonObject();
    }

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /**
     * Drops the held instance; the next getInstance builds a new one.
     */
    public void release() {
        synchronized (HistoryManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        callsManager = null;
    }

    public ResultCode deleteThread(String threadId) {
        return toResultCode(callsManager.deleteCallHistoryThread(threadId));
    }

    /**
     * The record id is the record's timestamp as the UI holds it; one that is not a number fails.
     */
    public ResultCode deleteThreadRecord(String threadId, String threadRecId) {
        long recordId;
        try {
            recordId = Long.parseLong(threadRecId);
        } catch (NumberFormatException e) {
            AppLogger.log("HistoryManager", "deleteThreadRecord: bad record id " + threadRecId);
            return ResultCode.ENUM_FAILURE;
        }
        return toResultCode(callsManager.deleteThreadRecord(threadId, recordId));
    }

    public ResultCode deleteAllThreads() {
        return toResultCode(callsManager.deleteCallHistory());
    }

    /**
     * The history entries the UI shows, handed to the secondary display's history list.
     */
    public void historyData(JSONArray historyArray) {
        SubLcdNotificationManager.loadHistoryList(historyArray);
    }

    private static ResultCode toResultCode(EnumErrorType error) {
        return error == EnumErrorType.ENUM_SUCCESS ? ResultCode.ENUM_SUCCESS : ResultCode.ENUM_FAILURE;
    }
}
