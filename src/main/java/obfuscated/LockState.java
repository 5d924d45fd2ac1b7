package obfuscated;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen lock (LifeCycleDelegator.initMonitor): the locked flag goes up when the
 * screen turns off behind the keyguard and down when the user unlocks; the controller clears it
 * itself when an emergency call reaches the app in the background.
 */
public class LockState {
    private static LockState instance;

    private volatile boolean locked;
    private Context context;
    private BroadcastReceiver receiver;

    public static synchronized LockState getInstance() {
        if (instance == null) {
            instance = new LockState();
        }
        return instance;
    }

    /** Starts watching; a second call only takes the new context. */
    public synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        locked = isLockedState();
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    locked = false;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    locked = isLockedState();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /** The watched flag. */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Whether the keyguard is showing right now. */
    public boolean isLockedState() {
        Context ctx = context != null ? context : AppContext.getContext();
        if (ctx == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
