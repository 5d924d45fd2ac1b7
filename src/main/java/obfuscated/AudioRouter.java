package obfuscated;

import android.content.Context;

/**
 * The call audio router under the name the receivers and PlayToneManager use. It is the same object
 * as PocCallAudioRouting.getInstance(): PocCallAudioRouting creates this subclass, so both names
 * share one routing state.
 */
public class AudioRouter extends PocCallAudioRouting {

    /**
     * Route names as PlayToneManager compares them; they are the PocCallAudioRouting routes.
     */
    public static final class RouteDevice {
        public static final AudioRoute ENUM_ROUTE_TO_EARPICE = AudioRoute.ENUM_ROUTE_TO_EARPICE;
        public static final AudioRoute ENUM_ROUTE_TO_BT = AudioRoute.ENUM_ROUTE_TO_BT;

        private RouteDevice() {
        }
    }

    public static AudioRouter create(Context context) {
        return (AudioRouter) PocCallAudioRouting.getInstance(context);
    }

    /**
     * The shared router, made with the application's context when nothing made it yet.
     */
    public static AudioRouter getInstance() {
        return create(com.evtara.ptt.PocApplication.appContext);
    }

    /**
     * Re-applies the routing decision after a headset came or went.
     */
    public void refresh() {
        requestRouteAudio();
    }

    /**
     * A new ringer mode can change where alerts and calls are heard, so the route is applied again.
     */
    public void onRingerModeChanged() {
        requestRouteAudio();
    }
}
