/*
 * Executor that hands each task to a Handler created on the given Looper, so tasks run later on
 * that Looper's thread rather than on the caller's.
 */
package obfuscated;

import com.google.android.gms.internal.base.zau;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class CommunicationDeviceHandler implements Executor {
    public final Handler handler;

    public CommunicationDeviceHandler(Looper looper) {
        handler = new zau(looper);
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
