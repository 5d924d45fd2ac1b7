package obfuscated;

/**
 * The PTX voice-message recording as the tone player sees it: whether a recording is running and
 * the state of the Bluetooth audio link it records through.
 */
public class RecordingManager {

    private static RecordingManager instance = null;

    private RecordingManager() {
    }

    public static synchronized RecordingManager getInstance() {
        if (instance == null) {
            instance = new RecordingManager();
        }
        return instance;
    }

    public boolean isRecording() {
        return CallStateManager.getInstance().isPtxRecordingStarted();
    }

    public BtAudioState getBtAudioState() {
        return AudioRoutingManager.getInstance().getBtAudioState();
    }
}
