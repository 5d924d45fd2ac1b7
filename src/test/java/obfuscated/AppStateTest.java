package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Session state keeps the state it left; start-up state is shared by AppInitState and DisplayStatus. */
public class AppStateTest {

    @Test
    public void restoringThePreviousStateGoesBackOneStep() {
        AppState.setState(AppState.getStateIdle());
        AppState.setState(AppState.getStateConnecting());
        AppState.setState(AppState.getStateInCall());
        assertEquals(AppState.getStateConnecting(), AppState.getPreviousState());

        AppState.restoreState(AppState.getPreviousState());
        assertEquals(AppState.getStateConnecting(), AppState.getCurrentState());
    }

    @Test
    public void startUpStateSetThroughDisplayStatusIsTheInitState() {
        DisplayStatus.getInstance().setState(1);
        assertFalse(AppInitState.getInstance().isInitialized());
        DisplayStatus.getInstance().setState(2);
        assertEquals(2, AppInitState.getInstance().getCurrentState());
        assertTrue(AppInitState.getInstance().isInitDone());
    }
}
