/*
 * Runs on the given Looper and turns message codes into calls on the ApiClientController: 1
 * resumes the client, 2 reconnects it, and any other code is only logged as a warning.
 */
package obfuscated;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiClientHandler extends LooperHandler {
    public final ApiClientController client;

    public ApiClientHandler(ApiClientController client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            ApiClientController.resume(client);
        } else if (what == 2) {
            ApiClientController.reconnect(client);
        } else {
            Log.w("GoogleApiClientImpl", "Unknown message id: " + what);
        }
    }
}
