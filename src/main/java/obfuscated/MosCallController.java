package obfuscated;

/**
 * Handles the requests of the voice-quality (MOS) test tool: each request starts a measurement in
 * MosTracker, which then times the signalling and media events that follow it.
 */
public class MosCallController {

    private static final String TAG = "com.fenmezo.mos.MosCallController";

    private static MosCallController instance = null;

    private MosCallController() {
    }

    public static synchronized MosCallController getInstance() {
        if (instance == null) {
            instance = new MosCallController();
        }
        return instance;
    }

    public void reportCallEvent(CallType callType, MosEventResult result) {
        LogHelper.logFormatted(TAG, "MOS call event " + callType + " result " + result);
        MosTracker.getInstance().markRequest();
    }

    public void onFloorRequest() {
        startMeasurement("floor request");
    }

    public void onFloorRelease() {
        startMeasurement("floor release");
    }

    public void onNetworkRoundTrip() {
        startMeasurement("network round trip");
    }

    public void onSelectFirstPtxContact() {
        startMeasurement("select first PTX contact");
    }

    public void onSendPtxText() {
        startMeasurement("send PTX text");
    }

    public void onChannelSwitchRequest() {
        startMeasurement("channel switch");
    }

    private void startMeasurement(String request) {
        LogHelper.logFormatted(TAG, "MOS request: " + request);
        MosTracker.getInstance().markRequest();
    }
}
