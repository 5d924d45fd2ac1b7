package obfuscated;

import android.content.Context;

/**
 * The alert queue under the name most callers use. It is the same object as
 * AlertManager.getInstance(), which holds the queue.
 */
public class PoCAlertQueue extends AlertManager {

	public static synchronized PoCAlertQueue getInstance() {
		return (PoCAlertQueue) AlertManager.getInstance();
	}

	public void init(Context ctx) {
		setContext(ctx);
	}

	public void clear() {
		clearAlerts();
	}

	public int size() {
		return getQueueSize();
	}
}
